/*
 * Checks SlideNavigator, SlideShowFrame and SlideShowPopupMenu rules directly on their fields and
 * package methods, mostly on shows built by ShowFixture.create and never started. stepsDeck gives
 * one slide whose shapes cover each ordering case. The tests set stepIndex by hand, then read
 * which shape indices each query returns and what delay onStep gives the timer.
 */
package com.tf.showviewer.slideshow;

import static com.tf.showviewer.slideshow.ShowFixture.act;
import static com.tf.showviewer.slideshow.ShowFixture.create;
import static com.tf.showviewer.slideshow.ShowFixture.fiveSlides;
import static com.tf.showviewer.slideshow.ShowFixture.onEventThread;
import static com.tf.showviewer.slideshow.ShowFixture.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tf.showviewer.Deck;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.doc.ShowSlide;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.Timer;

import org.apache.poi.hslf.usermodel.HSLFSlide;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The rules the slide show's jobs rest on: steps, the shown slides, the shapes each step draws,
 * the timing of steps, the pen colour and the popup's slide list.
 */
class SlideNavigatorRulesTest {

    /**
     * Every frame the test opened, whether started or not, is disposed so it does not outlive the
     * test.
     */
    @AfterEach
    void close() throws Exception {
        ShowFixture.closeAll();
    }

    /**
     * Shapes: 0 title, 1 order 2, 2 order 1 after 2 s, 3 order 2, 4 not animated, 5 flash order
     * 1. The slide advances after 10 s.
     */
    static ShowDocument stepsDeck(int slideTime) throws Exception {
        // A positive slideTime makes the slide advance by itself after that many milliseconds; 0
        // leaves it untimed. The second slide has no animated shapes.
        Deck deck = new Deck();
        HSLFSlide slide = deck.slide("Steps");
        deck.animate(deck.text(slide, "A", 100), 2, 2, 0, 0);
        deck.animate(deck.text(slide, "B", 150), 1, 12, 0, 2000);
        deck.animate(deck.text(slide, "C", 200), 2, 3, 0, 3000);
        deck.text(slide, "D", 250);
        deck.animate(deck.text(slide, "F", 300), 1, 14, 0, 0);
        deck.transition(slide, 0, 0, 2, slideTime);
        deck.slide("Plain");
        return deck.open();
    }

    /**
     * Copies the returned Vector into a List for comparison with List.of; its entries are shape
     * indices as strings.
     */
    static List<String> list(Vector indices) {
        return new ArrayList<>(indices);
    }

    @Test
    void prepareStepsOrdersByAnimationOrderThenShapeOrderAndSplitsTheSlideTime() throws Exception {
        ShowDocument document = stepsDeck(10000);
        SlideNavigator controller = create(document).getController();
        ShowSlide slide = document.getSlide(0);

        // Animated shapes 1, 2, 3 and 5 make four steps: order 1 holds shapes 2 and 5, order 2
        // holds 1 and 3, each group in shape order, giving 2, 5, 1, 3.
        assertEquals(4, controller.prepareSteps(slide));
        int[] order = Arrays.stream(controller.steps).mapToInt(AnimationStep::getIndex).toArray();
        assertEquals("[2, 5, 1, 3]", Arrays.toString(order));
        // For the delay below, (10000 - 2000 - 3000) / 3 gives 1666 once integer division drops
        // the fraction.
        assertTrue(controller.isTimed);
        assertFalse(controller.hasTransition);
        // 10 s less the delays of 2 s and 3 s, over the two undelayed steps and one slot more
        assertEquals(1666, controller.delay);

        // A slide with no animated shapes leaves steps null rather than empty, and the slide
        // untimed.
        assertEquals(0, controller.prepareSteps(document.getSlide(1)));
        assertNull(controller.steps);
        assertFalse(controller.isTimed);

        // At 4000 ms, the delays of 2000 and 3000 already exceed the slide time, and the split
        // delay stays 0 instead of going negative.
        SlideNavigator shortSlide = create(stepsDeck(4000)).getController();
        shortSlide.prepareSteps(shortSlide.document.getSlide(0));
        assertEquals(0, shortSlide.delay, "delays longer than the slide time leave no time to split");
    }

