/*
 * Reveals the new slide over the old one in square cells that spread diagonally from one corner,
 * one frame at a time. render paints background and slide into tempImage through the view, then
 * picks a corner routine by direction. Each routine fills dstImage with the old srcImage, pastes a
 * growing set of tempImage cells over it, draws dstImage to g after each pass and pauses for
 * delay. All four routines share the same cell sizing and loop bound; they differ in corner,
 * minimum cell size, spacing and overlap.
 */
package com.tf.showviewer.slideshow.transition;

import com.tf.showviewer.filter.binary.record.SlideInfoRecord;
import com.tf.showviewer.slideshow.SlideShowView;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Vector;

/**
 * Transition which reveals the new slide in square cells spreading from a corner.
 */
public class MosaicTransition extends TransitionBase {

    /** Count of cells */
    int cellCount = 20;

    /**
     * Speed 0 gives the longest pause between frames and speed 2 none. Any other speed keeps
     * whatever delay the base constructor left, and cellCount stays 20 whatever the speed.
     */
    public MosaicTransition(SlideInfoRecord ssInfo, BufferedImage srcImage) {
        super(ssInfo, srcImage);
        switch (ssInfo.getSpeed()) {
        case 0:
            delay = 30;
            break;
        case 1:
            delay = 15;
            break;
        case 2:
            delay = 0;
            break;
        default:
            break;
        }
    }

    /**
     * Directions 4 to 7 choose the corner the cells grow from. Any other value still paints
     * tempImage, but it draws nothing to g and returns dstImage as it stands.
     */
    @Override
    public BufferedImage render(Graphics g, SlideShowView view, Vector slideShapes) {
        // Save the image into the memory image buffer
        Graphics imageGraphics = tempImage.getGraphics();
        view.paintBackground(imageGraphics, false);
        view.paintSlide(imageGraphics, slideShapes);
        switch (settings.getDirection()) {
        case 4:
            squaresBottomRight(g);
            break;
        case 5:
            squaresBottomLeft(g);
            break;
        case 6:
            squaresTopRight(g);
            break;
        case 7:
            squaresTopLeft(g);
            break;
        default:
            break;
        }
        return dstImage;
    }

    /**
     * Bottom right squares (cells)
     */
    void squaresBottomRight(Graphics g) {
        Graphics dstG = dstImage.getGraphics();
        // Cell side is width / 20, raised to at least 10 pixels. For an 800 x 600 view that is 40,
        // giving 20 columns and 15 rows of whole cells.
        float cellW = (float) width / (float) cellCount;
        cellW = cellW < 10 ? 10 : cellW; // minimum cell size
        float cellH = cellW;
        // maxW and maxH count cells across and down, plus one for a partial cell. The larger is
        // then raised by the smaller minus one, so it becomes the largest x + y index a cell can
        // have. For 800 x 600, maxW = 21 and maxH = 16, so maxW becomes 36.
        int maxW = (int) (width / cellW) + 1;
        int maxH = (int) (height / cellH) + 1;
        if (maxW > maxH)
            maxW += maxH - 1;
        else
            maxH += maxW - 1;
        // radius grows by 2 per frame, so each frame adds two diagonal bands of cells. With maxW =
        // 36, frames run at radius 1, 3, ..., 35, which is 18 frames, and the farthest cell (20,
        // 15) has x + y = 35.
        int radius = 1;
        // Cells are spaced cellW + 2 apart but drawn cellW + 4 wide, so neighbours overlap by 2
        // pixels and truncation to int leaves no gaps. Cells at the edge run past the image and
        // are clipped.
        float x_inc = cellW + 2;
        float y_inc = cellH + 2;
        // The old slide is copied in only once, because each later pass covers every cell of the
        // pass before.
        dstG.drawImage(srcImage, 0, 0, null);
        do {
            for (int y = 0; y <= radius; y++) {
                for (int x = 0; x <= radius; x++) {
                    if (x + y <= radius) {
                        if (x <= maxW && y <= maxH) {
                            src_x = (int) ((width) - (x_inc * (x + 1)));
                            src_y = (int) ((height) - (y_inc * (y + 1)));
                            src_w = (int) cellW + 4;
                            src_h = (int) cellH + 4;
                            dst_x = src_x;
                            dst_y = src_y;
                            dst_w = src_w;
                            dst_h = src_h;
                            dstG.drawImage(tempImage, dst_x, dst_y, dst_x + dst_w, dst_y + dst_h, src_x,
                                    src_y, src_x + src_w, src_y + src_h, null);
                        }
                    }
                }
            }
            g.drawImage(dstImage, 0, 0, null);
            radius += 2;
            pause(delay);
        } while (radius <= maxW || radius <= maxH);
    }

