/*
 * Moves the old slide off the view, in a straight or diagonal direction, while the new slide shows
 * underneath. render paints the new slide into tempImage through the view, then dispatches on
 * direction to one of eight routines. Every frame repaints all of tempImage into dstImage, draws a
 * shifted part of srcImage on top, sends dstImage to g when g is not null and pauses for delay.
 * The offset grows by an equal share of the travel distance each frame.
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

/**
 * Transition which slides the old slide away and shows the new one.
 */
public class WipeTransition2 extends TransitionBase {

    public WipeTransition2(SlideInfoRecord ssInfo, BufferedImage srcImage) {
        super(ssInfo, srcImage);
        // Only the frame count varies with speed, since delay is 0 for speeds 0 to 2. Unknown
        // speeds keep the base values.
        switch (ssInfo.getSpeed()) {
        case 0:
            delay = 0;
            steps = PlatformUtil.isSlowPlatform() ? 30 : 50;
            break;
        case 1:
            delay = 0;
            steps = PlatformUtil.isSlowPlatform() ? 15 : 25;
            break;
        case 2:
            delay = 0;
            steps = PlatformUtil.isSlowPlatform() ? 10 : 15;
            break;
        default:
            break;
        }
    }
    
    @Override
    public BufferedImage render(Graphics g, SlideShowView view, Vector slideShapes) {
        // Save the image into the memory image buffer
        Graphics imageGraphics = tempImage.getGraphics();
        view.paintBackground(imageGraphics, false);
        view.paintSlide(imageGraphics, slideShapes);
        // Codes 0 to 3 choose a straight wipe and 4 to 7 a diagonal one. Other values paint
        // tempImage but draw nothing to g.
        switch (settings.getDirection()) {
        case 0:
            wipeFromRight(g);
            break;
        case 1:
            wipeFromBottom(g);
            break;
        case 2:
            wipeFromLeft(g);
            break;
        case 3:
            wipeFromTop(g);
            break;
        case 4:
            wipeRadiusTopLeft(g);
            break;
        case 7:
            wipeRadiusBottomRight(g);
            break;
        case 6:
            wipeRadiusTopRight(g);
            break;
        case 5:
            wipeRadiusBottomLeft(g);
            break;
        default:
            break;
        }
        return dstImage;
    }

    /**
     * Pushes the old slide to the right, revealing the new slide from the left.
     */
    void wipeFromLeft(Graphics g) {
        Graphics dstG = dstImage.getGraphics();
        // With width 800 and 50 steps, the old slide moves 16 pixels right per frame. Frame 1
        // draws its columns 0 to 788 at x = 16, and the last frame puts it at x = 800, out of
        // view.
        float dXStep = (float) width / steps;
        float dX = 0;
        for (int i = 0; i < steps; i++) {
            dX = dXStep * (i + 1);
            src_x = 0;
            src_y = 0;
            // The extra 5 columns run past the right edge and are clipped. They make sure
            // truncating width - dX never leaves an uncovered column there.
            src_w = (int) ((float) (width - dX)) + 5;
            src_h = height;
            dst_x = (int) dX;
            dst_y = src_y;
            dst_w = src_w;
            dst_h = src_h;

            // The new slide goes down first, so whatever the shifted old slide no longer covers
            // shows it.
            dstG.drawImage(tempImage, 0, 0, null);
            dstG.drawImage(srcImage, dst_x, dst_y, dst_x + dst_w, dst_y + dst_h, src_x, src_y, src_x
                    + src_w, src_y + src_h, null);
            // g may be null; then frames are only composed into dstImage, which render still
            // returns.
            if (g != null)
                g.drawImage(dstImage, 0, 0, null);
            pause(delay);
        }
    }

