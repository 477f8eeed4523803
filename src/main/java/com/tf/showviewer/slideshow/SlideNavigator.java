package com.tf.showviewer.slideshow;

import com.tf.showviewer.IShowApplication;
import com.tf.showviewer.ShowErrorLogger;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.doc.ShowSlide;
import com.tf.showviewer.doc.drawingmodel.ShapeContainer;
import com.tf.showviewer.filter.binary.record.AnimationRecord;
import com.tf.showviewer.filter.binary.record.SlideInfoRecord;
import com.tf.showviewer.util.PlatformUtil;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.util.Vector;

import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.Timer;

/**
 * This class controls the playback of slide shows. This class is responsible for tracking
 * animation steps and transition types, as well as going from one slide to the next.
 */
public class SlideNavigator implements SlideStepListener {
	/**
	 * Current slide view
	 */
	protected SlideShowView2 view;

	protected ShowDocument document;
	
	/**
	 * Index of visible slide (accounts for custom show)
	 */
	protected int visibleIndex = 0;

	/**
	 * List of slide indices for slide (honoring custom show)
	 */
	private Vector visibleSlides = new Vector();

	/**
	 * Index of current step
	 */
	protected int stepIndex = -1;

	/**
	 * All animation steps for the current slide
	 */
	protected AnimationStep steps[] = null;

	/**
	 * Indicates whether a slide transition exists
	 */
	public boolean hasTransition=true;

	/**
	 * Timed?
	 */
	public boolean isTimed=false;

	/**
	 * Scroll delay time (in millis)
	 */
	protected int timing = -1;

	/**
	 * Per-animation delay
	 */
	int delay = 0;
	
	SpeakerNotesDialog notesDialog;
	
	public int mode = 0;
	
	/**
	 * create a navigator that wraps the specified view and maintains slide show state.
	 * (from the specified slide <em>slideNum</em> and step <em>updateNum</em>
	 */
	public SlideNavigator( ShowDocument document, SlideShowView2 view, int slideNum, int updateNum, int mode) {
		//	save off view
		this.view = view;

		//	create this instance's document reference
		this.document = document;

		this.mode = mode;
		//	save off the step that we should be on (from main module)
		stepIndex = updateNum;

		//	use the configured slide range unless in full screen mode
		int startIndex, endIndex;
		// A configured slide range applies only outside full screen mode. The settings hold
		// 1-based slide numbers and are turned into 0-based indices here, so start 2 and end 5
		// give indices 1 to 4.
		if ( document.getSlideShowSettings().usesSlideRange() && !SlideShowFrame.isFullScreenMode() ) {
			//	retrieve the starting and ending slide number
			startIndex = document.getSlideShowSettings().getStartSlide()-1;
			endIndex = document.getSlideShowSettings().getEndSlide()-1;
		} else {
			//	the "starting" slide will be the first one
			startIndex = 0;

			//	the last slide will be the last slide in the document
			endIndex = document.getSlideCount()-1;
		}

        //	set up variables for loop to build the show
		boolean hiddenGroup = false;
		// showHidden stays true across a run of hidden slides that begins at slideNum, so the
		// whole run is shown. The next visible slide resets it.
		boolean showHidden = false;
		boolean isHidden = true;

		//  scan past any leading hidden slides
		for ( int i = 0; i < document.getSlideCount(); i++ ) {
			if ( !document.getSlide(i).getSlideInfo().isHidden() ) {
				break;
			}
		}

        //	iterate through the provided range to build the list of slides to show
		visibleIndex = 0;
		// Example: slides 0 to 4 with 2 and 3 hidden. With slideNum 2 the list is 0,1,2,3,4; with
		// slideNum 1 it is 0,1,4.
		for ( int i = startIndex; i <= endIndex; i++ ) {
			isHidden = document.getSlide(i).getSlideInfo().isHidden();

			//	check to see if the current index is the slide number coming from the main module
			if ( isHidden && i == slideNum ) {
				//  the main module re-sent us a hidden slide, explicitly display it
				showHidden = true;
			}

			//  if this is shown, reset the detector flag, if hidden, don't reset it
			if ( !isHidden ) {
				visibleSlides.add( new Integer(i));
				showHidden = false;
			} else if ( showHidden ) {
				//  this is a hidden group that we are displaying
				visibleSlides.add( new Integer(i));
			}

			//  build the visible slide index
			if ( i == slideNum ) {
				// slideNum is always added when it lies inside the range. When it lies outside the
				// range, visibleIndex stays 0.
				visibleIndex = visibleSlides.size()-1;
			}
		}

		//	add self as listener to presentation view so we get notified of the step requests
		view.addListener(this);
		
		//	find the parent frame
		Component ancestor = view;
		// Walk up to the owning frame. Popup menus are followed through their invoker because they
		// are not children of the frame. The walk stops at null or at an IShowApplication; in that
		// case the dialog gets no owner.
		while ( !(ancestor instanceof IShowApplication || ancestor instanceof Frame) ) {
			if ( ancestor instanceof JPopupMenu ) {
				ancestor = ((JPopupMenu)ancestor).getInvoker();
			} else if ( ancestor instanceof JToolBar ) {
				ancestor = ((JToolBar)ancestor).getParent();
			} else if ( ancestor == null ) {
				break;
			} else {
				ancestor = ancestor.getParent();
			}
		}
		
		notesDialog = new SpeakerNotesDialog(this, (ancestor instanceof Frame) ? (Frame)ancestor : null);
	}


