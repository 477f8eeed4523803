/*
 * Plays a checkerboard transition over a 14 by 10 grid of cells covering the slide bounds. Cells
 * whose row and column parity match reveal the new slide and keep growing until each has also
 * filled its neighbour. render prepares transitionImage and sourceImage, then calls one of two
 * drawing methods that read the bounds and slide fields. Each drawing method composes frameCount +
 * 1 frames in outputImage over sourceImage and copies every frame to the screen graphics.
 */
package com.tf.showviewer.slideshow.animation;

import com.tf.showviewer.filter.binary.record.AnimationRecord;
import com.tf.showviewer.slideshow.SlideShowView;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Vector;

public class CheckerAnimation extends BaseAnimation {
    //
    // Default constructor
    //
    public CheckerAnimation(AnimationRecord animRecord, BufferedImage src) {
        super(animRecord, src);
        // Per-frame pause in milliseconds: 11 frames of 40 ms each.
        duration = 40;
        frameCount = 10;
    }
    
    //
    // Runs the animation sequence    
    //
    @Override
    public BufferedImage render(Graphics output, SlideShowView slide, int index, Rectangle bounds, Vector indices, Vector selectedNodes) {
        // Set animation context
        this.bounds = bounds;
        // The draw methods read these fields, so they must be set first.
        this.slide = slide;
        
        // Render the transition image
        renderSlideRegion(slide, index, bounds);
        
        // Paint the slide into the source image
        Graphics g = sourceImage.getGraphics();
        // Each frame starts from a full copy of this image.
        slide.paintBackground(g, false);
        slide.paintSlide(g, indices);
        g.dispose();
        
        // Animate the transition
        switch (animRecord.getEffectOption()) {
        // Option 0 grows cells sideways and option 1 grows them downward; any other option draws
        // nothing and returns outputImage as it was.
        case 0:  // Across
            drawExpandingCheckers(output, selectedNodes);
            break;
        case 1:  // Downward
            drawSlidingCheckers(output, selectedNodes);
            break;
        }
        
        // transitionImage is rebuilt on each render, so it is released after the frames.
        transitionImage.flush();
        transitionImage = null;
        
        return outputImage;
    }
    
    //
    // Draws expanding checkers
    //
    void drawExpandingCheckers(Graphics output, Vector selectedNodes) {
        Graphics g = outputImage.getGraphics();
        g.setClip(0, 0, outputImage.getWidth(), outputImage.getHeight());
        
        int columns = 14;
        int rows = 10;
        // Cell sizes use integer division
        float cellWidth = bounds.width / columns;
        float cellHeight = bounds.height / rows;
        // Cells grow to twice their width, so a lit cell ends up covering the unlit cell to its
        // right. With a width of 800, cellWidth is 57, amount is 11.4 and the final progress is
        // 114.
        float amount = (cellWidth * 2.0f) / frameCount;
        float progress = 0.0f;
        
        // Generate the animation
        for (int j = 0; j <= frameCount; j++) {
            
            g.drawImage(sourceImage, 0, 0, null);
            progress = amount * j;
            
            // The loops go two past the last grid index. With a width of 800, the 14 columns of 57
            // leave 2 pixels at the right, which column 14 covers, and the Math.min calls below
            // limit each lit cell's far edge to bounds.
            for (int row = 0; row <= rows + 1; row++) {
                for (int column = 0; column <= columns + 1; column++) {
                    // A cell is lit when its row and column are both even or both odd, which gives
                    // the checker pattern.
                    if ((((row % 2) == 0) && ((column % 2) == 0)) || (((row % 2) == 1) && ((column % 2) == 1))) {
                        srcX = (int) (column * cellWidth);
                        srcY = (int) (row * cellHeight);
                        srcWidth = (int) progress;
                        srcHeight = (int) cellHeight;
                        destX = srcX + bounds.x;
                        destY = srcY + bounds.y;
                        destWidth = srcWidth;
                        destHeight = srcHeight;
                        
                        int maxDestX = Math.min(destX + destWidth, bounds.x + bounds.width);
                        int maxDestY = Math.min(destY + destHeight, bounds.y + bounds.height);
                        // Source limits use bounds.width and bounds.height because transitionImage
                        // is exactly the size of bounds.
                        int maxSrcX = Math.min(srcX + srcWidth, bounds.width);
                        int maxSrcY = Math.min(srcY + srcHeight, bounds.height);
                        
                        g.drawImage(transitionImage, destX, destY, maxDestX, maxDestY, srcX, srcY, maxSrcX, maxSrcY, null);
                    } else if ((column == 0) && ((row % 2) == 1)) {
                        srcX = (int) -cellWidth;
                        srcY = (int) (row * cellHeight);
                        srcWidth = (int) progress;
                        srcHeight = (int) cellHeight;
                        destX = srcX + bounds.x;
                        destY = srcY + bounds.y;
                        destWidth = srcWidth;
                        destHeight = srcHeight;
                        
                        if (srcX < 0) {
                            // Its visible part begins only once progress passes cellWidth: at j =
                            // 7 progress is 79.8, so 22 pixels from the left edge are drawn.
                            // Before that point the cell is skipped.
                            if (progress > cellWidth) {
                                srcX = 0;
                                destX = bounds.x;
                                srcWidth = (int) (progress - cellWidth);
                                destWidth = srcWidth;
                            } else {
                                continue;
                            }
                        }
                        
                        g.drawImage(transitionImage, destX, destY, destX + destWidth, destY + destHeight, srcX, srcY, srcX + srcWidth, srcY + srcHeight, null);
                    }
                }
            }
            slide.paintSelected(g, selectedNodes);
            output.drawImage(outputImage, 0, 0, null);
            pause(duration);
        }
        // g is disposed only after the last frame, since every frame reuses it.
        g.dispose();
    }
    
