package com.tf.showviewer.slideshow;

/**
 * This interface is used by the SlideShowView to notify any registered listeners (in this case
 * the SlideNavigator) that a step has been requested.
 */
public interface SlideStepListener {
	/**
	 * Called by the view for each step request. Implementations decide from the request's flags
	 * whether to act.
	 */
	public void onStep(StepRequest request);	
}
