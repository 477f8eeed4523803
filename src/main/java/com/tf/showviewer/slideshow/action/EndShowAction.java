/*
 * Stops playback through the controller of the slide show frame containing the event's source.
 */
package com.tf.showviewer.slideshow.action;

import java.awt.event.ActionEvent;

public class EndShowAction extends SlideShowAction {
    public void actionPerformed(ActionEvent evt) {
        getSlideShowFrame(evt).getController().stopPlayback();
    }
}
