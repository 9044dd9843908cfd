/*
 * Stand-in for the host application, which can't be had: a plain in-memory replacement.
 */
package com.norridex.cumulus.ui.events;

import java.util.EventObject;

/**
 * A selection change: the pane and the collection window it happened in.
 */
public class SelectionChangedEventObject<T> extends EventObject {

    private final int paneID;

    private final int collectionWindowID;

    public SelectionChangedEventObject(T source, int paneID, int collectionWindowID) {
        super(source);
        this.paneID = paneID;
        this.collectionWindowID = collectionWindowID;
    }

    public int getPaneID() {
        return paneID;
    }

    public int getCollectionWindowID() {
        return collectionWindowID;
    }
}
