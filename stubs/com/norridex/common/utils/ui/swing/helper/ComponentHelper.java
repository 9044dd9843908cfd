/*
 * Stand-in for the maker's shared library, which can't be had: small Swing helpers.
 */
package com.norridex.common.utils.ui.swing.helper;

import java.awt.EventQueue;
import java.awt.Window;

/**
 * Swing helpers.
 */
public class ComponentHelper {

    /**
     * Centres a window on the screen.
     *
     * @param window the window
     */
    public static void centerWindow(Window window) {
        window.setLocationRelativeTo(null);
    }

    /**
     * Runs a job later on the event dispatch thread.
     *
     * @param runnable the job
     */
    public static void invokeLaterOnEventDispatchThread(Runnable runnable) {
        EventQueue.invokeLater(runnable);
    }
}
