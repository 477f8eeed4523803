/*
 * Reveals the new slide by copying randomly picked one-pixel rows or columns of tempImage over the
 * old slide, with more strips each frame. A final frame copies every row or column in order, so
 * none is left out. render picks rows for direction 0 and columns for 1; other values draw nothing
 * to g. Each frame draws dstImage to g and pauses for delay.
 */
package com.tf.showviewer.slideshow.transition;

import com.tf.showviewer.filter.binary.record.SlideInfoRecord;
import com.tf.showviewer.slideshow.SlideShowView;
import com.tf.showviewer.util.PlatformUtil;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Random;
import java.util.Vector;

/**
 * Transition which reveals the new slide in randomly placed one pixel strips.
 */
public class StripeTransition2 extends TransitionBase {

    /**
     * Amount added to the strip count between frames. Speed 2 uses 5, speeds 0 and 1 use 2, and
     * unknown speeds keep 1.
     */
    int step = 1;

    public StripeTransition2(SlideInfoRecord ssInfo, BufferedImage srcImage) {
        super(ssInfo, srcImage);
        switch (ssInfo.getSpeed()) {
        case 0:
            delay = 7;
            steps = PlatformUtil.isSlowPlatform() ? 10 : 20;
            step = 2;
            break;
        case 1:
            delay = 3;
            steps = PlatformUtil.isSlowPlatform() ? 10 : 30;
            step = 2;
            break;
        case 2:
            delay = 0;
            steps = PlatformUtil.isSlowPlatform() ? 10 : 30;
            step = 5;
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
        switch (settings.getDirection()) {
        case 0:
            drawRowStrips(g);
            break;
        case 1:
            drawColumnStrips(g);
            break;
        default:
            break;
        }
        return dstImage;
    }

    /**
     * Draws the row strips of the final image.
     */
    void drawRowStrips(Graphics g) {
        Graphics dstG = dstImage.getGraphics();
        Random rand = new Random();
        int n = 1;
        boolean random = false;
        dstG.drawImage(srcImage, 0, 0, null);
        // Each frame draws i + 1 strips. For speed 0 on a fast platform (steps 20, step 2), 35
        // frames draw 21, 23, ..., 89 random rows before the pass at i = 90.
        for (int i = steps; i <= 90; i += step) {
            // Setting i to height turns the last frame into an ordered pass over every row. When
            // height + step exceeds 90, it also ends the loop.
            if (i == 90) {
                // draws any rows which might be missing
                i = height;
                random = true;
            }

            // Random rows may repeat, which is why the ordered pass is needed; in that pass y
            // simply runs from 0 to height.
            for (int j = 0; j <= i; j++) {

                // y position of the image row
                int y = random ? j : rand.nextInt(height);
                src_x = 0;
                src_y = y;
                src_w = width;
                src_h = n;
                dst_x = 0;
                dst_y = src_y;
                dst_w = width;
                dst_h = n;
                dstG.drawImage(tempImage, dst_x, dst_y, dst_x + dst_w, dst_y + dst_h, src_x, src_y, src_x
                        + src_w, src_y + src_h, null);
            }
            g.drawImage(dstImage, 0, 0, null);

            pause(delay);
        }
    }

    /**
     * Draws the column strips of the final image.
     */
    void drawColumnStrips(Graphics g) {
        Graphics dstG = dstImage.getGraphics();

        Random rand = new Random();
        int n = 1;
        boolean random = false;
        dstG.drawImage(srcImage, 0, 0, null);
        // Columns use a limit of 100 instead of 90. So speed 0 on a fast platform gives 40 random
        // frames before the ordered pass.
        for (int i = steps; i <= 100; i += step) {
            if (i == 100) {
                // draws any columns which might be missing
                i = width;
                random = true;
            }

            for (int j = 0; j <= i; j++) {
                int x = random ? j : rand.nextInt(width);
                src_x = x;
                src_y = 0;
                src_w = n;
                src_h = height;
                dst_x = src_x;
                dst_y = 0;
                dst_w = n;
                dst_h = height;
                dstG.drawImage(tempImage, dst_x, dst_y, dst_x + dst_w, dst_y + dst_h, src_x, src_y, src_x
                        + src_w, src_y + src_h, null);
            }
            g.drawImage(dstImage, 0, 0, null);

            pause(delay);
        }
    }
}
