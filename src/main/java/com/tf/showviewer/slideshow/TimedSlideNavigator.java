package com.tf.showviewer.slideshow;

import com.tf.showviewer.ShowErrorLogger;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.doc.ShowSlide;

import javax.swing.Timer;

/**
 * This class controls the automatic playback of slide shows. This class is responsible
 * for tracking animation steps and transition types, as well as going from one slide to
 * the next automatically.
 *
 */
public class TimedSlideNavigator extends SlideNavigator{


	/**
	 * create a navigator that wraps the specified view and maintains slide show state
	 */
	public TimedSlideNavigator( ShowDocument document, SlideShowView2 view, int slideNum, int updateNum, int mode ) {
		//	call super constructor to create the slide navigator
		super( document, view, slideNum, updateNum , mode);

		//	start the show
		initPlayback();
	}
	
	/**
	 * Called from the constructor and does nothing.
	 */
	private void initPlayback() {

    }

	@Override
	public void stopPlayback() {
		if (autoTimer!=null) {
			autoTimer.stop();
		}

		//	reset the full screen flag
		SlideShowFrame.setFullScreenMode( false );

		//	set current slide of slide show view to no slide
		view.gotoSlide( -1 );
	}
	
	
	/**
	 * A thread can be started only once, so each showCurrentSlide starts a new one.
	 */
	SlideUpdateThread playbackThread;
	@Override
	public void showCurrentSlide() {
		playbackThread = new SlideUpdateThread( this);
		playbackThread.start();
	}
	
	
	/**
	 * Progress to the next slide/step/animation
	 */
	@Override
	public void advance() {
		// advance is ignored outside full screen mode.
		if ( !SlideShowFrame.isFullScreenMode() ) {
			//	no more events should be generated while the slide is not shown
			return;
		}

		//	get whether there's a pause transition during animation
		boolean pause = ( mode==2 || mode==1 );

		//	if there are steps to play for the current slide, step to the next step
		ShowSlide slide = document.getSlide(getSlideIndex());
		// The step plays directly on the view, not through the animation queue. In modes 1 and 2,
		// with no steps, or past the last step, playback stops.
		if ( steps != null && steps!=null ) {
			//	there are still steps to navigate through for this slide
			if ( steps==null || stepIndex < steps.length ) {
				//	we have another step; get its value
				AnimationStep step = steps[stepIndex];

				//	play the animation for this step
				if ( !pause ) {
					view.playAnimation( step, getPreviousStepIndices(slide), getPendingIndices(slide), true);
					return;
				}
			}
		}

		//	if we got here, then the next pane step was not valid so we need to move to next slide
		stopPlayback();
	}
	
	@Override
	public void onStep(StepRequest request) {
		boolean hasNativeTiming = false;
		int waitMillis = -1;

		//	the index of the step about to be displayed
		int index = ( request.current ? stepIndex : stepIndex+1 );
			
		if (steps != null) {
				
			//	get the time of the step from the animation record in milliseconds
			if ( index > steps.length-1 ) {
				//	no next step to grab time from
				waitMillis = this.delay;
			} else if ( steps[index].record.hasDelay() ) {
				hasNativeTiming = true;
				waitMillis = steps[index].record.getDelay() * 1000;
			} else {
				waitMillis = this.delay;
			}
		}
		
		if (!request.isCurrent()) {
			// Here stepIndex moves forward when the request is made; in the base class it moves in
			// advance.
			stepIndex++;
		}
		
		// Without any timing the show still advances after a fixed 500 ms sleep. Short timings
		// advance immediately.
		if ( !isTimed && !hasNativeTiming ) {
			try {
				//	without timing, still wait a moment before advancing
				Thread.sleep( 500 );
			} catch (Throwable e){
				ShowErrorLogger.log(e);
			}
			advance();
		} else if ( waitMillis < 500 ) {
			advance();
		} else {
			AutoTimerListener listener = new AutoTimerListener( this );
			// Every timed request creates a fresh timer in autoTimer.
			autoTimer = new Timer(waitMillis, listener);
			autoTimer.start();
		}
	}
	Timer autoTimer = null;
}
