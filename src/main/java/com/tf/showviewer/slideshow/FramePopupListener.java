/*
 * Repaints the owning slide show frame whenever a popup menu it listens to is cancelled or about
 * to hide.
 */
package com.tf.showviewer.slideshow;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class FramePopupListener implements PopupMenuListener {
	final SlideShowFrame frame;
	FramePopupListener( SlideShowFrame owner ) {
		frame = owner;
	}

	public void popupMenuCanceled(PopupMenuEvent popupMenuEvent) {
		frame.repaint();
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent popupMenuEvent) {
		frame.repaint();
	}

	/**
	 * Showing the menu needs no repaint.
	 */
	public void popupMenuWillBecomeVisible(PopupMenuEvent popupMenuEvent) {
	}

}
