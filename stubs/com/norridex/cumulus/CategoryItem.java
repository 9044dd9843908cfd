/*
 * Stand-in for the host application, which can't be had: a plain in-memory replacement.
 */
package com.norridex.cumulus;

import com.norridex.cumulus.constants.CategoryType;

import java.util.ArrayList;
import java.util.List;

/**
 * A category of a catalog's category tree.
 */
public class CategoryItem {

    private final int id;

    private final String name;

    private final CategoryType type;

    private final CategoryItem parent;

    private final CategoryItemCollection categoryItemCollection;

    private final List<CategoryItem> children = new ArrayList<CategoryItem>();

    CategoryItem(int id, String name, CategoryType type, CategoryItem parent, CategoryItemCollection categoryItemCollection) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.parent = parent;
        this.categoryItemCollection = categoryItemCollection;
        if(parent != null) {
            parent.children.add(this);
        }
    }

    public int getID() {
        return id;
    }

    /**
     * Gets a text field; the stand-in holds the name alone.
     */
    public String getStringValue(GUID field) {
        return field == GUID.UID_CAT_NAME ? name : null;
    }

    public CategoryType getType() {
        return type;
    }

    /**
     * The catalog root has level 0, its children level 1, and so on.
     */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public CategoryItem getParentCategoryItem() {
        return parent;
    }

    public CategoryItem getFirstChildCategoryItem() {
        return children.isEmpty() ? null : children.get(0);
    }

    public CategoryItem getNextSiblingCategoryItem() {
        if(parent == null) {
            return null;
        }
        int next = parent.children.indexOf(this) + 1;
        return next < parent.children.size() ? parent.children.get(next) : null;
    }

    public CategoryItemCollection getCategoryItemCollection() {
        return categoryItemCollection;
    }
}
