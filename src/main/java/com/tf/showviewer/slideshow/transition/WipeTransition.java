/*
 * Slides the new slide in from one of four edges or four corners over the picture being replaced.
 * render paints the new slide into tempImage and picks a wipe by the record's direction, 0 to 7;
 * any other value draws nothing and returns dstImage as it was. Each wipe runs steps frames. In
 * each frame it redraws srcImage, copies a growing edge part of tempImage into the opposite side
 * of dstImage, shows the result on g when g is not null, and pauses.
 */
package com.tf.showviewer.slideshow.transition;

import com.tf.showviewer.filter.binary.record.SlideInfoRecord;
import com.tf.showviewer.slideshow.GeometryUtil;
import com.tf.showviewer.slideshow.SlideShowView;
import com.tf.showviewer.util.PlatformUtil;

import java.awt.Graphics;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.Vector;

public class WipeTransition extends TransitionBase{
    public WipeTransition(SlideInfoRecord infoRecord, BufferedImage srcImage){
        super(infoRecord, srcImage);
        // No pause between frames. The step counts replace the base ones: 50, 25 or 15 for speeds
        // 0, 1 and 2, or 30, 15 or 10 on low-performance platforms.
        delay = 0;
        switch(infoRecord.getSpeed()){
            case 0:
                if(PlatformUtil.isLowPerformance())
                    steps = 30;
                else
                    steps = 50;
            break;

            case 1:
                if(PlatformUtil.isLowPerformance())
                    steps = 15;
                else
                    steps = 25;
            break;

            case 2:
                if(PlatformUtil.isLowPerformance())
                    steps = 10;
                else
                    steps = 15;
            break;
        }
    }

    @Override
    public BufferedImage render(Graphics g, SlideShowView ssv, Vector indices){
        Graphics g1 = tempImage.getGraphics();
        ssv.paintBackground(g1, false);
        ssv.paintSlide(g1, indices);
        switch(settings.getDirection()){
            case 0:
                wipeRight(g);
            break;

            case 1:
                wipeUp(g);
            break;

            case 2:
                wipeLeft(g);
            break;

            case 3:
                wipeDown(g);
            break;

            case 4:
                wipeBottomRight(g);
            break;

            case 5:
                wipeBottomLeft(g);
            break;

            case 6:
                wipeTopRight(g);
            break;

            case 7:
                wipeTopLeft(g);
            break;

            default:
            break;
        }
        return dstImage;
    }

    /**
     * Copies the new slide's rightmost stripWidth columns to the left edge, so the picture moves in
     * from the left rather than being uncovered in place.
     */
    void wipeLeft(Graphics g){
        Graphics g1 = dstImage.getGraphics();
        float stepSize = (float)width / steps;
        for(int i = 0; i < steps; i++){
            // i+1 makes the first frame show one step and the last frame, i = steps-1, the full
            // width: 800 wide with 25 steps gives 32, 64, ... 800.
            float stripWidth = stepSize * (i + 1);
            srcX = (int)(width - stripWidth);
            srcY = 0;
            srcW = (int)stripWidth;
            srcH = height;
            dstX = 0;
            dstY = srcY;
            dstW = srcW;
            dstH = srcH;
            // srcImage is redrawn first in every frame, so only the current strip shows the new
            // slide and nothing carries over from earlier frames.
            g1.drawImage(srcImage, 0, 0, null);
            g1.drawImage(tempImage, dstX, dstY, dstX + dstW, dstY + dstH, srcX, srcY, srcX + srcW, srcY + srcH, null);
            // Every wipe accepts a null g. In that case, frames are built in dstImage alone.
            if(g != null)
                g.drawImage(dstImage, 0, 0, null);
            pause(delay);
        }
    }

