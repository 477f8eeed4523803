package com.tf.common.control;

import javax.swing.JMenu;

/**
 * A submenu of option controls.
 */
public class ControlMenu extends JMenu {
}
