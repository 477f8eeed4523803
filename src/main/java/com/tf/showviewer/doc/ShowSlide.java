/*
 * Wraps a POI slide for the viewer. The constructor wraps each shape as a ShapeData whose client
 * data is a ShapeContainer holding the shape's animation, reads the slide's show settings, and
 * joins the notes text. The other methods read from POI or from that state; getShapeList and
 * getShapeCount both read the same shape vector.
 */
package com.tf.showviewer.doc;

import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeData;
import com.tf.drawing.SlideDrawing;
import com.tf.showviewer.doc.drawingmodel.ShapeContainer;
import com.tf.showviewer.filter.binary.record.SlideInfoRecord;

import java.awt.Color;
import java.awt.Dimension;
import java.util.List;
import java.util.Vector;

import org.apache.poi.hslf.record.RecordTypes;
import org.apache.poi.hslf.record.SSSlideInfoAtom;
import org.apache.poi.hslf.usermodel.HSLFNotes;
import org.apache.poi.hslf.usermodel.HSLFShape;
import org.apache.poi.hslf.usermodel.HSLFSlide;
import org.apache.poi.hslf.usermodel.HSLFTextParagraph;

/**
 * A slide of a ShowDocument, read by POI.
 */
public class ShowSlide implements SlideDrawing {

    private final HSLFSlide slide;
    private final int index;
    private final SlideInfoRecord slideInfo;
    private final Vector shapes = new Vector();
    /**
     * Stays empty when the slide has no notes sheet; setNotes can replace it.
     */
    private String notes = "";

    ShowSlide(HSLFSlide slide, int index) {
        this.slide = slide;
        this.index = index;
        // findFirstOfType returns null for a slide without the atom, and SlideInfoRecord then uses
        // default settings.
        slideInfo = new SlideInfoRecord(
            (SSSlideInfoAtom) slide.getSlideRecord().findFirstOfType(RecordTypes.SSSlideInfoAtom.typeID));
        for (HSLFShape shape : slide.getShapes()) {
            shapes.add(ShapeData.create(shape, new ShapeContainer(shape)));
        }
        HSLFNotes notesSheet = slide.getNotes();
        if (notesSheet != null) {
            // Each text block's text is appended as it is, with no separator added between blocks.
            for (List<HSLFTextParagraph> paragraphs : notesSheet.getTextParagraphs()) {
                notes += HSLFTextParagraph.getText(paragraphs);
            }
        }
    }

    /**
     * The POI slide, for drawing.
     */
    public HSLFSlide getSheet() {
        return slide;
    }

    public int getIndex() {
        return index;
    }

    /**
     * The text of the slide's title, or null for an untitled slide.
     */
    public String getTitle() {
        return slide.getTitle();
    }

    public SlideInfoRecord getSlideInfo() {
        return slideInfo;
    }

    public IShapeList getShapeList() {
        // A view over the shape vector, not a copy, so it reflects any later change to the vector.
        return new IShapeList() {
            public int size() {
                return shapes.size();
            }

            public ShapeData get(int i) {
                return (ShapeData) shapes.elementAt(i);
            }
        };
    }

    public int getShapeCount() {
        return shapes.size();
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * The size of the slide, in points.
     */
    public Dimension getPageSize() {
        // Comes from the slide show, so every slide reports the same size.
        return slide.getSlideShow().getPageSize();
    }

    public boolean usesMasterBackground() {
        return slide.getFollowMasterBackground();
    }

    /**
     * True when the master's shapes are shown on the slide.
     */
    public boolean isMasterVisible() {
        return slide.getFollowMasterObjects();
    }

    public Color getSchemeColor(int index) {
        // The scheme keeps colours as 0x00BBGGRR.
        int c = slide.getColorScheme().getColor(index);
        // For example, 0x00336699 gives red 0x99, green 0x66 and blue 0x33.
        return new Color(c & 0xFF, (c >> 8) & 0xFF, (c >> 16) & 0xFF);
    }
}
