package com.tf.common.control;

import javax.swing.Action;
import javax.swing.JMenu;

/**
 * A menu whose label and state come from an action.
 */
public class ActionMenu extends JMenu {

    public ActionMenu(Action action) {
        super(action);
    }
}