    //
    // Draws sliding checkers
    //
    void drawSlidingCheckers(Graphics output, Vector selectedNodes) {
        Graphics g = outputImage.getGraphics();
        g.setClip(0, 0, outputImage.getWidth(), outputImage.getHeight());
        
        int columns = 14;
        int rows = 10;
        // Cell sizes use integer division
        float cellWidth = bounds.width / columns;
        float cellHeight = bounds.height / rows;
        // Same growth as drawExpandingCheckers but vertical: cells reach twice their height,
        // covering the unlit cell below.
        float amount = (cellHeight * 2) / frameCount;
        float progress = 0.0f;
        
        // Generate the animation
        for (int j = 0; j <= frameCount; j++) {
            g.drawImage(sourceImage, 0, 0, null);
            progress = amount * j;
            
            for (int row = 0; row <= rows + 1; row++) {
                for (int column = 0; column <= columns + 1; column++) {
                    if ((((row % 2) == 0) && ((column % 2) == 0)) || (((row % 2) == 1) && ((column % 2) == 1))) {
                        srcX = (int) (column * cellWidth);
                        srcY = (int) (row * cellHeight);
                        srcWidth = (int) cellWidth;
                        srcHeight = (int) progress;
                        destX = srcX + bounds.x;
                        destY = srcY + bounds.y;
                        destWidth = srcWidth;
                        destHeight = srcHeight;
                        
                        int maxDestX = Math.min(destX + destWidth, bounds.x + bounds.width);
                        int maxDestY = Math.min(destY + destHeight, bounds.y + bounds.height);
                        int maxSrcX = Math.min(srcX + srcWidth, bounds.width);
                        int maxSrcY = Math.min(srcY + srcHeight, bounds.height);
                        
                        g.drawImage(transitionImage, destX, destY, maxDestX, maxDestY, srcX, srcY, maxSrcX, maxSrcY, null);
                    } else if ((row == 0) && ((column % 2) == 1)) {
                        srcX = (int) (column * cellWidth);
                        srcY = (int) -cellHeight;
                        srcWidth = (int) cellWidth;
                        srcHeight = (int) progress;
                        destX = srcX + bounds.x;
                        destY = srcY + bounds.y;
                        destWidth = srcWidth;
                        destHeight = srcHeight;
                        
                        if (srcY < 0) {
                            if (progress > cellHeight) {
                                srcY = 0;
                                destY = bounds.y;
                                srcHeight = (int) (progress - cellHeight);
                                destHeight = srcHeight;
                            } else {
                                continue;
                            }
                        }
                        
                        g.drawImage(transitionImage, destX, destY, destX + destWidth, destY + destHeight, srcX, srcY, srcX + srcWidth, srcY + srcHeight, null);
                    }
                }
            }
            slide.paintSelected(g, selectedNodes);
            output.drawImage(outputImage, 0, 0, null);
            pause(duration);
        }
        g.dispose();
    }
}