	/**
	 * draw the slide with the specified slide number
	 */
	public void showCurrentSlide() {
		// prepareSteps must run before the transition is queued, because it resets steps, timing
		// and delay, which later step requests read.
		view.createOffscreenImage();
		ShowSlide slide = document.getSlide(getSlideIndex());
		prepareSteps(slide);


		// Only shapes without animation are drawn now; animated shapes stay hidden until their
		// step plays.
		view.getFrame().getTimer().enqueue(new SlideTransition(view, slide, collectIndices(slide, true)));
		updateNavigationButtons();
	}
	
	
	/**
	 * Progress to the next slide/step/animation
	 */
	public void advance() {
		//	do nothing if the slide show is over
		if ( view.showCompleted ) {
			// Once the show has completed, a further advance only stops playback.
			stopPlayback();
			return;
		}

		//	turn off any ink drawn on the current slide
		view.getFrame().setDrawingEnabled( false );

		//	step to the next step (relies on steps having already been created for current slide)
		stepIndex++;
				
		//	unless animations are disabled, play the next animation step
		if ( !document.getSlideShowSettings().isWithoutAnimation() && steps!=null ) {
			// there are still steps to navigate through for this slide
			if ( steps==null || stepIndex < steps.length ) {
				//	set up and launch temporary iterator to display animation steps
				AnimationStep step = steps[stepIndex];
				ShowSlide slide = document.getSlide(getSlideIndex());
                // The step transition draws the shapes of earlier steps and hides the shapes still
                // pending.
                view.getFrame().getTimer().enqueue(new SlideTransition(view, step, getPreviousStepIndices(slide), getPendingIndices(slide)));
                updateNavigationButtons();
				return;
			}
		}

		//	if we got here, then the next pane step was not valid so we need to move to next slide
		setCurrentSlide(getSlideIndex());
		
		// All steps are used up, so record the slide being left and move to the next entry in
		// visible order.
		visibleIndex++;

		//	get ready to draw the next slide
		document.getSlide(getCurrentSlide());
		ShowSlide slide = document.getSlide(getSlideIndex());

		view.getFrame().clearStrokes();

        //  if we are now at the end, handle looping or completion
        boolean loop = document.getSlideShowSettings().isLooping();
        // Past the end of the visible list. With looping off the show completes and getSlideIndex
        // returns -1 until a retreat.
        if ( visibleSlides.size()-1 < visibleIndex ) {
            //  end forward reached
            if ( !loop ) {
                //  looping is off
                view.showCompleted = true;
                view.getFrame().setCursor( PlatformUtil.END_CURSOR );
                view.repaint();
                stepIndex = -1;
                updateNavigationButtons();
                return;
            } else {
                //  looping is on, loop around to first slide
                visibleIndex = 0;
            }
        }
        
        slide = document.getSlide(getSlideIndex());
		prepareSteps(slide);

        // -1 means no step of the new slide has played yet, so the next advance plays steps[0].
        stepIndex = -1;
        view.getFrame().getTimer().enqueue(new SlideTransition(view, slide, collectIndices(slide, true)));
        
        updateNavigationButtons();
	}

	
	/**
	 * Step back to the previous frame/slide
	 */
	public void retreat(){
		AnimationStep prevStep = null;
		
		//	save off whether animations are disabled; will need this in deciding what
		//	kind of retreat this is
		boolean withoutAnimation = document.getSlideShowSettings().isWithoutAnimation();
		
		//	determine whether the presentation is already in showComplete state
		if ( view.showCompleted ) {
			//	undo the showCompleted flag if so
			view.showCompleted = false;
		}
		
		
		//	if there are no steps left for this slide, switch to the previous slide
		if (stepIndex == -1) {
            //  determine whether we're playing on loop
            boolean loop = document.getSlideShowSettings().isLooping();
            
            //  if we are now at the beginning, handle looping or completion
            if ( visibleIndex <= 0 ) {
                //  beginning reached
                if ( !loop ) {
                    // Without looping the first slide is a hard stop. With looping, visibleIndex
                    // is set one past the end so the decrement below lands on the last slide.
                    updateNavigationButtons();
                    return;
                } else {
                    //  looping is on, loop around to last slide
                    visibleIndex = visibleSlides.size();
                }
            }

			//	turn off any mark drawing on the current slide
			view.getFrame().clearStrokes();

			//	adjust current slide index
			setCurrentSlide(getSlideIndex());
			
			//	decrement the counter
			visibleIndex--;

			//	get ready to draw the previous slide
			document.getSlide(getCurrentSlide());
			document.getSlide(getSlideIndex());

			view.showCompleted = false;
			
         ShowSlide slide = document.getSlide(getSlideIndex());
         prepareSteps(slide);
         // Going back lands on the previous slide with all its steps already played, so the next
         // retreat undoes its last step. Without animation there are no steps to undo.
         stepIndex = steps != null && !withoutAnimation ? steps.length - 1 : -1;
         
            // trigger a step change event
         view.getFrame().getTimer().enqueue(new SlideTransition(view, slide, collectIndices(slide, false), false, true));
         
         updateNavigationButtons();
		} else if ( stepIndex > -1 && !withoutAnimation ) {
			ShowSlide slide = document.getSlide(getSlideIndex());
            // The indices come from the current step, so stepIndex is decremented only after the
            // transition is built.
            view.getFrame().getTimer().enqueue(new SlideTransition(view, slide, getRemainingStepIndices(slide), false, false));
			
			stepIndex--;
			updateNavigationButtons();
		} else {
			
			//	turn off any mark drawing on the current slide
			view.getFrame().setDrawingEnabled(false);
			
			if ( stepIndex >= 0 && withoutAnimation) {
			}
		}
	}
	
