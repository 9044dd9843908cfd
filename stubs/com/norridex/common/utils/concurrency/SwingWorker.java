/*
 * Stand-in for the maker's shared library, which can't be had: a background job handed on to
 * javax.swing.SwingWorker.
 */
package com.norridex.common.utils.concurrency;

/**
 * Runs {@link #construct()} on a background thread after {@link #start()}, then {@link #finished()}
 * on the event dispatch thread.
 */
public abstract class SwingWorker {

    /**
     * The work done in the background.
     *
     * @return the result of the work
     */
    public abstract Object construct();

    /**
     * Called on the event dispatch thread once {@link #construct()} has returned.
     */
    public void finished() {
    }

    /**
     * Starts the work.
     */
    public void start() {
        new javax.swing.SwingWorker<Object, Void>() {
            protected Object doInBackground() {
                return construct();
            }

            protected void done() {
                finished();
            }
        }.execute();
    }
}
