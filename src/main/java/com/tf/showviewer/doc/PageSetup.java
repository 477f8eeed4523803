package com.tf.showviewer.doc;

import java.awt.Dimension;

/**
 * The page settings of a document.
 */
public class PageSetup {

    private final Dimension slideSize;

    PageSetup(Dimension slideSize) {
        this.slideSize = slideSize;
    }

    /**
     * The size of every slide, in points.
     */
    public Dimension getSlideSize() {
        return new Dimension(slideSize);
    }
}
