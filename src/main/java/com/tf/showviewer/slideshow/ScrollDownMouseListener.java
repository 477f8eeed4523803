package com.tf.showviewer.slideshow;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Scrolls the slide list down while the mouse is pressed on its down arrow.
 */
class ScrollDownMouseListener extends MouseAdapter {
	final SlideShowPopupMenu menu;
	ScrollDownMouseListener(SlideShowPopupMenu menu) {
		this.menu = menu;
	}

	public void mousePressed(MouseEvent e) {
		SlideShowPopupMenu.getScrollDownTimer(menu).start();
	}

	public void mouseReleased(MouseEvent e) {
		SlideShowPopupMenu.getScrollDownTimer(menu).stop();
	}

	public void mouseExited(MouseEvent e) {
		SlideShowPopupMenu.getScrollDownTimer(menu).stop();
	}
}
