/*
 * Dissolves the picture being replaced into the new slide by copying randomly placed square blocks
 * of the new slide, at their own positions, onto a frame that keeps every earlier block. render
 * paints the new slide into tempImage and runs randomDissolve, which ignores direction. Frames
 * 0..steps-1 add blocks and show each frame on g. The frame numbered steps copies the whole new
 * slide, so no gap is left.
 */
package com.tf.showviewer.slideshow.transition;

import com.tf.showviewer.filter.binary.record.SlideInfoRecord;
import com.tf.showviewer.slideshow.SlideShowView;
import com.tf.showviewer.util.PlatformUtil;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Random;
import java.util.Vector;

public class DissolveTransition extends TransitionBase{
    public DissolveTransition(SlideInfoRecord infoRecord, BufferedImage srcImage){
        // Only steps changes here: 35, 25 or 15 for speeds 0, 1 and 2, or 7 at any of them on
        // low-performance platforms.
        super(infoRecord, srcImage);
        switch(infoRecord.getSpeed()){
            case 0:
                if(PlatformUtil.isLowPerformance())
                    steps = 7;
                else
                    steps = 35;
            break;

            case 1:
                if(PlatformUtil.isLowPerformance())
                    steps = 7;
                else
                    steps = 25;
            break;

            case 2:
                if(PlatformUtil.isLowPerformance())
                    steps = 7;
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
        g1.dispose();
        randomDissolve(g);
        return dstImage;
    }

    void randomDissolve(Graphics g){
        Graphics g1 = dstImage.getGraphics();
        // Slow platforms get fewer, bigger blocks. For 800x600, 2000 targets give sqrt(240), which
        // is 15 px blocks; 500 targets give sqrt(960), which is 30, capped at 20.
        double targetBlocks = 2000D;
        if(PlatformUtil.isLowPerformance())
            targetBlocks = 500D;
        // block size in pixels, between 1 and 20
        double blockSize = Math.min(Math.max((int)Math.sqrt(width * height / targetBlocks), 1), 20);
        // Rows run 0..rows inclusive, so 600/15 = 40 gives 41 rows and the partial last row is
        // reached.
        int rows = (int)(height / blockSize);
        Random random = new Random();
        // srcImage is drawn once, not per frame, so blocks accumulate and the new slide fills in
        // over time.
        g1.drawImage(srcImage, 0, 0, null);
        for(int frame = 0; frame <= steps; frame++){
            if(frame == steps){
                srcX = 0;
                srcY = 0;
                srcW = width;
                srcH = height;
                dstX = srcX;
                dstY = srcY;
                dstW = srcW;
                dstH = srcH;
                g1.drawImage(tempImage, dstX, dstY, dstX + dstW, dstY + dstH, srcX, srcY, srcX + srcW, srcY + srcH, null);
                g.drawImage(dstImage, 0, 0, null);
                g1.dispose();
                return;
            }
            for(int row = 0; row <= rows; row++){
                // Each frame places frame+6 blocks per row, so the density rises with every frame.
                for(int block = 0; block <= frame + 5; block++){
                    // Column index in 0..width/blockSize; 800 wide with 15 px blocks gives 0..53.
                    int x = (int)(random.nextInt((int)((width / blockSize) + 1.0D)) * blockSize);
                    // Picks may repeat, so a block can be drawn twice and some spots stay
                    // uncovered until the final full copy.
                    srcX = x;
                    srcY = (int)(row * blockSize);
                    srcW = (int)blockSize;
                    srcH = (int)blockSize;
                    dstX = srcX;
                    dstY = srcY;
                    dstW = srcW;
                    dstH = srcH;
                    g1.drawImage(tempImage, dstX, dstY, dstX + dstW, dstY + dstH, srcX, srcY, srcX + srcW, srcY + srcH, null);
                }
            }
            g.drawImage(dstImage, 0, 0, null);
        }

    }
}
