/*
 * Stand-in for the host application, which can't be had: a plain in-memory replacement.
 */
package com.norridex.cumulus.ui;

import com.norridex.cumulus.ui.event.ActionHandler;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;

/**
 * An item of the host's menu bar.
 */
public class MenuItem {

    private final int id;

    private boolean enabled;

    private ActionHandler actionHandler;

    public MenuItem(int id, boolean enabled) {
        this.id = id;
        this.enabled = enabled;
    }

    public int getID() {
        return id;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setActionHandler(ActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }

    /**
     * Clicks the item as a user does: when it is enabled and has a handler, the handler runs on the
     * event dispatch thread, and the click returns when it has.
     */
    public void click() throws Exception {
        if(enabled && actionHandler != null) {
            EventQueue.invokeAndWait(() -> actionHandler.handleAction(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, String.valueOf(id))));
        }
    }
}
