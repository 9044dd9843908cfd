/*
 * Stand-in for the host application, which can't be had: a plain in-memory replacement.
 */
package com.norridex.cumulus;

/**
 * Thrown when the host refuses an operation.
 */
public class CumulusException extends Exception {

    public CumulusException(String message) {
        super(message);
    }
}
