/*
 * Stand-in for the host application, which can't be had: a plain in-memory replacement.
 */
package com.norridex.cumulus.ui.event;

import java.awt.event.ActionEvent;

/**
 * Handles the click of a menu item.
 */
public interface ActionHandler {

    void handleAction(ActionEvent actionEvent);
}
