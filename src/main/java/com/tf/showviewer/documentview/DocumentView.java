package com.tf.showviewer.documentview;

import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.doc.ShowSlide;
import com.tf.showviewer.ui.ShowViewerFrame;

import java.awt.Rectangle;

/**
 * The viewer's view of its document, on one slide at a time.
 */
public class DocumentView extends DocumentViewBase {

    private final ShowViewerFrame viewer;
    private int currentSlideIndex;

    public DocumentView(ShowViewerFrame viewer) {
        this.viewer = viewer;
    }

    public ShowViewerFrame getViewer() {
        return viewer;
    }

    public ShowDocument getShowDocument() {
        return viewer.getShowDocument();
    }

    /**
     * The view's bounds on the screen, or in its parent while it is not shown.
     */
    public Rectangle getViewBounds() {
        return isShowing() ? new Rectangle(getLocationOnScreen(), getSize()) : getBounds();
    }

    public void refreshView() {
        revalidate();
        repaint();
    }

    public int getCurrentSlideIndex() {
        return currentSlideIndex;
    }

    public ShowSlide getCurrentSlide() {
        return getShowDocument().getSlide(currentSlideIndex);
    }

    public void showSlide(ShowSlide slide) {
        currentSlideIndex = slide.getIndex();
        refreshView();
    }
}
