package com.tf.showviewer.slideshow.transition;

import com.tf.showviewer.filter.binary.record.SlideInfoRecord;
import com.tf.showviewer.slideshow.SlideShowView;
import com.tf.showviewer.util.PlatformUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Vector;

/**
 * Transition which fades the old slide to black and then fades the new slide in.
 */
public class FadeTransition extends TransitionBase {

    /**
     * Speed 0 gives the longest delay and the most steps; any other speed value keeps the delay
     * and steps set by TransitionBase.
     */
    public FadeTransition(SlideInfoRecord ssInfo, BufferedImage srcImage) {
        super(ssInfo, srcImage);
        switch (ssInfo.getSpeed()) {
        case 0:
            delay = 5;
            steps = PlatformUtil.isSlowPlatform() ? 10 : 10;
            break;
        case 1:
            delay = 3;
            steps = PlatformUtil.isSlowPlatform() ? 7 : 7;
            break;
        case 2:
            delay = 0;
            steps = PlatformUtil.isSlowPlatform() ? 5 : 5;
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
        fade(g);
        return dstImage;
    }

    /**
     * Fades the old slide to black, then fades the new slide in.
     */
    void fade(Graphics g) {
        Graphics dstG = dstImage.getGraphics();
        dstG.drawImage(srcImage, 0, 0, null);
        
        // darken the old slide
        int alpha = 255 / steps;
        for (int i = 0; i < steps; i++) {
            // dstImage is not redrawn between passes, so each translucent black fill darkens the
            // previous frame further. The first fill has alpha 0.
            dstG.setColor(new Color(0, 0, 0, alpha * i));
            dstG.fillRect(0, 0, width, height);
            g.drawImage(dstImage, 0, 0, null);
            pause(delay);
        }
        
        // bring in the new slide from black
        for (int i = 0; i < steps; i++) {
            // Alpha falls from alpha * steps to alpha (250 down to 25 for 10 steps). The new slide
            // is redrawn under each fill, so these fills do not accumulate.
            dstG.setColor(new Color(0, 0, 0, alpha * (steps - i)));
            dstG.drawImage(tempImage, 0, 0, null);
            dstG.fillRect(0, 0, width, height);
            g.drawImage(dstImage, 0, 0, null);
            pause(delay);
        }
        // The second loop never reaches alpha 0, so the new slide is drawn once more without any
        // black over it.
        dstG.drawImage(tempImage, 0, 0, null);
        g.drawImage(dstImage, 0, 0, null);
    }
}
