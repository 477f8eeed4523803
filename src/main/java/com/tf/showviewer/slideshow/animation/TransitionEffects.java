package com.tf.showviewer.slideshow.animation;

import com.tf.showviewer.filter.binary.record.AnimationRecord;
import com.tf.showviewer.slideshow.GeometryUtil;
import com.tf.showviewer.slideshow.SlideShowView;
import com.tf.showviewer.util.PlatformUtil;

import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.Point2D;
import java.awt.geom.QuadCurve2D;
import java.awt.image.BufferedImage;
import java.util.Vector;

/**
 * This class provides animation for slide transition for slide show view
 */
public class TransitionEffects extends BaseAnimation {

    public TransitionEffects(AnimationRecord record,BufferedImage transitionImg) {
        super(record,transitionImg);       
        // These are the defaults, a pause of 7 between frames and one frame. render changes either
        // for some subtypes.
        duration = 7;
        frameCount=1;
    }

    /**
     * render function renders the next slide over the current slide
     * with specified transition effect on the specified surface(Graphics Context)
     *
     * @param surface Visual surface on which transition effect will be
     *                applied
     */
    @Override
    public BufferedImage render(Graphics surface, SlideShowView slideShow, int index, Rectangle totalBounds, Vector shapes, Vector selectedShapes) {
        bounds = totalBounds;
        slide = slideShow;

        renderSlideRegion(slideShow, index, totalBounds);

        // sourceImage gets the current slide's background and shapes. Every frame starts by
        // copying it, so it is the layer the incoming slide is drawn over.
        Graphics g = sourceImage.getGraphics();
        slideShow.paintBackground(g, false);
        slideShow.paintSlide(g, shapes);

        // This is the frame step in pixels: a twelfth of the width on slow devices and a thirtieth
        // otherwise, so slow devices draw fewer frames. A width of 960 gives 80 or 32. Only the
        // wipes and sweeps read it and refit it to their path; the blinds replace it.
        if(PlatformUtil.isSlowDevice()){
            progress = sourceImage.getWidth()/12.0F;
        }else{
            progress = sourceImage.getWidth() / 30.0F;
        }

        // now run the transition animation according to subType
        switch (animRecord.getEffectOption()) {
        // Subtypes 12 to 15 reuse the wipes with a pause of 28 instead of 7. frameCount is set
        // only where the effect reads it: the wipes, sweeps and blinds compute their own, and the
        // curved-edge wipe uses its point count. Values set here stay on the fields after render
        // returns. Any other subtype draws no frames, and outputImage is returned as it stood.
        case 0: // wipe right
            wipeRight(surface, selectedShapes);
            break;
        case 1: // down wipe
            wipeDown(surface, selectedShapes);
            break;
        case 2: // left wipe
            wipeLeft(surface, selectedShapes);
            break;
        case 3: // up wipe
            wipeUp(surface, selectedShapes);
            break;
        case 4: // wipe from top-left
            sweepFromTopLeft(surface,selectedShapes);
            break;
        case 5: // wipe from top-right
            sweepFromTopRight(surface,selectedShapes);
            break;
        case 6: // wipe from bottom-left
            sweepFromBottomLeft(surface,selectedShapes);
            break;
        case 7: // wipe from bottom-right
            sweepFromBottomRight(surface,selectedShapes);
            break;
        case 8: // vertical blinds
            duration = 10;
            blindsVertical(surface,selectedShapes);
            break;
        case 9: // horizontal blinds
            duration = 10;
            blindsHorizontal(surface,selectedShapes);
            break;
        case 10: // vertical blinds out (revserse on opposite end)
            duration = 10;
            blindsVerticalReversed(surface,selectedShapes);
            break;
        case 11: // horizontal blinds out (reverse on opposite end)
            duration = 10;
            blindsHorizontalReversed(surface,selectedShapes);
            break;
        case 12: // right wipe
            duration = 28;
            wipeRight(surface, selectedShapes);
            break;
        case 13: // down wipe
            duration = 28;
            wipeDown(surface, selectedShapes);
            break;
        case 14: // left wipe
            duration = 28;
            wipeLeft(surface, selectedShapes);
            break;
        case 15: // up wipe
            duration = 28;
            wipeUp(surface, selectedShapes);
            break;
        case 16: // expand from center
            frameCount =20;
            boxExpand(surface, selectedShapes);
            break;
        case 17: // expand from center, starting at half size
            duration = 25;
            frameCount =20;
            boxExpandSecondHalf(surface, selectedShapes);
            break;
        case 18: // zooming from center
            frameCount =15;
            zoomAlongDiagonal(surface, selectedShapes);
            break;
        case 19: // shrink to bounds from all sides, starting half way
            duration = 25;
            frameCount =20;
            stretchAlongDiagonalSecondHalf(surface, selectedShapes);
            break;
        case 20: // grow from slide center
            frameCount =25;
            zoomFromCenter(surface, selectedShapes);
            break;
        case 21: // shrink in from bottom-left corner keeping aspect ratio
            frameCount =20;
            stretchToCorner(surface, selectedShapes);
            break;
        case 22: // expand horizontally from center
            duration = 15;
            frameCount =20;
            expandFromCenterHorizontal(surface, selectedShapes);
            break;
        case 23: // grow from left
            duration = 15;
            frameCount =20;
            growFromLeft(surface, selectedShapes);
            break;
        case 24: // grow from top
            duration = 10;
            frameCount =20;
            growFromTop(surface, selectedShapes);
            break;
        case 25: // grow from right
            duration = 15;
            frameCount =20;
            growFromRight(surface, selectedShapes);
            break;
        case 26: // grow upward from bottom
            duration = 15;
            frameCount =20;
            expandFromCenterVertical(surface, selectedShapes);
            break;
        case 27: // expand and collapse horizontally from center twice, then expand
            duration = 18;
            frameCount =20;
            expandFromCenterDouble(surface, selectedShapes);
            break;
        case 28: // wipe with curved edge from left to right
        	duration = 20;
            wipeCurvedEdge(surface, selectedShapes);                      
            break;
        }
        // The incoming slide's image is released and the reference cleared once the effect has
        // run.
        transitionImage.flush();
        transitionImage=null;
        return outputImage;
    }

