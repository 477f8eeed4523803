package com.tf.showviewer.slideshow.transition;

import com.tf.showviewer.filter.binary.record.SlideInfoRecord;
import com.tf.showviewer.slideshow.SlideShowView;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Vector;

/**
 * Six stripes, one per sixth of the slide. Each widens from its left (or top) edge until it covers
 * its sixth.
 */
public class StripeTransition extends TransitionBase{
    public StripeTransition(SlideInfoRecord infoRecord, BufferedImage bufferedimage){
        super(infoRecord, bufferedimage);
    }

    @Override
    public BufferedImage render(Graphics g, SlideShowView ssv, Vector v){
        Graphics g1 = tempImage.getGraphics();
        ssv.paintBackground(g1, false);
        ssv.paintSlide(g1, v);
        switch(settings.getDirection()){
            case 0: // '\0'
                drawVerticalStrips(g);
            break;

            case 1: // '\001'
                drawHorizontalStrips(g);
            break;
        }
        return dstImage;
    }

    void drawVerticalStrips(Graphics g){
        Graphics g1 = dstImage.getGraphics();
        int i = 6;
        float f = (float)width / (float)i;
        float f1 = 0.0F;
        float f2 = f / (float)steps;
        // Runs steps+1 frames. A stripe starts at 5 px and grows by f/steps per frame, so it ends
        // 5 px past its sixth. With width 1200 and 20 steps, the sixths are 200, growth is 10 per
        // frame, and the final width is 205.
        for(int j = 0; j <= steps; j++){
            float f3 = 5F + (float)j * f2;
            // Each frame restarts from srcImage, so only the current stripe extents show the new
            // slide.
            g1.drawImage(srcImage, 0, 0, null);
            for(int k = 0; k < i; k++){
                srcX = (int)((float)k * f);
                srcY = 0;
                srcW = (int)f3;
                srcH = height;
                dstX = (int)((float)k * f);
                dstY = 0;
                dstW = (int)f3;
                dstH = height;
                g1.drawImage(tempImage, dstX, dstY, dstX + dstW, dstY + dstH, srcX, srcY, srcX + srcW, srcY + srcH, null);
            }

            g.drawImage(dstImage, 0, 0, null);
            pause(delay);
        }
    }

    void drawHorizontalStrips(Graphics g){
        Graphics g1 = dstImage.getGraphics();
        int i = 6;
        float f = (float)height / (float)i;
        float f1 = 0.0F;
        float f2 = f / (float)steps;
        for(int j = 0; j <= steps; j++){
            float f3 = 5F + (float)j * f2;
            g1.drawImage(srcImage, 0, 0, null);
            for(int k = 0; k < i; k++){
                srcX = 0;
                srcY = (int)((float)k * f);
                srcW = width;
                srcH = (int)f3;
                dstX = 0;
                dstY = (int)((float)k * f);
                dstW = width;
                dstH = (int)f3;
                g1.drawImage(tempImage, dstX, dstY, dstX + dstW, dstY + dstH, srcX, srcY, srcX + srcW, srcY + srcH, null);
            }

            g.drawImage(dstImage, 0, 0, null);
            pause(delay);
        }
    }
}
