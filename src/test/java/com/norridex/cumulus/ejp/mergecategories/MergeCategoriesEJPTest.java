/*
 * Checks the plug-in against the in-memory host: that initializing it with no item 2011 present
 * changes nothing, that the selection in a collection window's categories pane switches item 2011
 * on and off, and that a click with no window open shows a message. The host application is one
 * static instance for all tests, so each test keeps the item and window it adds in fields for the
 * after-each hook to take off again.
 */
package com.norridex.cumulus.ejp.mergecategories;

import static com.norridex.cumulus.ejp.mergecategories.Driver.application;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norridex.cumulus.ui.CollectionWindow;
import com.norridex.cumulus.ui.MenuItem;

import java.util.List;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Registration, menu state and menu click of the plug-in on the host stand-in.
 */
class MergeCategoriesEJPTest {

    private MenuItem item;

    private CollectionWindow window;

    @AfterEach
    void closeHost() {
        if(item != null) {
            application.getMenuBar().removeMenuItem(item);
        }
        // The test of a click without a window opens none, so window can still be null here.
        if(window != null) {
            application.closeCollectionWindow(window);
        }
    }

    private CollectionWindow openWindow() throws Exception {
        return application.openCollectionWindow(Driver.read("catalog C", "category 1 - CATALOG_ROOT C", "category 2 1 NORMAL A"));
    }

    @Test
    void hooksNothingWithoutItem2011() throws Exception {
        MergeCategoriesEJP ejp = new MergeCategoriesEJP();
        // The plug-in is initialized before item 2011 exists; the item added afterwards stays
        // enabled even on an empty selection, so nothing was hooked to it.
        ejp.initialize(null);
        assertEquals("MergeCategoriesEJP", ejp.getName());

        item = new MenuItem(2011, true);
        application.getMenuBar().addMenuItem(item);
        window = openWindow();
        Driver.pane(window).selectCategories(List.of());
        assertTrue(item.isEnabled());
    }

    @Test
    void selectedCategoriesEnableTheItem() throws Exception {
        item = Driver.load();
        window = openWindow();

        Driver.pane(window).selectCategories(List.of(2));
        assertTrue(item.isEnabled());
        Driver.pane(window).selectCategories(List.of());
        assertFalse(item.isEnabled());
        // After re-enabling by hand, a selection event from another pane (the categories pane's ID
        // plus one) must leave the item enabled, since only the categories pane is expected to
        // count.
        item.setEnabled(true);
        application.fireSelectionChanged(CollectionWindow.PANE_ID_CATEGORIES + 1, window.getID());
        assertTrue(item.isEnabled());
    }

    @Test
    void clickWithoutCollectionWindowShowsTheMessage() throws Exception {
        item = Driver.load();
        // The click blocks until its message is answered, so it runs in its own thread while the
        // test answers from this one.
        Thread click = Driver.click(item);

        assertEquals("Please open a collection first.", Driver.answer(JOptionPane.OK_OPTION));
        Driver.assertClosed(click);
    }
}
