/*
 * Stand-in for the host application, which can't be had: a plain in-memory replacement.
 */
package com.norridex.cumulus;

import com.norridex.cumulus.fieldvalue.CategoriesFieldValue;

import java.util.Set;
import java.util.TreeSet;

/**
 * A record of a catalog. A set value is written back by save().
 */
public class RecordItem implements Item {

    private final String name;

    private final boolean readOnly;

    /**
     * The category IDs saved
     */
    final Set<Integer> categoryIDs = new TreeSet<Integer>();

    private CategoriesFieldValue categoriesValue;

    RecordItem(String name, boolean readOnly) {
        this.name = name;
        this.readOnly = readOnly;
    }

    public CategoriesFieldValue getCategoriesValue() {
        return new CategoriesFieldValue(categoryIDs);
    }

    public void setCategoriesValue(CategoriesFieldValue categoriesValue) {
        this.categoriesValue = categoriesValue;
    }

    /**
     * Writes the value set back into the catalog.
     *
     * @throws CumulusException when the catalog marks the record read-only
     */
    public void save() throws CumulusException {
        if(readOnly) {
            throw new CumulusException("Record " + name + " is read-only");
        }
        if(categoriesValue != null) {
            categoryIDs.clear();
            categoryIDs.addAll(categoriesValue.getIDs());
        }
    }

    @Override
    public String toString() {
        return name + " " + categoryIDs + (readOnly ? " read-only" : "");
    }
}
