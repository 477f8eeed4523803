/*
 * Passes the event's action command text unchanged to setState on the frame's controller.
 */
package com.tf.showviewer.slideshow.action;

import java.awt.event.ActionEvent;

public class PenAction extends SlideShowAction {
    public void actionPerformed(ActionEvent evt) {
        getSlideShowFrame(evt).getController().setState(
            evt.getActionCommand());
    }
}