	/**
	 * Rebuilds steps, hasTransition, isTimed, timing and delay for the slide, and refreshes the
	 * notes dialog. Returns the number of animated shapes. steps is null when no shape animates.
	 */
	public int prepareSteps( ShowSlide slide ) {
		//	grab the slide-level information record
		SlideInfoRecord infoRecord = slide.getSlideInfo();

		//	get the transition info
		if ( infoRecord.hasTransition() ) {
			//	there is a transition
			hasTransition = true;
		} else {
			//	there is no transition
			hasTransition = false;
		}

		//	get the timing info
		if ( infoRecord.getAdvanceMode() == 4 ) {
			//	there is timing
			isTimed = true;
			// Only advance mode 4 makes the slide timed, and only then is timing taken from the
			// slide's advance time.
			timing = infoRecord.getAdvanceTime();
		} else {
			//	there is no timing
			isTimed = false;
			timing = -1;
		}


        notesDialog.setSlideNumber(getSlideIndex());
        notesDialog.setNotes(document.getSlide(getSlideIndex()).getNotes());
		
        //	count the number of steps for the slide at <slideNum>
		int stepCount = 0;

		//	get the highest and lowest z-orders in the slide (based on values supplied to AnimationRecord)
		int maxZ = -1;
		// These sentinels are meaningful only once at least one animated shape has been seen.
		int minZ = Integer.MAX_VALUE;

		ShapeContainer ext;
		AnimationRecord rec;
		int order;

		//	figure out how many animations need to be created, and generate them

		// One placeholder per shape, indexed by shape position. Only placeholders that receive a
		// record become real steps.
		AnimationStep orderedSteps[] = new AnimationStep[slide.getShapeCount()];

		//	iterate through each shape in the slide looking for shape's animation info
		for ( int i = 0; i < orderedSteps.length; i++ ) {
			//	create a new animation step
			orderedSteps[i] = new AnimationStep(this, i, null);

			//	retrieve the extended shape and <continue> if it is <null>
			ext = (ShapeContainer) slide.getShapeList().get(i).getClientData();
			// Shapes without client data never animate.
			if ( ext == null ) {
				continue;
			} else {
				//	retrieve the shape's animation record and check to see if it applies
				rec = ext.getAnimationRecord();
				if ( rec!=null && rec.hasAnimation() ) {
					//	figured out that we have another step for the animation
					stepCount++;

					//	give the AnimationStep the animation record and initial z
					orderedSteps[i].setRecord(rec);

					//	now update the maximum and minimum z index for later use in properly ordering the sequence
					order = rec.getOrder();
					if ( minZ > order ) {
						minZ = order;
					}
					if ( maxZ < order ) {
						maxZ = order;
					}
				}
			}
		}

		//	no point in creating animations if there are none needed for this slide
		if ( stepCount == 0 ) {
			steps = null;
			delay = this.timing;
			return stepCount;
		}

		//	create the new array of animations and populate it with the specified animation objects
		steps = new AnimationStep[stepCount];
		// Steps are emitted in ascending order value, and shapes that share an order keep
		// shape-list order. The scan costs (maxZ-minZ+1) times the shape count.
		int next = 0;

		//	iterate through each z-index value existing in the slide
		for ( int z = minZ; z <= maxZ; z++ ) {
			//	locate all step definitions at that z-index as set by the animation record
			for ( int i = 0; i < orderedSteps.length ; i++ ) {
				if ( orderedSteps[i].record != null && orderedSteps[i].getZOrder() == z ) {
					steps[next++] = orderedSteps[i];
				}
			}
		}

		//	timing
		int totalDelay = 0;
		int itemCount = 0;
		if ( isTimed ) {
			for ( int i = 0; i < steps.length; i++ ) {
				//	if and only if the step has timing info, accumulate it
				if ( steps[i].record.hasDelay() ) {
					//	conver step timing to milliseconds and add to total timing accumulator
					totalDelay += ( steps[i].record.getDelay() * 1000 );
				} else {
					//	accumulate the number of items not using the record's timing information
					itemCount++;
				}
			}

			if ( totalDelay > timing ) {
				delay = 0;
			} else {
				// The slide time left after explicit step delays is spread over the undelayed
				// steps plus one more slot. Example: timing 10000 with delays of 2 s and 3 s and
				// two other steps gives (10000-5000)/3 = 1666 ms.
				delay = ( timing - totalDelay ) / ( itemCount + 1 );
			}
		}
		
		return stepCount;
	}

