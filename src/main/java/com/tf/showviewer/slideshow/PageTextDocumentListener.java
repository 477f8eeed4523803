package com.tf.showviewer.slideshow;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class PageTextDocumentListener implements DocumentListener {
	final SpeakerNotesDialog frame;
	PageTextDocumentListener(SpeakerNotesDialog dialog) {
		frame = dialog;
	}

	public void insertUpdate(DocumentEvent e) {
		// Notes are written back on every insert or removal, so edits are kept even if the dialog
		// is never confirmed.
		frame.parent.document.getSlide(frame.parent.getSlideIndex()).setNotes( frame.notesArea.getText() );
	}

	public void removeUpdate(DocumentEvent e) {
		frame.parent.document.getSlide(frame.parent.getSlideIndex()).setNotes( frame.notesArea.getText() );
	}

	/**
	 * Plain-text edits arrive through insertUpdate and removeUpdate; changedUpdate reports
	 * attribute changes only.
	 */
	public void changedUpdate(DocumentEvent e) {

	}
}
