/*
 * Stand-in for the host application, which can't be had: a plain in-memory replacement.
 */
package com.norridex.cumulus.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * The host's menu bar: its items by ID.
 */
public class MenuBar {

    private final Map<Integer, MenuItem> items = new HashMap<Integer, MenuItem>();

    public void addMenuItem(MenuItem menuItem) {
        items.put(menuItem.getID(), menuItem);
    }

    public void removeMenuItem(MenuItem menuItem) {
        items.remove(menuItem.getID());
    }

    /**
     * Gets the item with an ID, or null where the menu bar holds none.
     */
    public MenuItem findMenuItem(int id) {
        return items.get(id);
    }
}
