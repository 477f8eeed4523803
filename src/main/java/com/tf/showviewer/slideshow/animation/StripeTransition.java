package com.tf.showviewer.slideshow.animation;

import com.tf.showviewer.filter.binary.record.AnimationRecord;
import com.tf.showviewer.slideshow.SlideShowView;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Random;
import java.util.Vector;

/**
 * Transition effect that displays the slide using stripe lines.
 *
 */
public class StripeTransition extends BaseAnimation {

    public StripeTransition(AnimationRecord argRecord, BufferedImage argTransitionImage) {
        super(argRecord, argTransitionImage);
        // duration is the pause per frame. frameCount here is the step by which the strip count
        // grows, not the number of frames.
        duration = 50;
        frameCount = 20;
    }

    /**
     * render method.
     * Selects transition pattern type and draws the output image.
     *
     * @param g Graphics for drawing the output image
     * @param slideShowView SlideShowView of the current slide
     * @param i value passed on when rendering the slide region
     * @param bound Specified bounding rectangle
     * @param indices objects painted onto the source image
     * @param selectedControler objects painted over each frame
     * @return the output image
     */
    @Override
    public BufferedImage render(Graphics g, final SlideShowView slideShowView, int i, Rectangle bound, Vector indices,
        Vector selectedControler) {
        bounds = bound;
        slide = slideShowView;

        // The source image is painted before the strips are drawn because each frame starts by
        // copying it.
        renderSlideRegion(slideShowView, i, bound);
        Graphics gSource = sourceImage.getGraphics();
        slideShowView.paintBackground(gSource, false);
        slideShowView.paintSlide(gSource, indices);
        gSource.dispose();

        // select drawing pattern
        switch (animRecord.getEffectOption()) {

            case 0: // draw vertical strips
                drawVerticalStrips(g, selectedControler);
                break;

            case 1: // draw horizontal strips
                drawHorizontalStrips(g, selectedControler);
                break;

            default:

                break;
        }

        // transitionImage is released here, so an instance renders only once. A second call would
        // reach flush() on a null field.
        transitionImage.flush();
        transitionImage = null;
        return outputImage;
    }

    /**
     * Reveals the transition image in random one-pixel rows, finishing with all rows in order.
     *
     * @param g Graphics for drawing the output image
     * @param selectedControler objects painted over each frame
     */
    void drawVerticalStrips(Graphics g, Vector selectedControler) {
        Graphics backGph = outputImage.getGraphics();
        backGph.setClip(0, 0, outputImage.getWidth(), outputImage.getHeight());

        Random randomRow = new Random();
        int stripHeight = 1; // height
        boolean inOrder = false;
        // Each frame draws i + 1 strips: 11, 31, 51 and so on. Example, height 100: i takes 10,
        // 30, 50, 70 and 90, then 110 is clamped to 100.
        for(int i = 10; i <= bounds.height + frameCount - 1; i = i + frameCount) {
            // The source is redrawn every frame, so random rows from earlier frames do not
            // persist. Each frame shows a fresh random set.
            backGph.drawImage(sourceImage, 0, 0, null);
            // Once i passes the height, it is clamped and inOrder set, so that frame draws every row
            // in order and shows the whole image. After that, i + frameCount exceeds the loop
            // bound and the loop ends.
            if(bounds.height < i) {
                i = bounds.height;
                inOrder = true;
            }
            for(int j = 0; j <= i; j++) {
                int row = 0;
                if(inOrder) {
                    row = j;
                } else {
                    // Random rows may repeat, so a random frame can leave gaps.
                    row = randomRow.nextInt(bounds.height);
                }
                sourceX = 0;
                sourceY = row;
                sourceWidth = bounds.width;
                sourceHeight = stripHeight;
                destinationX = bounds.x;
                destinationY = bounds.y + sourceY;
                destinationWidth = bounds.width;
                destinationHeight = stripHeight;
                backGph.drawImage(transitionImage, destinationX, destinationY, destinationX + destinationWidth,
                    destinationY + destinationHeight, sourceX, sourceY, sourceX + sourceWidth, sourceY + sourceHeight, null);
            }
            slide.paintSelected(backGph, selectedControler);
            g.drawImage(outputImage, 0, 0, null);
            pause(duration);
        }
        backGph.dispose();
    }

    /**
     * Reveals the transition image in random one-pixel columns, finishing with all columns in order.
     *
     * @param g Graphics for drawing the output image
     * @param selectedControler objects painted over each frame
     */
    void drawHorizontalStrips(Graphics g, Vector selectedControler) {
        Graphics backGph = outputImage.getGraphics();
        backGph.setClip(0, 0, outputImage.getWidth(), outputImage.getHeight());

        Random randomColumn = new Random();
        int stripWidth = 1; // width
        boolean inOrder = false;

        for(int i = 10; i <= bounds.width + frameCount - 1; i = i + frameCount) {
            backGph.drawImage(sourceImage, 0, 0, null);
            if(bounds.width < i) {
                i = bounds.width;
                inOrder = true;
            }
            for(int j = 0; j <= i; j++) {
                int column = 0;
                if(inOrder) {
                    column = j;
                } else {
                    // nextInt needs a positive bound. It is only reached while 10 <= i <=
                    // bounds.width, so the width is at least 10 here.
                    column = randomColumn.nextInt(bounds.width);
                }
                sourceX = column;
                sourceY = 0;
                sourceWidth = stripWidth;
                sourceHeight = bounds.height;
                destinationX = bounds.x + sourceX;
                destinationY = bounds.y;
                destinationWidth = stripWidth;
                destinationHeight = bounds.height;
                backGph.drawImage(transitionImage, destinationX, destinationY, destinationX + destinationWidth,
                    destinationY + destinationHeight, sourceX, sourceY, sourceX + sourceWidth, sourceY + sourceHeight, null);
            }
            slide.paintSelected(backGph, selectedControler);
            g.drawImage(outputImage, 0, 0, null);
            pause(duration);
        }
        backGph.dispose();
    }
}