	/**
	 * set the current active slide index
	 * @param active index of active slide
	 */
	private void setCurrentSlide(int active) {
		
		currentSlide = active;
	}
	private int currentSlide;


	/**
	 * Set to the slide being left in advance and retreat, and to the new slide in goToSlide.
	 */
	public int getCurrentSlide() {
		return currentSlide;
	}
	
	
	/**
	 * Get the index of the active slide
	 * @return index of active slide
	 */
	public int getSlideIndex(){
		// Returns -1 once visibleIndex reaches the list size, as after the last slide with looping
		// off.
		if ( visibleIndex == -1 || visibleIndex >= visibleSlides.size() ) {
			return -1;
		} else {
			return ((Integer)visibleSlides.get( visibleIndex )).intValue();
		}
	}

	/**
	 * Collect the indices of shapes that have no animations. This is used to determine
	 * which objects should be hidden initially.
	 */
	public Vector collectIndices( ShowSlide slide, boolean noAnimations) {
		// Indices are decimal strings because paintListedShapes parses them back with
		// Integer.valueOf. When noAnimations is false, every shape is listed.
		Vector indices = new Vector();
		ShapeContainer ext;
		
		//	iterate through each index value to collect those shapes which animate
		for ( int i = 0; i < slide.getShapeCount(); i++ )
		{
			if ( !noAnimations ){
				indices.add( i+"" );
			}
			else {
				ext = (ShapeContainer) slide.getShapeList().get(i).getClientData();
				if ( ext == null ){
					indices.add( i+"" );
					continue;
				}
				
				AnimationRecord rec = ext.getAnimationRecord();
				if ( rec == null || !rec.hasAnimation() ) {
					indices.add( i+"" );
				}
			}
		}

		return indices;
	}

	
	/**
	 * Collect the list of shapes to be drawn for the current navigation state.
	 * The shape indices are returned in a Vector.
	 */
	public Vector getPreviousStepIndices( ShowSlide slide ) {
		// With a current step, this lists every non-animated shape, plus animated shapes earlier
		// in the shape list whose order is at or below the step's. The step's own shape and
		// animation type 14 are never listed.
		Vector indices = new Vector();
		
		//	without a valid current step, all shapes are drawn
		if ( steps==null || ( steps!=null && steps.length <= stepIndex ) || stepIndex == -1 ) {
			for ( int i = 0; i < slide.getShapeList().size(); i++ ) {
				indices.add( i+"" );
			}
			return indices;
		} else {
		
			int thisIndex = steps[stepIndex].getIndex();
			int z = steps[stepIndex].getZOrder();
			ShapeContainer ext;
			AnimationRecord rec;

			//	iterate through each shape and handle any shape that doesn't follow standard rules
			for (int i = 0; i < slide.getShapeList().size(); i++) {
				if ( i != thisIndex ) {
					ext = (ShapeContainer) slide.getShapeList().get(i).getClientData();
					if ( ext == null ) {
						indices.add( i+"" );
						continue;
					}

					rec = ext.getAnimationRecord();
					if ( rec == null || !rec.hasAnimation() ) {
						indices.add( i+"" );
					} else {
						if ( rec.getEffectType() != 14 ) {
							if ( rec.getOrder() <= z && i < thisIndex) {
								indices.add( i+"" );
							}
						}
					}
				}
			}
			
			//	return the populated vector
			return indices;
		}
	}
	
