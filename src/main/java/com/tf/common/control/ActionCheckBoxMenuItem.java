package com.tf.common.control;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;

/**
 * A check box menu item whose label and state come from an action.
 */
public class ActionCheckBoxMenuItem extends JCheckBoxMenuItem {

    public ActionCheckBoxMenuItem(Action action) {
        super(action);
    }
}
