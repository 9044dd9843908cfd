/*
 * Stand-in for the host application, which can't be had: a plain in-memory replacement.
 */
package com.norridex.cumulus.ui.events;

/**
 * Told when the selection of a pane changes.
 */
public interface SelectionListener<T> {

    void selectionChanged(SelectionChangedEventObject<T> selectionChangedEvent);
}
