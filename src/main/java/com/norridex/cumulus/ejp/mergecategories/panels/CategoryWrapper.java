package com.norridex.cumulus.ejp.mergecategories.panels;

import com.norridex.cumulus.CategoryItem;
import com.norridex.cumulus.GUID;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps the category item into an object which holds a relation to some extra information beside the ids.
 */
public class CategoryWrapper {


    /**
     * The category item
     */
    private CategoryItem categoryItem;

    /**
     * The children of this category
     */
    private Map<String, CategoryWrapper> children;

    /**
     * Indicates if a sub category was found for the merge
     */
    private boolean foundForMerge = false;

    /**
     * Creates a new Wrapper for a category
     *
     * @param categoryItem the category item
     */
    public CategoryWrapper(CategoryItem categoryItem) {
        this.categoryItem = categoryItem;
        this.children = new HashMap<String, CategoryWrapper>();
    }

    /**
     * Gets if a sub category was found for the merge or not
     *
     * @return true or false
     */
    public boolean isFoundForMerge() {
        return foundForMerge;
    }

    /**
     * Marks the category wrapper for the merge and all its sub category wrappers independent of the situation
     *
     * @param foundForMerge true or false
     */
    public void setFoundForMerge(boolean foundForMerge) {
        // The flag is pushed down recursively to every descendant, both when setting and when
        // clearing it. There is one nested call per tree level.
        this.foundForMerge = foundForMerge;
        for(CategoryWrapper cw : children.values()) {
            cw.setFoundForMerge(foundForMerge);
        }
    }

    /**
     * Adds a new child to this wrapped category.
     *
     * @param child the child
     */
    void addChild(CategoryWrapper child) {
        // Children are keyed by category name. A later child with the same name replaces the
        // earlier one, so at most one child per name is kept.
        this.children.put(child.getCategoryItem().getStringValue(GUID.UID_CAT_NAME), child);
    }

    /**
     * Compares the name of this category wrapper with the other one
     *
     * @param   other the other category wrapper
     * @return  true if this category has the same name as another category wrapper false if not.
     */
    public boolean matches(CategoryWrapper other) {
        // Only the names are compared, not the IDs or parents. Two categories in different
        // branches with the same name therefore match.
        return this.categoryItem.getStringValue(GUID.UID_CAT_NAME).equals(other.categoryItem.getStringValue(GUID.UID_CAT_NAME));
    }

    /**
     * Gets the category item of this wrapper
     *
     * @return the category item
     */
    public CategoryItem getCategoryItem() {
        return this.categoryItem;
    }

    /**
     * Gets the map with the children of this category
     *
     * @return A map with all subcategories 0..n
     */
    public Map<String, CategoryWrapper> getChildren() {
        return children;
    }

    /**
     * Returns <code>true</code> if and only if this object is the same as the obj argument.
     *
     * @param   obj   the reference object with which to compare.
     * @return  <code>true</code> if this object is the same as the obj argument; <code>false</code> otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        } else
        if(!(obj instanceof CategoryWrapper)) {
            return false;
        } else {
            CategoryWrapper other = (CategoryWrapper) obj;
            // Equality is decided by the item ID alone.
            return this.categoryItem.getID() == other.categoryItem.getID();
        }
    }

    /**
     * Indicates the size of the category tree. This is the summary of all subcategories and this category itself
     * @return the subtotal for the category tree
     */
    public int getSize() {
        // Counts this node plus every descendant. For example, a node with two children that have
        // no children of their own gives 3.
        int size = 1;

        for(CategoryWrapper cw : children.values()) {
            size += cw.getSize();
        }

        return size;
    }


    /**
     * Returns a hash code value for the object. This method is
     * supported for the benefit of hashtables such as those provided by
     * <code>java.util.Hashtable</code>.
     *
     * @return  a hash code value for this object.
     * @see     java.lang.Object#equals(java.lang.Object)
     * @see     java.util.Hashtable
     */
    @Override
    public int hashCode() {
        return this.categoryItem.getID();
    }


    /**
     * Builds a slash-separated path from the top down by walking up getLevel() parents. For
     * example, with level 3, item C, its parent B and B's parent A give "A/B/C". Level 0 gives an
     * empty string.
     */
    public String getFullPath() {

        CategoryItem ci = this.categoryItem;

        int lvl = ci.getLevel();

        String[] names = new String[lvl];

        // The array is filled from the end while walking upwards, so the topmost name lands at
        // index 0.
        for(int i = lvl-1; i >= 0; i--) {
            names[i] = ci.getStringValue(GUID.UID_CAT_NAME);
            ci = ci.getParentCategoryItem();
        }

        StringBuilder s = new StringBuilder();

        for(int i = 0; i < names.length; i++) {

            s.append(names[i]);

            if(i+1 < names.length) {
                s.append('/');
            }

        }

        return s.toString();
    }


    /**
     * Returns a string representation of the object. In general, the
     * <code>toString</code> method returns a string that
     * "textually represents" this object. The result should
     * be a concise but informative representation that is easy for a
     * person to read.
     * It is recommended that all subclasses override this method.
     *
     * @return  a string representation of the object.
     */
    @Override
    public String toString() {
        return getFullPath();
    }

}
