/*
 * Stand-in for the host application, which can't be had: a plain in-memory replacement.
 */
package com.norridex.cumulus;

/**
 * The category tree of one catalog.
 */
public class CategoryItemCollection {

    private final Catalog catalog;

    CategoryItem root;

    CategoryItemCollection(Catalog catalog) {
        this.catalog = catalog;
    }

    public Catalog getCatalog() {
        return catalog;
    }

    public CategoryItem getCategoryTreeCatalogRootCategory() {
        return root;
    }
}
