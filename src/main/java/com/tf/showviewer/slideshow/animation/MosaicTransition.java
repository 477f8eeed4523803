package com.tf.showviewer.slideshow.animation;

import com.tf.showviewer.filter.binary.record.AnimationRecord;
import com.tf.showviewer.slideshow.SlideShowView;
import com.tf.showviewer.util.PlatformUtil;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Random;
import java.util.Vector;

/**
 * Transition effect that displays the slide using random tile pattern.
 *
 */
public class MosaicTransition extends BaseAnimation {

    /**
     * duration is passed to pause() after each tile frame. The final full-image frame has no
     * pause.
     */
    public MosaicTransition(AnimationRecord argRecord, BufferedImage argTransitionImage) {
        super(argRecord, argTransitionImage);
        duration = 20;
    }

    /**
     * render method.
     * Draws random tile pattern to the output image.
     *
     * @param g Graphics for drawing the output image
     * @param slideShowView SlideShowView of the current slide
     * @param i value passed on when rendering the slide region
     * @param bound Specified bounding rectangle
     * @param indices objects painted onto the source image
     * @param selectedControler objects painted over each frame
     * @return the output image
     */
    @Override
    public BufferedImage render(Graphics g, final SlideShowView slideShowView, int i, Rectangle bound,
        Vector indices, Vector selectedControler) {
        // The drawing method reads bounds and slide from fields, so both are set before anything
        // is drawn.
        bounds = bound;
        slide = slideShowView;

        renderSlideRegion(slideShowView, i, bound);
        // sourceImage is painted before drawRandomTiles because it is the background under the
        // tiles.
        Graphics gSource = sourceImage.getGraphics();
        slideShowView.paintBackground(gSource, false);
        slideShowView.paintSlide(gSource, indices);

        // draw output image sliceing the transition image
        drawRandomTiles(g, selectedControler);
        // transitionImage is released here, so an instance renders only once. A second call would
        // reach flush() on a null field.
        transitionImage.flush();
        transitionImage = null;
        return outputImage;
    }

    /**
     * Draws random tiles to the output image with the transition image.
     * Slices the transition image and draw it to the output image one by one at random position in each frame.
     *
     * @param g Graphics for drawing the output image
     * @param selectedControler objects painted over each frame
     */
    void drawRandomTiles(Graphics g, Vector selectedControler) {
        Graphics backGph = outputImage.getGraphics();
        backGph.setClip(0, 0, outputImage.getWidth(), outputImage.getHeight());

        // This is the slide area in square pixels per cell. Low-performance platforms use 500,
        // which gives fewer, larger cells.
        double areaPerCell = 2000d;
        if (PlatformUtil.isLowPerformance()) {
            areaPerCell = 500d;
        }

        // The cell side is the truncated square root of area / areaPerCell, kept between 1 and 20.
        // Example: 800x600 gives sqrt(240), truncated to 15. On low performance it gives
        // sqrt(960), truncated to 30 and capped to 20.
        double cellSize = Math.max((int)Math.sqrt((bounds.width * bounds.height) / areaPerCell), 1);
        cellSize = Math.min((int)cellSize, 20);
        // In the example, rows is 600 / 15 = 40. The loop below runs row up to rows inclusive, so a
        // partial last row is tiled too.
        int rows = (int)(bounds.height / cellSize);
        Random randomColumn = new Random();
        int randomNumCurrent = 0;
        // set backgrand image
        backGph.drawImage(sourceImage, 0, 0, null);
        int lastFrame = 20;
        if (PlatformUtil.isLowPerformance()) {
            lastFrame = 7;
        }

        // Frames 0 to lastFrame - 1 draw random tiles. Frame lastFrame copies the whole image, as
        // random positions repeat and need not cover every cell.
        for (int numberOfFrame = 0; numberOfFrame <= lastFrame; numberOfFrame++) {
            if (numberOfFrame != lastFrame) {
                for (int row = 0; row <= rows; row++) {
                    // Each row gets numberOfFrame + 6 tiles per frame, so density rises: 6 tiles
                    // in frame 0 and 25 in frame 19.
                    for (int i = 0; i <= numberOfFrame - 1 + 6; i++) {
                        // get position of destination image
                        int columns = (int)(bounds.width / cellSize + 1);
                        randomNumCurrent = (int)(randomColumn.nextInt(columns) * cellSize);
                        sourceX = randomNumCurrent;
                        sourceY = (int)(row * cellSize);
                        sourceWidth = (int)cellSize;
                        sourceHeight = (int)cellSize;
                        // Source coordinates index transitionImage from its own origin. The
                        // destination adds the bounds origin.
                        destinationX = bounds.x + sourceX;
                        destinationY = bounds.y + sourceY;
                        destinationWidth = sourceWidth;
                        destinationHeight = sourceHeight;
                        backGph.drawImage(transitionImage, destinationX, destinationY, destinationX + destinationWidth,
                            destinationY + destinationHeight, sourceX, sourceY, sourceX + sourceWidth, sourceY + sourceHeight, null);
                    }

                }

                // Selected objects are repainted after the tiles in each frame so they stay on
                // top.
                slide.paintSelected(backGph, selectedControler);
                g.drawImage(outputImage, 0, 0, null);
                pause(duration);
            } else {
                // Display to output image. lastFrame means the last frame.
                sourceX = 0;
                sourceY = 0;
                sourceWidth = bounds.width;
                sourceHeight = bounds.height;
                destinationX = bounds.x + sourceX;
                destinationY = bounds.y + sourceY;
                destinationWidth = sourceWidth;
                destinationHeight = sourceHeight;
                backGph.drawImage(transitionImage, destinationX, destinationY, destinationX + destinationWidth,
                    destinationY + destinationHeight, sourceX, sourceY, sourceX + sourceWidth, sourceY + sourceHeight, null);
                slide.paintSelected(backGph, selectedControler);
                g.drawImage(outputImage, 0, 0, null);
            }
        }

    }

}
