package com.tf.common.control;

import javax.swing.JPopupMenu;

/**
 * A popup menu built from actions.
 */
public class ActionPopupMenu extends JPopupMenu {
}
