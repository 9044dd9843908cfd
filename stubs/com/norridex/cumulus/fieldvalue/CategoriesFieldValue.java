/*
 * Stand-in for the host application, which can't be had: a plain in-memory replacement.
 */
package com.norridex.cumulus.fieldvalue;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

/**
 * The category IDs that a record carries.
 */
public class CategoriesFieldValue {

    private final Set<Integer> ids;

    public CategoriesFieldValue(Collection<Integer> ids) {
        this.ids = new TreeSet<Integer>(ids);
    }

    public void addID(int id) {
        ids.add(id);
    }

    public Set<Integer> getIDs() {
        return Collections.unmodifiableSet(ids);
    }
}