	/**
	 * Collect the list of shapes to be drawn for the current navigation state.
	 * The shape indices are returned in a Vector.
	 */
	public Vector getRemainingStepIndices( ShowSlide slide ) {
		// Same as getPreviousStepIndices, but without the earlier-in-list restriction: every
		// animated shape at or below the current order is listed, except the current shape.
		Vector indices = new Vector();
		
		//	if there are no animations for the slide, simply display all the shapes
		if ( steps==null || stepIndex == -1 ) {
			for ( int i = 0; i < slide.getShapeList().size(); i++ ) {
				indices.add( i+"" );
			}
			return indices;
		} else {
		
			//	retrieve the index and z of the current step
			int thisIndex = steps[stepIndex].getIndex();
			int z = steps[stepIndex].getZOrder();

			ShapeContainer ext;
			AnimationRecord rec;

			//	iterate through each shape and handle any shape that doesn't follow standard rules
			for (int i = 0; i < slide.getShapeList().size(); i++) {
				if ( i != thisIndex ) {
					ext = (ShapeContainer) slide.getShapeList().get(i).getClientData();
					if ( ext == null ) {
						indices.add( i+"" );
						continue;
					}

					rec = ext.getAnimationRecord();
					if ( rec == null || !rec.hasAnimation() ) {
						indices.add( i+"" );
					} else {
						if ( rec.getEffectType() != 14 ) {
							if ( rec.getOrder() <= z ) {
								indices.add( i+"" );
							}
						}
					}
				}
			}
			
			//	return the populated vector
			return indices;
		}
	}
	
	
	/**
	 * Collect the list of shapes to be drawn previous to the current animation.
	 * The shape indices are returned in a Vector.
	 */
	public Vector getIndicesBeforeStep( ShowSlide slide ) {
		Vector indices = new Vector();
		// Requires steps to be non-null and stepIndex within range. Every shape position below the
		// step's shape is listed, animated or not.
		int toShowTo = steps[stepIndex].getIndex();
		
		for ( int i = 0; i < toShowTo; i++ ) {
			indices.add( i+"" );
		}

		return indices;
	}
	
