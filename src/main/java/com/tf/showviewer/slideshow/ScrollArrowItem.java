package com.tf.showviewer.slideshow;

import com.tf.common.control.ActionMenuItem;

import java.awt.Color;
import java.awt.Graphics;

class ScrollArrowItem extends ActionMenuItem {

    public ScrollArrowItem(SlideShowPopupMenu slideshowpopupmenu, String s, int i)
    {
        super(s);
        menu = slideshowpopupmenu;
        arrowDirection = i;
    }

    public void paint(Graphics g)
    {
        super.paint(g);
        int i = getSize().width;
        int j = getSize().height;
        int k = 3;
        // Arrow size is a third of the smaller side less 4 px padding, at least 2; a 40x20 item
        // gives min(16/3, 36/3) = 5, centred in the item.
        int l = Math.max(Math.min((j - 4) / k, (i - 4) / k), 2);
        drawArrow(g, (i - l) / 2, (j - l) / 2, l, arrowDirection, true);
    }

    /**
     * Direction 1 draws an upward-pointing triangle, 5 a downward one; other values draw nothing.
     * Origin and colour are restored afterwards.
     */
    public void drawArrow(Graphics g, int i, int j, int k, int l, boolean flag)
    {
        Color color = g.getColor();
        int i1 = 0;
        k = Math.max(k, 2);
        // Centre column of the arrow; row r spans j1-r to j1+r.
        int j1 = k / 2 - 1;
        g.translate(i, j);
        if(isEnabled())
            g.setColor(Color.BLACK);
        else
            g.setColor(Color.GRAY);
        switch(l) {
        case 1:
            for(i1 = 0; i1 < k; i1++)
                g.drawLine(j1 - i1, i1, j1 + i1, i1);

            break;

        case 5:
            int k1 = 0;
            for(i1 = k - 1; i1 >= 0; i1--) {
                g.drawLine(j1 - i1, k1, j1 + i1, k1);
                k1++;
            }

            break;
        }
        g.translate(-i, -j);
        g.setColor(color);
        return;
    }

    int arrowDirection;
    final SlideShowPopupMenu menu;
}
