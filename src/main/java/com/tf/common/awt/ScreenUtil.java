/*
 * Returns the size of the default screen in pixels, from the AWT toolkit.
 */
package com.tf.common.awt;

import java.awt.Dimension;
import java.awt.Toolkit;

public class ScreenUtil {

    public static Dimension getScreenSize() {
        return Toolkit.getDefaultToolkit().getScreenSize();
    }
}