	/**
	 * Collect the list of shapes to be drawn after the current animation.
	 * The shape indices are returned in a Vector.
	 */
	public Vector getIndicesAfterStep( ShowSlide slide ) {
		Vector indices = new Vector();
		
		// Same precondition as getIndicesBeforeStep. Every shape position after the step's shape
		// is listed.
		for ( int i = steps[stepIndex].getIndex()+1; i < slide.getShapeCount(); i++ ) {
			indices.add( i+"" );
		}

		return indices;
	}



	/**
	 * Collect the indices of all pending objects. An object is "pending" if it should
	 * be hidden, either because its show time has not occured, or because its hide
	 * time has already occurred.
	 */
	public Vector getPendingIndices( ShowSlide slide ) {
		// Requires steps to be non-null. Lists later shapes in list order: non-animated ones, plus
		// animated ones with a strictly lower order than the current step.
		Vector indices = new Vector();
		ShapeContainer ext;

		//	past the last step, all shapes are pending
		if ( steps.length <= stepIndex ) {
			for ( int i = 0; i < slide.getShapeCount(); i++ ) {
				indices.add( i+"" );
			}
			return indices;
		}

		//	retrieve the index and z of the current step
		int thisIndex = steps[stepIndex].getIndex();
		int z = steps[stepIndex].getZOrder();

		AnimationRecord rec;

		//	iterate through each shape 
		int size = slide.getShapeCount();
		for (int i = 0; i < size; i++) {
			
			ext = ( (ShapeContainer) slide.getShapeList().get(i).getClientData() );
			
			if ( ext == null ) {
				if ( thisIndex < i ) {
					indices.add( i+"" );
				}
				continue;
			}

			rec = ext.getAnimationRecord();
			if ( rec == null || !rec.hasAnimation() ) {
				if ( thisIndex < i ) {
					indices.add( i+"" );
				}
			} else {
            if ( rec.getEffectType() != 14 ) {
					if ( i != thisIndex && i > thisIndex && rec.getOrder() < z) {
						indices.add( i+"" );
					}
				}
			}
		}

		return indices;
	}
	
	public void stopPlayback() {
		stopTimer(false);
	}
	
	
	public void stopTimer(boolean fullReset) {
		if (timer!=null) {
			timer.stop();
		}

		//	reset the full screen flag
		SlideShowFrame.setNormalMode( false );

		//	set current slide of slide show view to no slide
		int gotoSlide =  getSlideIndex();
		// The view stays on the current slide only while the show is running and no full reset is
		// asked for. -1 means no slide.
		if ((view.showCompleted) || (visibleSlides.size() <= visibleIndex) || (fullReset)) {
			gotoSlide =  -1;
		}
		view.gotoSlide( gotoSlide );
	}
	
	/**
	 * Maps a document slide index to its position in the show. Returns -1 for slides outside the
	 * range or hidden slides that were skipped.
	 */
	public int indexOfSlide(int docIndex){
		for (int i=0; i<visibleSlides.size(); i++){
			if (((Integer)visibleSlides.get(i)).intValue() == docIndex)
				return i;						
		}
		return -1;
	}
	