    /**
     * Transition effect with whipe up transition
     */
     void wipeUp(Graphics surface,Vector selectedShapes) {
        Graphics g = outputImage.getGraphics();
        g.setClip(0,0,outputImage.getWidth(),outputImage.getHeight());
        srcX=srcY=0;
        speed=imageHeight - bounds.y;
        // The step is refit to a whole number of frames so that the last frame lands exactly on
        // bounds. With speed 540 and progress 32, frameCount is 16 and progress becomes 33.75. The
        // loop includes both ends, so 17 frames run.
        frameCount=(int)(speed/progress);
        progress=speed/frameCount;
        float dyy = 0;

        // Each frame first repaints the whole outgoing slide, which erases the previous position.
        // It then draws the incoming slide, then the selected shapes on top, and only then copies
        // the finished frame to the surface.
        for (int i = 0; i <= frameCount; i++) {
            // Update destination params
            dyy = progress * i;
            srcWidth=bounds.width;
            srcHeight=bounds.height;
            destX = bounds.x;
            // The slide starts with its top at the image's bottom edge, out of view, and ends at
            // bounds.y once dyy reaches speed.
            destY = (int)(imageHeight - dyy);
            destWidth = srcWidth;
            destHeight = srcHeight;

            // Render the image
            g.drawImage(sourceImage, 0, 0, null);
            // Source and destination rectangles are the same size, so the slide is moved without
            // scaling. It is read from the top-left corner of transitionImage at the size of
            // bounds.
            g.drawImage(transitionImage, destX, destY, destX + destWidth,
            		destY + destHeight, srcX, srcY, srcX + srcWidth, srcY + srcHeight, null);
            // Paint Selected Shapes
            slide.paintSelected(g, selectedShapes);
            surface.drawImage(outputImage,0,0,null);
            // Wait for a while so the transition can be seen
            pause(duration);
        }
    }

    
    /**
     * Transition effect with whipe down transition
     */
     void wipeDown(Graphics surface,Vector selectedShapes) {
        Graphics g = outputImage.getGraphics();
        g.setClip(0,0,outputImage.getWidth(),outputImage.getHeight());
        srcX=srcY=0;
        speed=bounds.y + bounds.height;
        frameCount=(int)(speed/progress);
        progress=speed/frameCount;
        float dyy = 0;

        for (int i = 0; i <= frameCount; i++) {
            // Update destination params
            dyy = progress * i;
            srcWidth=bounds.width;
            srcHeight=bounds.height;
            destX = bounds.x;
            // The slide starts one bounds height above the top edge and ends at bounds.y.
            destY = (int)(dyy - bounds.height);
            destWidth = srcWidth;
            destHeight = srcHeight;

            // Render the image
            g.drawImage(sourceImage, 0, 0, null);
            g.drawImage(transitionImage, destX, destY, destX + destWidth,
            		destY + destHeight, srcX, srcY, srcX + srcWidth, srcY + srcHeight, null);
            // Paint Selected Shapes
            slide.paintSelected(g, selectedShapes);
            surface.drawImage(outputImage,0,0,null);
            // Wait for a while so the transition can be seen
            pause(duration);
        }
    }

    /**
     * Transition effect with whipe left transition
     */
     void wipeLeft(Graphics surface,Vector selectedShapes) {
        Graphics g = outputImage.getGraphics();
        g.setClip(0,0,outputImage.getWidth(),outputImage.getHeight());
        srcX=srcY=0;
        speed=imageWidth - bounds.x;
        frameCount=(int)(speed/progress);
        progress=speed/frameCount;
        float dxx = 0;

        for (int i = 0; i <= frameCount; i++) {
            // Update destination params
            dxx = progress * i;
            srcWidth=bounds.width;
            srcHeight=bounds.height;
            // The slide starts at the image's right edge and ends at bounds.x.
            destX = (int)(imageWidth - dxx);
            destY = bounds.y;
            destWidth = srcWidth;
            destHeight = srcHeight;

            // Render the image
        	g.drawImage(sourceImage, 0, 0, null);
            g.drawImage(transitionImage, destX, destY, destX + destWidth,
            		destY + destHeight, srcX, srcY, srcX + srcWidth, srcY + srcHeight, null);
            // Paint Selected Shapes
            slide.paintSelected(g, selectedShapes);
            surface.drawImage(outputImage,0,0,null);
            // Wait for a while so the transition can be seen
            pause(duration);
        }
    }

    
    /**
     * Transition effect with whipe right transition
     */
     void wipeRight(Graphics surface,Vector selectedShapes) {
        Graphics g = outputImage.getGraphics();
        g.setClip(0,0,outputImage.getWidth(),outputImage.getHeight());
        srcX=srcY=0;
        speed=bounds.x + bounds.width;
        frameCount=(int)(speed/progress);
        progress=speed/frameCount;
        float dxx = 0;

        for (int i = 0; i <= frameCount; i++) {
            // Update destination params
            dxx = progress * i;
            srcWidth=bounds.width;
            srcHeight=bounds.height;
            // The slide starts one bounds width left of x = 0 and ends at bounds.x.
            destX = (int)(dxx - bounds.width);
            destY = bounds.y;
            destWidth = srcWidth;
            destHeight = srcHeight;

            // Render the image
            g.drawImage(sourceImage, 0, 0, null);
            g.drawImage(transitionImage, destX, destY, destX + destWidth,
            		destY + destHeight, srcX, srcY, srcX + srcWidth, srcY + srcHeight,null);
            // Paint Selected Shapes
            slide.paintSelected(g, selectedShapes);
            surface.drawImage(outputImage,0,0,null);
            // Wait for a while so the transition can be seen
            pause(duration);
        }
    }

