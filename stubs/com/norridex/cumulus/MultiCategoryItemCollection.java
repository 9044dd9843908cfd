/*
 * Stand-in for the host application, which can't be had: a plain in-memory replacement.
 */
package com.norridex.cumulus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The category trees of several catalogs, by catalog ID.
 */
public class MultiCategoryItemCollection {

    private final Map<Integer, CategoryItemCollection> collections = new LinkedHashMap<Integer, CategoryItemCollection>();

    public MultiCategoryItemCollection(List<Catalog> catalogs) {
        for(Catalog catalog : catalogs) {
            collections.put(catalog.getID(), catalog.categories);
        }
    }

    public List<Integer> getCatalogIDs() {
        return new ArrayList<Integer>(collections.keySet());
    }

    public CategoryItemCollection getCategoryItemCollection(int catalogID) {
        return collections.get(catalogID);
    }
}
