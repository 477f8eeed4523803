package com.tf.showviewer;

/**
 * Reports errors of the show viewer on standard error.
 */
public class ShowErrorLogger {

    public static void log(Throwable e) {
        e.printStackTrace();
    }

    public static void logError(Throwable e) {
        log(e);
    }
}
