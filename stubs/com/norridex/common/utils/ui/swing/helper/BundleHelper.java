/*
 * Stand-in for the maker's shared library, which can't be had: reads the plug-in's properties bundle.
 */
package com.norridex.common.utils.ui.swing.helper;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Reads the strings of the bundle "bundle" (bundle.properties) through a class loader.
 */
public class BundleHelper {

    /**
     * The bundle read
     */
    private final ResourceBundle bundle;

    private BundleHelper(ClassLoader classLoader) {
        this.bundle = ResourceBundle.getBundle("bundle", java.util.Locale.getDefault(), classLoader);
    }

    /**
     * Gets the helper for the bundle that a class loader finds.
     *
     * @param classLoader the class loader of the plug-in
     * @return the helper
     */
    public static BundleHelper getInstance(ClassLoader classLoader) {
        return new BundleHelper(classLoader);
    }

    /**
     * Gets a string from the bundle.
     *
     * @param key the key
     * @return the string
     */
    public String getStringFromBundle(String key) {
        return bundle.getString(key);
    }

    /**
     * Gets a string from the bundle with its placeholders {0}, {1}... filled with the arguments.
     *
     * @param key     the key
     * @param ignored every caller passes false; the stand-in reads nothing from it
     * @param args    the arguments
     * @return the string
     */
    public String getStringFromBundle(String key, boolean ignored, Object... args) {
        return MessageFormat.format(bundle.getString(key), args);
    }
}
