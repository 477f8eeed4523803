/*
 * Calls chooseColor on the slide show frame that contains the event's source.
 */
package com.tf.showviewer.slideshow.action;

import java.awt.event.ActionEvent;

public class InkColorAction extends SlideShowAction {
    public void actionPerformed(ActionEvent evt) {
        getSlideShowFrame(evt).chooseColor();
    }
}
