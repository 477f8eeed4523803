/*
 * Menu item that paints a small filled triangle, pointing up or down, centred over its normal
 * menu-item look; the slide popup menu uses two of them as the scroll arrows of its slide list.
 */
package com.tf.showviewer.slideshow;

import com.tf.common.control.ActionMenuItem;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.SwingConstants;

class ScrollArrowItem extends ActionMenuItem {

    public ScrollArrowItem(SlideShowPopupMenu popupMenu, String text, int direction)
    {
        super(text);
        menu = popupMenu;
        arrowDirection = direction;
    }

    public void paint(Graphics g)
    {
        super.paint(g);
        int width = getSize().width;
        int height = getSize().height;
        int k = 3;
        // The side is a third of the smaller inner dimension, never below 2: a 100x24 item gives
        // min(6, 32) = 6, drawn at (47, 9).
        int size = Math.max(Math.min((height - 4) / k, (width - 4) / k), 2);
        drawArrow(g, (width - size) / 2, (height - size) / 2, size, arrowDirection, true);
    }

    /**
     * NORTH draws an upward-pointing triangle, SOUTH a downward one; other values draw nothing.
     * Origin and colour are restored afterwards.
     */
    public void drawArrow(Graphics g, int x, int y, int size, int direction, boolean enabled)
    {
        Color color = g.getColor();
        int half = 0;
        size = Math.max(size, 2);
        // Centre column of the arrow; a line of half-width r spans mid-r to mid+r.
        int mid = size / 2 - 1;
        g.translate(x, y);
        // The colour follows the item's own enabled state.
        if(isEnabled())
            g.setColor(Color.BLACK);
        else
            g.setColor(Color.GRAY);
        // Each row has width 2*half+1 around mid, so NORTH grows from a single pixel at the top
        // and SOUTH narrows to one pixel at the bottom.
        switch(direction) {
        case SwingConstants.NORTH:
            for(half = 0; half < size; half++)
                g.drawLine(mid - half, half, mid + half, half);

            break;

        case SwingConstants.SOUTH:
            int lineY = 0;
            for(half = size - 1; half >= 0; half--) {
                g.drawLine(mid - half, lineY, mid + half, lineY);
                lineY++;
            }

            break;
        }
        g.translate(-x, -y);
        g.setColor(color);
    }

    int arrowDirection;
    final SlideShowPopupMenu menu;
}
