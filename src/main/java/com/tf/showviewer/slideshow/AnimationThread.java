package com.tf.showviewer.slideshow;

import com.tf.showviewer.ShowErrorLogger;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * This class provides a thread for the SlideNavigator to operate in which all events are dispatched
 * in sequence. This insures that no SlideTransitions can interfere with one another.
 */
public class AnimationThread extends Thread {
	/**
	 * The lock is static, so notifyAll wakes waiting threads of every AnimationThread, not just
	 * this one.
	 */
	private static Object lock = new Object();

	// protected data
	private List queue = Collections.synchronizedList(new LinkedList());
	private SlideTransition current;

	// historical sequence info
    int lastSlide = -1;
    int lastStep = -1;
    int lastKind = -1;
	
	// flag
	private boolean stopRequested;

	/**
	 * Default constructor
	 */
	public AnimationThread() {
		// init params
		setDaemon(true);
		// As a daemon thread it does not keep the JVM alive.
		setPriority(Thread.MAX_PRIORITY);
	}

	/**
	 * Enqueue an item to the SlideTransition queue. A transition repeating the last
	 * processed one is ignored.
	 * @param next SlideTransition instance to add to the queue
	 */
	public void enqueue(SlideTransition next) {
        // The request is compared with the last one processed, not the last one queued. Only
        // animated repeats with the same slide, step and kind are dropped.
        if ( next != null && next.savedSlide == lastSlide && next.savedStep == lastStep && next.kind == lastKind && next.animate ) {
            return;
        }

		synchronized (lock) {
			queue.add(next);
			lock.notifyAll();
		}
	}

	/**
	 * Stop the thread.
	 */
	@Override
	public void interrupt() {
		// set flag
		stopRequested = true;

		// notify all outstanding threads
		synchronized (lock) {
			// stopRequested is set before the notify, so a waiting processQueue wakes up and
			// returns without taking an item.
			lock.notifyAll();
		}

		// forward along interrupt request
		super.interrupt();
	}

	/**
	 * The default method run from the thread.
	 */
	@Override
	public void run() {
		// repeat until a stop has been requested
        while ( !this.isInterrupted() && !stopRequested )
		{
			// Exceptions are logged and the loop goes on, so one failing transition does not end
			// playback.
			try
			{
				// sleep for a fraction of a second between actions
				sleep(10);

				// process items on the queue once thread wakes up
				processQueue();
			} catch (Throwable e)
			{
                //  ensure the animation thread does not die if there is an exception thrown
                ShowErrorLogger.log(e);
            }
		}
	}

	/**
	 * Process each SlideTransition on the queue.
	 */
	private void processQueue() throws InterruptedException {
		// wait for SlideTransition instance to be available
		synchronized (lock) {
			while (queue.size() == 0 && !stopRequested) {
				// The queue is checked again after every wakeup, because notifies from other
				// instances or interrupt also end the wait.
				lock.wait();
			}
		}

		// check for a stop request
		if (!stopRequested)
		{
			// get next item off the queue
			current = (SlideTransition) queue.remove(0);

			// if not done, process item
			while (current != null && current.isDone() == false) {
                // History is recorded before apply, so a request is treated as processed even when
                // apply throws.
                lastSlide = current.savedSlide;
                lastStep = current.savedStep;
                lastKind = current.kind;
				current.apply();
			}
			current = null;
		}
	}
}