    @Test
    void stepsDrawTheShapesOfEarlierStepsAndHideTheRest() throws Exception {
        ShowDocument document = stepsDeck(0);
        SlideNavigator controller = create(document).getController();
        ShowSlide slide = document.getSlide(0);
        controller.prepareSteps(slide);

        // With true, only the plain shapes are collected: the title at 0 and D at 4; with false,
        // every shape is collected.
        assertEquals(List.of("0", "4"), list(controller.collectIndices(slide, true)));
        assertEquals(List.of("0", "1", "2", "3", "4", "5"), list(controller.collectIndices(slide, false)));

        // A stepIndex of -1 means no step has played yet.
        controller.stepIndex = -1;
        assertEquals(6, controller.getPreviousStepIndices(slide).size(), "before any step every shape");
        assertEquals(6, controller.getRemainingStepIndices(slide).size());

        // step 3 is shape 3, order 2: earlier shapes of order 2 or less, never the flash
        controller.stepIndex = 3;
        assertEquals(List.of("0", "1", "2", "4"), list(controller.getPreviousStepIndices(slide)));
        // step 2 is shape 1, order 2: every animated shape of order 2 or less but itself and the flash
        controller.stepIndex = 2;
        assertEquals(List.of("0", "2", "3", "4"), list(controller.getRemainingStepIndices(slide)));
        // pending: later plain shapes and later shapes of a lower order, never the flash
        assertEquals(List.of("2", "4"), list(controller.getPendingIndices(slide)));
        // At step 0, which is shape 2 of order 1, only shape 4 is pending.
        controller.stepIndex = 0;
        assertEquals(List.of("4"), list(controller.getPendingIndices(slide)));
        // Index 4 is one past the four steps.
        controller.stepIndex = 4;
        assertEquals(6, controller.getPendingIndices(slide).size(), "past the last step all are pending");
    }

    @Test
    void onStepSchedulesTheNextStepByItsDelayOrTheSplitSlideTime() throws Exception {
        ShowDocument document = stepsDeck(10000);
        SlideNavigator controller = create(document).getController();
        controller.prepareSteps(document.getSlide(0));

        controller.onStep(new StepRequest(true, false));
        assertNull(controller.timer, "a request without auto-advance schedules nothing");

        // Step 0 is shape 2, the shape animated with a 2000 ms delay.
        controller.stepIndex = -1;
        controller.onStep(new StepRequest(true, true));
        assertEquals(2000, controller.timer.getDelay(), "the slide's start schedules its first step, delayed 2 s");
        // Each scheduled timer is stopped so it cannot fire and move the navigator while later
        // cases set stepIndex by hand.
        controller.timer.stop();

        controller.stepIndex = 0;
        // A non-current request from step 0 means step 1, shape 5, which has no delay and so waits
        // the 1666 ms share.
        controller.onStep(new StepRequest(false, true));
        assertEquals(1666, controller.timer.getDelay(), "the next step, undelayed, waits its share");
        controller.onStep(new StepRequest(true, true));
        assertEquals(2000, controller.timer.getDelay(), "a current request times the step itself");
        controller.timer.stop();

        // Step 3 is the last of the four, so what gets timed next is the slide's end.
        controller.stepIndex = 3;
        controller.onStep(new StepRequest(false, true));
        assertEquals(1666, controller.timer.getDelay(), "after the last step the slide's share is left");
        controller.timer.stop();

        SlideNavigator untimed = create(stepsDeck(0)).getController();
        untimed.prepareSteps(untimed.document.getSlide(0));
        // Step 1 is shape 5; the next step, shape 1, has no delay, and a slide time of 0 leaves no
        // share to wait.
        untimed.stepIndex = 1;
        untimed.onStep(new StepRequest(false, true));
        assertNull(untimed.timer, "an untimed slide waits for a click before an undelayed step");
    }

    @Test
    void theShownSlidesSkipHiddenOnesKeepTheRangeAndLoop() throws Exception {
        // With flags 0 every slide shows except hidden slide 1, so slides 2 and 4 sit at shown
        // positions 1 and 3.
        SlideNavigator all = create(fiveSlides(0)).getController();
        assertEquals(-1, all.indexOfSlide(1), "hidden");
        assertEquals(1, all.indexOfSlide(2));
        assertEquals(3, all.indexOfSlide(4));

        SlideNavigator range = create(fiveSlides(0x4)).getController();
        assertEquals(-1, range.indexOfSlide(0));
        assertEquals(0, range.indexOfSlide(2), "the 1-based range 2 to 4 holds slides 2 and 3, 1 hidden");
        assertEquals(1, range.indexOfSlide(3));
        assertEquals(-1, range.indexOfSlide(4));

        // Flag 0x80 turns looping on; each act waits until the view reports the step it draws, so
        // each move has landed before the next call.
        SlideShowFrame loop = play(fiveSlides(0x80));
        act(loop, () -> loop.getController().goToSlide(4));
        act(loop, () -> loop.getController().advance());
        assertEquals(0, loop.getController().getSlideIndex(), "looping wraps forwards");
        assertFalse(loop.getController().view.showCompleted);
    }

