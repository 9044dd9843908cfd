package com.norridex.cumulus.ejp.mergecategories.panels;

import com.norridex.cumulus.CategoryItemCollection;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The CatalogContainer is needed because there is a big difference to hold the categories in the Macintosh in comparison
 * to Windows. In Mac a category could exist several times in a collection. In windows this is not possible. So the container
 * encapsulated the mapping to facilitate the check for the user.
 */
public class CatalogContainer {


    /**
     * The categoryItemCollection
     */
    private CategoryItemCollection categoryItemCollection;

    /**
     * the mapping for Mac -> Cat
     */
    private Map<String, Set<CategoryWrapper>> macNameToCat;

    /**
     * the mapping for Win -> Cat
     */
    private Map<Integer, List<CategoryWrapper>> winLvlToCat;


    /**
     * Both maps are TreeMaps, so their keys iterate sorted: names alphabetically and levels in
     * ascending order. They start empty. The getters return these live maps rather than copies, so
     * callers fill them directly.
     */
    public CatalogContainer(CategoryItemCollection categoryItemCollection) {
        this.macNameToCat = new TreeMap<String, Set<CategoryWrapper>>();
        this.winLvlToCat = new TreeMap<Integer, List<CategoryWrapper>>();
        this.categoryItemCollection = categoryItemCollection;
    }


    /**
     * Gets the category item collection for this catalog container
     *
     * @return the categoryItemCollection
     */
    public CategoryItemCollection getCategoryItemCollection() {
        return categoryItemCollection;
    }

    /**
     * Gets the macNameToCat mapping to the categories
     *
     * @return the macNameToCat
     */
    public Map<String, Set<CategoryWrapper>> getMacNameToCat() {
        return macNameToCat;
    }

    /**
     * Gets the winLvlToCat to the categories
     *
     * @return the winLvlToCat
     */
    public Map<Integer, List<CategoryWrapper>> getWinLvlToCat() {
        return winLvlToCat;
    }
}
