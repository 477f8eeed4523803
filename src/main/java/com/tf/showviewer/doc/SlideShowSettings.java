package com.tf.showviewer.doc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.apache.poi.hslf.record.Record;
import org.apache.poi.util.LittleEndian;

/**
 * The document's slide show settings, from its SSDocInfoAtom. Its data holds the pen colour (4
 * bytes: red, green, blue, index), the restart time (4), the start and end slides (2 each), the
 * named show (64) and the flags (2). Without the atom every setting is off and the pen is black.
 */
public class SlideShowSettings {

    private static final int SKIP_BUILDS = 0x2;
    private static final int USE_SLIDE_RANGE = 0x4;
    private static final int LOOP_CONTINUOUSLY = 0x80;

    private int penColor;
    private int startSlide;
    private int endSlide;
    private int flags;

    SlideShowSettings(Record atom) {
        if (atom == null) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            atom.writeOut(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The first 8 bytes written are the record header.
        byte[] data = out.toByteArray();
        int index = data[11] & 0xFF;
        // An index 0 to 7 names a colour of the scheme; otherwise red, green and blue are an RGB
        // colour, kept as 0x00BBGGRR.
        penColor = index < 8 ? 0x08000000 | index : LittleEndian.getInt(data, 8) & 0xFFFFFF;
        startSlide = LittleEndian.getShort(data, 16);
        endSlide = LittleEndian.getShort(data, 18);
        flags = LittleEndian.getUShort(data, 84);
    }

    public int getPenColor() {
        return penColor;
    }

    /**
     * The first slide of the show's range, 1-based.
     */
    public int getStartSlide() {
        return startSlide;
    }

    /**
     * The last slide of the show's range, 1-based.
     */
    public int getEndSlide() {
        return endSlide;
    }

    public boolean usesSlideRange() {
        return (flags & USE_SLIDE_RANGE) != 0;
    }

    public boolean isWithoutAnimation() {
        return (flags & SKIP_BUILDS) != 0;
    }

    public boolean isLooping() {
        return (flags & LOOP_CONTINUOUSLY) != 0;
    }
}