    /**
     * Transition effect with sweep from top-left corner transition
     */
     void sweepFromTopLeft(Graphics surface,Vector selectedShapes) {
        Graphics g = outputImage.getGraphics();
        g.setClip(0,0,outputImage.getWidth(),outputImage.getHeight());
        srcX=srcY=0;
        // speed is the length of the line from the image's top-left corner to the bottom-right
        // corner of bounds. The point reached along it becomes the slide's bottom-right
        // corner, so at distance 0 the slide lies fully above and to the left of the image.
        speed=(float)GeometryUtil.distance(0, 0, bounds.x + bounds.width, bounds.y + bounds.height);
        frameCount=(int)(speed/progress);
        progress=speed/frameCount;
        float distance = 0;

        for (int i = 0; i <= frameCount; i++) {
            // Update destination params
            distance = progress * i;
            srcWidth=bounds.width;
            srcHeight=bounds.height;
            Point2D.Double point = GeometryUtil.pointAtDistance(0, 0, bounds.x + bounds.width, bounds.y + bounds.height, distance);
            // The last frame is set to bounds directly, so rounding in the point or in the refit
            // step cannot leave the slide a pixel off.
            if(i == frameCount){
            	destX = bounds.x;
                destY = bounds.y;
                destWidth = bounds.width;
                destHeight = bounds.height;	
            }else{
                destX = (int)(point.x - bounds.width);
                destY = (int)(point.y - bounds.height);
                destWidth = bounds.width;
                destHeight = bounds.height;	
            }

            // Render the image
            g.drawImage(sourceImage, 0, 0, null);
            g.drawImage(transitionImage, destX, destY, destX + destWidth, destY + destHeight,
            		srcX, srcY, srcX + srcWidth, srcY + srcHeight, null);
            // Paint Selected Shapes
            slide.paintSelected(g, selectedShapes);
            surface.drawImage(outputImage,0,0,null);
            // Wait for a while so the transition can be seen
            pause(duration);
        }
    }

    /**
     * Transition effect with sweep from top-right corner transition
     */
     void sweepFromTopRight(Graphics surface,Vector selectedShapes) {
        Graphics g = outputImage.getGraphics();
        g.setClip(0,0,outputImage.getWidth(),outputImage.getHeight());
        srcX=srcY=0;
        // The path runs from the image's top-right corner to the bottom-left corner of bounds, and
        // the point becomes the slide's bottom-left corner.
        speed=(float)GeometryUtil.distance(imageWidth, 0, bounds.x, bounds.y + bounds.height);
        frameCount=(int)(speed/progress);
        progress=speed/frameCount;
        float distance = 0;

        for (int i = 0; i <= frameCount; i++) {
            // Update destination params
            distance = progress * i;
            srcWidth=bounds.width;
            srcHeight=bounds.height;
            Point2D.Double point = GeometryUtil.pointAtDistance(imageWidth, 0, bounds.x, bounds.y + bounds.height, distance);
            if(i == frameCount){
            	destX = bounds.x;
                destY = bounds.y;
                destWidth = bounds.width;
                destHeight = bounds.height;	
            }else{
                destX = (int)(point.x);
                destY = (int)(point.y - bounds.height);
                destWidth = bounds.width;
                destHeight = bounds.height;	
            }

            // Render the image
            g.drawImage(sourceImage, 0, 0, null);
            g.drawImage(transitionImage, destX, destY, destX + destWidth, destY + destHeight, 
            		srcX, srcY, srcX + srcWidth, srcY + srcHeight, null);
            // Paint Selected Shapes
            slide.paintSelected(g, selectedShapes);
            surface.drawImage(outputImage,0,0,null);
            // Wait for a while so the transition can be seen
            pause(duration);
        }
    }

    /**
     * Transition effect with sweep from bottom-right corner transition
     */
     void sweepFromBottomRight(Graphics surface,Vector selectedShapes) {
        Graphics g = outputImage.getGraphics();
        g.setClip(0,0,outputImage.getWidth(),outputImage.getHeight());
        srcX=srcY=0;
        // The path runs from the image's bottom-right corner to the top-left corner of bounds, and
        // the point becomes the slide's top-left corner.
        speed=(float)GeometryUtil.distance(imageWidth, imageHeight, bounds.x, bounds.y);
        frameCount=(int)(speed/progress);
        progress=speed/frameCount;
        float distance = 0;

        for (int i = 0; i <= frameCount; i++) {
            // Update destination params
            distance = progress * i;
            srcWidth=bounds.width;
            srcHeight=bounds.height;
            Point2D.Double point = GeometryUtil.pointAtDistance(imageWidth, imageHeight, bounds.x, bounds.y, distance);
            if(i == frameCount){
            	destX = bounds.x;
                destY = bounds.y;
                destWidth = bounds.width;
                destHeight = bounds.height;	
            }else{
                destX = (int)point.x;
                destY = (int)point.y;
                destWidth = bounds.width;
                destHeight = bounds.height;	
            }

            // Render the image
            g.drawImage(sourceImage, 0, 0, null);
            g.drawImage(transitionImage, destX, destY, destX + destWidth, destY + destHeight,
            		srcX, srcY, srcX + srcWidth, srcY + srcHeight, null);
            // Paint Selected Shapes
            slide.paintSelected(g, selectedShapes);
            surface.drawImage(outputImage,0,0,null);
            // Wait for a while so the transition can be seen
            pause(duration);
        }
    }

    /**
     * Transition effect with sweep from bottom-left corner transition
     */
     void sweepFromBottomLeft(Graphics surface,Vector selectedShapes) {
        Graphics g = outputImage.getGraphics();
        g.setClip(0,0,outputImage.getWidth(),outputImage.getHeight());
        srcX=srcY=0;
        // The path runs from the image's bottom-left corner to the top-right corner of bounds, and
        // the point becomes the slide's top-right corner.
        speed=(float)GeometryUtil.distance(0, imageHeight, bounds.x + bounds.width, bounds.y);
        frameCount=(int)(speed/progress);
        progress=speed/frameCount;
        float distance = 0;

        for (int i = 0; i <= frameCount; i++) {
            // Update destination params
            distance = progress * i;
            srcWidth=bounds.width;
            srcHeight=bounds.height;
            Point2D.Double point = GeometryUtil.pointAtDistance(0, imageHeight, bounds.x + bounds.width, bounds.y, distance);
            if(i == frameCount){
            	destX = bounds.x;
                destY = bounds.y;
                destWidth = bounds.width;
                destHeight = bounds.height;	
            }else{
                destX = (int)(point.x - bounds.width);
                destY = (int)(point.y);
                destWidth = bounds.width;
                destHeight = bounds.height;	
            }

            // Render the image
            g.drawImage(sourceImage, 0, 0, null);
            g.drawImage(transitionImage, destX, destY, destX + destWidth,
            destY + destHeight, srcX, srcY, srcX + srcWidth, srcY + srcHeight, null);
            // Paint Selected Shapes
            slide.paintSelected(g, selectedShapes);
            surface.drawImage(outputImage,0,0,null);
            // Wait for a while so the transition can be seen
            pause(duration);
        }
    }

