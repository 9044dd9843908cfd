/*
 * Stand-in for the maker's shared library, which can't be had: hands out log4j 1.2 loggers.
 */
package com.norridex.common.utils.log;

import org.apache.log4j.Logger;

/**
 * Gives the log4j logger of a class.
 */
public class Logging {

    /**
     * Gets the logger of a class.
     *
     * @param clazz the class
     * @return its log4j logger
     */
    public static Logger getLogger(Class<?> clazz) {
        return Logger.getLogger(clazz);
    }
}
