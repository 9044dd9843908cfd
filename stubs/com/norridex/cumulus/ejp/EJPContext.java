/*
 * Stand-in for the host application, which can't be had: a plain in-memory replacement.
 */
package com.norridex.cumulus.ejp;

/**
 * What the host hands a plug-in when it loads it; the plug-in reads nothing from it.
 */
public class EJPContext {
}
