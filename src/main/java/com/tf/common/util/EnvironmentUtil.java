package com.tf.common.util;

public class EnvironmentUtil {

    /**
     * Full-screen frames are shown without a title bar or border.
     */
    public static boolean useUndecoratedFrame() {
        return true;
    }
}
