package com.tf.showviewer.action;

import javax.swing.Action;

/**
 * Helpers for building the viewer's actions.
 */
public class ShowActionCreater {

    /**
     * Appends the mnemonic to the action's name in parentheses, "Next" with N becoming "Next(N)",
     * for locales whose labels carry no Latin letter to underline.
     */
    public static Action convertMnemonic(Action action) {
        String name = (String) action.getValue(Action.NAME);
        String mnemonic = "(" + (char) ((Integer) action.getValue(Action.MNEMONIC_KEY)).intValue() + ")";
        if (name != null && !name.endsWith(mnemonic)) {
            action.putValue(Action.NAME, name + mnemonic);
        }
        return action;
    }
}
