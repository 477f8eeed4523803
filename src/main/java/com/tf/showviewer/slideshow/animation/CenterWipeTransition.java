package com.tf.showviewer.slideshow.animation;

import com.tf.showviewer.filter.binary.record.AnimationRecord;
import com.tf.showviewer.slideshow.SlideShowView;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Vector;

/**
 * Transition effect that reveals the slide from the center outwards or from two opposite edges inwards.
 */
public class CenterWipeTransition extends BaseAnimation {

    public CenterWipeTransition(AnimationRecord argRecord, BufferedImage argTransitionImage) {
        super(argRecord, argTransitionImage);
        duration = 15;
        // There are 15 frames, and the last one covers the whole region.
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
            case 0: // draw vertical center wipe
                drawVerticalCenterWipe(g, selectedControler);
                break;

            case 1: // draw top bottom wipe
                drawTopBottomWipe(g, selectedControler);
                break;

            case 2: // draw horizontal center wipe
                drawHorizontalCenterWipe(g, selectedControler);
                break;

            case 3: // draw left right wipe
                drawLeftRightWipe(g, selectedControler);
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
     * Reveals the transition image as a band growing from the vertical center towards the top and bottom.
     *
     * @param g Graphics for drawing the output image
     * @param selectedControler objects painted over each frame
     */
    void drawVerticalCenterWipe(Graphics g, Vector selectedControler) {
        Graphics backGph = outputImage.getGraphics();
        backGph.setClip(0, 0, outputImage.getWidth(), outputImage.getHeight());

        // This is the growth of half the band per frame. Example, height 600: 300 / 15 = 20, so
        // the band is 40, 80, ..., 600 pixels high, and frame 15 covers the region.
        float smallHeight = bounds.height / 2f / frameCount;
        float smalldY = 0f;
        for(int i = 0; i < frameCount; i++) {
            smalldY = smallHeight * (i + 1);
            // The source is redrawn each frame, and the band is drawn over it from scratch.
            backGph.drawImage(sourceImage, 0, 0, null);
            sourceX = 0;
            // bounds.height / 2 is integer division. With a height of 601, the center is taken as
            // 300.
            sourceY = (int)(bounds.height / 2 - smalldY);
            sourceWidth = bounds.width;
            sourceHeight = (int)(smalldY * 2);
            destinationX = bounds.x;
            destinationY = bounds.y + sourceY;
            destinationWidth = bounds.width;
            destinationHeight = (int)(smalldY * 2);
            backGph.drawImage(transitionImage, destinationX, destinationY, destinationX + destinationWidth, destinationY
                + destinationHeight, sourceX, sourceY, sourceX + sourceWidth, sourceY + sourceHeight, null);
            slide.paintSelected(backGph, selectedControler);
            g.drawImage(outputImage, 0, 0, null);
            pause(duration);
        }
        backGph.dispose();
    }

    /**
     * Reveals the transition image from the top and bottom edges towards the center.
     *
     * @param g Graphics for drawing the output image
     * @param selectedControler objects painted over each frame
     */
    void drawTopBottomWipe(Graphics g, Vector selectedControler) {
        Graphics backGph = outputImage.getGraphics();
        backGph.setClip(0, 0, outputImage.getWidth(), outputImage.getHeight());

        // Each edge strip grows by height / 2 / frameCount per frame. In the last frame each strip
        // covers half, so they meet at the center. Example, height 600: 20, 40, ..., 300.
        float smallHeight = bounds.height / 2f / frameCount;
        float smalldY = 0f;
        for(int i = 0; i < frameCount; i++) {
            smalldY = smallHeight * (i + 1);
            backGph.drawImage(sourceImage, 0, 0, null);
            // top
            sourceX = 0;
            sourceY = 0;
            sourceWidth = bounds.width;
            sourceHeight = (int)smalldY;
            destinationX = bounds.x;
            destinationY = bounds.y + sourceY;
            destinationWidth = bounds.width;
            destinationHeight = (int)smalldY;
            backGph.drawImage(transitionImage, destinationX, destinationY, destinationX + destinationWidth, destinationY
                + destinationHeight, sourceX, sourceY, sourceX + sourceWidth, sourceY + sourceHeight, null);
            // bottom
            sourceX = 0;
            // The bottom strip starts smalldY above the bottom edge, so it grows upward.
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
     * Reveals the transition image as a band growing from the horizontal center towards the left and right.
     *
     * @param g Graphics for drawing the output image
     * @param selectedControler objects painted over each frame
     */
    void drawHorizontalCenterWipe(Graphics g, Vector selectedControler) {
        Graphics backGph = outputImage.getGraphics();
        backGph.setClip(0, 0, outputImage.getWidth(), outputImage.getHeight());

        // Example, width 800: 400 / 15 is about 26.67 per frame, so the band is 53, 106, ..., 800
        // pixels wide after truncation.
        float smallWidth = bounds.width / 2f / frameCount;
        float smalldX = 0f;
        for(int i = 0; i < frameCount; i++) {
            smalldX = smallWidth * (i + 1);
            backGph.drawImage(sourceImage, 0, 0, null);
            sourceX = (int)(bounds.width / 2 - smalldX);
            sourceY = 0;
            sourceWidth = (int)(smalldX * 2);
            sourceHeight = bounds.height;

            destinationX = bounds.x + sourceX;
            destinationY = bounds.y + sourceY;
            destinationWidth = (int)(smalldX * 2);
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
     * Reveals the transition image from the left and right edges towards the center.
     *
     * @param g Graphics for drawing the output image
     * @param selectedControler objects painted over each frame
     */
    void drawLeftRightWipe(Graphics g, Vector selectedControler) {
        Graphics backGph = outputImage.getGraphics();
        backGph.setClip(0, 0, outputImage.getWidth(), outputImage.getHeight());

        // Each side strip grows by width / 2 / frameCount per frame, and the two meet at the
        // center in the last frame.
        float smallWidth = bounds.width / 2f / frameCount;
        float smalldX = 0f;
        for(int i = 0; i < frameCount; i++) {
            smalldX = smallWidth * (i + 1);
            backGph.drawImage(sourceImage, 0, 0, null);
            // left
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
            // right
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
}
