/*
 * Plays a blinds transition in which the new slide is revealed in six equal strips that grow
 * together over frameCount + 1 frames. Each frame is composed in outputImage over the painted
 * sourceImage and then copied to the screen graphics. render prepares transitionImage and
 * sourceImage before calling one of the two drawing methods, which read the bounds and slide
 * fields it sets.
 */
package com.tf.showviewer.slideshow.animation;

import com.tf.showviewer.filter.binary.record.AnimationRecord;
import com.tf.showviewer.slideshow.SlideShowView;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Vector;

public class BlindsAnimation extends BaseAnimation {
    //
    // Default constructor
    //
    public BlindsAnimation(AnimationRecord animRecord, BufferedImage src) {
        super(animRecord, src);
        // Pause per frame in milliseconds; with frameCount 10 there are 11 frames, about 220 ms in
        // all unless pause skips the sleep on a slow platform in normal mode.
        duration = 20;
        frameCount = 10;
    }
    
    //
    // Runs the animation sequence    
    //
    @Override
    public BufferedImage render(Graphics output, SlideShowView slide, int index, Rectangle bounds, Vector indices, Vector selectedNodes) {
        // Set animation context
        this.bounds = bounds;
        // Both fields must be set before either draw method runs, because those methods read
        // bounds and slide rather than parameters.
        this.slide = slide;
        
        // Render the transition image
        renderSlideRegion(slide, index, bounds);
        
        // Paint the slide into the source image
        Graphics g = sourceImage.getGraphics();
        slide.paintBackground(g, false);
        slide.paintSlide(g, indices);
        g.dispose();
        
        // Animate the transition
        switch (animRecord.getEffectOption()) {
        // Option 0 grows strips rightward from each strip's left edge and option 1 grows them
        // downward; any other option draws no frames and returns outputImage unchanged.
        case 0:  // Vertical
            drawVerticalBlinds(output, selectedNodes);
            break;
        case 1:  // Horizontal
            drawHorizontalBlinds(output, selectedNodes);
            break;
        }
        
        // renderSlideRegion builds a new transitionImage on each render, so this one is released
        // once the frames are done.
        transitionImage.flush();
        transitionImage = null;
        
        return outputImage;
    }
    
    //
    // Draws horizontal blinds    
    //
    void drawHorizontalBlinds(Graphics output, Vector selectedNodes) {
        Graphics g = outputImage.getGraphics();
        g.setClip(0, 0, outputImage.getWidth(), outputImage.getHeight());
        
        int blindCount = 6;
        // Float division keeps fractional strip sizes; for a height of 600, each strip is 100 tall
        // and amount is 10 per frame.
        float blindHeight = (float) bounds.height / blindCount;
        float offset = 0.0f;
        float amount = blindHeight / frameCount;
        
        // Generate each frame of animation
        for (int j = 0; j <= frameCount; j++) {
            // The +5 makes the first frame already show 5 rows per strip; with the numbers above,
            // the strip is 105 tall at j = 10, overlapping the next strip's top by 5.
            offset = (amount * j) + 5;
            g.drawImage(sourceImage, 0, 0, null);
            
            for (int i = 0; i < blindCount; i++) {
                srcX = 0;
                srcY = (int) (i * blindHeight);
                srcWidth = bounds.width;
                srcHeight = (int) offset;
                destX = bounds.x;
                destY = bounds.y + (int) (i * blindHeight);
                destWidth = bounds.width;
                destHeight = (int) offset;
                g.drawImage(transitionImage, destX, destY, destX + destWidth, destY + destHeight, srcX, srcY, srcX + srcWidth, srcY + srcHeight, null);
            }
            
            slide.paintSelected(g, selectedNodes);
            output.drawImage(outputImage, 0, 0, null);
            pause(duration);
        }
        g.dispose();
    }
    
    //
    // Draws vertical blinds
    //
    void drawVerticalBlinds(Graphics output, Vector selectedNodes) {
        Graphics g = outputImage.getGraphics();
        g.setClip(0, 0, outputImage.getWidth(), outputImage.getHeight());
        
        int blindCount = 6;
        // Same scheme as drawHorizontalBlinds, but the strips are columns of width bounds.width /
        // 6 that grow rightward.
        float blindWidth = (float) bounds.width / blindCount;
        float offset = 0.0f;
        float amount = blindWidth / frameCount;
        
        // Generate each frame of animation
        for (int j = 0; j <= frameCount; j++) {
            offset = (amount * j) + 5;
            g.drawImage(sourceImage, 0, 0, null);
            
            for (int i = 0; i < blindCount; i++) {
                srcX = (int) (i * blindWidth);
                srcY = 0;
                srcWidth = (int) offset;
                srcHeight = bounds.height;
                destX = bounds.x + (int) (i * blindWidth);
                destY = bounds.y;
                destWidth = (int) offset;
                destHeight = bounds.height;
                g.drawImage(transitionImage, destX, destY, destX + destWidth, destY + destHeight, srcX, srcY, srcX + srcWidth, srcY + srcHeight, null);
            }
            
            slide.paintSelected(g, selectedNodes);
            output.drawImage(outputImage, 0, 0, null);
            pause(duration);
        }
        g.dispose();
    }
}
