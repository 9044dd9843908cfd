/*
 * Stand-in for the host application, which can't be had: a plain in-memory replacement.
 */
package com.norridex.cumulus.ejp;

/**
 * The base class of a plug-in that the host loads.
 */
public abstract class AbstractEJP {

    /**
     * The context given at initialize
     */
    protected EJPContext ejpContext;

    /**
     * Called by the host once the plug-in is loaded.
     */
    public void initialize(EJPContext ejpContext) {
        this.ejpContext = ejpContext;
    }

    /**
     * The name under which the host lists the plug-in.
     */
    public abstract String getName();
}
