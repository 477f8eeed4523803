package com.tf.common.control;

import javax.swing.Action;
import javax.swing.JMenuItem;

/**
 * A menu item whose label and state come from an action.
 */
public class ActionMenuItem extends JMenuItem {

    public ActionMenuItem(String text) {
        super(text);
    }

    public ActionMenuItem(Action action) {
        super(action);
    }
}
