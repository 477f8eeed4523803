package com.tf.showviewer.util;

import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.text.SlideText;

/**
 * Reads texts of a document's slides.
 */
public class SlideTextUtil {

    /**
     * Returns the text of the slide's title placeholder from the given offset on, or null for an
     * untitled slide.
     */
    public static SlideText getTitleText(ShowDocument document, int slideIndex, int offset) {
        String title = document.getSlide(slideIndex).getTitle();
        return title == null ? null : new SlideText(title.substring(offset));
    }
}
