/*
 * Shows a modal JColorChooser dialog and keeps its outcome: the OK listener sets result to 0, and
 * the chosen colour is read from the chooser after the window closes.
 */
package com.tf.common.dlg;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.UIManager;

/**
 * A modal colour chooser; its result is 0 when closed with OK.
 */
public class ColorChooserDialog {

    private final JColorChooser chooser;
    /**
     * Stays -1 when the dialog is cancelled or its window is closed, since neither runs the OK
     * listener.
     */
    private int result = -1;

    private ColorChooserDialog(Color color) {
        chooser = new JColorChooser(color);
    }

    /**
     * Shows the dialog over parent and returns once it is closed.
     */
    public static ColorChooserDialog showDialog(Component parent, Color color) {
        ColorChooserDialog dialog = new ColorChooserDialog(color);
        JDialog window = JColorChooser.createDialog(parent, UIManager.getString("ColorChooser.title"), true,
            dialog.chooser, new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    dialog.result = 0;
                }
            }, null);
        // The dialog is modal, so this blocks until it closes, and result is final when showDialog
        // returns.
        window.setVisible(true);
        window.dispose();
        return dialog;
    }

    public int getResult() {
        return result;
    }

    public Color getColor() {
        return chooser.getColor();
    }
}
