/*
 * Reveals the new slide either through a rectangle that grows from the centre (direction 0) or
 * through four bands that grow inward from the edges (direction 1). render paints the new slide
 * into tempImage and dispatches on direction; any other value returns dstImage unchanged. Both
 * variants take their progress from a point that GeometryUtil.pointAtDistance places between a
 * corner and the centre, one stepLength further each frame. Both use the base delay and steps.
 */
package com.tf.showviewer.slideshow.transition;

import com.tf.showviewer.filter.binary.record.SlideInfoRecord;
import com.tf.showviewer.slideshow.GeometryUtil;
import com.tf.showviewer.slideshow.SlideShowView;

import java.awt.Graphics;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.Vector;

public class ExpandTransition extends TransitionBase{
    public ExpandTransition(SlideInfoRecord infoRecord, BufferedImage srcImage){
        super(infoRecord, srcImage);
    }

    @Override
    public BufferedImage render(Graphics g, SlideShowView ssv, Vector indices){
        Graphics g1 = tempImage.getGraphics();
        ssv.paintBackground(g1, false);
        ssv.paintSlide(g1, indices);
        switch(settings.getDirection()){
            case 1:
                expandFromCorners(g);
            break;

            case 0:
                contractToCenter(g);
            break;
        }
        return dstImage;
    }

    void expandFromCorners(Graphics g){
        Graphics g1 = dstImage.getGraphics();
        // stepLength is the origin-to-centre distance over steps: for 800x600 with 20 steps, that
        // is 500 / 20 = 25. Frames run for i 0..steps, so the last frame asks for one step past
        // the centre.
        double stepLength = GeometryUtil.distance(0, 0, width / 2, height / 2) / steps;
        for(int i = 0; i <= steps; i++){
            g1.drawImage(srcImage, 0, 0, null);
            Point2D.Double point = GeometryUtil.pointAtDistance(0, 0, width / 2, height / 2, stepLength * (i + 1));
            // The four copies are the top band (point.y high), the right band (point.x wide), the
            // bottom band and the left band. Together they leave only a centre rectangle of
            // srcImage.
            srcX = 0;
            srcY = 0;
            srcW = width;
            srcH = (int)point.getY();
            dstX = srcX;
            dstY = srcY;
            dstW = srcW;
            dstH = srcH;
            g1.drawImage(tempImage, dstX, dstY, dstX + dstW, dstY + dstH, srcX, srcY, srcX + srcW, srcY + srcH, null);
            srcX = (int)(width - point.getX());
            srcY = 0;
            srcW = (int)point.getX();
            srcH = height;
            dstX = srcX;
            dstY = srcY;
            dstW = srcW;
            dstH = srcH;
            g1.drawImage(tempImage, dstX, dstY, dstX + dstW, dstY + dstH, srcX, srcY, srcX + srcW, srcY + srcH, null);
            srcX = 0;
            srcY = (int)(height - point.getY());
            srcW = width;
            srcH = (int)point.getY();
            dstX = srcX;
            dstY = srcY;
            dstW = srcW;
            dstH = srcH;
            g1.drawImage(tempImage, dstX, dstY, dstX + dstW, dstY + dstH, srcX, srcY, srcX + srcW, srcY + srcH, null);
            srcX = 0;
            srcY = 0;
            srcW = (int)point.getX();
            srcH = height;
            dstX = srcX;
            dstY = srcY;
            dstW = srcW;
            dstH = srcH;
            g1.drawImage(tempImage, dstX, dstY, dstX + dstW, dstY + dstH, srcX, srcY, srcX + srcW, srcY + srcH, null);
            g.drawImage(dstImage, 0, 0, null);
            pause(delay);
        }
    }

    void contractToCenter(Graphics g){
        Graphics g1 = dstImage.getGraphics();
        double stepLength = GeometryUtil.distance(width / 2, height / 2, 0, 0) / steps;
        // Only steps frames run here; the requested distance reaches the full centre-to-origin
        // length at i = steps-1.
        for(int i = 0; i < steps; i++){
            g1.drawImage(srcImage, 0, 0, null);
            Point2D.Double point = GeometryUtil.pointAtDistance(width / 2, height / 2, 0, 0, stepLength * (i + 1));
            // The copied rectangle is symmetric about the centre: a point at (200,150) on 800x600
            // copies x 200..600 and y 150..450.
            srcX = (int)point.getX();
            srcY = (int)point.getY();
            srcW = (int)(width - 2D * point.getX());
            srcH = (int)(height - 2D * point.getY());
            dstX = srcX;
            dstY = srcY;
            dstW = srcW;
            dstH = srcH;
            g1.drawImage(tempImage, dstX, dstY, dstX + dstW, dstY + dstH, srcX, srcY, srcX + srcW, srcY + srcH, null);
            g.drawImage(dstImage, 0, 0, null);
            pause(delay);
        }
    }
}
