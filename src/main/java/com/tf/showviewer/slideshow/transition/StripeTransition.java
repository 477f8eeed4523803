/*
 * Reveals the new slide through six evenly spaced stripes, vertical for direction 0 and horizontal
 * for direction 1, that thicken each frame until they join. render paints the new slide into
 * tempImage first. Each frame then redraws srcImage, copies the six stripes from tempImage at the
 * same positions, shows the frame on g, and pauses for the base delay.
 */
package com.tf.showviewer.slideshow.transition;

import com.tf.showviewer.filter.binary.record.SlideInfoRecord;
import com.tf.showviewer.slideshow.SlideShowView;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Vector;

public class StripeTransition extends TransitionBase{
    public StripeTransition(SlideInfoRecord infoRecord, BufferedImage srcImage){
        super(infoRecord, srcImage);
    }

    @Override
    public BufferedImage render(Graphics g, SlideShowView ssv, Vector indices){
        Graphics g1 = tempImage.getGraphics();
        ssv.paintBackground(g1, false);
        ssv.paintSlide(g1, indices);
        switch(settings.getDirection()){
            case 0:
                drawVerticalStrips(g);
            break;

            case 1:
                drawHorizontalStrips(g);
            break;
        }
        return dstImage;
    }

    void drawVerticalStrips(Graphics g){
        Graphics g1 = dstImage.getGraphics();
        int stripes = 6;
        // spacing stays a float, so each stripe start is truncated only once: with width 1000,
        // stripe 1 starts at 166 and stripe 2 at 333.
        float spacing = (float)width / stripes;
        float growth = spacing / steps;
        // Runs steps+1 frames. A stripe starts at 5 px, grows spacing/steps per frame, and so ends
        // 5 px past its sixth. With width 1200 and 20 steps, the sixths are 200, growth is 10 per
        // frame, and the final width is 205.
        for(int j = 0; j <= steps; j++){
            // The 5 px beyond each sixth makes the final stripes overlap, so truncating start and
            // width to int leaves no column uncovered.
            float stripeSize = 5F + j * growth;
            g1.drawImage(srcImage, 0, 0, null);
            for(int k = 0; k < stripes; k++){
                srcX = (int)(k * spacing);
                srcY = 0;
                srcW = (int)stripeSize;
                srcH = height;
                dstX = (int)(k * spacing);
                dstY = 0;
                dstW = (int)stripeSize;
                dstH = height;
                g1.drawImage(tempImage, dstX, dstY, dstX + dstW, dstY + dstH, srcX, srcY, srcX + srcW, srcY + srcH, null);
            }

            g.drawImage(dstImage, 0, 0, null);
            pause(delay);
        }
    }

    void drawHorizontalStrips(Graphics g){
        Graphics g1 = dstImage.getGraphics();
        int stripes = 6;
        // Same layout on the height: 600 high gives sixths 100 px apart, and with 20 steps each
        // stripe grows 5 px per frame up to 105.
        float spacing = (float)height / stripes;
        float growth = spacing / steps;
        for(int j = 0; j <= steps; j++){
            float stripeSize = 5F + j * growth;
            g1.drawImage(srcImage, 0, 0, null);
            for(int k = 0; k < stripes; k++){
                srcX = 0;
                srcY = (int)(k * spacing);
                srcW = width;
                srcH = (int)stripeSize;
                dstX = 0;
                dstY = (int)(k * spacing);
                dstW = width;
                dstH = (int)stripeSize;
                g1.drawImage(tempImage, dstX, dstY, dstX + dstW, dstY + dstH, srcX, srcY, srcX + srcW, srcY + srcH, null);
            }

            g.drawImage(dstImage, 0, 0, null);
            pause(delay);
        }
    }
}
