package com.tf.showviewer.slideshow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AutoTimerListener implements ActionListener {
	final TimedSlideNavigator navigator;
	AutoTimerListener(TimedSlideNavigator navigator) {
		this.navigator = navigator;
	}

	public void actionPerformed(ActionEvent ae) {
		// Stopping autoTimer first keeps the timer from repeating the advance.
		navigator.autoTimer.stop();
		navigator.advance();
	}
}
