package com.tf.showviewer.documentview;

import com.tf.showviewer.doc.ShowDocument;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * A view of a document at a zoom.
 */
public abstract class DocumentViewBase extends JComponent {

    /**
     * The zoom in percent: at 100 one point of the page is one pixel.
     */
    protected int zoom = 100;
    protected int lastZoom = 100;

    public abstract ShowDocument getShowDocument();

    public int getZoom() {
        return zoom;
    }

    /**
     * Converts a size in points to pixels at the zoom.
     */
    public Dimension toViewSize(Dimension size) {
        return new Dimension(size.width * zoom / 100, size.height * zoom / 100);
    }

    /**
     * Converts pixels to points at the zoom.
     */
    public int toDocumentUnits(int pixels) {
        return pixels * 100 / zoom;
    }
}
