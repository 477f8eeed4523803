package com.tf.showviewer.slideshow.action;

import java.awt.event.ActionEvent;

/**
 * The NextAction class represents Next slide in the slideshow.
 * 
 */
public class NextAction extends SlideShowAction {
    /**
     * Moves forward through the controller of the frame that owns the event source.
     */
    public void actionPerformed(ActionEvent evt) {
        getSlideShowFrame(evt).getController().advance();
    }
}
