package com.tf.showviewer.action;

import javax.swing.KeyStroke;

/**
 * Accelerator keys of the viewer's actions.
 */
public class ShowAcceleratorKeyFactory {

    /**
     * Never null. The slide show's keys are handled by its frame's key listener, so its action ids
     * have no accelerator: they get a keystroke with key code 0 and no modifiers.
     */
    public static KeyStroke getKeyStroke(int id) {
        return KeyStroke.getKeyStroke(0, 0);
    }
}
