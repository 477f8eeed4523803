/*
 * Plays a wipe transition that copies rectangular regions of the new slide into outputImage over
 * sourceImage. The regions are sized from a point that GeometryUtil.pointAtDistance returns for a
 * distance that grows by one step per frame. Option 0 draws one centred rectangle inset by that
 * point's coordinates. Option 1 draws four bands, as thick as those coordinates, anchored at the
 * top, right, bottom and left edges of bounds. Each of the frameCount + 1 frames is copied to the
 * screen graphics and followed by pause(duration).
 */
package com.tf.showviewer.slideshow.animation;

import com.tf.showviewer.filter.binary.record.AnimationRecord;
import com.tf.showviewer.slideshow.GeometryUtil;
import com.tf.showviewer.slideshow.SlideShowView;
import com.tf.showviewer.util.PlatformUtil;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.Vector;

public class RadialWipeAnimation extends BaseAnimation {
    //
    // Default constructor
    //
    public RadialWipeAnimation(AnimationRecord animRecord, BufferedImage src) {
        super(animRecord, src);
        // 35 ms per frame; pause skips the sleep on a slow platform in normal mode.
        duration = 35;
        
        // Use fewer animation frames on a slow platform
        if (PlatformUtil.isSlowPlatform()) frameCount = 5;
        else frameCount = 20;
    }
    
    //
    // Runs the animation sequence    
    //
    @Override
    public BufferedImage render(Graphics output, SlideShowView slide, int index, Rectangle bounds, Vector indices, Vector selectedNodes) {
        // Set animation context
        this.bounds = bounds;
        this.slide = slide;
        
        // Render the transition image
        renderSlideRegion(slide, index, bounds);
        
        // Paint the slide into the source image
        Graphics g = sourceImage.getGraphics();
        slide.paintBackground(g, false);
        slide.paintSlide(g, indices);
        
        // Animate the transition
        switch (animRecord.getEffectOption()) {
        // Any option other than 0 or 1 draws no frames and returns outputImage as it was.
        case 0:
            drawInwardWipe(output, selectedNodes);
            break;
        case 1:
            drawOutwardWipe(output, selectedNodes);
            break;
        }
        
        // renderSlideRegion builds a new transitionImage on each render, so this one is released
        // after the frames.
        transitionImage.flush();
        transitionImage = null;
        
        return outputImage;
    }
    
    //
    // Draws radial wipe out    
    //
    void drawOutwardWipe(Graphics output, Vector selectedNodes) {
        Graphics g = outputImage.getGraphics();
        g.setClip(0, 0, outputImage.getWidth(), outputImage.getHeight());
        
        // The half sizes use integer division; maxDistance spans from the corner point (0, 0) to
        // the centre of the slide area.
        double maxDistance = GeometryUtil.distance(0, 0, bounds.width / 2, bounds.height / 2);
        // With 20 frames the step is maxDistance / 20, and the distances passed at j + 1 run from
        // 1/20 to 21/20 of maxDistance, so the last frame goes one step past it.
        double amount = maxDistance / (float) frameCount;
        Point2D.Double edgePoint = null;
        
        // Generate each frame of animation
        for (int j = 0; j <= frameCount; j++) {
            g.drawImage(sourceImage, 0, 0, null);
            
            edgePoint = GeometryUtil.pointAtDistance(0, 0, bounds.width / 2, bounds.height / 2, amount * (j + 1));
            
            // Blt top region
            srcX = 0;
            srcY = 0;
            srcWidth = bounds.width;
            // Top band: full width, edgePoint.y rows from the top of bounds.
            srcHeight = (int) edgePoint.y;
            destX = srcX + bounds.x;
            destY = srcY + bounds.y;
            destWidth = srcWidth;
            destHeight = srcHeight;
            g.drawImage(transitionImage, destX, destY, destX + destWidth, destY + destHeight, srcX, srcY, srcX + srcWidth, srcY + srcHeight, null);
            
            // Blt right region
            srcX = (int) (bounds.width - edgePoint.x);
            srcY = 0;
            // Right band: edgePoint.x columns ending at the right edge, since srcX above is
            // bounds.width minus that width.
            srcWidth = (int) edgePoint.x;
            srcHeight = bounds.height;
            destX = srcX + bounds.x;
            destY = srcY + bounds.y;
            destWidth = srcWidth;
            destHeight = srcHeight;
            g.drawImage(transitionImage, destX, destY, destX + destWidth, destY + destHeight, srcX, srcY, srcX + srcWidth, srcY + srcHeight, null);
            
            // Blt bottom region
            srcX = 0;
            // The bottom band mirrors the top: edgePoint.y rows ending at the bottom of bounds.
            srcY = (int) (bounds.height - edgePoint.y);
            srcWidth = bounds.width;
            srcHeight = (int) edgePoint.y;
            destX = srcX + bounds.x;
            destY = srcY + bounds.y;
            destWidth = srcWidth;
            destHeight = srcHeight;
            g.drawImage(transitionImage, destX, destY, destX + destWidth, destY + destHeight, srcX, srcY, srcX + srcWidth, srcY + srcHeight, null);
            
            // Blt left region
            srcX = 0;
            srcY = 0;
            // Left band: edgePoint.x columns from the left edge, mirroring the right band.
            srcWidth = (int) edgePoint.x;
            srcHeight = bounds.height;
            destX = srcX + bounds.x;
            destY = srcY + bounds.y;
            destWidth = srcWidth;
            destHeight = srcHeight;
            g.drawImage(transitionImage, destX, destY, destX + destWidth, destY + destHeight, srcX, srcY, srcX + srcWidth, srcY + srcHeight, null);
            
            slide.paintSelected(g, selectedNodes);
            output.drawImage(outputImage, 0, 0, null);
            pause(duration);
        }
    }
    
    //
    // Draws radial wipe in    
    //
    void drawInwardWipe(Graphics output, Vector selectedNodes) {
        Graphics g = outputImage.getGraphics();
        g.setClip(0, 0, outputImage.getWidth(), outputImage.getHeight());
        
        // Same distance and step as drawOutwardWipe, with the end points swapped in both calls.
        double maxDistance = GeometryUtil.distance(bounds.width / 2, bounds.height / 2, 0, 0);
        double amount = maxDistance / (float) frameCount;
        Point2D.Double edgePoint = null;
        
        // Generate each frame of animation
        for (int j = 0; j <= frameCount; j++) {
            g.drawImage(sourceImage, 0, 0, null);
            
            edgePoint = GeometryUtil.pointAtDistance(bounds.width / 2, bounds.height / 2, 0, 0, amount * (j + 1));
            
            // Blt region
            srcX = (int) edgePoint.x;
            srcY = (int) edgePoint.y;
            // The copied rectangle is inset by edgePoint.x on the left and right and by
            // edgePoint.y on the top and bottom, so its width is bounds.width - 2 * edgePoint.x.
            srcWidth = (int) (bounds.width - (edgePoint.x * 2));
            srcHeight = (int) (bounds.height - (edgePoint.y * 2));
            destX = srcX + bounds.x;
            destY = srcY + bounds.y;
            destWidth = srcWidth;
            destHeight = srcHeight;
            g.drawImage(transitionImage, destX, destY, destX + destWidth, destY + destHeight, srcX, srcY, srcX + srcWidth, srcY + srcHeight, null);
            
            // Selected nodes are painted over each frame before the frame is shown.
            slide.paintSelected(g, selectedNodes);
            output.drawImage(outputImage, 0, 0, null);
            pause(duration);
        }
    }
}
