/*
 * Stand-in for the host application, which can't be had: a plain in-memory replacement.
 */
package com.norridex.cumulus;

import com.norridex.cumulus.constants.CombineMode;
import com.norridex.cumulus.constants.FindFlag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Records of one catalog that a find has collected.
 */
public class RecordItemCollection implements Iterable<Item> {

    private final Catalog catalog;

    private final List<Item> items = new ArrayList<Item>();

    RecordItemCollection(Catalog catalog) {
        this.catalog = catalog;
    }

    /**
     * Replaces the content (FIND_NEW) with the records that carry one of the category IDs
     * themselves (SEARCH_CATEGORIES_EXACT), the only flag and mode the stand-in knows.
     */
    public void find(Set<Integer> categoryIDs, EnumSet<FindFlag> findFlags, CombineMode combineMode) {
        items.clear();
        for(RecordItem record : catalog.records) {
            if(!Collections.disjoint(record.categoryIDs, categoryIDs)) {
                items.add(record);
            }
        }
    }

    /**
     * Chooses the fields loaded; in memory every field is there already.
     */
    public void updateWantedFields(GUID[] fields) {
    }

    public int getItemCount() {
        return items.size();
    }

    public Iterator<Item> iterator() {
        return items.iterator();
    }
}
