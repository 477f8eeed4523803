/*
 * Holds what the transitions here share: the picture being replaced, two RGB buffers of its size,
 * the region fields, and a step count and delay taken from the record's speed. render paints the
 * incoming slide into tempImage through the view. This default then copies it whole to dstImage
 * and g in one frame. Subclasses keep that first painting, animate from tempImage over srcImage
 * inside dstImage, and call pause between frames.
 */
package com.tf.showviewer.slideshow.transition;

import com.tf.showviewer.ShowErrorLogger;
import com.tf.showviewer.filter.binary.record.SlideInfoRecord;
import com.tf.showviewer.slideshow.SlideShowFrame;
import com.tf.showviewer.slideshow.SlideShowView;
import com.tf.showviewer.util.PlatformUtil;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Vector;

public class TransitionBase implements Transition{
    /**
     * Drawn underneath at the start of each animated frame, so the old picture stays visible
     * wherever the new slide hasn't reached yet.
     */
    protected BufferedImage srcImage = null;
    protected BufferedImage dstImage = null;
    protected BufferedImage tempImage = null;
    SlideInfoRecord settings = null;
    /**
     * Scratch rectangle fields that a subclass sets before each drawImage: the source in tempImage
     * and the destination in dstImage.
     */
    protected int srcX = 0;
    protected int srcY = 0;
    protected int srcW = 0;
    protected int srcH = 0;
    protected int dstX = 0;
    protected int dstY = 0;
    protected int dstW = 0;
    protected int dstH = 0;
    protected int src_x, src_y, src_w, src_h, dst_x, dst_y, dst_w, dst_h;
    protected int width = 0;
    protected int height = 0;
    int delay = 0;
    int steps = 0;

    public TransitionBase(SlideInfoRecord infoRecord, BufferedImage srcImage){
        this.srcImage = srcImage;
        // Both buffers match the source size, so the subclasses copy regions using identical
        // coordinates in every image.
        dstImage = new BufferedImage(srcImage.getWidth(), srcImage.getHeight(), BufferedImage.TYPE_INT_RGB);
        tempImage = new BufferedImage(srcImage.getWidth(), srcImage.getHeight(), BufferedImage.TYPE_INT_RGB);
        settings = infoRecord;
        width = srcImage.getWidth();
        height = srcImage.getHeight();
        // Speed 0 gives the most steps and the longest pause. Speed values other than 0, 1 and 2
        // leave delay and steps at 0 here.
        switch(infoRecord.getSpeed()){
            case 0:
                delay = 10;
                if(PlatformUtil.isLowPerformance())
                    steps = 20;
                else
                    steps = 25;
            break;

            case 1:
                delay = 5;
                if(PlatformUtil.isLowPerformance())
                    steps = 15;
                else
                    steps = 20;
            break;

            case 2:
                delay = 5;
                if(PlatformUtil.isLowPerformance())
                    steps = 5;
                else
                    steps = 10;
            break;
        }
    }

    /**
     * Default with no animation: the slide is shown in a single frame.
     */
    public BufferedImage render(Graphics g, SlideShowView ssv, Vector indices){
        Graphics g1 = tempImage.getGraphics();
        ssv.paintBackground(g1, false);
        ssv.paintSlide(g1, indices);
        Graphics g2 = dstImage.getGraphics();
        switch(settings.getDirection()){
            case 1:
                g2.drawImage(tempImage, 0, 0, null);
            break;

            default:
                g2.drawImage(tempImage, 0, 0, null);
            break;
        }

        g.drawImage(dstImage, 0, 0, null);
        return dstImage;
    }

    protected void pause(int millis){
        // no waiting between frames on slow platforms in this mode
        if(PlatformUtil.isLowPerformance() && SlideShowFrame.isNormalMode())
            return;
        // An interrupted or failing sleep is logged, and the frame loop carries on.
        try{
            Thread.sleep(millis);
        }
        catch(Exception exception){
            ShowErrorLogger.logError(exception);
        }
    }

}
