/*
 * Hides the speaker notes dialog and stores its text as the notes of the slide the navigator
 * currently shows.
 */
package com.tf.showviewer.slideshow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PageTextAction implements ActionListener {
	final SpeakerNotesDialog dialog;
	PageTextAction(SpeakerNotesDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent ae) {
		dialog.setVisible(false);
		dialog.navigator.document.getSlide(dialog.navigator.getSlideIndex()).setNotes( dialog.notesArea.getText() );
	}
}