    /**
     * Pushes the old slide to the left, revealing the new slide from the right.
     */
    void wipeFromRight(Graphics g) {
        Graphics dstG = dstImage.getGraphics();
        float dXStep = (float) width / steps;
        float dX = 0;
        for (int i = 0; i < steps; i++) {
            dX = dXStep * (i + 1);
            src_x = (int) dX;
            src_y = 0;
            // With width 800 and 50 steps, the last frame has dX = 800 and src_w = 0. The
            // old-slide rectangle is then empty and only the new slide remains.
            src_w = (int) ((float) (width - dX));
            src_h = height;
            dst_x = 0;
            dst_y = 0;
            dst_w = src_w;
            dst_h = src_h;

            dstG.drawImage(tempImage, 0, 0, null);
            dstG.drawImage(srcImage, dst_x, dst_y, dst_x + dst_w, dst_y + dst_h, src_x, src_y, src_x
                    + src_w, src_y + src_h, null);
            if (g != null)
                g.drawImage(dstImage, 0, 0, null);
            pause(delay);
        }
    }

    /**
     * Pushes the old slide down, revealing the new slide from the top.
     */
    void wipeFromTop(Graphics g) {
        Graphics dstG = dstImage.getGraphics();
        float dYStep = (float) height / steps;
        float dY = 0;
        for (int i = 0; i < steps; i++) {
            dY = dYStep * (i + 1);
            src_x = 0;
            src_y = 0;
            src_w = width;
            // As in wipeFromLeft, 5 extra rows run past the bottom edge and are clipped.
            src_h = (int) ((float) (height - dY)) + 5;
            dst_x = 0;
            dst_y = (int) dY;
            dst_w = src_w;
            dst_h = src_h;

            dstG.drawImage(tempImage, 0, 0, null);
            dstG.drawImage(srcImage, dst_x, dst_y, dst_x + dst_w, dst_y + dst_h, src_x, src_y, src_x
                    + src_w, src_y + src_h, null);
            if (g != null)
                g.drawImage(dstImage, 0, 0, null);
            pause(delay);
        }
    }

    /**
     * Pushes the old slide up, revealing the new slide from the bottom.
     */
    void wipeFromBottom(Graphics g) {
        Graphics dstG = dstImage.getGraphics();
        float dYStep = (float) height / steps;
        float dY = 0;
        for (int i = 0; i < steps; i++) {
            dY = dYStep * (i + 1);
            src_x = 0;
            // The old slide's rows from dY down are drawn at the top, so it moves up by dY each
            // frame.
            src_y = (int) dY;
            src_w = width;
            src_h = (int) ((float) (height - dY));
            dst_x = 0;
            dst_y = 0;
            dst_w = src_w;
            dst_h = src_h;

            dstG.drawImage(tempImage, 0, 0, null);
            dstG.drawImage(srcImage, dst_x, dst_y, dst_x + dst_w, dst_y + dst_h, src_x, src_y, src_x
                    + src_w, src_y + src_h, null);
            if (g != null)
                g.drawImage(dstImage, 0, 0, null);
            pause(delay);
        }
    }

    /**
     * Diagonal wipe along the line from the bottom right corner to the top left corner.
     */
    void wipeRadiusTopLeft(Graphics g) {
        Graphics dstG = dstImage.getGraphics();
        // p_dis runs from distance_max / steps up to distance_max, the distance GeometryUtil gives
        // between corners (width, height) and (0, 0). p is the point pointAtDistance returns for
        // that distance along those corners.
        double distance_max = GeometryUtil.distance(width, height, 0, 0);
        double p_dis_inc = distance_max / steps;
        double p_dis = 0.0f;
        for (int i = 0; i < steps; i++) {
            p_dis = p_dis_inc * (i + 1);
            Point2D.Double p = GeometryUtil.pointAtDistance(width, height, 0, 0, p_dis);
            float px = (float) p.x;
            float py = (float) p.y;

            // The old slide's block starting at (width - px, height - py) is drawn at the origin.
            // This shifts the slide up and left by that amount.
            src_x = (int) (width - px);
            src_y = (int) (height - py);
            src_w = (int) px;
            src_h = (int) py;
            dst_x = 0;
            dst_y = 0;
            dst_w = src_w;
            dst_h = src_h;

            dstG.drawImage(tempImage, 0, 0, null);
            dstG.drawImage(srcImage, dst_x, dst_y, dst_x + dst_w, dst_y + dst_h, src_x, src_y, src_x
                    + src_w, src_y + src_h, null);
            if (g != null)
                g.drawImage(dstImage, 0, 0, null);
            pause(delay);
        }
    }

