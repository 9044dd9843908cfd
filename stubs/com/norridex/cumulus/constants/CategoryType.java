/*
 * Stand-in for the host application, which can't be had: a plain in-memory replacement.
 */
package com.norridex.cumulus.constants;

/**
 * The types of a category.
 */
public enum CategoryType {
    CATALOG_ROOT, MASTER, NORMAL, WINDOWS_DIRECTORY, MAC_DIRECTORY
}
