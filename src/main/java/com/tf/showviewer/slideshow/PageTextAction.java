package com.tf.showviewer.slideshow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PageTextAction implements ActionListener {
	final SpeakerNotesDialog frame;
	PageTextAction(SpeakerNotesDialog dialog) {
		frame = dialog;
	}

	public void actionPerformed(ActionEvent ae) {
		// Hides the dialog and saves its text as the notes of the slide currently shown.
		frame.setVisible(false);
		frame.parent.document.getSlide(frame.parent.getSlideIndex()).setNotes( frame.notesArea.getText() );
	}
}
