/*
 * Menu whose submenu is shown at its usual origin only while the menu itself is on screen; a
 * request to show it at any other time, or to hide it, just hides the popup, and a request
 * matching the current state does nothing.
 */
package com.tf.showviewer.slideshow;

import com.tf.common.control.ActionMenu;

import java.awt.Point;

import javax.swing.Action;

class ShowPopupButton extends ActionMenu {

    final SlideShowPopupMenu menu;

    ShowPopupButton(SlideShowPopupMenu popupMenu, Action action) {
        super(action);
        menu = popupMenu;
    }

    public void setPopupMenuVisible(boolean visible) {
        if(visible != isPopupMenuVisible())
            if(visible && isShowing()) {
                Point point = getPopupMenuOrigin();
                getPopupMenu().show(this, point.x, point.y);
            } else {
                getPopupMenu().setVisible(false);
            }
    }
}