    /**
     * Transition effect with with horizontal blinds transition
     */
     void blindsHorizontal(Graphics surface,Vector selectedShapes) {
        Graphics g = outputImage.getGraphics();
        g.setClip(0,0,outputImage.getWidth(),outputImage.getHeight());

        // Integer division makes progress a whole number of rows, so frameCount comes out as 15 or
        // a little more. For a height of 540, progress is 36 and there are 15 frames. For 545, 15
        // steps of 36 reach only 540. For 29, progress is 1 and there are 29 frames.
        int blinds = 15;
        progress = bounds.height / blinds;
        frameCount=(int)(bounds.height/progress);
        float dy = 0;

        for (int i = 0; i < frameCount; i++) {
            // Update destination params
            dy = progress * (i + 1);
            // The last frame always draws the whole of bounds, so steps rounded down never leave a
            // strip of the old slide showing.
            if (i == frameCount - 1) {
                srcWidth=bounds.width;
                srcHeight=bounds.height;
                srcX=srcY=0;
                destX = bounds.x;
                destY = bounds.y;
                destWidth = srcWidth;
                destHeight = srcHeight;
            } else {
                // This copies the top dy rows of the incoming slide against the bottom edge of
                // bounds. The slide appears to rise from the bottom and is never drawn outside
                // bounds.
                srcWidth=bounds.width;
                srcHeight=(int)dy;
                srcX=srcY=0;
                destX = bounds.x;
                destY = (int)(bounds.y + bounds.height - dy);
                destWidth = srcWidth;
                destHeight = srcHeight;
            }

            // Render the image
            g.drawImage(sourceImage, 0, 0, null);
            g.drawImage(transitionImage, destX, destY, destX + destWidth, destY + destHeight,
            		srcX, srcY, srcX + srcWidth, srcY + srcHeight, null);
            // Paint Selected Shapes
            slide.paintSelected(g, selectedShapes);
            surface.drawImage(outputImage,0,0,null);

            // Wait for a while so the transition can be seen
            pause(duration);
        }

    }

    /**
     * Transition effect with with vertical blinds transition
     */
     void blindsVertical(Graphics surface,Vector selectedShapes) {
        Graphics g = outputImage.getGraphics();
        g.setClip(0,0,outputImage.getWidth(),outputImage.getHeight());

        int blinds = 15;
        progress = bounds.width / blinds;
        frameCount=(int)(bounds.width/progress);
        float dx = 0;

        for (int i = 0; i < frameCount; i++) {
            // Update destination params
            dx = progress * (i + 1);
            if (i == frameCount - 1) {
                srcWidth=bounds.width;
                srcHeight=bounds.height;
                srcX=srcY=0;
                destX = bounds.x;
                destY = bounds.y;
                destWidth = srcWidth;
                destHeight = srcHeight;
            } else {
                // This copies the rightmost dx columns of the incoming slide against the left edge
                // of bounds, so the slide enters from the left, cut off at bounds.
                srcWidth=(int)dx;
                srcHeight=bounds.height;
                srcX=(int)(bounds.width - dx);
                srcY=0;
                destX = bounds.x;
                destY = bounds.y;
                destWidth = srcWidth;
                destHeight = srcHeight;
            }

            // Render the image
            g.drawImage(sourceImage, 0, 0, null);
            g.drawImage(transitionImage, destX, destY, destX + destWidth, destY + destHeight,
            		srcX, srcY, srcX + srcWidth, srcY + srcHeight, null);
            // Paint Selected Shapes
            slide.paintSelected(g, selectedShapes);
            surface.drawImage(outputImage,0,0,null);
            // Wait for a while so the transition can be seen
            pause(duration);
        }

    }

    /**
     * Transition effect with vertical blinds (reversed) transition
     */
     void blindsVerticalReversed(Graphics surface,Vector selectedShapes) {
        Graphics g = outputImage.getGraphics();
        g.setClip(0,0,outputImage.getWidth(),outputImage.getHeight());

        int blinds = 15;
        progress = bounds.width / blinds;
        frameCount=(int)(bounds.width/progress);
        float dx = 0;

        for (int i = 0; i < frameCount; i++) {
            // Update destination params
            dx = progress * (i + 1);
            if (i == frameCount - 1) {
                srcWidth=bounds.width;
                srcHeight=bounds.height;
                srcX=srcY=0;
                destX = bounds.x;
                destY = bounds.y;
                destWidth = srcWidth;
                destHeight = srcHeight;
            } else {
                // This copies the leftmost dx columns against the right edge of bounds, so the
                // slide enters from the right.
                srcWidth=(int)dx;
                srcHeight=bounds.height;
                srcX=srcY=0;
                destX = (int)(bounds.x + bounds.width - dx);
                destY = bounds.y;
                destWidth = srcWidth;
                destHeight = srcHeight;
            }

            // Render the image
            g.drawImage(sourceImage, 0, 0, null);
            g.drawImage(transitionImage, destX, destY, destX + destWidth, destY + destHeight,
            		srcX, srcY, srcX + srcWidth, srcY + srcHeight, null);
            // Paint Selected Shapes
            slide.paintSelected(g, selectedShapes);
            surface.drawImage(outputImage,0,0,null);

            // Wait for a while so the transition can be seen
            pause(duration);
        }

    }

