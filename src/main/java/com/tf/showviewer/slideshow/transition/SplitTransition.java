/*
 * Reveals the new slide by growing a band, or a pair of bands, either outward from a center line
 * or inward from two opposite edges. render paints the new slide into tempImage through the view,
 * then dispatches on direction. On every frame, each routine restores the old srcImage into
 * dstImage, pastes the current bands of tempImage over it and draws dstImage to g. There is no
 * pause between frames, and the bands reach full size on the last of steps frames.
 */
package com.tf.showviewer.slideshow.transition;

import com.tf.showviewer.filter.binary.record.SlideInfoRecord;
import com.tf.showviewer.slideshow.SlideShowView;
import com.tf.showviewer.util.PlatformUtil;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Vector;

/**
 * Transition which splits the slides in two halfs.
 */
public class SplitTransition extends TransitionBase {

    public SplitTransition(SlideInfoRecord ssInfo, BufferedImage srcImage) {
        super(ssInfo, srcImage);
        // Speed changes only steps, since delay is 0 and these routines never pause. Slow
        // platforms always get 15 frames; others get 40, 27 or 22 for speeds 0 to 2.
        delay = 0;
        switch (ssInfo.getSpeed()) {
        case 0:
            steps = PlatformUtil.isSlowPlatform() ? 15 : 40;
            break;
        case 1:
            steps = PlatformUtil.isSlowPlatform() ? 15 : 27;
            break;
        case 2:
            steps = PlatformUtil.isSlowPlatform() ? 15 : 22;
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
        // Directions 0 to 3 pick a center or edge split, horizontal or vertical. Other values
        // paint tempImage but draw nothing to g.
        switch (settings.getDirection()) {
        case 0:
            splitHorizontalCenter(g);
            break;
        case 1:
            splitHorizontalEdges(g);
            break;
        case 2:
            splitVerticalCenter(g);
            break;
        case 3:
            splitVerticalEdges(g);
            break;
        default:
            break;
        }
        return dstImage;
    }

    /**
     * Reveals the new slide from the horizontal center line outward.
     */
    void splitHorizontalCenter(Graphics g) {
        Graphics dstG = dstImage.getGraphics();
        float ydif = height / 2f;
        // Each frame widens the half-band by height / 2 / steps. With height 600 and 40 steps that
        // is 7.5, so frame 1 shows rows 292 to 306 and frame 40 the full height.
        float step_inc = ydif / steps;
        float dy = 0;
        for (int i = 0; i < steps; i++) {
            dy = step_inc * (i + 1);
            dstG.drawImage(srcImage, 0, 0, null);
            src_x = 0;
            // height / 2 is integer division. For an odd height such as 601, the last frame gives
            // dy = 300.5, src_y = (int) -0.5 = 0 and src_h = 601, so the whole slide is covered.
            src_y = (int) ((height / 2) - dy);
            src_w = width;
            src_h = (int) (2 * dy);
            dst_x = 0;
            dst_y = src_y;
            dst_w = width;
            dst_h = src_h;
            dstG.drawImage(tempImage, dst_x, dst_y, dst_x + dst_w, dst_y + dst_h, src_x, src_y, src_x
                    + src_w, src_y + src_h, null);
            g.drawImage(dstImage, 0, 0, null);
        }
    }

    /**
     * Reveals the new slide from the top and bottom edges toward the center.
     */
    void splitHorizontalEdges(Graphics g) {
        Graphics dstG = dstImage.getGraphics();
        float ydif = height / 2f;
        float step_inc = ydif / steps;
        float dy = 0;
        for (int i = 0; i < steps; i++) {
            dy = step_inc * (i + 1);
            dstG.drawImage(srcImage, 0, 0, null);
            src_x = 0;
            src_y = 0;
            src_w = width;
            // The top band is 2 pixels taller than dy so it meets the bottom band despite
            // truncation. With height 600, the last frame covers rows 0 to 301 from the top and
            // 300 to 599 from the bottom.
            src_h = ((int) dy) + 2;
            dst_x = 0;
            dst_y = src_y;
            dst_w = width;
            dst_h = ((int) dy) + 2;
            dstG.drawImage(tempImage, dst_x, dst_y, dst_x + dst_w, dst_y + dst_h, src_x, src_y, src_x
                    + src_w, src_y + src_h, null);
            src_x = 0;
            src_y = (int) (height - dy);
            src_w = width;
            src_h = (int) dy;
            dst_x = src_x;
            dst_y = src_y;
            dst_w = width;
            dst_h = (int) dy;
            dstG.drawImage(tempImage, dst_x, dst_y, dst_x + dst_w, dst_y + dst_h, src_x, src_y, src_x
                    + src_w, src_y + src_h, null);
            g.drawImage(dstImage, 0, 0, null);
        }
    }

    /**
     * Reveals the new slide from the vertical center line outward.
     */
    void splitVerticalCenter(Graphics g) {
        Graphics dstG = dstImage.getGraphics();
        float xdif = width / 2f;
        float step_inc = xdif / steps;
        float dx = 0;
        for (int i = 0; i < steps; i++) {
            dx = step_inc * (i + 1);
            dstG.drawImage(srcImage, 0, 0, null);
            // This mirrors the horizontal center split using x and width. With width 800 and 40
            // steps, the first frame shows columns 390 to 409.
            src_x = (int) ((width / 2) - dx);
            src_y = 0;
            src_w = (int) (2 * dx);
            src_h = height;
            dst_x = src_x;
            dst_y = src_y;
            dst_w = src_w;
            dst_h = height;
            dstG.drawImage(tempImage, dst_x, dst_y, dst_x + dst_w, dst_y + dst_h, src_x, src_y, src_x
                    + src_w, src_y + src_h, null);
            g.drawImage(dstImage, 0, 0, null);
        }
    }

    /**
     * Reveals the new slide from the left and right edges toward the center.
     */
    void splitVerticalEdges(Graphics g) {
        Graphics dstG = dstImage.getGraphics();
        float xdif = width / 2f;
        float step_inc = xdif / steps;
        float dx = 0;
        for (int i = 0; i < steps; i++) {
            dx = step_inc * (i + 1);
            dstG.drawImage(srcImage, 0, 0, null);
            src_x = 0;
            src_y = 0;
            // Left and right strips are each dx wide. With width 800 and 40 steps they grow by 10
            // pixels per frame and meet at column 400 on the last frame.
            src_w = (int) dx;
            src_h = height;
            dst_x = src_x;
            dst_y = src_y;
            dst_w = (int) dx;
            dst_h = height;
            dstG.drawImage(tempImage, dst_x, dst_y, dst_x + dst_w, dst_y + dst_h, src_x, src_y, src_x
                    + src_w, src_y + src_h, null);
            src_x = (int) (width - dx);
            src_y = 0;
            src_w = (int) dx;
            src_h = height;
            dst_x = src_x;
            dst_y = src_y;
            dst_w = (int) dx;
            dst_h = height;
            dstG.drawImage(tempImage, dst_x, dst_y, dst_x + dst_w, dst_y + dst_h, src_x, src_y, src_x
                    + src_w, src_y + src_h, null);
            g.drawImage(dstImage, 0, 0, null);
        }
    }
}
