package com.tf.showviewer.slideshow.action;

import java.awt.event.ActionEvent;

/**
 * The PreviousAction class represents Previous slide in the slideshow.
 * 
 */
public class PreviousAction extends SlideShowAction {
    /**
     * Moves back through the controller of the frame that owns the event source.
     */
    public void actionPerformed(ActionEvent evt) {
        getSlideShowFrame(evt).getController().retreat();
    }
}
