/*
 * Declares render, the one call each transition implements to paint a slide change onto a
 * Graphics.
 */
package com.tf.showviewer.slideshow.transition;

import com.tf.showviewer.slideshow.SlideShowView;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Vector;

public interface Transition{
    public abstract BufferedImage render(Graphics g, SlideShowView view, Vector indices);
}
