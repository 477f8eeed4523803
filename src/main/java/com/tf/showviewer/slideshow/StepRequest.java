package com.tf.showviewer.slideshow;

/**
 * A step reported by the view to its SlideStepListeners.
 */
public class StepRequest {

	/**
	 * True when the step reported is the one that just played; false when it asks for the next.
	 */
	final boolean current;

	/**
	 * True when the show may go on by itself after this step.
	 */
	final boolean autoAdvance;

	public StepRequest(boolean current, boolean autoAdvance) {
		this.current = current;
		this.autoAdvance = autoAdvance;
	}

	public boolean isCurrent() {
		return current;
	}

	public boolean isAutoAdvance() {
		return autoAdvance;
	}
}
