package com.tf.showviewer.slideshow;

import com.tf.showviewer.doc.ShowSlide;

import java.util.Vector;

/**
 * This class represents a slide transition to be performed. It is used in conjunction with
 * the AnimationThread (which executes transitions in series by looking at a queue of requests).
 */
public class SlideTransition {

    public static final int KIND_SLIDE = 0;
    public static final int KIND_PREVIOUS = 1;
    public static final int KIND_STEP = 2;
    
	// slide parameter
	ShowSlide slide;
	
	// view for event
	SlideShowView2 view;
	
	// kind of transition (slide, step, etc)
	public int kind = KIND_SLIDE;
	
	// vector values
	Vector indices;
    Vector extraIndices;
    
	// step transition
	AnimationStep step;
	
	/**
	 * Snapshot of the controller's slide and step when the transition is built. AnimationThread
	 * uses it, together with kind, to drop repeats.
	 */
	public int savedSlide;
	public int savedStep;
	
	/**
	 * Default constructor for starting a playback
	 * @param slide slide to show
	 */
	public SlideTransition(SlideShowView2 view, ShowSlide slide, Vector indices) {
		// This passes previous=true, so transitions built here are KIND_PREVIOUS and are drawn
		// with showDocument.
		this(view, slide, indices, true, true);
	}
	
	/**
	 * Constructor for going going previous
	 * @param slide		slide to show when complete
	 * @param indices	list of items to show
	 * @param animate	flag for performing rendering
	 * @param previous	flag for identifying "previous" transitions
	 */
	public SlideTransition(SlideShowView2 view, ShowSlide slide, Vector indices, boolean animate, boolean previous) {
		// Requires the view's frame to have a controller at construction time.
		savedSlide = view.getFrame().getController().getSlideIndex();
		savedStep = view.getFrame().getController().getStepIndex();
		
		if (previous == false) {
			kind = SlideTransition.KIND_SLIDE;
		} else {
			kind = SlideTransition.KIND_PREVIOUS;
		}
		
		// save off refs for later
		this.view = view;
		this.slide = slide;
		this.indices = indices;
		this.animate = animate;
	}
	
	/**
	 * Default constructor for continuing a transition
	 */
	public SlideTransition(SlideShowView2 view, AnimationStep step, Vector indices, Vector extraIndices) {
		this(view, step, indices, extraIndices, true);
	}

	/**
	 * Default constructor for continuing a transition
	 * @param animate flag for performing rendering
	 */
	public SlideTransition(SlideShowView2 view, AnimationStep step, Vector indices, Vector extraIndices, boolean animate) {
		savedSlide = view.getFrame().getController().getSlideIndex();
		savedStep = view.getFrame().getController().getStepIndex();
		
		// set the kind
		kind = SlideTransition.KIND_STEP;
		
		// save off refs for later
		this.view = view;
		this.step = step;
		this.indices = indices;
		this.extraIndices = extraIndices;
		this.animate = animate;
	}
	
	boolean done = false;
	/**
	 * A transition with animate false is never dropped as a repeat.
	 */
	boolean animate = true;

	/**
	 * Perform the transition.
	 */
	public void apply() {
		// perform the transition depending upon the kind
		switch (kind){
		case KIND_SLIDE:
			// render slide with index values
			view.renderSlide(slide, indices, animate);
			break;
		case KIND_PREVIOUS:
			// render the slide for a "previous" transition
			view.showDocument(slide, indices, animate);
			break;
		case KIND_STEP:
			// perform a step animation
			view.playAnimation(step, indices, extraIndices, animate);
			break;
		}
		// Ends the processing loop in AnimationThread, so apply runs once per transition.
		done = true;
	}
	
	/**
	 * Determine whether or not this animation is done
	 */
	public boolean isDone() {
		return done;
	}
}