	/**
	 * Jump to specified slide
	 * @param slideIndex
	 */
	public void goToSlide( int slideIndex ) {
		int currentSlide = getSlideIndex();

		// check to see if we are already on the selected slide
		if ( currentSlide == slideIndex ) {
			return;
		}
		
		visibleIndex = indexOfSlide(slideIndex);
		if (visibleIndex == -1)
			return;

		//	determine whether the presentation is already in showComplete state
		if ( view.showCompleted ) {
			//	undo the showCompleted if so, as we may have to show slides later
			view.showCompleted = false;
		}

		//	set the current slide
		setCurrentSlide(getSlideIndex());

		//	get ready to draw the new slide
		document.getSlide(getCurrentSlide());
		document.getSlide(getSlideIndex());
		
		// The slide is shown from its start, so the next advance plays its first step.
		stepIndex = -1;
		showCurrentSlide();
	}
	
	public void showNotesDialog() {
		notesDialog.toFront();
		notesDialog.setSlideNumber(getSlideIndex());
		notesDialog.setNotes(document.getSlide(getSlideIndex()).getNotes());
		notesDialog.show();
	}
	
	
	@Override
	public void onStep( StepRequest request ) {
		// Only auto-advance requests are acted on.
		if ( request.isAutoAdvance() == false )
			return;
		
		boolean hasNativeTiming = false;
		int waitMillis = -1;
		
		if (steps != null) {
			//	the index of the step about to be displayed
			int index = ( request.isCurrent() ? stepIndex : stepIndex+1 );

			// A current request made before any step has played schedules the first step.
			if ( index == -1 ) {
				index = 0;
			}

			//	get the time of the step from the animation record in milliseconds
			if ( index > steps.length-1 ) {
				//	no next step to grab time from
				waitMillis = this.delay;
			} else {
				if ( steps[index].record.hasDelay() ) {
					hasNativeTiming = true;
					// A step's own delay is in seconds.
					waitMillis = steps[index].record.getDelay() * 1000;
				} else {
					waitMillis = this.delay;
				}
			}
		} else {
			waitMillis = this.delay;
		}
		
		if ((isTimed  || hasNativeTiming) && request.isAutoAdvance() ) {
			// Timings under 500 ms become a 500 ms sleep on the calling thread, followed by an
			// immediate advance.
			if ( waitMillis < 500 ) {
				//	if timing is really short, we still need some delay
				try {
					Thread.sleep( 500 );
				} catch (Throwable e) {
					ShowErrorLogger.log(e);
				}
				advance();
			} else {
				NavigatorTimerListener listener = new NavigatorTimerListener(this);
				// The listener is attached only when the timer is first created. Later calls
				// change the delay and restart the timer, which drops any advance still pending.
				if (timer == null) {
					timer = new Timer(waitMillis, listener);
				}
				timer.setDelay(waitMillis);
				timer.restart();
			}
		}
	}
	Timer timer = null;
    
    public boolean isActive() {
        return ( state != 6 && !view.showCompleted );
    }
    
    public boolean isWaiting() {
        return ( state == 7 && !view.showCompleted );
    }
    
    public int getState() {
        return state;
    }
    
    /**
     * The initial state, in which isActive is false.
     */
    int state = 6;

	public void setState(String value) {
		// value must parse as an integer, otherwise Integer.valueOf throws NumberFormatException.
		// States other than 6, 7 and 8 leave the cursor unchanged.
		int state = Integer.valueOf(value);
		this.state = state;
		
		switch(state){
		case 6:
			view.getFrame().setCursor(Cursor.DEFAULT_CURSOR);
			break;
		case 7:
		case 8:
			view.getFrame().setCursor(PlatformUtil.getWaitCursor());
			break;
		}
	}

    /**
     * Item 0 is set only while looping. Item 1 is enabled after the end, past the first slide, or
     * once a step has played on the first slide.
     */
    private void updateNavigationButtons() {
        if ( document.getSlideShowSettings().isLooping() ) {
            //  cycling is in effect, enable everything
            view.getFrame().popupMenu.setItemEnabled( 1, true );
            view.getFrame().popupMenu.setItemEnabled( 0, true );
        } else {
            //  cycling is not in effect
            boolean hasPrevious = view.showCompleted || visibleIndex != 0 || (visibleIndex == 0 && this.getStepIndex() >= 0);
            view.getFrame().popupMenu.setItemEnabled( 1, hasPrevious );
        }
    }
	
	public int getStepIndex() {
		return this.stepIndex;
	}    
}
