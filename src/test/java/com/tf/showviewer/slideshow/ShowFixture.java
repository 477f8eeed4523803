package com.tf.showviewer.slideshow;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tf.showviewer.Deck;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.ui.ShowViewerFrame;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import org.apache.poi.hslf.usermodel.HSLFSlide;

/**
 * Plays decks as the start does, and waits for what the show draws.
 */
class ShowFixture {

    /**
     * Five slides: 0 "Slide one" with notes, a static text and two animated texts (blinds, order
     * 2; fly, order 1); 1 hidden; 2 with a wipe transition; 3 with a flash shape; 4 untitled. The
     * settings hold an RGB pen colour 0x336699, the range 2 to 4 and the flags.
     */
    static ShowDocument fiveSlides(int flags) throws Exception {
        Deck deck = new Deck();
        HSLFSlide one = deck.slide("Slide one");
        deck.text(one, "Static", 150);
        deck.animate(deck.text(one, "Blinds", 250), 2, 2, 0, 0);
        deck.animate(deck.text(one, "Fly", 350), 1, 12, 0, 0);
        deck.notes(one, "Notes of slide one");
        deck.hide(deck.slide("Hidden two"));
        deck.transition(deck.slide("Wiped three"), 10, 0, 2, 0);
        HSLFSlide four = deck.slide("Flash four");
        deck.animate(deck.text(four, "Flash", 200), 1, 14, 0, 0);
        deck.text(deck.slide(null), "Untitled", 200);
        deck.settings(0x33, 0x66, 0x99, 0xFE, 2, 4, flags);
        return deck.open();
    }

    /**
     * Starts the show as the start does with a file alone.
     */
    static SlideShowFrame play(ShowDocument document) throws Exception {
        return start(() -> new SlideShowFrame(document, new ShowViewerFrame(document), false));
    }

    /**
     * Starts the show as the start does with a 0-based slide, a mode and a step.
     */
    static SlideShowFrame play(ShowDocument document, int slide, int mode, int step) throws Exception {
        return start(() -> {
            ShowViewerFrame viewer = new ShowViewerFrame(document);
            viewer.getView().showSlide(document.getSlide(slide));
            return new SlideShowFrame(document, viewer, true, step, mode);
        });
    }

    /**
     * Builds the show as the start does, without starting it.
     */
    static SlideShowFrame create(ShowDocument document) throws Exception {
        SlideShowFrame[] frame = new SlideShowFrame[1];
        SwingUtilities.invokeAndWait(() -> frame[0] = new SlideShowFrame(document, new ShowViewerFrame(document), false));
        return frame[0];
    }

    private static SlideShowFrame start(java.util.function.Supplier<SlideShowFrame> creator) throws Exception {
        SlideShowFrame[] frame = new SlideShowFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            frame[0] = creator.get();
            frame[0].viewer.setSlideShowFrame(frame[0]);
        });
        act(frame[0], frame[0]::start);
        return frame[0];
    }

    /**
     * Runs the action on the event thread and waits until the view reports the step it draws.
     */
    static void act(SlideShowFrame frame, Runnable action) throws Exception {
        AtomicInteger steps = new AtomicInteger();
        frame.getController().view.addListener(request -> steps.incrementAndGet());
        SwingUtilities.invokeAndWait(action);
        await(() -> steps.get() > 0);
    }

    static void onEventThread(Runnable action) throws Exception {
        SwingUtilities.invokeAndWait(action);
    }

    static void await(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end, "timed out");
            Thread.sleep(20);
        }
        SwingUtilities.invokeAndWait(() -> { });
    }

    /**
     * Counts the pixels of the show's image that are darker than light grey.
     */
    static int darkPixels(SlideShowFrame frame) {
        BufferedImage image = frame.getController().view.offscreenImage;
        return darkPixels(frame, new Rectangle(0, 0, image.getWidth(), image.getHeight()));
    }

    /**
     * Counts the dark pixels of the show's image inside the area.
     */
    static int darkPixels(SlideShowFrame frame, Rectangle area) {
        BufferedImage image = frame.getController().view.offscreenImage;
        int dark = 0;
        for (int y = area.y; y < area.y + area.height; y++) {
            for (int x = area.x; x < area.x + area.width; x++) {
                if ((image.getRGB(x, y) & 0xFF) < 0xC0) {
                    dark++;
                }
            }
        }
        return dark;
    }

    static void closeAll() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Frame frame : Frame.getFrames()) {
                frame.dispose();
            }
        });
    }
}
