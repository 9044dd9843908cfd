/*
 * Stand-in for the host application, which can't be had: a plain in-memory replacement.
 */
package com.norridex.cumulus.ui;

import com.norridex.cumulus.Catalog;

import java.util.List;

/**
 * A window on the catalogs of a collection. The stand-in has its categories pane alone.
 */
public class CollectionWindow {

    public static final int PANE_ID_CATEGORIES = 2;

    private final int id;

    private final CategoriesPane categoriesPane;

    CollectionWindow(Application application, int id, List<Catalog> catalogs) {
        this.id = id;
        this.categoriesPane = new CategoriesPane(application, this, catalogs);
    }

    public int getID() {
        return id;
    }

    /**
     * Gets a pane of the window by its ID, or null where the window has none.
     */
    public Object getPane(int paneID) {
        return paneID == PANE_ID_CATEGORIES ? categoriesPane : null;
    }
}
