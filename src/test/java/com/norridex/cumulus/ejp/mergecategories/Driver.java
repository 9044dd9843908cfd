package com.norridex.cumulus.ejp.mergecategories;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.norridex.cumulus.Catalog;
import com.norridex.cumulus.Item;
import com.norridex.cumulus.RecordItemCollection;
import com.norridex.cumulus.constants.CombineMode;
import com.norridex.cumulus.constants.FindFlag;
import com.norridex.cumulus.ejp.EJPContext;
import com.norridex.cumulus.ui.Application;
import com.norridex.cumulus.ui.CategoriesPane;
import com.norridex.cumulus.ui.CollectionWindow;
import com.norridex.cumulus.ui.MenuItem;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.JButton;
import javax.swing.JOptionPane;

/**
 * Plays the host and the user in tests: loads the plug-in on item 2011, opens catalogs, clicks,
 * answers the dialogs and presses the wizard's buttons.
 */
final class Driver {

    static final Application application = Application.getInstance();

    /**
     * Puts a new item 2011 into the menu bar and loads the plug-in.
     */
    static MenuItem load() {
        MenuItem item = new MenuItem(2011, true);
        application.getMenuBar().addMenuItem(item);
        new MergeCategoriesEJP().initialize(new EJPContext());
        return item;
    }

    static List<Catalog> read(String... lines) throws Exception {
        return Catalog.read(new BufferedReader(new StringReader(String.join("\n", lines))));
    }

    static CategoriesPane pane(CollectionWindow window) {
        return (CategoriesPane) window.getPane(CollectionWindow.PANE_ID_CATEGORIES);
    }

    /**
     * Clicks the item in a thread of its own, which ends when the click has been handled.
     */
    static Thread click(MenuItem item) {
        Thread thread = new Thread(() -> {
            try {
                item.click();
            } catch(Exception e) {
                throw new RuntimeException(e);
            }
        });
        thread.start();
        return thread;
    }

    /**
     * Asserts that the click has been handled and left no dialog of questions or messages open.
     */
    static void assertClosed(Thread click) throws InterruptedException {
        click.join(5000);
        assertFalse(click.isAlive());
        assertNull(find(JOptionPane.class, p -> true));
    }

    /**
     * Answers the option pane shown and gives its message.
     */
    static String answer(int option) throws Exception {
        JOptionPane pane = await(() -> find(JOptionPane.class, p -> p.getValue() == JOptionPane.UNINITIALIZED_VALUE));
        EventQueue.invokeAndWait(() -> pane.setValue(option));
        return pane.getMessage().toString();
    }

    /**
     * Waits until the wizard's button with a label is enabled and the messages queued before are shown, and gives it.
     */
    static JButton button(String label) throws Exception {
        JButton button = await(() -> find(JButton.class, b -> b.getText().equals(label) && b.isEnabled()));
        EventQueue.invokeAndWait(() -> { });
        return button;
    }

    static void press(JButton button) throws Exception {
        EventQueue.invokeAndWait(button::doClick);
    }

    /**
     * Gives the records of a catalog that carry a category, as "name [category IDs]".
     */
    static List<String> records(Catalog catalog, int categoryID) {
        RecordItemCollection records = catalog.newRecordItemCollection(false);
        records.find(Set.of(categoryID), EnumSet.of(FindFlag.SEARCH_CATEGORIES_EXACT), CombineMode.FIND_NEW);
        List<String> names = new ArrayList<String>();
        for(Item item : records) {
            names.add(item.toString());
        }
        return names;
    }

    static <T> T await(Supplier<T> supplier) throws InterruptedException {
        for(int i = 0; i < 500; i++) {
            T t = supplier.get();
            if(t != null) {
                return t;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Finds a component of a type in the windows showing.
     */
    static <T extends Component> T find(Class<T> type, Predicate<T> test) {
        for(Window window : Window.getWindows()) {
            T found = window.isShowing() ? find(window, type, test) : null;
            if(found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T extends Component> T find(Component component, Class<T> type, Predicate<T> test) {
        if(type.isInstance(component) && test.test(type.cast(component))) {
            return type.cast(component);
        }
        if(component instanceof Container) {
            for(Component child : ((Container) component).getComponents()) {
                T found = find(child, type, test);
                if(found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
