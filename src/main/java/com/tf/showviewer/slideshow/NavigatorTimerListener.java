/*
 * Runs when the navigator's timer elapses and moves the show on by one step.
 */
package com.tf.showviewer.slideshow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NavigatorTimerListener implements ActionListener {
	final SlideNavigator navigator;
	NavigatorTimerListener(SlideNavigator navigator) {
		this.navigator = navigator;
	}

	public void actionPerformed(ActionEvent ae) {
		// Stopping the timer first means each tick advances only once.
		navigator.timer.stop();
		navigator.advance();
	}
}
