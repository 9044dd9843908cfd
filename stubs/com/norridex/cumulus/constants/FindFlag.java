/*
 * Stand-in for the host application, which can't be had: a plain in-memory replacement.
 */
package com.norridex.cumulus.constants;

/**
 * Flags of a find: SEARCH_CATEGORIES_EXACT matches the categories given, not their sub-categories.
 */
public enum FindFlag {
    SEARCH_CATEGORIES_EXACT
}