    /**
     * Mirror of wipeLeft: the new slide's leftmost stripWidth columns are drawn at the right edge,
     * so it enters from the right. With 800 wide and 25 steps, frame 0 copies source x 0..32 to
     * 768..800.
     */
    void wipeRight(Graphics g){
        Graphics g1 = dstImage.getGraphics();
        float stepSize = (float)width / steps;
        for(int i = 0; i < steps; i++){
            float stripWidth = stepSize * (i + 1);
            srcX = 0;
            srcY = 0;
            srcW = (int)stripWidth;
            srcH = height;
            dstX = (int)(width - stripWidth);
            dstY = 0;
            dstW = (int)stripWidth;
            dstH = height;
            g1.drawImage(srcImage, 0, 0, null);
            g1.drawImage(tempImage, dstX, dstY, dstX + dstW, dstY + dstH, srcX, srcY, srcX + srcW, srcY + srcH, null);
            if(g != null)
                g.drawImage(dstImage, 0, 0, null);
            pause(delay);
        }
    }

    /**
     * Copies the new slide's bottom stripHeight rows to the top, so it enters from above. With 600
     * high and 25 steps, frame 4 draws source rows 480..600 at 0..120.
     */
    void wipeDown(Graphics g){
        Graphics g1 = dstImage.getGraphics();
        float stepSize = (float)height / steps;
        for(int i = 0; i < steps; i++){
            float stripHeight = stepSize * (i + 1);
            srcX = 0;
            srcY = (int)(height - stripHeight);
            srcW = width;
            srcH = (int)stripHeight;
            dstX = 0;
            dstY = 0;
            dstW = width;
            dstH = (int)stripHeight;
            g1.drawImage(srcImage, 0, 0, null);
            g1.drawImage(tempImage, dstX, dstY, dstX + dstW, dstY + dstH, srcX, srcY, srcX + srcW, srcY + srcH, null);
            if(g != null)
                g.drawImage(dstImage, 0, 0, null);
            pause(delay);
        }
    }

    /**
     * Copies the new slide's top stripHeight rows to the bottom edge, so it rises from below.
     */
    void wipeUp(Graphics g){
        Graphics g1 = dstImage.getGraphics();
        float stepSize = (float)height / steps;
        for(int i = 0; i < steps; i++){
            float stripHeight = stepSize * (i + 1);
            srcX = 0;
            srcY = 0;
            srcW = width;
            srcH = (int)stripHeight;
            dstX = 0;
            dstY = (int)(height - stripHeight);
            dstW = width;
            dstH = (int)stripHeight;
            g1.drawImage(srcImage, 0, 0, null);
            g1.drawImage(tempImage, dstX, dstY, dstX + dstW, dstY + dstH, srcX, srcY, srcX + srcW, srcY + srcH, null);
            if(g != null)
                g.drawImage(dstImage, 0, 0, null);
            pause(delay);
        }
    }

    /**
     * Progress comes from GeometryUtil.pointAtDistance between the top-right and bottom-left
     * corners at stepLength*(i+1). The area right of point.x and above point.y is filled from the
     * new slide's bottom-left: a point at (600,150) on 800x600 copies source x 0..200, y 450..600
     * to x 600..800, y 0..150.
     */
    void wipeTopRight(Graphics g){
        Graphics g1 = dstImage.getGraphics();
        // stepLength is the diagonal over steps: 800x600 has a 1000 px diagonal, so 25 steps move
        // 40 px each.
        double stepLength = GeometryUtil.distance(width, 0, 0, height) / steps;
        for(int i = 0; i < steps; i++){
            Point2D.Double point = GeometryUtil.pointAtDistance(width, 0, 0, height, stepLength * (i + 1));
            float partWidth = (float)(width - point.getX());
            float partHeight = (float)point.getY();
            srcX = 0;
            srcY = (int)(height - partHeight);
            srcW = (int)partWidth;
            srcH = (int)partHeight;
            dstX = (int)point.getX();
            dstY = 0;
            dstW = (int)partWidth;
            dstH = (int)partHeight;
            g1.drawImage(srcImage, 0, 0, null);
            g1.drawImage(tempImage, dstX, dstY, dstX + dstW, dstY + dstH, srcX, srcY, srcX + srcW, srcY + srcH, null);
            if(g != null)
                g.drawImage(dstImage, 0, 0, null);
            pause(delay);
        }
    }

