package com.tf.showviewer;

/**
 * Viewer settings, read from system properties.
 */
public class ShowSettings {

    /**
     * The mouse stop gesture ends a show only when -Dshowviewer.mouseStop=true is set.
     */
    public static boolean isMouseStopEnabled() {
        return Boolean.getBoolean("showviewer.mouseStop");
    }
}