    /**
     * Bottom left squares (cells)
     */
    void squaresBottomLeft(Graphics g) {
        Graphics dstG = dstImage.getGraphics();
        float cellW = (float) width / (float) cellCount;
        // This corner uses a 5 pixel minimum instead of 10, so views under 200 pixels wide get
        // more, smaller cells.
        cellW = cellW < 5 ? 5 : cellW; // minimum cell size
        float cellH = cellW;
        int maxW = (int) (width / cellW) + 1;
        int maxH = (int) (height / cellH) + 1;
        if (maxW > maxH)
            maxW += maxH - 1;
        else
            maxH += maxW - 1;
        int radius = 1;
        // Columns here are spaced exactly cellW apart while rows keep cellW + 2. That gives 4
        // pixels of overlap across and 2 down.
        float x_inc = cellW;
        float y_inc = cellH + 2;
        dstG.drawImage(srcImage, 0, 0, null);
        do {
            for (int y = 0; y <= radius; y++) {
                for (int x = 0; x <= radius; x++) {
                    if (x + y <= radius) {
                        if (x <= maxW && y <= maxH) {
                            src_x = (int) (x_inc * x);
                            src_y = (int) ((height) - (y_inc * (y + 1)));
                            src_w = (int) cellW + 4;
                            src_h = (int) cellH + 4;
                            dst_x = src_x;
                            dst_y = src_y;
                            dst_w = src_w;
                            dst_h = src_h;
                            dstG.drawImage(tempImage, dst_x, dst_y, dst_x + dst_w, dst_y + dst_h, src_x,
                                    src_y, src_x + src_w, src_y + src_h, null);
                        }
                    }
                }
            }
            g.drawImage(dstImage, 0, 0, null);
            radius += 2;
            pause(delay);
        } while (radius <= maxW || radius <= maxH);
    }

    /**
     * Top right squares (cells)
     */
    void squaresTopRight(Graphics g) {
        Graphics dstG = dstImage.getGraphics();
        float cellW = (float) width / (float) cellCount;
        cellW = cellW < 10 ? 10 : cellW; // minimum cell size
        float cellH = cellW;
        int maxW = (int) (width / cellW) + 1;
        int maxH = (int) (height / cellH) + 1;
        if (maxW > maxH)
            maxW += maxH - 1;
        else
            maxH += maxW - 1;
        int radius = 1;
        float x_inc = cellW;
        float y_inc = cellH;
        dstG.drawImage(srcImage, 0, 0, null);
        do {
            for (int y = 0; y <= radius; y++) {
                for (int x = 0; x <= radius; x++) {
                    if (x + y <= radius) {
                        if (x <= maxW && y <= maxH) {
                            src_x = (int) ((width) - (x_inc * (x + 1)));
                            src_y = (int) (y_inc * y);
                            // Cells are drawn cellW + 5 on a cellW spacing, which is a 5 pixel
                            // overlap each way.
                            src_w = (int) cellW + 5;
                            src_h = (int) cellH + 5;
                            dst_x = src_x;
                            dst_y = src_y;
                            dst_w = src_w;
                            dst_h = src_h;
                            dstG.drawImage(tempImage, dst_x, dst_y, dst_x + dst_w, dst_y + dst_h, src_x,
                                    src_y, src_x + src_w, src_y + src_h, null);
                        }
                    }
                }
            }
            g.drawImage(dstImage, 0, 0, null);
            radius += 2;
            pause(delay);
        } while (radius <= maxW || radius <= maxH);
    }

    /**
     * Top left squares (cells)
     */
    void squaresTopLeft(Graphics g) {
        Graphics dstG = dstImage.getGraphics();
        float cellW = (float) width / (float) cellCount;
        cellW = cellW < 10 ? 10 : cellW; // minimum cell size
        float cellH = cellW;
        int maxW = (int) (width / cellW) + 1;
        int maxH = (int) (height / cellH) + 1;
        if (maxW > maxH)
            maxW += maxH - 1;
        else
            maxH += maxW - 1;
        int radius = 1;
        float x_inc = cellW;
        float y_inc = cellH;
        do {
            // The old slide is copied back in at the start of every frame. This leaves the picture
            // unchanged, because each pass repaints all cells with x + y <= radius, a superset of
            // the pass before.
            dstG.drawImage(srcImage, 0, 0, null);
            for (int y = 0; y <= radius; y++) {
                for (int x = 0; x <= radius; x++) {
                    if (x + y <= radius) {
                        if (x <= maxW && y <= maxH) {
                            src_x = (int) (x_inc * x);
                            src_y = (int) (y_inc * y);
                            src_w = (int) cellW + 5;
                            src_h = (int) cellH + 5;
                            dst_x = src_x;
                            dst_y = src_y;
                            dst_w = src_w;
                            dst_h = src_h;
                            dstG.drawImage(tempImage, dst_x, dst_y, dst_x + dst_w, dst_y + dst_h, src_x,
                                    src_y, src_x + src_w, src_y + src_h, null);
                        }
                    }
                }
            }
            g.drawImage(dstImage, 0, 0, null);
            radius += 2;
            pause(delay);
        } while (radius <= maxW || radius <= maxH);
    }
}