    /**
     * Diagonal wipe along the line from the top left corner to the bottom right corner.
     */
    void wipeRadiusBottomRight(Graphics g) {
        Graphics dstG = dstImage.getGraphics();
        double distance_max = GeometryUtil.distance(0, 0, width, height);
        double p_dis_inc = distance_max / steps;
        double p_dis = 0.0f;
        for (int i = 0; i < steps; i++) {
            p_dis = p_dis_inc * (i + 1);
            Point2D.Double p = GeometryUtil.pointAtDistance(0, 0, width, height, p_dis);
            float px = (float) (width - p.x);
            float py = (float) (height - p.y);

            src_x = 0;
            src_y = 0;
            src_w = (int) px;
            src_h = (int) py;
            // Here the old slide's top-left block is drawn at p, shifting it right and down by
            // (p.x, p.y). It is cut to the width - p.x by height - p.y that still fits.
            dst_x = (int) p.x;
            dst_y = (int) p.y;
            dst_w = src_w;
            dst_h = src_h;

            dstG.drawImage(tempImage, 0, 0, null);
            dstG.drawImage(srcImage, dst_x, dst_y, dst_x + dst_w, dst_y + dst_h, src_x, src_y, src_x
                    + src_w, src_y + src_h, null);
            if (g != null)
                g.drawImage(dstImage, 0, 0, null);
            pause(delay);
        }
    }

    /**
     * Diagonal wipe along the line from the top right corner to the bottom left corner.
     */
    void wipeRadiusTopRight(Graphics g) {
        Graphics dstG = dstImage.getGraphics();
        double distance_max = GeometryUtil.distance(width, 0, 0, height);
        double p_dis_inc = distance_max / steps;
        double p_dis = 0.0f;
        for (int i = 0; i < steps; i++) {
            p_dis = p_dis_inc * (i + 1);
            Point2D.Double p = GeometryUtil.pointAtDistance(width, 0, 0, height, p_dis);
            float px = (float) p.x;
            float py = (float) (height - p.y);

            // The old slide is shifted left by width - p.x and down by p.y.
            src_x = (int) (width - p.x);
            src_y = 0;
            src_w = (int) px + 5;
            src_h = (int) py + 5;
            dst_x = 0;
            dst_y = (int) p.y;
            dst_w = src_w;
            dst_h = src_h;

            dstG.drawImage(tempImage, 0, 0, null);
            dstG.drawImage(srcImage, dst_x, dst_y, dst_x + dst_w, dst_y + dst_h, src_x, src_y, src_x
                    + src_w, src_y + src_h, null);
            if (g != null)
                g.drawImage(dstImage, 0, 0, null);
            pause(delay);
        }
    }

    /**
     * Diagonal wipe along the line from the bottom left corner to the top right corner.
     */
    void wipeRadiusBottomLeft(Graphics g) {
        Graphics dstG = dstImage.getGraphics();
        double distance_max = GeometryUtil.distance(0, height, width, 0);
        double p_dis_inc = distance_max / steps;
        double p_dis = 0.0f;
        for (int i = 0; i < steps; i++) {
            p_dis = p_dis_inc * (i + 1);
            Point2D.Double p = GeometryUtil.pointAtDistance(0, height, width, 0, p_dis);
            float px = (float) (width - p.x);
            float py = (float) p.y;

            src_x = 0;
            // The old slide's left columns, from row height - p.y down, are drawn at (p.x, 0).
            // This shifts it right by p.x and up by height - p.y.
            src_y = (int) (height - p.y);
            src_w = (int) px + 5;
            src_h = (int) py + 5;
            dst_x = (int) p.x;
            dst_y = 0;
            dst_w = src_w;
            dst_h = src_h;

            dstG.drawImage(tempImage, 0, 0, null);
            dstG.drawImage(srcImage, dst_x, dst_y, dst_x + dst_w, dst_y + dst_h, src_x, src_y, src_x
                    + src_w, src_y + src_h, null);
            if (g != null)
                g.drawImage(dstImage, 0, 0, null);
            pause(delay);
        }
    }
}