    /**
     * Transition effect with horizontal blinds (reversed) transition
     */
     void blindsHorizontalReversed(Graphics surface,Vector selectedShapes) {
        Graphics g = outputImage.getGraphics();
        g.setClip(0,0,outputImage.getWidth(),outputImage.getHeight());

        int blinds = 15;
        progress = bounds.height / blinds;
        frameCount=(int)(bounds.height/progress);
        float dy = 0;

        for (int i = 0; i < frameCount; i++) {
            // Update destination params
            dy = progress * (i + 1);
            if (i == frameCount - 1) {
                srcWidth=bounds.width;
                srcHeight=bounds.height;
                srcX=srcY=0;
                destX = bounds.x;
                destY = bounds.y;
                destWidth = srcWidth;
                destHeight = srcHeight;
            } else {
                // This copies the bottom dy rows against the top edge of bounds, so the slide
                // enters from the top.
                srcWidth=bounds.width;
                srcHeight=(int)dy;
                srcX=0;
                srcY=(int)(bounds.height - dy);
                destX = bounds.x;
                destY = bounds.y;
                destWidth = srcWidth;
                destHeight = srcHeight;
            }

            // Render the image
            g.drawImage(sourceImage, 0, 0, null);
            g.drawImage(transitionImage, destX, destY, destX + destWidth, destY + destHeight,
            		srcX, srcY, srcX + srcWidth, srcY + srcHeight, null);
            // Paint Selected Shapes
            slide.paintSelected(g, selectedShapes);
            surface.drawImage(outputImage,0,0,null);
            // Wait for a while so the transition can be seen
            pause(duration);
        }

    }

    /**
     * Transition effect with with curved edge effect transition
     */
     void wipeCurvedEdge(Graphics surface,Vector selectedShapes) {
        Graphics g = outputImage.getGraphics();
        g.setClip(0,0,outputImage.getWidth(),outputImage.getHeight());
        // The finished state is drawn first. Every loop frame paints over it, so it reaches the
        // surface only through the calls after the loop, when the polygon has no points.
        g.drawImage(sourceImage, 0, 0, null);
        g.drawImage(transitionImage, bounds.x, bounds.y, bounds.x + bounds.width, bounds.y + bounds.height,
        		0, 0, bounds.width, bounds.height,
        		null);

        // One polygon collects the path for the slide's top-left corner, curve after curve in this
        // order: a cubic arc from one bounds width left of x = 0 to a fifth of the image width
        // right of bounds.x, a cubic loop back down and to the left, and a quadratic curve ending
        // at the top-left corner of bounds. Reordering the curves reorders the path.
        Polygon polygon = new Polygon();
        // For a 960 by 540 image, fifthHeight is 108, fifthWidth is 192 and eighthWidth is 120. The
        // second curve then dips to 108 pixels below bounds.y and ends 120 pixels left of bounds.x
        // and 54 below bounds.y.
        int fifthHeight = imageHeight / 5;
        int fifthWidth = imageWidth / 5;
        int eighthWidth = imageWidth / 8;

        Point2D startPoint = new Point2D.Double(-bounds.width, bounds.y);
        Point2D ctrlPoint1 = new Point2D.Double(0.0, (bounds.y - bounds.height * 2));
        Point2D ctrlPoint2 = new Point2D.Double((bounds.x + fifthWidth), (bounds.y - bounds.height *2));
        Point2D endPoint = new Point2D.Double((bounds.x + fifthWidth), bounds.y);
        CubicCurve2D cubicCurve = new CubicCurve2D.Float();
        Point2D[] pts = {startPoint, ctrlPoint1, ctrlPoint2, endPoint};
        cubicCurve.setCurve(pts, 0);
        GeometryUtil.flattenToPolygon(cubicCurve, polygon);

        startPoint = new Point2D.Double((bounds.x + fifthWidth), bounds.y);
        ctrlPoint1 = new Point2D.Double((bounds.x + fifthWidth), (bounds.y + fifthHeight));
        ctrlPoint2 = new Point2D.Double((bounds.x - eighthWidth), (bounds.y + fifthHeight));
        endPoint = new Point2D.Double((bounds.x - eighthWidth), bounds.y + fifthHeight / 2);
        cubicCurve = new CubicCurve2D.Float();
        Point2D.Double[] pts1 = {new Point2D.Double(startPoint.getX(),startPoint.getY()),
        		new Point2D.Double(ctrlPoint1.getX(),ctrlPoint1.getY()),
        		new Point2D.Double(ctrlPoint2.getX(),ctrlPoint2.getY()),
        		new Point2D.Double(endPoint.getX(),endPoint.getY())};
        cubicCurve.setCurve(pts1, 0);
        GeometryUtil.flattenToPolygon(cubicCurve, polygon);

        startPoint = new Point2D.Double((bounds.x - eighthWidth), (bounds.y + fifthHeight / 2));
        ctrlPoint1 = new Point2D.Double((bounds.x - eighthWidth), bounds.y);
        ctrlPoint2 = new Point2D.Double(bounds.x, bounds.y);
        QuadCurve2D quadCurve = new QuadCurve2D.Float();
        Point2D[] pts2 = {startPoint, ctrlPoint1, ctrlPoint2};
        quadCurve.setCurve(pts2, 0);
        GeometryUtil.flattenToPolygon(quadCurve, polygon);

        // The frame count here is the number of points the three curves flatten to, not
        // frameCount. Each frame moves the incoming slide's top-left corner to the next point and
        // grows its size by one equal step, so the last point gets the full bounds size. With 60
        // points and 960 by 540 bounds, each frame adds 16 by 9 pixels.
        int pointCount = polygon.npoints;
        float widthDa = (float)bounds.width / pointCount;
        float heightDa = (float)bounds.height / pointCount;

        for (int i = 0; i < pointCount; i++) {
            // Update destination params
            destX = polygon.xpoints[i];
            destY = polygon.ypoints[i];
            destWidth = (int)(widthDa * (i + 1));
            destHeight = (int)(heightDa * (i + 1));

            // Render the image
            g.drawImage(sourceImage, 0, 0, null);
            g.drawImage(transitionImage, destX, destY, destWidth, destHeight, null);
            // Paint Selected Shapes
            slide.paintSelected(g, selectedShapes);
            surface.drawImage(outputImage,0,0,null);
            // Wait for a while so the transition can be seen
            pause(duration);
        }
        // The final image is shown once more after the loop. If the curves gave no points, the
        // loop drew nothing and this shows the full-bounds state drawn before it.
        slide.paintSelected(g, selectedShapes);
        surface.drawImage(outputImage,0,0,null);
    }

