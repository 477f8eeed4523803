/*
 * Reveals the new slide through a 14 by 10 checkerboard whose cells widen each frame, or, for
 * direction 1, deepen each frame, over the picture being replaced. render paints the new slide
 * into tempImage. It then picks the horizontal or vertical variant by direction; any other value
 * draws nothing and returns dstImage as it stands. Each of the steps+1 frames redraws srcImage,
 * then copies from tempImage, at the same position, every cell whose row and column parity match,
 * grown to k*growth from its left or top edge. A cell at twice its size also covers its off-parity
 * neighbour, and one extra cell per odd row or column starts outside the slide to fill the first
 * cell there.
 */
package com.tf.showviewer.slideshow.transition;

import com.tf.showviewer.filter.binary.record.SlideInfoRecord;
import com.tf.showviewer.slideshow.SlideShowView;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Vector;

public class CheckerTransition extends TransitionBase{
    public CheckerTransition(SlideInfoRecord infoRecord, BufferedImage srcImage){
        super(infoRecord, srcImage);
        // Timing replaces the base values: no pause between frames, and 35, 20 or 13 steps for
        // speeds 0, 1 and 2; any other speed keeps the base steps.
        switch(infoRecord.getSpeed()){
            case 0:
                delay = 0;
                steps = 35;
            break;

            case 1:
                delay = 0;
                steps = 20;
            break;

            case 2:
                delay = 0;
                steps = 13;
            break;
        }
    }

    @Override
    public BufferedImage render(Graphics g, SlideShowView ssv, Vector indices){
        Graphics g1 = tempImage.getGraphics();
        ssv.paintBackground(g1, false);
        ssv.paintSlide(g1, indices);
        g1.dispose();
        switch(settings.getDirection()){
            case 0:
                checkerHorizontal(g);
            break;

            case 1:
                checkerVertical(g);
            break;
        }
        return dstImage;
    }

    void checkerHorizontal(Graphics g){
        Graphics g1 = dstImage.getGraphics();
        int columns = 14;
        int rows = 10;
        // The integer division happens before the float conversion, so the cell size is truncated:
        // width 800 gives 57, not 57.14. The loops include columns and rows, adding one extra
        // column and row that cover the leftover pixels.
        float cellWidth = width / columns;
        float cellHeight = height / rows;
        // Growth per frame, reaching 2 * cellWidth on the last of steps+1 frames. With 800 wide
        // and 20 steps, that is 5.7 px per frame up to 114.
        float growth = (2.0F * cellWidth) / steps;
        // k runs 0..steps, so frame 0 copies zero-width cells and shows only srcImage, and the
        // last frame reaches cellSize 2*cellWidth.
        for(int k = 0; k <= steps; k++){
            g1.drawImage(srcImage, 0, 0, null);
            float cellSize = k * growth;
            for(int row = 0; row <= rows; row++)
                for(int column = 0; column <= columns; column++)
                    if(row % 2 == 0 && column % 2 == 0 || row % 2 == 1 && column % 2 == 1){
                        srcX = (int)(column * cellWidth);
                        srcY = (int)(row * cellHeight);
                        srcW = (int)cellSize;
                        srcH = (int)cellHeight;
                        dstX = srcX;
                        dstY = srcY;
                        dstW = srcW;
                        dstH = srcH;
                        // The right edge is clamped to the slide width on both rectangles, which
                        // share coordinates, so the copy stays one to one.
                        int right = Math.min(dstX + dstW, width);
                        g1.drawImage(tempImage, dstX, dstY, right, dstY + dstH, srcX, srcY, right, srcY + srcH, null);
                    } else
                    if(column == 0 && row % 2 == 1){
                        // cell starting left of the slide on odd rows; only its visible part is drawn
                        srcX = (int)-cellWidth;
                        srcY = (int)(row * cellHeight);
                        srcW = (int)cellSize;
                        srcH = (int)cellHeight;
                        dstX = srcX;
                        dstY = srcY;
                        dstW = srcW;
                        dstH = srcH;
                        // Nothing shows until cellSize passes cellWidth. After that, only the part
                        // right of x=0, cellSize-cellWidth wide, is drawn.
                        if(srcX < 0)
                            if(cellSize > cellWidth){
                                srcX = 0;
                                dstX = 0;
                                // For cellWidth 57 and cellSize 85.5, the strip drawn is 28 px
                                // wide, starting at x 0.
                                srcW = (int)(cellSize - cellWidth);
                                dstW = srcW;
                            } else{
                                continue;
                            }
                        g1.drawImage(tempImage, dstX, dstY, dstX + dstW, dstY + dstH, srcX, srcY, srcX + srcW, srcY + srcH, null);
                    }

            // The frame is assembled in dstImage and shown on g in a single draw.
            g.drawImage(dstImage, 0, 0, null);
            pause(delay);
        }
        g1.dispose();
    }

    void checkerVertical(Graphics g){
        Graphics g1 = dstImage.getGraphics();
        int columns = 14;
        int rows = 10;
        float cellWidth = width / columns;
        float cellHeight = height / rows;
        // Same scheme along the height: 600 high gives cellHeight 60 and, with 20 steps, 6 px per
        // frame up to 120.
        float growth = (2.0F * cellHeight) / steps;
        for(int k = 0; k <= steps; k++){
            g1.drawImage(srcImage, 0, 0, null);
            float cellSize = k * growth;
            for(int row = 0; row <= rows; row++){
                for(int column = 0; column <= columns; column++)
                    if(row % 2 == 0 && column % 2 == 0 || row % 2 == 1 && column % 2 == 1){
                        srcX = (int)(column * cellWidth);
                        srcY = (int)(row * cellHeight);
                        srcW = (int)cellWidth;
                        srcH = (int)cellSize;
                        dstX = srcX;
                        dstY = srcY;
                        dstW = srcW;
                        dstH = srcH;
                        // The bottom is clamped to the slide height on both rectangles, as the
                        // right edge is in checkerHorizontal.
                        int bottom = Math.min(dstY + dstH, height);
                        g1.drawImage(tempImage, dstX, dstY, dstX + dstW, bottom, srcX, srcY, srcX + srcW, bottom, null);
                    } else
                    if(row == 0 && column % 2 == 1){
                        // cell starting above the slide on odd columns; only its visible part is drawn
                        srcX = (int)(column * cellWidth);
                        srcY = (int)-cellHeight;
                        srcW = (int)cellWidth;
                        srcH = (int)cellSize;
                        dstX = srcX;
                        dstY = srcY;
                        dstW = srcW;
                        dstH = srcH;
                        // Nothing shows until cellSize passes cellHeight. After that, only the
                        // part below y=0, cellSize-cellHeight high, is drawn.
                        if(srcY < 0)
                            if(cellSize > cellHeight){
                                srcY = 0;
                                dstY = 0;
                                srcH = (int)(cellSize - cellHeight);
                                dstH = srcH;
                            } else{
                                continue;
                            }
                        g1.drawImage(tempImage, dstX, dstY, dstX + dstW, dstY + dstH, srcX, srcY, srcX + srcW, srcY + srcH, null);
                    }

            }

            g.drawImage(dstImage, 0, 0, null);
            pause(delay);
        }
        g1.dispose();
    }
}
