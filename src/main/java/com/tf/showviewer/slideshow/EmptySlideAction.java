/*
 * A slide-show action that keeps a reference to its owning frame and does nothing when triggered.
 */
package com.tf.showviewer.slideshow;

import com.tf.showviewer.slideshow.action.SlideShowAction;

import java.awt.event.ActionEvent;

public class EmptySlideAction extends SlideShowAction {
	
	final SlideShowFrame frame;

	public EmptySlideAction(SlideShowFrame owner) {
		frame = owner;
	}

	public void actionPerformed(ActionEvent event) {
	}
}