    /**
     * Transition effect with with expand horizontal from center transition
     */
     void expandFromCenterHorizontal(Graphics surface,Vector selectedShapes) {
        Graphics g = outputImage.getGraphics();
        g.setClip(0,0,outputImage.getWidth(),outputImage.getHeight());

        // This local progress hides the inherited field, so the value set in render is left
        // untouched.
        float progress = 0;
        float widthDA = (float)bounds.width / frameCount;

        for (int i = 0; i < frameCount; i++) {
            // Update destination params
            progress = widthDA * (i + 1);
            // The last frame is set to bounds directly. bounds.width / 2 is integer division, so
            // for an odd width such as 961 at x 100 the left edge comes out as 99.5 and is
            // truncated to 99, one pixel off.
            if (i == frameCount - 1) {
                destX = bounds.x;
                destY = bounds.y;                
                destWidth = bounds.width;
                destHeight = bounds.height;
            } else {
                destX = (int)(bounds.x + bounds.width / 2 - progress / 2);
                destY = bounds.y;                
                destWidth = (int)progress;
                destHeight = bounds.height;
            }

            // Render the image
            g.drawImage(sourceImage, 0, 0, null);
            // The six-argument drawImage scales the whole transition image into the rectangle. The
            // incoming slide appears squeezed and stretches to full size instead of being
            // uncovered.
            g.drawImage(transitionImage, destX, destY, destWidth, destHeight, null);
            // Paint Selected Shapes
            slide.paintSelected(g, selectedShapes);
            surface.drawImage(outputImage,0,0,null);
            // Wait for a while so the transition can be seen
            pause(duration);
        }

    }

    /**
     * Transition effect growing upward from the bottom edge
     */
     void expandFromCenterVertical(Graphics surface,Vector selectedShapes) {
        Graphics g = outputImage.getGraphics();
        g.setClip(0,0,outputImage.getWidth(),outputImage.getHeight());

        float progress = 0;
        float heightDa = (float)bounds.height / frameCount;

        // The bottom edge stays at the bottom of bounds while the height grows by bounds.height /
        // frameCount per frame: 27 pixels for a height of 540 and 20 frames.
        for (int i = 0; i < frameCount; i++) {
            progress = heightDa * (i + 1);
            destX = bounds.x;
            destY = (int)(bounds.y + bounds.height - progress);
            destWidth = bounds.width;
            destHeight = (int)progress;

            // Render the image
        	g.drawImage(sourceImage, 0, 0, null);
            g.drawImage(transitionImage, destX, destY, destWidth, destHeight, null);
            // Paint Selected Shapes
            slide.paintSelected(g, selectedShapes);
            surface.drawImage(outputImage,0,0,null);
            // Wait for a while so the transition can be seen
            pause(duration);
        }

    }

    /**
     * Transition effect with grow from left transition
     */
     void growFromLeft(Graphics surface,Vector selectedShapes) {
        Graphics g = outputImage.getGraphics();
        g.setClip(0,0,outputImage.getWidth(),outputImage.getHeight());

        float progress = 0;
        float widthDa = (float)bounds.width / frameCount;

        for (int i = 0; i < frameCount; i++) {
            // Update destination params
            progress = widthDa * (i + 1);
            destX = bounds.x;
            destY = bounds.y;
            destWidth = (int)progress;
            destHeight = bounds.height;

            // Render the image
        	g.drawImage(sourceImage, 0, 0, null);
            g.drawImage(transitionImage, destX, destY, destWidth, destHeight, null);
            // Paint Selected Shapes
            slide.paintSelected(g, selectedShapes);
            surface.drawImage(outputImage,0,0,null);
            // Wait for a while so the transition can be seen
            pause(duration);
        }

    }

    /**
     * Transition effect with grow from right transition
     */
     void growFromRight(Graphics surface,Vector selectedShapes) {
        Graphics g = outputImage.getGraphics();
        g.setClip(0,0,outputImage.getWidth(),outputImage.getHeight());

        float progress = 0;
        float widthDa = (float)bounds.width / frameCount;

        for (int i = 0; i < frameCount; i++) {
            // Update destination params
            progress = widthDa * (i + 1);
            destX = (int)(bounds.x + bounds.width - progress);
            destY = bounds.y;
            destWidth = (int)progress;
            destHeight = bounds.height;

            // Render the image
        	g.drawImage(sourceImage, 0, 0, null);
            g.drawImage(transitionImage, destX, destY, destWidth, destHeight, null);
            // Paint Selected Shapes
            slide.paintSelected(g, selectedShapes);
            surface.drawImage(outputImage,0,0,null);
            // Wait for a while so the transition can be seen
            pause(duration);
        }

    }

    /**
     * Transition effect with grow from top transition
     */
     void growFromTop(Graphics surface,Vector selectedShapes) {
        Graphics g = outputImage.getGraphics();
        g.setClip(0,0,outputImage.getWidth(),outputImage.getHeight());

        float progress = 0;
        float heightDa = (float)bounds.height / frameCount;

        for (int i = 0; i < frameCount; i++) {
            // Update destination
            progress = heightDa * (i + 1);
            destX = bounds.x;
            destY = bounds.y;
            destWidth = bounds.width;
            destHeight = (int)(progress);

            // Render the image
        	g.drawImage(sourceImage, 0, 0, null);
            g.drawImage(transitionImage, destX, destY, destWidth, destHeight, null);
            // Paint Selected Shapes
            slide.paintSelected(g, selectedShapes);
            surface.drawImage(outputImage,0,0,null);
            // Wait for a while so the transition can be seen
            pause(duration);
        }

    }

