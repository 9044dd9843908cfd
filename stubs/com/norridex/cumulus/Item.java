/*
 * Stand-in for the host application, which can't be had: a plain in-memory replacement.
 */
package com.norridex.cumulus;

/**
 * An item of a collection.
 */
public interface Item {
}
