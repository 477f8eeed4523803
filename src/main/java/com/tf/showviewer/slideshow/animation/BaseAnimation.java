package com.tf.showviewer.slideshow.animation;

import com.tf.showviewer.filter.binary.record.AnimationRecord;
import com.tf.showviewer.slideshow.SlideShowFrame;
import com.tf.showviewer.slideshow.SlideShowView;
import com.tf.showviewer.util.PlatformUtil;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.Vector;

/**
 * Plain transition that shows the new slide region over the painted slide, with a timed hold for
 * effect type 14. Subclasses override render and reuse renderSlideRegion and pause.
 */
public class BaseAnimation implements AnimationEffect {
    //
    // Animation record for this slide
    //
    protected AnimationRecord animRecord = null;
    
    //
    // The source image
    //
    protected BufferedImage sourceImage = null;
    
    //
    // The output image
    //
    protected BufferedImage outputImage = null;
    
    //
    // The image representing the new slide during the transition
    //
    protected BufferedImage transitionImage = null;
    
    //
    // The source rectangle (in transitionImage) representing the part of the new
    // slide to animate on screen.
    //
    protected int srcX = 0;
    protected int srcY = 0;
    protected int srcWidth = 0;
    protected int srcHeight = 0;
    
    //
    // The dest rectangle (in outputImage) specifying the part of the outputImage
    // to animate on screen
    //
    protected int destX = 0;
    protected int destY = 0;
    protected int destWidth = 0;
    protected int destHeight = 0;
    protected int sourceX, sourceY, sourceWidth, sourceHeight;
    protected int destinationX, destinationY, destinationWidth, destinationHeight;
    
    //
    // The width and height of the source image (sourceImage)
    //
    protected int imageWidth = 0;
    protected int imageHeight = 0;
    
    //
    // The delay between animation frames, in milliseconds
    //
    protected int duration = 0;
    
    //
    // The number of animation steps
    //
    protected int frameCount = 5;
    
    //
    // The speed of animation
    //
    protected float speed = 10.0f;
    
    //
    // The progress of animation
    //
    protected float progress = 0.0f;
    
    //
    // The absolute rectangle of the slide on screen
    //
    protected Rectangle bounds = null;
    
    //
    // The slide being displayed
    //
    protected SlideShowView slide = null;
    
    //
    // Constructor
    //
    public BaseAnimation(AnimationRecord animRecord, BufferedImage src) {
        this.animRecord = animRecord;
        sourceImage = src;
        // src must not be null; its size fixes the size of every buffer made later.
        imageWidth = sourceImage.getWidth();
        imageHeight = sourceImage.getHeight();
        // The output buffer has the source size but is opaque RGB; each frame is composed here
        // before being copied to the screen.
        outputImage = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_RGB);
    }
    
    //
    // Given a slide, index, and bounds, renders the slide into a transition image
    //
    protected void renderSlideRegion(SlideShowView slide, int index, Rectangle bounds) {
        // Draw the slide into an image buffer
        BufferedImage image = new BufferedImage(sourceImage.getWidth(), sourceImage.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics g = image.getGraphics();
        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Shifts the slide so the corner of bounds lands at 0,0 of the buffer.
        g.translate(-bounds.x, -bounds.y);
        slide.paintRange(g, index, index);
        g.translate(bounds.x, bounds.y);
        
        // Place the slide image within the transition image
        transitionImage = new BufferedImage(bounds.width, bounds.height, BufferedImage.TYPE_INT_ARGB);
        // Copies the top-left bounds.width by bounds.height area unscaled, since source and
        // destination rectangles are the same size.
        transitionImage.getGraphics().drawImage(image, 0, 0, bounds.width, bounds.height, 0, 0, bounds.width, bounds.height, null);
        image.flush();
    }
    
    //
    // Runs the animation
    //
    public BufferedImage render(Graphics output, SlideShowView slide, int index, Rectangle bounds, Vector indices, Vector selectedNodes) {
        // Render the new slide so it can be animated
        renderSlideRegion(slide, index, bounds);
        
        // Paint the slide into the source image
        Graphics g = sourceImage.getGraphics();
        // sourceImage is painted over in place, so after render it holds the painted slide rather
        // than the image passed in.
        slide.paintBackground(g, false);
        slide.paintSlide(g, indices);
        
        // Setup graphics context for output image
        g = outputImage.getGraphics();
        g.setClip(0, 0, outputImage.getWidth(), outputImage.getHeight());
        
        // Animate the transition
        switch(animRecord.getEffectType()) {
        case 14:
            switch(animRecord.getEffectOption()) {
            // Options 0, 1 and 2 set 100, 800 and 1600; any other option keeps the earlier
            // duration.
            case 0:
                duration = 100;
                break;
            case 1:
                duration = 800;
                break;
            case 2:
                duration = 1600;
                break;
            }
            
            srcX = 0;
            srcY = 0;
            srcWidth = bounds.width;
            srcHeight = bounds.height;
            destX = bounds.x;
            destY = bounds.y;
            destWidth = bounds.width;
            destHeight = bounds.height;
            
            g.drawImage(sourceImage, 0, 0, null);
            g.drawImage(transitionImage, destX, destY, destX + destWidth, destY + destHeight, srcX, srcY, srcX + srcWidth, srcY + srcHeight, null);
            slide.paintSelected(g, selectedNodes);
            output.drawImage(outputImage, 0, 0, null);
            // The hold is computed from the option, not from duration: option 2 pauses (2 + 1) *
            // 200 = 600 ms.
            pause((animRecord.getEffectOption() + 1) * 200);
            
            // After the hold the frame is redrawn from sourceImage alone, so the image drawn last
            // and returned holds no part of transitionImage.
            g.drawImage(sourceImage, 0, 0, null);
            slide.paintSelected(g, selectedNodes);
            slide.paintSelected(g, selectedNodes);
            break;
        default:  // Default to simple transition animation
            srcX = 0;
            srcY = 0;
            srcWidth = bounds.width;
            srcHeight = bounds.height;
            destX = bounds.x;
            destY = bounds.y;
            destWidth = bounds.width;
            destHeight = bounds.height;
            
            g.drawImage(sourceImage, 0, 0, null);
            // Slow platforms hold 50 ms instead of 100, and pause may skip that in normal mode.
            if (PlatformUtil.isSlowPlatform()) pause(50);
            else pause(100);
            g.drawImage(transitionImage, destX, destY, destX + destWidth, destY + destHeight, srcX, srcY, srcX + srcWidth, srcY + srcHeight, null);
            slide.paintSelected(g, selectedNodes);
            break;
        }
        
        // Draw output image and return it
        output.drawImage(outputImage, 0, 0, null);
        return outputImage;
    }
    
    //
    // Sleep a certain amount of milliseconds, unless the delay is
    // skipped in normal mode
    //
    public void pause(int milliseconds) {
        // On a slow platform, or for a zero delay, the sleep is skipped while SlideShowFrame is in
        // normal mode; otherwise it always sleeps.
        if (PlatformUtil.isSlowPlatform() || (milliseconds == 0)) {
            if (SlideShowFrame.isNormalMode()) return;
        }
        
        try {
            // A negative delay makes sleep throw, and the empty catch swallows that as it does an
            // interrupt.
            Thread.sleep(milliseconds);
        } catch (Exception e) {}
    }
}
