package com.tf.showviewer.action;

import javax.swing.Action;
import javax.swing.ActionMap;

/**
 * An action map keyed by the viewer's integer action ids.
 */
public class ShowActionMap extends ActionMap {

    public void putAction(int id, Action action) {
        put(Integer.valueOf(id), action);
    }

    public Action getAction(int id) {
        return get(Integer.valueOf(id));
    }
}
