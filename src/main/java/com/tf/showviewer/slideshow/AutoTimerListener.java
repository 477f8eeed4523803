package com.tf.showviewer.slideshow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AutoTimerListener implements ActionListener {
	final TimedSlideNavigator navigator;
	AutoTimerListener(TimedSlideNavigator navigator) {
		this.navigator = navigator;
	}

	public void actionPerformed(ActionEvent ae) {
		// Stopping timer2 first keeps the timer from repeating the advance.
		navigator.timer2.stop();
		navigator.advance();
	}
}
