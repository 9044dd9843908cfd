/*
 * Stand-in for the host application, which can't be had: a plain in-memory replacement.
 */
package com.norridex.cumulus.ui;

import com.norridex.cumulus.Catalog;
import com.norridex.cumulus.ui.events.SelectionChangedEventObject;
import com.norridex.cumulus.ui.events.SelectionListener;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The host application: its menu bar, its collection windows and the listeners of their selections.
 */
public class Application {

    private static final Application instance = new Application();

    private final MenuBar menuBar = new MenuBar();

    private final Map<Integer, CollectionWindow> collectionWindows = new TreeMap<Integer, CollectionWindow>();

    private final List<SelectionListener<Application>> selectionListeners = new CopyOnWriteArrayList<SelectionListener<Application>>();

    private CollectionWindow currentCollectionWindow;

    private int nextCollectionWindowID = 1;

    public static Application getInstance() {
        return instance;
    }

    public MenuBar getMenuBar() {
        return menuBar;
    }

    /**
     * Opens a collection window on catalogs; it becomes the current one.
     */
    public CollectionWindow openCollectionWindow(List<Catalog> catalogs) {
        currentCollectionWindow = new CollectionWindow(this, nextCollectionWindowID++, catalogs);
        collectionWindows.put(currentCollectionWindow.getID(), currentCollectionWindow);
        return currentCollectionWindow;
    }

    /**
     * Closes a collection window; where it was the current one, none is current.
     */
    public void closeCollectionWindow(CollectionWindow collectionWindow) {
        collectionWindows.remove(collectionWindow.getID());
        if(currentCollectionWindow == collectionWindow) {
            currentCollectionWindow = null;
        }
    }

    /**
     * Gets the window in front, or null where none is open.
     */
    public CollectionWindow getCurrentCollectionWindow() {
        return currentCollectionWindow;
    }

    public CollectionWindow getCollectionWindow(int id) {
        return collectionWindows.get(id);
    }

    public void addSelectionListener(SelectionListener<Application> selectionListener) {
        selectionListeners.add(selectionListener);
    }

    /**
     * Tells the listeners that the selection of a pane of a collection window changed.
     */
    public void fireSelectionChanged(int paneID, int collectionWindowID) {
        for(SelectionListener<Application> listener : selectionListeners) {
            listener.selectionChanged(new SelectionChangedEventObject<Application>(this, paneID, collectionWindowID));
        }
    }
}
