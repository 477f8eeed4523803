package com.tf.showviewer.slideshow.animation;

import com.tf.showviewer.filter.binary.record.AnimationRecord;
import com.tf.showviewer.slideshow.SlideShowView;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Vector;

/**
 * Transition effect that reveals the slide as a growing triangle of square blocks from one corner,
 * two block diagonals per frame. Only variants 4 to 7 draw anything.
 */
public class BlockPatternTransition extends BaseAnimation {

    public BlockPatternTransition(AnimationRecord argRecord, BufferedImage argTransitionImage) {
        super(argRecord, argTransitionImage);
        // duration is the pause per frame. The number of frames follows from the block grid size.
        duration = 30;
    }

    /**
     * render method.
     * Selects transition pattern type and draws the output image.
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
    public BufferedImage render(Graphics g, final SlideShowView slideShowView, int i, Rectangle bound, Vector indices,
        Vector selectedControler) {
        bounds = bound;
        slide = slideShowView;

        // The source image is painted before the blocks because each frame starts by copying it.
        renderSlideRegion(slideShowView, i, bound);
        Graphics gSource = sourceImage.getGraphics();
        slideShowView.paintBackground(gSource, false);
        slideShowView.paintSlide(gSource, indices);
        gSource.dispose();
        // select drawing pattern
        switch (animRecord.getEffectOption()) {
            case 4: // blocks from the bottom-right corner
                drawFromBottomRight(g, selectedControler);
                break;

            case 5: // blocks from the bottom-left corner
                drawFromBottomLeft(g, selectedControler);
                break;

            case 6: // blocks from the top-right corner
                drawFromTopRight(g, selectedControler);
                break;

            case 7: // blocks from the top-left corner
                drawFromTopLeft(g, selectedControler);
                break;

            default:

                break;
        }

        // transitionImage is released here, so an instance renders only once. A second call would
        // reach flush() on a null field.
        transitionImage.flush();
        transitionImage = null;
        return outputImage;
    }

    /**
     * Draws square blocks spreading from the bottom-right corner to the output image with the transition image.
     * Slices the transition image and draw it as square blocks to the output image.
     *
     * @param g Graphics for drawing the output image
     * @param selectedControler objects painted over each frame
     */
    void drawFromBottomRight(Graphics g, Vector selectedControler) {
        // The block size is a sixteenth of the width, at least 10. Regions narrower than 160
        // pixels get 10-pixel blocks and fewer than 16 across. Example: width 800 gives 50.
        float blockSize = bounds.width / 16f;
        if(blockSize < 10) {
            blockSize = 10;
        }
        // This is the grid size in blocks: 800x600 with 50-pixel blocks gives w = 16 and h = 12.
        int w = (int)(bounds.width / blockSize);
        int h = (int)(bounds.height / blockSize);
        // The larger side becomes w + h - 1, which is 27 in the example. The far block has i + r =
        // 15 + 11 = 26, so the loop keeps running until the triangle reaches the far corner.
        if(w > h) {
            w = w + h - 1;
        } else {
            h = h + w - 1;
        }
        float gap = 2f;
        // Blocks are spaced at block size plus 2 but drawn 4 pixels larger, so neighbours overlap
        // by 2 pixels and truncation leaves no seams.
        float blockStep = blockSize + gap;
        int loop = 1;
        Graphics backGph = outputImage.getGraphics();
        backGph.setClip(0, 0, outputImage.getWidth(), outputImage.getHeight());
        // Every frame redraws the source, then all blocks with i + r <= loop, which forms a
        // triangle. loop grows by 2 per frame. The do-while always gives at least one frame.
        do {
            backGph.drawImage(sourceImage, 0, 0, null);
            for(int r = 0; r <= loop; r++) {
                for(int i = 0; i <= loop - r; i++) {
                    // Indices beyond the extended grid are skipped. Blocks that land outside the
                    // image are cut off by the clip.
                    if(i <= w && r <= h) {
                        // Positions count back from the right and bottom edges. In the example,
                        // block (0, 0) starts at x = 800 - 52 = 748.
                        sourceX = (int)(bounds.width - blockStep * (i + 1));
                        sourceY = (int)(bounds.height - blockStep * (r + 1));
                        sourceWidth = (int)blockSize + 4;
                        sourceHeight = (int)blockSize + 4;
                        destinationX = bounds.x + sourceX;
                        destinationY = bounds.y + sourceY;
                        destinationWidth = sourceWidth;
                        destinationHeight = sourceHeight;
                        backGph.drawImage(transitionImage, destinationX, destinationY, destinationX + destinationWidth,
                            destinationY + destinationHeight, sourceX, sourceY, sourceX + sourceWidth, sourceY
                                + sourceHeight, null);
                    }
                }
            }
            slide.paintSelected(backGph, selectedControler);
            g.drawImage(outputImage, 0, 0, null);
            loop += 2;
            pause(duration);
        } while(loop <= w + 1 || loop <= h + 1);
        backGph.dispose();
    }

