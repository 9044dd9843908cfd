/*
 * Stand-in for the host application, which can't be had: a plain in-memory replacement.
 */
package com.norridex.cumulus.ui;

import com.norridex.cumulus.Catalog;
import com.norridex.cumulus.MultiCategoryItemCollection;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * The categories pane of a collection window. The stand-in has one master category tab, 0, which
 * shows every catalog of the window.
 */
public class CategoriesPane {

    private final Application application;

    private final CollectionWindow collectionWindow;

    private final MultiCategoryItemCollection categories;

    private final Set<Integer> selectedCategoryIDs = new TreeSet<Integer>();

    CategoriesPane(Application application, CollectionWindow collectionWindow, List<Catalog> catalogs) {
        this.application = application;
        this.collectionWindow = collectionWindow;
        this.categories = new MultiCategoryItemCollection(catalogs);
    }

    public int getSelectedMasterCategoryTab() {
        return 0;
    }

    public MultiCategoryItemCollection getMultiCategoryItemCollection(int masterCategoryTab) {
        return categories;
    }

    public int getSelectedCategoryCount(int masterCategoryTab) {
        return masterCategoryTab == getSelectedMasterCategoryTab() ? selectedCategoryIDs.size() : 0;
    }

    /**
     * Selects categories as a user does, in place of the selection before, and tells the
     * application's selection listeners.
     */
    public void selectCategories(Collection<Integer> categoryIDs) {
        selectedCategoryIDs.clear();
        selectedCategoryIDs.addAll(categoryIDs);
        application.fireSelectionChanged(CollectionWindow.PANE_ID_CATEGORIES, collectionWindow.getID());
    }
}