    /**
     * Uses the path from bottom-right toward top-left. The area right of and below the point gets
     * the new slide's top-left part, so the slide enters from the bottom-right corner.
     */
    void wipeBottomRight(Graphics g){
        Graphics g1 = dstImage.getGraphics();
        double stepLength = GeometryUtil.distance(width, height, 0, 0) / steps;
        for(int i = 0; i < steps; i++){
            Point2D.Double point = GeometryUtil.pointAtDistance(width, height, 0, 0, stepLength * (i + 1));
            float partWidth = (float)(width - point.getX());
            float partHeight = (float)(height - point.getY());
            srcX = 0;
            srcY = 0;
            srcW = (int)partWidth;
            srcH = (int)partHeight;
            dstX = (int)point.getX();
            dstY = (int)point.getY();
            dstW = srcW;
            dstH = srcH;
            g1.drawImage(srcImage, 0, 0, null);
            g1.drawImage(tempImage, dstX, dstY, dstX + dstW, dstY + dstH, srcX, srcY, srcX + srcW, srcY + srcH, null);
            if(g != null)
                g.drawImage(dstImage, 0, 0, null);
            pause(delay);
        }
    }

    /**
     * Uses the path from top-left toward bottom-right. The area above and left of the point is
     * filled from the new slide's bottom-right corner, with dstX and dstY at 0.
     */
    void wipeTopLeft(Graphics g){
        Graphics g1 = dstImage.getGraphics();
        double stepLength = GeometryUtil.distance(0, 0, width, height) / steps;
        for(int i = 0; i < steps; i++){
            Point2D.Double point = GeometryUtil.pointAtDistance(0, 0, width, height, stepLength * (i + 1));
            float partWidth = (float)point.getX();
            float partHeight = (float)point.getY();
            srcX = (int)(width - partWidth);
            srcY = (int)(height - partHeight);
            srcW = (int)partWidth;
            srcH = (int)partHeight;
            dstX = 0;
            dstY = 0;
            dstW = srcW;
            dstH = srcH;
            g1.drawImage(srcImage, 0, 0, null);
            g1.drawImage(tempImage, dstX, dstY, dstX + dstW, dstY + dstH, srcX, srcY, srcX + srcW, srcY + srcH, null);
            if(g != null)
                g.drawImage(dstImage, 0, 0, null);
            pause(delay);
        }
    }

    /**
     * Uses the path from bottom-left toward top-right. The area left of point.x and below point.y
     * gets the new slide's top-right part, with srcX = width - point.x.
     */
    void wipeBottomLeft(Graphics g){
        Graphics g1 = dstImage.getGraphics();
        double stepLength = GeometryUtil.distance(0, height, width, 0) / steps;
        for(int i = 0; i < steps; i++){
            Point2D.Double point = GeometryUtil.pointAtDistance(0, height, width, 0, stepLength * (i + 1));
            float partWidth = (float)point.getX();
            float partHeight = (float)(height - point.getY());
            srcX = (int)(width - point.getX());
            srcY = 0;
            srcW = (int)partWidth;
            srcH = (int)partHeight;
            dstX = 0;
            dstY = (int)point.getY();
            dstW = srcW;
            dstH = srcH;
            g1.drawImage(srcImage, 0, 0, null);
            g1.drawImage(tempImage, dstX, dstY, dstX + dstW, dstY + dstH, srcX, srcY, srcX + srcW, srcY + srcH, null);
            if(g != null)
                g.drawImage(dstImage, 0, 0, null);
            pause(delay);
        }
    }
}
