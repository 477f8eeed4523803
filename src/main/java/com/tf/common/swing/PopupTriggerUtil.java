/*
 * Tells whether a mouse event asks for a popup menu on this platform.
 */
package com.tf.common.swing;

import java.awt.event.MouseEvent;

public class PopupTriggerUtil {

    public static boolean isPopupTrigger(MouseEvent e) {
        return e.isPopupTrigger();
    }
}
