/*
 * Builds small decks with Deck, saves and reopens them through ShowDocument, and checks what the
 * loader makes of the records Deck writes. It covers the document's show settings, each slide's
 * SlideInfoRecord, and each shape's AnimationRecord inside its ShapeContainer client data.
 */
package com.tf.showviewer.doc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tf.showviewer.Deck;
import com.tf.showviewer.doc.drawingmodel.ShapeContainer;
import com.tf.showviewer.filter.binary.record.AnimationRecord;
import com.tf.showviewer.filter.binary.record.SlideInfoRecord;

import java.awt.Dimension;

import org.apache.poi.hslf.usermodel.HSLFSlide;
import org.junit.jupiter.api.Test;

/**
 * Reading a .ppt: the show settings, the slides' show records and the shapes' animations.
 */
class ShowDocumentTest {

    @Test
    void readsTheShowSettings() throws Exception {
        Deck deck = new Deck();
        deck.slide("One");
        // Flags 0x2, 0x4 and 0x80 ask for no animation, the slide range and looping; the range 2
        // to 5 is 1-based.
        deck.settings(0x10, 0x20, 0x30, 0xFE, 2, 5, 0x2 | 0x4 | 0x80);
        SlideShowSettings settings = deck.open().getSlideShowSettings();
        assertTrue(settings.usesSlideRange());
        assertEquals(2, settings.getStartSlide());
        assertEquals(5, settings.getEndSlide());
        assertTrue(settings.isWithoutAnimation());
        assertTrue(settings.isLooping());
        // Red 0x10, green 0x20 and blue 0x30 under index 0xFE give 0x302010, with red in the low
        // byte.
        assertEquals(0x302010, settings.getPenColor(), "RGB kept as 0x00BBGGRR");

        Deck scheme = new Deck();
        scheme.slide("One");
        // Index 3 in place of 0xFE makes a scheme colour, and flags 0x4 alone leave looping and
        // no-animation off.
        scheme.settings(0, 0, 0, 3, 1, 1, 0x4);
        SlideShowSettings schemeSettings = scheme.open().getSlideShowSettings();
        assertEquals(0x08000003, schemeSettings.getPenColor(), "scheme colour 3");
        assertFalse(schemeSettings.isLooping());
        assertFalse(schemeSettings.isWithoutAnimation());

        // Without a settings call the deck has no SSDocInfoAtom; the loader then reports no range
        // and a pen colour of 0.
        Deck none = new Deck();
        none.slide("One");
        SlideShowSettings defaults = none.open().getSlideShowSettings();
        assertFalse(defaults.usesSlideRange());
        assertEquals(0, defaults.getPenColor());
    }

    @Test
    void readsSlidesAndTheirShowRecords() throws Exception {
        Deck deck = new Deck();
        HSLFSlide timed = deck.slide("Timed");
        deck.transition(timed, 6, 1, 2, 3000);
        deck.hide(deck.slide(null));
        ShowDocument document = deck.open();

        assertEquals(2, document.getSlideCount());
        // With two slides, -1 and 2 are out of range and return null instead of throwing.
        assertNull(document.getSlide(-1));
        assertNull(document.getSlide(2));
        assertEquals(new Dimension(720, 540), document.getPageSetup().getSlideSize());
        SlideInfoRecord info = document.getSlide(0).getSlideInfo();
        assertTrue(info.hasTransition());
        assertEquals(6, info.getEffectType());
        assertEquals(1, info.getDirection());
        assertEquals(2, info.getSpeed());
        // The 3000 ms time set the auto-advance bit, which is read back as advance mode 4.
        assertEquals(4, info.getAdvanceMode(), "auto-advance");
        assertEquals(3000, info.getAdvanceTime());
        assertFalse(info.isHidden());
        SlideInfoRecord hidden = document.getSlide(1).getSlideInfo();
        assertTrue(hidden.isHidden());
        assertFalse(hidden.hasTransition());
        assertEquals(0, hidden.getAdvanceMode());
        // The hidden slide was added untitled, so it has no title placeholder and its title reads
        // as null.
        assertNull(document.getSlide(1).getTitle());
    }

    @Test
    void readsEachShapesAnimation() throws Exception {
        Deck deck = new Deck();
        HSLFSlide slide = deck.slide("Animated");
        deck.animate(deck.text(slide, "Delayed fly", 100), 3, 12, 4, 2000);
        deck.text(slide, "Still", 200);
        ShowSlide read = deck.open().getSlide(0);

        // The title placeholder comes first, so the animated box is shape 1 and the still box is
        // shape 2.
        assertEquals(3, read.getShapeCount());
        AnimationRecord fly = ((ShapeContainer) read.getShapeList().get(1).getClientData()).getAnimationRecord();
        assertTrue(fly.hasAnimation());
        assertEquals(3, fly.getOrder());
        assertEquals(12, fly.getEffectType());
        assertEquals(4, fly.getEffectOption());
        assertTrue(fly.hasDelay());
        assertEquals(2, fly.getDelay(), "seconds");
        // A shape that Deck never animated has no AnimationRecord at all, not an empty one.
        assertNull(((ShapeContainer) read.getShapeList().get(2).getClientData()).getAnimationRecord());
    }
}
