package com.tf.showviewer.slideshow;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Scrolls the slide list up while the mouse is pressed on its up arrow.
 */
class ScrollUpMouseListener extends MouseAdapter {
	final SlideShowPopupMenu menu;
	ScrollUpMouseListener(SlideShowPopupMenu menu) {
		this.menu = menu;
	}

	public void mousePressed(MouseEvent e) {
		SlideShowPopupMenu.getScrollUpTimer(menu).start();
	}

	public void mouseReleased(MouseEvent e) {
		SlideShowPopupMenu.getScrollUpTimer(menu).stop();
	}

	public void mouseExited(MouseEvent e) {
		SlideShowPopupMenu.getScrollUpTimer(menu).stop();
	}
}
