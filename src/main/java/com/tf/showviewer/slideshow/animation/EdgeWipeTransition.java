package com.tf.showviewer.slideshow.animation;

import com.tf.showviewer.filter.binary.record.AnimationRecord;
import com.tf.showviewer.slideshow.SlideShowView;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Vector;

/**
 * Transition effect that reveals the slide from one edge across the region in frameCount frames.
 * Variants 0 to 3 choose the edge.
 */
public class EdgeWipeTransition extends BaseAnimation {

    public EdgeWipeTransition(AnimationRecord argRecord, BufferedImage argTransitionImage) {
        super(argRecord, argTransitionImage);
        duration = 15;
        // There are 15 frames, and the last one reveals the whole region.
        frameCount = 15;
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
        // The source image is painted before the wipe because each frame starts by copying it.
        renderSlideRegion(slideShowView, i, bound);
        Graphics gSource = sourceImage.getGraphics();
        slideShowView.paintBackground(gSource, false);
        slideShowView.paintSlide(gSource, indices);
        gSource.dispose();
        // select drawing pattern
        switch (animRecord.getEffectOption()) {

            case 0: // draw right wipe
                drawRightWipe(g, selectedControler);
                break;

            case 1: // draw bottom wipe
                drawBottomWipe(g, selectedControler);
                break;

            case 2: // draw left wipe
                drawLeftWipe(g, selectedControler);
                break;

            case 3: // draw top wipe
                drawTopWipe(g, selectedControler);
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
     * Reveals the transition image from the top edge downwards.
     *
     * @param g Graphics for drawing the output image
     * @param selectedControler objects painted over each frame
     */
    void drawTopWipe(Graphics g, Vector selectedControler) {
        Graphics backGph = outputImage.getGraphics();
        backGph.setClip(0, 0, outputImage.getWidth(), outputImage.getHeight());

        // The float cast keeps the fractional step. Height 100 over 15 frames gives about 6.67 per
        // frame, reaching 100 in frame 15, where integer division would stop at 90.
        float smallHeight = (float)bounds.height / frameCount;
        float smalldY = 0f;
        for(int i = 0; i < frameCount; i++) {
            smalldY = smallHeight * (i + 1);
            // The source is redrawn each frame, so only the current strip shows the transition
            // image.
            backGph.drawImage(sourceImage, 0, 0, null);
            sourceX = 0;
            sourceY = 0;
            sourceWidth = bounds.width;
            sourceHeight = (int)smalldY;
            destinationX = bounds.x + sourceX;
            destinationY = bounds.y + sourceY;
            destinationWidth = bounds.width;
            destinationHeight = (int)smalldY;
            backGph.drawImage(transitionImage, destinationX, destinationY, destinationX + destinationWidth, destinationY
                + destinationHeight, sourceX, sourceY, sourceX + sourceWidth, sourceY + sourceHeight, null);
            slide.paintSelected(backGph, selectedControler);
            g.drawImage(outputImage, 0, 0, null);
            pause(duration);
        }
        backGph.dispose();
    }

    /**
     * Reveals the transition image from the bottom edge upwards.
     *
     * @param g Graphics for drawing the output image
     * @param selectedControler objects painted over each frame
     */
    void drawBottomWipe(Graphics g, Vector selectedControler) {
        Graphics backGph = outputImage.getGraphics();
        backGph.setClip(0, 0, outputImage.getWidth(), outputImage.getHeight());

        float smallHeight = (float)bounds.height / frameCount;
        float smalldY = 0f;
        for(int i = 0; i < frameCount; i++) {
            smalldY = smallHeight * (i + 1);
            backGph.drawImage(sourceImage, 0, 0, null);
            sourceX = 0;
            // The strip is anchored to the bottom edge, and its top moves up as smalldY grows.
            sourceY = (int)(bounds.height - smalldY);
            sourceWidth = bounds.width;
            sourceHeight = (int)smalldY;
            destinationX = bounds.x + sourceX;
            destinationY = bounds.y + sourceY;
            destinationWidth = bounds.width;
            destinationHeight = (int)smalldY;
            backGph.drawImage(transitionImage, destinationX, destinationY, destinationX + destinationWidth, destinationY
                + destinationHeight, sourceX, sourceY, sourceX + sourceWidth, sourceY + sourceHeight, null);
            slide.paintSelected(backGph, selectedControler);
            g.drawImage(outputImage, 0, 0, null);
            pause(duration);

        }
        backGph.dispose();
    }

    /**
     * Reveals the transition image from the right edge leftwards.
     *
     * @param g Graphics for drawing the output image
     * @param selectedControler objects painted over each frame
     */
    void drawRightWipe(Graphics g, Vector selectedControler) {
        Graphics backGph = outputImage.getGraphics();
        backGph.setClip(0, 0, outputImage.getWidth(), outputImage.getHeight());

        // Same float step as drawTopWipe, but across the width.
        float smallWidth = (float)bounds.width / frameCount;
        float smalldX = 0f;
        for(int i = 0; i < frameCount; i++) {
            smalldX = smallWidth * (i + 1);
            backGph.drawImage(sourceImage, 0, 0, null);
            // The strip is anchored to the right edge, and its left side moves left as smalldX
            // grows.
            sourceX = (int)(bounds.width - smalldX);
            sourceY = 0;
            sourceWidth = (int)smalldX;
            sourceHeight = bounds.height;
            destinationX = bounds.x + sourceX;
            destinationY = bounds.y + sourceY;
            destinationWidth = (int)smalldX;
            destinationHeight = bounds.height;
            backGph.drawImage(transitionImage, destinationX, destinationY, destinationX + destinationWidth, destinationY
                + destinationHeight, sourceX, sourceY, sourceX + sourceWidth, sourceY + sourceHeight, null);
            slide.paintSelected(backGph, selectedControler);
            g.drawImage(outputImage, 0, 0, null);
            pause(duration);

        }
        backGph.dispose();
    }

    /**
     * Reveals the transition image from the left edge rightwards.
     *
     * @param g Graphics for drawing the output image
     * @param selectedControler objects painted over each frame
     */
    void drawLeftWipe(Graphics g, Vector selectedControler) {
        Graphics backGph = outputImage.getGraphics();
        backGph.setClip(0, 0, outputImage.getWidth(), outputImage.getHeight());

        // Same float step as drawTopWipe, but across the width.
        float smallWidth = (float)bounds.width / frameCount;
        float smalldX = 0f;
        for(int i = 0; i < frameCount; i++) {
            smalldX = smallWidth * (i + 1);
            backGph.drawImage(sourceImage, 0, 0, null);
            sourceX = 0;
            sourceY = 0;
            sourceWidth = (int)smalldX;
            sourceHeight = bounds.height;
            destinationX = bounds.x + sourceX;
            destinationY = bounds.y + sourceY;
            destinationWidth = (int)smalldX;
            destinationHeight = bounds.height;
            backGph.drawImage(transitionImage, destinationX, destinationY, destinationX + destinationWidth, destinationY
                + destinationHeight, sourceX, sourceY, sourceX + sourceWidth, sourceY + sourceHeight, null);
            slide.paintSelected(backGph, selectedControler);
            g.drawImage(outputImage, 0, 0, null);
            pause(duration);

        }
        backGph.dispose();
    }

}