    /**
     * Transition effect with double zoom expand from center transition
     */
     void expandFromCenterDouble(Graphics surface,Vector selectedShapes) {
        Graphics g = outputImage.getGraphics();
        g.setClip(0,0,outputImage.getWidth(),outputImage.getHeight());

        float progress = 0;
        // widthDA is a half-width step, since the rectangle grows by widthDA on each side. Two
        // expand-and-collapse cycles and a final expand make 5 * frameCount frames, 100 with
        // frameCount 20. With a width of 960 the widths run 48 to 960 and back to 48, never zero,
        // and each turn repeats its end width for two frames.
        float widthDA = bounds.width / 2.0F / frameCount;

        for (int j = 0; j < 2; j++) {
            for (int i = 0; i < frameCount; i++) {
                // Update destination params
                progress = widthDA * (i + 1);
                destX = (int)(bounds.x + bounds.width / 2 - progress);
                destY = bounds.y;
                destWidth = (int)(progress * 2);
                destHeight = bounds.height;

                g.drawImage(sourceImage, 0, 0, null);
                g.drawImage(transitionImage, destX, destY, destWidth, destHeight, null);
                // Paint Selected Shapes
                slide.paintSelected(g, selectedShapes);
                surface.drawImage(outputImage,0,0,null);
                // Wait for a while so the transition can be seen
                pause(duration);
            }

            for (int i = 0; i < frameCount; i++) {
                // Update destination params
                progress = widthDA * (frameCount - (i));
                destX = (int)(bounds.x + bounds.width / 2 - progress);
                destY = bounds.y;
                destWidth = (int)(progress * 2);
                destHeight = bounds.height;

                // Render the image
            	g.drawImage(sourceImage, 0, 0, null);
                g.drawImage(transitionImage, destX, destY, destWidth, destHeight, null);
                // Paint Selected Shapes
                slide.paintSelected(g, selectedShapes);
                surface.drawImage(outputImage,0,0,null);
                // Wait for a while so the transition can be seen
                pause(duration);
            }
        }

        for (int i = 0; i < frameCount; i++) {
            // Update destination params
            progress = widthDA * (i + 1);
            destX = (int)(bounds.x + bounds.width / 2 - progress);
            destY = bounds.y;
            destWidth = (int)(progress * 2);
            destHeight = bounds.height;

            // Render the image
        	g.drawImage(sourceImage, 0, 0, null);
            g.drawImage(transitionImage, destX, destY, destWidth, destHeight, null);
            // Paint Selected Shapes
            slide.paintSelected(g, selectedShapes);
            surface.drawImage(outputImage,0,0,null);
            // Wait for a while so the transition can be seen
            pause(duration);
        }

    }

    /**
     * Transition effect with expand with diagonal transition
     */
     void boxExpand(Graphics surface,Vector selectedShapes) {
        Graphics g = outputImage.getGraphics();
        g.setClip(0,0,outputImage.getWidth(),outputImage.getHeight());

        float widthRate = 0;
        float widthDA = (float)bounds.width / frameCount;
        float heightRate = 0;
        float heightDa = (float)bounds.height / frameCount;

        // Width and height grow by equal fractions of bounds and stay centered. For 960 by 540 and
        // 20 frames the steps are 48 by 27; the first frame is 48 by 27 at bounds.x + 456, and the
        // last reaches full bounds. No pause is taken between frames.
        for (int i = 0; i < frameCount; i++) {
            // Update destination params
            widthRate = widthDA * (i + 1);
            heightRate = heightDa * (i + 1);
            destX = (int)(bounds.x + (bounds.width - widthRate) / 2);
            destY = (int)(bounds.y + (bounds.height - heightRate) / 2);
            destWidth = (int)(widthRate);
            destHeight = (int)(heightRate);

            // Render the image
        	g.drawImage(sourceImage, 0, 0, null);
            g.drawImage(transitionImage, destX, destY, destWidth, destHeight, null);
            // Paint Selected Shapes
            slide.paintSelected(g, selectedShapes);
            surface.drawImage(outputImage,0,0,null);
        }

    }

    /**
     * Transition effect with with zoom from slide center transition
     */
     void zoomFromCenter(Graphics surface,Vector selectedShapes) {
        Graphics g = outputImage.getGraphics();
        g.setClip(0,0,outputImage.getWidth(),outputImage.getHeight());

        // distanceStep holds the step per frame: the distance from the image center to the
        // top-left corner of bounds, divided by frameCount. The rectangle's top-left walks that
        // line while its size grows from zero. The loop includes both ends, so the last frame
        // lands on bounds at full size; with frameCount 25 that is 26 frames. No pause is taken
        // between frames.
        double distanceStep = GeometryUtil.distance(imageWidth / 2,imageHeight / 2,bounds.x,bounds.y)/frameCount;
        double distance = 0;
        float widthRate = 0;
        float widthDA = (float)bounds.width / frameCount;
        float heightRate = 0;
        float heightDa = (float)bounds.height / frameCount;

        for (int i = 0; i <= frameCount; i++) {
            // Update destination params
            distance = distanceStep*(i);
            widthRate = widthDA*(i);
            heightRate = heightDa*(i);
            Point2D.Double point = GeometryUtil.pointAtDistance(imageWidth / 2,imageHeight / 2,bounds.x,bounds.y,distance);
            destX = (int)point.x;
            destY = (int)point.y;
            destWidth = (int)(widthRate);
            destHeight = (int)(heightRate);

            // Render the image
        	g.drawImage(sourceImage, 0, 0, null);
            g.drawImage(transitionImage, destX, destY, destWidth, destHeight, null);
            // Paint Selected Shapes
            slide.paintSelected(g, selectedShapes);
            surface.drawImage(outputImage,0,0,null);
        }

    }

    /**
     * Transition effect with expand with diagonal transition, starting at half size.
     */
     void boxExpandSecondHalf(Graphics surface,Vector selectedShapes) {
        Graphics g = outputImage.getGraphics();
        g.setClip(0,0,outputImage.getWidth(),outputImage.getHeight());

        float widthRate = 0;
        float widthDA = (float)bounds.width / frameCount;
        float heightRate = 0;
        float heightDa = (float)bounds.height / frameCount;

        // The loop starts at frameCount / 2, so the box opens at just over half size: with 20
        // frames it starts at 11/20 of bounds, 528 wide for a width of 960, and takes 10 frames.
        for (int i = frameCount / 2; i < frameCount; i++) {
            // Update destination params
            widthRate = widthDA * (i + 1);
            heightRate = heightDa * (i + 1);
            destX = (int)(bounds.x + (bounds.width - widthRate) / 2);
            destY = (int)(bounds.y + (bounds.height - heightRate) / 2);
            destWidth = (int)(widthRate);
            destHeight = (int)(heightRate);

            // Render the image
        	g.drawImage(sourceImage, 0, 0, null);
            g.drawImage(transitionImage, destX, destY, destWidth, destHeight, null);
            // Paint Selected Shapes
            slide.paintSelected(g, selectedShapes);
            surface.drawImage(outputImage,0,0,null);
            // Wait for a while so the transition can be seen
            pause(duration);
        }

    }

