/*
 * Stand-in for the host application, which can't be had: a plain in-memory replacement.
 */
package com.norridex.cumulus.constants;

/**
 * How a find combines with what the collection holds: FIND_NEW replaces it.
 */
public enum CombineMode {
    FIND_NEW
}
