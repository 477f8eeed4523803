package com.tf.showviewer.slideshow.transition;

import com.tf.showviewer.filter.binary.record.SlideInfoRecord;
import com.tf.showviewer.slideshow.SlideShowView;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Vector;

/**
 * Checkerboard of 14 columns by 10 rows. Each lit cell grows across two cell sizes, so by the end
 * it also fills the unlit neighbour beside it.
 */
public class CheckerTransition extends TransitionBase{
    public CheckerTransition(SlideInfoRecord infoRecord, BufferedImage bufferedimage){
        super(infoRecord, bufferedimage);
        // Replaces the base timing: no pause between frames, and frame counts depend on speed
        // alone, not on platform performance.
        switch(infoRecord.getSpeed()){
            case 0: // '\0'
                delay = 0;
                steps = 35;
            break;

            case 1: // '\001'
                delay = 0;
                steps = 20;
            break;

            case 2: // '\002'
                delay = 0;
                steps = 13;
            break;
        }
    }

    @Override
    public BufferedImage render(Graphics g, SlideShowView ssv, Vector v){
        Graphics g1 = tempImage.getGraphics();
        ssv.paintBackground(g1, false);
        ssv.paintSlide(g1, v);
        g1.dispose();
        switch(settings.getDirection()){
            case 0: // '\0'
                checkerHorizontal(g);
            break;

            case 1: // '\001'
                checkerVertical(g);
            break;
        }
        return dstImage;
    }

    void checkerHorizontal(Graphics g){
        Graphics g1 = dstImage.getGraphics();
        int i = 14;
        int j = 10;
        // The integer division happens before the float conversion, so the cell size is truncated:
        // width 800 gives 57, not 57.14. The loops run to i and j inclusive, adding one extra
        // column and row that cover the leftover pixels.
        float f = width / i;
        float f1 = height / j;
        // Growth per frame, reaching 2f on the last of steps+1 frames. With 800 wide and 20 steps,
        // that is 5.7 px per frame up to 114.
        float f2 = (2.0F * f) / (float)steps;
        for(int k = 0; k <= steps; k++){
            g1.drawImage(srcImage, 0, 0, null);
            float f3 = (float)k * f2;
            for(int i1 = 0; i1 <= j; i1++)
                for(int j1 = 0; j1 <= i; j1++)
                    if(i1 % 2 == 0 && j1 % 2 == 0 || i1 % 2 == 1 && j1 % 2 == 1){
                        srcX = (int)((float)j1 * f);
                        srcY = (int)((float)i1 * f1);
                        srcW = (int)f3;
                        srcH = (int)f1;
                        dstX = srcX;
                        dstY = srcY;
                        dstW = srcW;
                        dstH = srcH;
                        // Clamps the right edge to the slide. Source and destination share
                        // coordinates, so both use the clamped value.
                        int k1 = Math.min(dstX + dstW, width);
                        g1.drawImage(tempImage, dstX, dstY, k1, dstY + dstH, srcX, srcY, k1, srcY + srcH, null);
                    } else
                    if(j1 == 0 && i1 % 2 == 1){
                        // cell starting left of the slide on odd rows; only its visible part is drawn
                        int l1 = i1;
                        srcX = (int)-f;
                        srcY = (int)((float)l1 * f1);
                        srcW = (int)f3;
                        srcH = (int)f1;
                        dstX = srcX;
                        dstY = srcY;
                        dstW = srcW;
                        dstH = srcH;
                        // Nothing shows until the cell has grown past f. After that, only the part
                        // right of x=0, f3-f wide, is drawn.
                        if(srcX < 0)
                            if(f3 > f){
                                srcX = 0;
                                dstX = 0;
                                srcW = (int)(f3 - f);
                                dstW = srcW;
                            } else{
                                continue;
                            }
                        g1.drawImage(tempImage, dstX, dstY, dstX + dstW, dstY + dstH, srcX, srcY, srcX + srcW, srcY + srcH, null);
                    }

            g.drawImage(dstImage, 0, 0, null);
            pause(delay);
        }
        g1.dispose();
    }

    void checkerVertical(Graphics g){
        Graphics g1 = dstImage.getGraphics();
        int i = 14;
        int j = 10;
        float f = width / i;
        float f1 = height / j;
        // Same as checkerHorizontal, but the growth runs downward over two row heights. With 600
        // high, rows are 60, and 20 steps grow 6 px per frame up to 120.
        float f2 = (2.0F * f1) / (float)steps;
        for(int k = 0; k <= steps; k++){
            g1.drawImage(srcImage, 0, 0, null);
            float f3 = (float)k * f2;
            for(int i1 = 0; i1 <= j; i1++){
                for(int j1 = 0; j1 <= i; j1++)
                    if(i1 % 2 == 0 && j1 % 2 == 0 || i1 % 2 == 1 && j1 % 2 == 1){
                        srcX = (int)((float)j1 * f);
                        srcY = (int)((float)i1 * f1);
                        srcW = (int)f;
                        srcH = (int)f3;
                        dstX = srcX;
                        dstY = srcY;
                        dstW = srcW;
                        dstH = srcH;
                        int k1 = Math.min(dstY + dstH, height);
                        g1.drawImage(tempImage, dstX, dstY, dstX + dstW, k1, srcX, srcY, srcX + srcW, k1, null);
                    } else
                    if(i1 == 0 && j1 % 2 == 1){
                        // cell starting above the slide on odd columns; only its visible part is drawn
                        int l1 = j1;
                        srcX = (int)((float)l1 * f);
                        srcY = (int)-f1;
                        srcW = (int)f;
                        srcH = (int)f3;
                        dstX = srcX;
                        dstY = srcY;
                        dstW = srcW;
                        dstH = srcH;
                        // Nothing shows until the cell has grown past f1. After that, only the
                        // part below y=0, f3-f1 high, is drawn.
                        if(srcY < 0)
                            if(f3 > f1){
                                srcY = 0;
                                dstY = 0;
                                srcH = (int)(f3 - f1);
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