    /**
     * Transition effect with zooming from slide center transition
     */
     void zoomAlongDiagonal(Graphics surface,Vector selectedShapes) {
        Graphics g = outputImage.getGraphics();
        g.setClip(0,0,outputImage.getWidth(),outputImage.getHeight());

        // The start rectangle is twice the image width, with its height keeping the aspect ratio
        // of bounds, and it is centered on the center of bounds. For a 960-wide image and bounds
        // 0,0,960,540 it starts at 1920 by 1080 at (-480, -270). Bounds width must not be zero.
        double startWidth = imageWidth * 2.0;
        double startHeight = imageWidth * 2.0*bounds.height/bounds.width;
        double startX = bounds.x + bounds.width/2.0F - startWidth/2;
        double startY = bounds.y + bounds.height/2.0F - startHeight/2;

        // distanceStep is the step per frame, not the whole path. Frame i is drawn i + 1 steps
        // in, so the first frame has already moved and the last one ends on bounds.
        double distanceStep = GeometryUtil.distance((int)startX,(int)startY,bounds.x,bounds.y)/frameCount;
        double distance = 0;
        double stepW = 0;
        double stepH = 0;

        for (int i = 0; i < frameCount; i++) {
            // Update destination params
            distance = distanceStep*(i+1);
            Point2D.Double point = GeometryUtil.pointAtDistance((int)startX,(int)startY,bounds.x,bounds.y, distance);
            // The size shrinks by twice the distance the corner has moved on each axis, so the box
            // stays centered on the center of bounds while it closes in. No pause is taken between
            // frames.
            stepW = (point.x - startX)*2;
            stepH = (point.y - startY)*2;
            destX = (int)point.x;
            destY = (int)point.y;
            destWidth = (int)(startWidth - stepW);
            destHeight = (int)(startHeight - stepH);

            // Render the image
        	g.drawImage(sourceImage, 0, 0, null);
            g.drawImage(transitionImage,destX,destY,destWidth,destHeight,null);
            // Paint Selected Shapes
            slide.paintSelected(g, selectedShapes);
            surface.drawImage(outputImage,0,0,null);
        }
    }

    /**
     * Transition effect shrinking in from the bottom-left corner, keeping the aspect ratio
     */
     void stretchToCorner(Graphics surface,Vector selectedShapes) {
        Graphics g = outputImage.getGraphics();
        g.setClip(0,0,outputImage.getWidth(),outputImage.getHeight());

        // The top-left corner starts at the image's bottom-left corner (0, imageHeight) and moves
        // to the top-left corner of bounds. Meanwhile the width shrinks in equal steps from
        // imageWidth to bounds.width. With imageWidth 960, a bounds width of 800 and frameCount
        // 20, the width drops 8 pixels per frame, from 952 down to 800. No pause is taken between
        // frames.
        double startWidth = imageWidth;
        double startX = 0;
        double startY = imageHeight;

        double distanceStep = GeometryUtil.distance((int)startX,(int)startY,bounds.x,bounds.y)/frameCount;
        double distance = 0;
        double stepW = 0;

        // aspectRatio is the height of bounds per unit of its width, so every frame keeps the
        // aspect ratio of bounds.
        double aspectRatio = (double)bounds.height / bounds.width;
        double widthDa = (double)(imageWidth - bounds.width) / frameCount;

        for (int i = 0; i < frameCount; i++) {
            // Update destination params
            distance = distanceStep*(i+1);
            Point2D.Double point = GeometryUtil.pointAtDistance((int)startX,(int)startY,bounds.x,bounds.y, distance);
            stepW = widthDa *(i+1);
            destX = (int)point.x;
            destY = (int)point.y;
            destWidth = (int)(startWidth - stepW);
            destHeight = (int)((startWidth - stepW)*aspectRatio);

            // Render the image
        	g.drawImage(sourceImage, 0, 0, null);
            g.drawImage(transitionImage, destX, destY, destWidth, destHeight, null);
            // Paint Selected Shapes
            slide.paintSelected(g, selectedShapes);
            surface.drawImage(outputImage,0,0,null);
        }
    }

    /**
     * Transition effect with shrink to the bounds from all sides, starting half way.
     */
     void stretchAlongDiagonalSecondHalf(Graphics surface,Vector selectedShapes) {
        Graphics g = outputImage.getGraphics();
        g.setClip(0,0,outputImage.getWidth(),outputImage.getHeight());

        // This uses the same geometry as zoomAlongDiagonal, but the start rectangle is only one
        // image width wide.
        double startWidth = imageWidth;
        double startHeight = (double)imageWidth * bounds.height/bounds.width;
        double startX = bounds.x + bounds.width/2.0F - startWidth/2;
        double startY = bounds.y + bounds.height/2.0F - startHeight/2;

        double distanceStep = GeometryUtil.distance((int)startX,(int)startY,bounds.x,bounds.y)/frameCount;
        double distance = 0;
        double stepW = 0;
        double stepH = 0;

        // The loop starts at frameCount / 2, so only the second half of the path is drawn. With
        // frameCount 20 that is steps 11 to 20 of 20, ten frames in all.
        for (int i = frameCount / 2; i < frameCount; i++) {
            // Update destination params
            distance = distanceStep*(i+1);
            Point2D.Double point = GeometryUtil.pointAtDistance((int)startX,(int)startY,bounds.x,bounds.y, distance);
            stepW = (point.x - startX)*2;
            stepH = (point.y - startY)*2;
            destX = (int)point.x;
            destY = (int)point.y;
            destWidth = (int)(startWidth - stepW);
            destHeight = (int)(startHeight - stepH);

            // Render the image
        	g.drawImage(sourceImage, 0, 0, null);
            g.drawImage(transitionImage, destX, destY, destWidth, destHeight, null);
            // Paint Selected Shapes
            slide.paintSelected(g, selectedShapes);
            surface.drawImage(outputImage,0,0,null);
            // Wait for a while so the transition can be seen
            pause(duration);
        }
    }
}
