package com.tf.showviewer.slideshow.action;

import java.awt.event.ActionEvent;

public class GotoSlideAction extends SlideShowAction {
    // The slide index to goto.
    public int slideIndex;


    /**
     * The index is passed unchanged to the controller's goToSlide each time the action fires.
     */
    public GotoSlideAction(int slideIndex) {
        this.slideIndex = slideIndex;
    }


    public void actionPerformed(ActionEvent evt) {
        getSlideShowFrame(evt).getController().goToSlide(slideIndex);
    }
}
