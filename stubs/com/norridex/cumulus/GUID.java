/*
 * Stand-in for the host application, which can't be had: a plain in-memory replacement.
 */
package com.norridex.cumulus;

/**
 * Identifies a field of an item.
 */
public final class GUID {

    /**
     * The name of a category
     */
    public static final GUID UID_CAT_NAME = new GUID();

    /**
     * The categories of a record
     */
    public static final GUID UID_REC_CATEGORIES = new GUID();

    private GUID() {
    }
}
