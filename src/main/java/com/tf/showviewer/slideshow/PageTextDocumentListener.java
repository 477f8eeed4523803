/*
 * Copies the notes area text into the current slide's notes after every insertion or removal, so
 * edits are kept without closing the dialog.
 */
package com.tf.showviewer.slideshow;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class PageTextDocumentListener implements DocumentListener {
	final SpeakerNotesDialog dialog;
	PageTextDocumentListener(SpeakerNotesDialog dialog) {
		this.dialog = dialog;
	}

	public void insertUpdate(DocumentEvent e) {
		dialog.navigator.document.getSlide(dialog.navigator.getSlideIndex()).setNotes( dialog.notesArea.getText() );
	}

	public void removeUpdate(DocumentEvent e) {
		dialog.navigator.document.getSlide(dialog.navigator.getSlideIndex()).setNotes( dialog.notesArea.getText() );
	}

	/**
	 * Attribute changes leave the text as it was, so nothing is saved.
	 */
	public void changedUpdate(DocumentEvent e) {

	}
}
