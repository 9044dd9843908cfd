/*
 * Connects the merge wizard to the host application by looking up menu item 2011 during
 * initialization. If the item exists, a click opens the wizard for the current collection window,
 * or shows an error when no window is open. A selection listener enables the item only while the
 * changed window's categories pane has a category selected in its selected master tab. If the item
 * is missing, nothing is wired.
 */
package com.norridex.cumulus.ejp.mergecategories;

import com.norridex.common.utils.ui.swing.helper.BundleHelper;
import com.norridex.cumulus.ejp.AbstractEJP;
import com.norridex.cumulus.ejp.EJPContext;
import com.norridex.cumulus.ui.Application;
import com.norridex.cumulus.ui.CategoriesPane;
import com.norridex.cumulus.ui.CollectionWindow;
import com.norridex.cumulus.ui.MenuItem;
import com.norridex.cumulus.ui.event.ActionHandler;
import com.norridex.cumulus.ui.events.SelectionChangedEventObject;
import com.norridex.cumulus.ui.events.SelectionListener;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class MergeCategoriesEJP extends AbstractEJP {


    /**
     * The bundle helper.
     */
    private static final BundleHelper bundleHelper = BundleHelper.getInstance(MergeCategoriesEJP.class.getClassLoader());


    /**
     * Get the name of the EJP.
     *
     * @return A string with the name.
     */
    public String getName() {
        return "MergeCategoriesEJP";
    }


    /**
     * Initialize this EJP.
     *
     * @param ejpContext The EJP context.
     */
    public void initialize(EJPContext ejpContext) {

        // The superclass receives the context first, before any menu wiring.
        super.initialize(ejpContext);

        final Application application = Application.getInstance();
        // A null result skips both the action handler and the selection listener.
        final MenuItem menuItem = application.getMenuBar().findMenuItem(2011);


        if(menuItem != null) {

            menuItem.setActionHandler(new ActionHandler() {
                public void handleAction(ActionEvent actionEvent) {

                    // The window is read at click time, so the wizard targets whichever window is
                    // current when the item is chosen.
                    CollectionWindow w = application.getCurrentCollectionWindow();
                    if(w != null) {
                        MergeCategories mc = new MergeCategories(w);
                        mc.go();
                    } else {
                        JOptionPane.showMessageDialog(null, bundleHelper.getStringFromBundle("error.nocollection"));
                    }

                }
            });

            application.addSelectionListener(new SelectionListener<Application>() {
                public void selectionChanged(SelectionChangedEventObject<Application> selectionChangedEvent) {
                    // Only changes from the categories pane update the item; other panes leave its
                    // state unchanged.
                    if(selectionChangedEvent.getPaneID() == CollectionWindow.PANE_ID_CATEGORIES) {
                        CategoriesPane pane = (CategoriesPane) application.getCollectionWindow(selectionChangedEvent.getCollectionWindowID()).getPane(CollectionWindow.PANE_ID_CATEGORIES);

                        // Example: three selected categories in the selected master tab enable the
                        // item, and zero disable it.
                        menuItem.setEnabled(pane.getSelectedCategoryCount(pane.getSelectedMasterCategoryTab()) > 0);
                    }
                }
            });

        }


    }


}
