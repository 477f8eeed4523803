package com.tf.showviewer.slideshow.animation;

import com.tf.showviewer.slideshow.SlideShowView;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Vector;

/**
 * Interface for animation effects.
 */
public interface AnimationEffect {
    
    /**
     * Draws the output image.
     *
     * @param g Graphics for drawing the output image
     * @param slideShowView SlideShowView of the current slide
     * @param i value passed on when rendering the slide region
     * @param bound Specified bounding rectangle
     * @param indices objects painted onto the source image
     * @param selectedControler objects painted over each frame
     * @return the output image
     */
    public BufferedImage render(Graphics g, final SlideShowView slideShowView, int i, Rectangle bound, Vector indices,
        Vector selectedControler);

}
