package com.tf.showviewer.common;

import java.util.ResourceBundle;

/**
 * The viewer's user interface strings, from the ShowStrings bundle.
 */
public class ResourceStrings {

    private static final ResourceBundle bundle =
        ResourceBundle.getBundle("com.tf.showviewer.common.ShowStrings");

    public static ResourceBundle getBundle() {
        return bundle;
    }

    public static String getString(String key) {
        return bundle.getString(key);
    }
}
