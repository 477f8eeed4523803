/*
 * Thread that renders the owner's current slide into its view in one of three ways chosen by
 * owner.mode: 1 plays the slide transition, 2 draws one animation step, and 3 draws the whole
 * slide with indices collected from its steps; any other mode does nothing.
 */
package com.tf.showviewer.slideshow;

import com.tf.showviewer.doc.ShowSlide;

import java.util.Vector;

class SlideUpdateThread extends Thread {
    final TimedSlideNavigator owner;

    SlideUpdateThread(TimedSlideNavigator owner) {
        super();
        this.owner = owner;
    }

    public void run() {
        ShowSlide slide = owner.document.getSlide(owner.getSlideIndex());
        Vector indices = null;
        switch (owner.mode) {
        case 1:
            owner.view.renderWithTransition(slide, indices);
            break;

        case 2:
            owner.prepareSteps(slide);
            // A slide without steps is rendered whole, as in mode 3.
            if (owner.steps == null) {
                owner.view.renderDocument(slide, indices);
                break;
            }
            // stepIndex first holds a shape index; it becomes the position of the step for that
            // shape, or stays unchanged when no step matches.
            for (int i = 0; i < owner.steps.length; i++)
                if (owner.steps[i].index == owner.stepIndex) {
                    owner.stepIndex = i;
                    break;
                }

            AnimationStep step = owner.steps[owner.stepIndex];
            
            owner.view.renderAnimation(slide, step,
                    owner.getIndicesBeforeStep(slide), owner.getIndicesAfterStep(slide));
            break;

        case 3:
            owner.prepareSteps(slide);
            if (owner.steps != null) {
                owner.stepIndex = 0;
                indices = owner.collectIndices(slide, true);
            }
            owner.view.renderDocument(slide, indices);
            break;
        }
    }
}