    @Test
    void penColourComesFromTheSettingsAsRgbOrSchemeColour() throws Exception {
        // Index 5 with zero RGB bytes asks for scheme colour 5 rather than black.
        Deck deck = new Deck();
        deck.slide("Pen");
        deck.settings(0, 0, 0, 5, 1, 1, 0);
        ShowDocument document = deck.open();
        SlideShowFrame frame = play(document);
        onEventThread(() -> {
            // The navigator is put in state "7", then a button-1 press at 5, 5 is sent to the
            // frame, and its penColor field is read afterwards.
            frame.getController().setState("7");
            frame.mousePressed(new MouseEvent(frame, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false,
                MouseEvent.BUTTON1));
        });
        assertEquals(document.getSlide(0).getSchemeColor(5), frame.penColor, "scheme colour 5, the accent");
        assertEquals(new Color(0x33, 0x33, 0x99), frame.penColor, "the default scheme's accent");
    }

    @Test
    void stripMnemonicRemovesOnlyASingleLetterInParentheses() throws Exception {
        SlideShowFrame frame = create(fiveSlides(0));
        // A digit in parentheses is not a letter, and two letters are more than one, so both
        // strings come back unchanged.
        assertEquals("Zoom(1)", frame.stripMnemonic("Zoom(1)"));
        assertEquals("Page(AB)", frame.stripMnemonic("Page(AB)"));
        assertEquals("Next", frame.stripMnemonic("Next"));
    }

    @Test
    void slideListTallerThanTheScreenGetsScrollArrows() throws Exception {
        Deck deck = new Deck();
        // Eighty titled slides give one list row each, more than the asserts below expect to fit.
        for (int i = 1; i <= 80; i++) {
            deck.slide("Slide number " + i);
        }
        SlideShowPopupMenu menu = create(deck.open()).popupMenu;
        javax.swing.JPopupMenu list = menu.slideMenuButton.getPopupMenu();
        // The up arrow is the list's first component and the down arrow its last, so the rows are
        // the components between them.
        javax.swing.JMenuItem up = (javax.swing.JMenuItem) list.getComponent(0);
        javax.swing.JMenuItem down = (javax.swing.JMenuItem) list.getComponent(list.getComponentCount() - 1);
        assertTrue(up.isVisible() && down.isVisible());
        assertFalse(up.isEnabled(), "the list starts at its top");
        assertTrue(list.getComponentCount() - 2 < 80, "only the rows that fit are listed");
        assertEquals("Slide number 1", ((javax.swing.JMenuItem) list.getComponent(1)).getText());

        Timer scrollDown = SlideShowPopupMenu.getScrollDownTimer(menu);
        // The press and release are dispatched to the arrow item itself, and the scroll-down
        // timer's running state is checked after each.
        onEventThread(() -> down.dispatchEvent(new MouseEvent(down, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false,
            MouseEvent.BUTTON1)));
        assertTrue(scrollDown.isRunning(), "pressing the arrow scrolls");
        onEventThread(() -> down.dispatchEvent(new MouseEvent(down, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false,
            MouseEvent.BUTTON1)));
        assertFalse(scrollDown.isRunning(), "releasing it stops");

        // An ActionEvent from the scroll-down timer acts as one tick: the list moves down one row,
        // so slide 2 heads it and the up arrow becomes enabled.
        onEventThread(() -> menu.actionPerformed(new ActionEvent(scrollDown, 0, null)));
        assertEquals("Slide number 2", ((javax.swing.JMenuItem) list.getComponent(1)).getText());
        assertTrue(up.isEnabled());
        // A tick from the scroll-up timer moves the list back one row.
        onEventThread(() -> menu.actionPerformed(new ActionEvent(SlideShowPopupMenu.getScrollUpTimer(menu), 0, null)));
        assertEquals("Slide number 1", ((javax.swing.JMenuItem) list.getComponent(1)).getText());
    }
}
