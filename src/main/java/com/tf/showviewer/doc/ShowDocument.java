/*
 * Reads a .ppt file with POI and keeps it as a title taken from the file name, a list of ShowSlide
 * objects, the slide show settings and the page setup. The constructor builds everything at once,
 * and the stream is closed before the slides are wrapped.
 */
package com.tf.showviewer.doc;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import org.apache.poi.hslf.record.RecordTypes;
import org.apache.poi.hslf.usermodel.HSLFSlide;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;

/**
 * A PowerPoint 97-2003 presentation, read from a .ppt file by POI.
 */
public class ShowDocument {

    private final String title;
    private final Vector slides = new Vector();
    private final SlideShowSettings slideShowSettings;
    private final PageSetup pageSetup;

    public ShowDocument(File file) throws IOException {
        title = file.getName();
        HSLFSlideShow show;
        try (InputStream in = new FileInputStream(file)) {
            show = new HSLFSlideShow(in);
        }
        for (HSLFSlide slide : show.getSlides()) {
            // slides.size() before the add is the new slide's 0-based index, so the slides are
            // numbered 0, 1, 2 and so on in file order.
            slides.add(new ShowSlide(slide, slides.size()));
        }
        // The atom may be absent; SlideShowSettings takes null as all settings off.
        slideShowSettings = new SlideShowSettings(
            show.getDocumentRecord().findFirstOfType(RecordTypes.SSDocInfoAtom.typeID));
        pageSetup = new PageSetup(show.getPageSize());
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the slide at the index, or null for an index outside the slides.
     */
    public ShowSlide getSlide(int index) {
        // For example, with 3 slides, indexes -1 and 3 give null.
        return index < 0 || index >= slides.size() ? null : (ShowSlide) slides.elementAt(index);
    }

    public int getSlideCount() {
        return slides.size();
    }

    public int indexOf(ShowSlide slide) {
        // -1 for a slide not in this document.
        return slides.indexOf(slide);
    }

    public SlideShowSettings getSlideShowSettings() {
        return slideShowSettings;
    }

    public PageSetup getPageSetup() {
        return pageSetup;
    }
}
