/*
 * Tests CategoryWrapper on one small all-Windows tree: the full path, subtree size, name matching,
 * equality and the found-for-merge mark. Each test reads the catalog afresh, wraps items looked up
 * by their name path and links parents to children by hand with addChild.
 */
package com.norridex.cumulus.ejp.mergecategories.panels;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norridex.cumulus.Catalog;
import com.norridex.cumulus.CategoryItem;
import com.norridex.cumulus.GUID;
import com.norridex.cumulus.MultiCategoryItemCollection;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The rules of the wrapped category tree: full path, size, name match, equality and the paired mark.
 */
class CategoryWrapperTest {

    private CategoryItem root;

    @BeforeEach
    void readCatalog() throws Exception {
        List<Catalog> catalogs = Catalog.read(new BufferedReader(new StringReader(String.join("\n",
                "catalog C",
                "category 1 - CATALOG_ROOT C",
                "category 2 1 WINDOWS_DIRECTORY C:",
                "category 3 2 WINDOWS_DIRECTORY Projects",
                "category 4 3 WINDOWS_DIRECTORY Alpha",
                "category 5 4 WINDOWS_DIRECTORY Drafts",
                "category 6 3 WINDOWS_DIRECTORY Beta",
                "category 7 2 WINDOWS_DIRECTORY Alpha"))));
        root = new MultiCategoryItemCollection(catalogs).getCategoryItemCollection(catalogs.get(0).getID()).getCategoryTreeCatalogRootCategory();
    }

    /**
     * Each name steps to the first child, then along the siblings until the name is equal. The
     * path must exist, or the walk runs past the last sibling.
     */
    private CategoryWrapper wrap(String... path) {
        CategoryItem item = root;
        for(String name : path) {
            item = item.getFirstChildCategoryItem();
            while(!item.getStringValue(GUID.UID_CAT_NAME).equals(name)) {
                item = item.getNextSiblingCategoryItem();
            }
        }
        return new CategoryWrapper(item);
    }

    @Test
    void fullPathRunsFromLevelOneAndSizeCountsTheSubtree() {
        CategoryWrapper projects = wrap("C:", "Projects");
        CategoryWrapper alpha = wrap("C:", "Projects", "Alpha");
        alpha.addChild(wrap("C:", "Projects", "Alpha", "Drafts"));
        projects.addChild(alpha);
        projects.addChild(wrap("C:", "Projects", "Beta"));

        // The path starts below the catalog root, at C:. The root itself gives an empty path.
        assertEquals("C:/Projects/Alpha/Drafts", wrap("C:", "Projects", "Alpha", "Drafts").getFullPath());
        assertEquals("", new CategoryWrapper(root).getFullPath());
        // Projects counts itself plus Alpha, Drafts and Beta, which were added under it: 4.
        assertEquals(4, projects.getSize());
    }

    @Test
    void matchByNameEqualByIDAndMarkPushedDown() throws Exception {
        CategoryWrapper projects = wrap("C:", "Projects");
        CategoryWrapper alpha = wrap("C:", "Projects", "Alpha");
        CategoryWrapper drafts = wrap("C:", "Projects", "Alpha", "Drafts");
        alpha.addChild(drafts);
        projects.addChild(alpha);

        // Two Alpha categories at different places match on name alone. Projects has another name,
        // so it does not match.
        assertTrue(alpha.matches(wrap("C:", "Alpha")));
        assertFalse(alpha.matches(projects));

        // Setting the mark on Projects reaches Drafts two levels down. Clearing it clears every
        // level again.
        projects.setFoundForMerge(true);
        assertTrue(drafts.isFoundForMerge());
        projects.setFoundForMerge(false);
        assertFalse(alpha.isFoundForMerge());
        assertFalse(drafts.isFoundForMerge());

        // A fresh read builds new items in a catalog with a new ID from the catalog counter. The
        // two wrappers of category 5 still count as one in the set.
        readCatalog();
        assertEquals(1, new HashSet<CategoryWrapper>(List.of(drafts, wrap("C:", "Projects", "Alpha", "Drafts"))).size());
    }
}
