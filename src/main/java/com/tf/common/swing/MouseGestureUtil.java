package com.tf.common.swing;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

public class MouseGestureUtil {

    /**
     * The stop gesture is a click of the middle button.
     */
    public static boolean isStopGesture(MouseEvent e) {
        return SwingUtilities.isMiddleMouseButton(e);
    }
}