    /**
     * Draws square blocks spreading from the bottom-left corner to the output image with the transition image.
     * Slices the transition image and draw it as square blocks to the output image.
     *
     * @param g Graphics for drawing the output image
     * @param selectedControler objects painted over each frame
     */
    void drawFromBottomLeft(Graphics g, Vector selectedControler) {
        // The minimum block size here is 5, not 10.
        float blockSize = bounds.width / 16f;
        if(blockSize < 5) {
            blockSize = 5;
        }
        int w = (int)(bounds.width / blockSize);
        int h = (int)(bounds.height / blockSize);
        if(w > h) {
            w = w + h - 1;
        } else {
            h = h + w - 1;
        }
        float gap = 2f;
        float blockStep = blockSize + gap;
        int loop = 1;
        Graphics backGph = outputImage.getGraphics();
        backGph.setClip(0, 0, outputImage.getWidth(), outputImage.getHeight());
        do {
            backGph.drawImage(sourceImage, 0, 0, null);
            for(int r = 0; r <= loop; r++) {
                for(int i = 0; i <= loop - r; i++) {
                    if(i <= w && r <= h) {
                        // x steps by the block size from the left edge, while y steps by the size
                        // plus 2 from the bottom. So blocks spread from the bottom-left.
                        sourceX = (int)(blockSize * i);
                        sourceY = (int)(bounds.height - blockStep * (r + 1));
                        sourceWidth = (int)blockSize + 4;
                        sourceHeight = (int)blockSize + 4;
                        destinationX = bounds.x + sourceX;
                        destinationY = bounds.y + sourceY;
                        destinationWidth = sourceWidth;
                        destinationHeight = sourceHeight;
                        backGph.drawImage(transitionImage, destinationX, destinationY, destinationX + destinationWidth,
                            destinationY + destinationHeight, sourceX, sourceY, sourceX + sourceWidth, sourceY
                                + sourceHeight, null);
                    }
                }
            }
            slide.paintSelected(backGph, selectedControler);
            g.drawImage(outputImage, 0, 0, null);
            loop += 2;
            pause(duration);
        } while(loop <= w + 1 || loop <= h + 1);
        backGph.dispose();
    }

    /**
     * Draws square blocks spreading from the top-right corner to the output image with the transition image.
     * Slices the transition image and draw it as square blocks to the output image.
     *
     * @param g Graphics for drawing the output image
     * @param selectedControler objects painted over each frame
     */
    void drawFromTopRight(Graphics g, Vector selectedControler) {
        // Sizing and loop bounds are the same as in drawFromBottomRight.
        float blockSize = bounds.width / 16f;
        if(blockSize < 10) {
            blockSize = 10;
        }
        int w = (int)(bounds.width / blockSize);
        int h = (int)(bounds.height / blockSize);
        if(w > h) {
            w = w + h - 1;
        } else {
            h = h + w - 1;
        }

        int loop = 1;
        Graphics backGph = outputImage.getGraphics();
        backGph.setClip(0, 0, outputImage.getWidth(), outputImage.getHeight());
        do {
            backGph.drawImage(sourceImage, 0, 0, null);
            for(int r = 0; r <= loop; r++) {
                for(int i = 0; i <= loop - r; i++) {
                    if(i <= w && r <= h) {
                        // x counts back from the right edge and y forward from the top. Blocks are
                        // drawn 5 pixels larger than the step to cover truncation gaps.
                        sourceX = (int)(bounds.width - blockSize * (i + 1));
                        sourceY = (int)(blockSize * r);
                        sourceWidth = (int)blockSize + 5;
                        sourceHeight = (int)blockSize + 5;
                        destinationX = bounds.x + sourceX;
                        destinationY = bounds.y + sourceY;
                        destinationWidth = sourceWidth;
                        destinationHeight = sourceHeight;
                        backGph.drawImage(transitionImage, destinationX, destinationY, destinationX + destinationWidth,
                            destinationY + destinationHeight, sourceX, sourceY, sourceX + sourceWidth, sourceY
                                + sourceHeight, null);
                    }
                }
            }
            slide.paintSelected(backGph, selectedControler);
            g.drawImage(outputImage, 0, 0, null);
            loop += 2;
            pause(duration);
        } while(loop <= w + 1 || loop <= h + 1);
        backGph.dispose();
    }

    /**
     * Draws square blocks spreading from the top-left corner to the output image with the transition image.
     * Slices the transition image and draw it as square blocks to the output image.
     *
     * @param g Graphics for drawing the output image
     * @param selectedControler objects painted over each frame
     */
    void drawFromTopLeft(Graphics g, Vector selectedControler) {
        float blockSize = bounds.width / 16f;
        if(blockSize < 10) {
            blockSize = 10;
        }
        int w = (int)(bounds.width / blockSize);
        int h = (int)(bounds.height / blockSize);
        if(w > h) {
            w = w + h - 1;
        } else {
            h = h + w - 1;
        }

        int loop = 1;
        Graphics backGph = outputImage.getGraphics();
        backGph.setClip(0, 0, outputImage.getWidth(), outputImage.getHeight());
        do {
            backGph.drawImage(sourceImage, 0, 0, null);
            for(int r = 0; r <= loop; r++) {
                for(int i = 0; i <= loop - r; i++) {
                    if(i <= w && r <= h) {
                        // Block (i, r) sits at i and r times the block size, so blocks spread from
                        // the top-left.
                        sourceX = (int)(blockSize * i);
                        sourceY = (int)(blockSize * r);
                        sourceWidth = (int)blockSize + 5;
                        sourceHeight = (int)blockSize + 5;
                        destinationX = bounds.x + sourceX;
                        destinationY = bounds.y + sourceY;
                        destinationWidth = sourceWidth;
                        destinationHeight = sourceHeight;
                        backGph.drawImage(transitionImage, destinationX, destinationY, destinationX + destinationWidth,
                            destinationY + destinationHeight, sourceX, sourceY, sourceX + sourceWidth, sourceY
                                + sourceHeight, null);
                    }

                }
            }
            slide.paintSelected(backGph, selectedControler);
            g.drawImage(outputImage, 0, 0, null);
            loop += 2;
            pause(duration);
        } while(loop <= w + 1 || loop <= h + 1);
        backGph.dispose();
    }
}
