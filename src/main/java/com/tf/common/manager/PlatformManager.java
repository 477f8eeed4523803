package com.tf.common.manager;

public class PlatformManager {

    /**
     * On macOS a frame must be packed before it is shown, so that its peer is laid out.
     */
    public static boolean requiresPackBeforeShow() {
        return System.getProperty("os.name").startsWith("Mac");
    }
}
