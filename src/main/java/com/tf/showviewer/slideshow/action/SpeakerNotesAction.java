/*
 * Opens the notes dialog through the controller of the frame containing the event's source.
 */
package com.tf.showviewer.slideshow.action;

import java.awt.event.ActionEvent;

public class SpeakerNotesAction extends SlideShowAction {
    public void actionPerformed(ActionEvent evt) {
        getSlideShowFrame(evt).getController().showNotesDialog();
    }
}
