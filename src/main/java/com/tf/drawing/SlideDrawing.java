package com.tf.drawing;

import java.awt.Color;

/**
 * A drawing surface with a colour scheme, such as a slide.
 */
public interface SlideDrawing {

    /**
     * Returns colour index of the scheme: 0 background, 1 text and lines, 2 shadows, 3 title
     * text, 4 fills, 5 accent, 6 accent and hyperlink, 7 accent and followed hyperlink.
     */
    Color getSchemeColor(int index);
}
