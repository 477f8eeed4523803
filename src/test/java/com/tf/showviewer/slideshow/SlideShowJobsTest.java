/*
 * Drives a full-screen slide show, built from a fixture document, through each of its jobs:
 * playing, stepping forward and back, transitions, animation steps, timed advances, show settings,
 * the popup menu, speaker notes, pen strokes, ending and previews. Each test builds a document,
 * opens a SlideShowFrame with play, then either feeds synthetic key and mouse events straight to
 * the frame's listener methods or clicks popup items. It then reads back the navigator's slide and
 * step indices, the view's offscreen image or the painted pixels. After each test the mouse-stop
 * property is cleared and every opened frame is closed, so no state carries from one test to the
 * next.
 */
package com.tf.showviewer.slideshow;

import static com.tf.showviewer.slideshow.ShowFixture.act;
import static com.tf.showviewer.slideshow.ShowFixture.await;
import static com.tf.showviewer.slideshow.ShowFixture.darkPixels;
import static com.tf.showviewer.slideshow.ShowFixture.fiveSlides;
import static com.tf.showviewer.slideshow.ShowFixture.onEventThread;
import static com.tf.showviewer.slideshow.ShowFixture.play;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tf.common.awt.ScreenUtil;
import com.tf.showviewer.Deck;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.filter.binary.record.SlideInfoRecord;
import com.tf.showviewer.slideshow.action.SlideShowAction;
import com.tf.showviewer.slideshow.action.SlideShowActionConstant;
import com.tf.showviewer.slideshow.transition.TransitionFactory;
import com.tf.showviewer.ui.ShowViewerFrame;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.Timer;

import org.apache.poi.hslf.record.SSSlideInfoAtom;
import org.apache.poi.hslf.usermodel.HSLFSlide;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * One test a job of the slide show, each through the show as the start joins it.
 */
class SlideShowJobsTest {

    /**
     * Runs after every test. The mouse-stop property is cleared because j13 sets it, and a later
     * test would otherwise see the gesture enabled.
     */
    @AfterEach
    void close() throws Exception {
        System.clearProperty("showviewer.mouseStop");
        ShowFixture.closeAll();
    }

    /**
     * Builds a key press with no modifiers, a zero timestamp and an undefined character, so the
     * frame's handler can tell keys apart only by their key code.
     */
    static KeyEvent key(Component source, int code) {
        return new KeyEvent(source, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
    }

    /**
     * Builds a single-click mouse event of the given id and button at a point in the source's
     * coordinates, with no modifiers and not flagged as a popup trigger.
     */
    static MouseEvent mouse(Component source, int id, int button, int x, int y) {
        return new MouseEvent(source, id, 0, 0, x, y, 1, false, button);
    }

    /**
     * The popup's item with the text, searched through its submenus.
     */
    static JMenuItem item(MenuElement menu, String text) {
        // The search is depth-first, and an element's own text is checked before its children. If
        // two items share a text, the first one met in menu order wins. Null means there is no
        // match anywhere below.
        for (MenuElement element : menu.getSubElements()) {
            if (element instanceof JMenuItem && text.equals(((JMenuItem) element).getText())) {
                return (JMenuItem) element;
            }
            JMenuItem found = item(element, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    void j1PlaysTheFirstSlideFullScreenFittedAndCentred() throws Exception {
        ShowDocument document = fiveSlides(0);
        SlideShowFrame frame = play(document);

        assertEquals("Slide Show - [" + document.getTitle() + "]", frame.getTitle());
        assertTrue(frame.isUndecorated());
        Dimension screen = ScreenUtil.getScreenSize();
        assertEquals(new Rectangle(new Point(), screen), frame.getBounds());
        assertEquals(Color.BLACK, frame.getContentPane().getBackground());
        Rectangle view = frame.getController().view.getBounds();
        // Fitting means at least one side nearly fills the screen. The 10-pixel slack allows for
        // rounding when the slide's aspect ratio differs from the screen's.
        assertTrue(view.width >= screen.width - 10 || view.height >= screen.height - 10, view.toString());
        // Centring splits the leftover space equally, so twice the offset equals the screen size
        // minus the view size, within one pixel for an odd remainder. For example, a 1920-wide
        // screen with a 1440-wide view gives x = 240.
        assertEquals(screen.width - view.width, 2 * view.x, 1);
        assertEquals(screen.height - view.height, 2 * view.y, 1);
        assertEquals(0, frame.getController().getSlideIndex());
        // More than 100 dark pixels shows that slide content, not just a background, was painted.
        assertTrue(darkPixels(frame) > 100, "the title and text are drawn");
    }

    @Test
    void j2AdvancesStepsByOrderThenShownSlidesThenEnds() throws Exception {
        // Walks the whole show using every advance input in turn: right arrow, space, enter, a
        // left click, down, page down and the popup's Next item.
        SlideShowFrame frame = play(fiveSlides(0));
        SlideNavigator controller = frame.getController();

        act(frame, () -> frame.keyPressed(key(frame, KeyEvent.VK_RIGHT)));
        // The first slide's steps play in their animation order, not by shape index, so shape 3
        // comes before shape 2.
        assertEquals(3, controller.steps[controller.getStepIndex()].getIndex(), "fly, order 1, plays first");
        act(frame, () -> frame.keyPressed(key(frame, KeyEvent.VK_SPACE)));
        assertEquals(2, controller.steps[controller.getStepIndex()].getIndex());
        act(frame, () -> frame.keyPressed(key(frame, KeyEvent.VK_ENTER)));
        // Slide index 1 is hidden, so leaving slide 0 lands on slide 2.
        assertEquals(2, controller.getSlideIndex(), "the hidden slide is skipped");
        act(frame, () -> frame.mouseReleased(mouse(frame, MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1, 5, 5)));
        assertEquals(3, controller.getSlideIndex(), "a click advances from a slide with a transition");
        act(frame, () -> frame.keyPressed(key(frame, KeyEvent.VK_DOWN)));
        act(frame, () -> frame.keyPressed(key(frame, KeyEvent.VK_PAGE_DOWN)));
        assertEquals(4, controller.getSlideIndex());
        // From the last slide, Next puts the view into its completed state with slide index -1; it
        // does not close the frame yet.
        onEventThread(() -> item(frame.popupMenu, "Next").doClick());
        assertTrue(controller.view.showCompleted);
        assertEquals(-1, controller.getSlideIndex());
        // Only an advance past the completed state disposes the frame, which isDisplayable then
        // reports.
        onEventThread(() -> frame.keyPressed(key(frame, KeyEvent.VK_RIGHT)));
        assertFalse(frame.isDisplayable(), "one more advance ends the show");
    }

    @Test
    void j3GoesBackStepBySlideAndStopsAtTheFirst() throws Exception {
        SlideShowFrame frame = play(fiveSlides(0));
        SlideNavigator controller = frame.getController();
        // The Previous action is read from the action map so that its enabled state can be checked
        // as the show moves.
        Action previous = frame.actionMap.getAction(SlideShowActionConstant.PREVIOUS_ACTION);
        act(frame, () -> frame.keyPressed(key(frame, KeyEvent.VK_RIGHT)));
        // One played step is enough to enable Previous, even on the first slide.
        assertTrue(previous.isEnabled());
        act(frame, () -> frame.keyPressed(key(frame, KeyEvent.VK_RIGHT)));
        act(frame, () -> frame.keyPressed(key(frame, KeyEvent.VK_LEFT)));
        // After two steps (indices 0 and 1) have played, going back undoes only the last one,
        // leaving step 0.
        assertEquals(0, controller.getStepIndex(), "the last step is undone");
        act(frame, () -> frame.keyPressed(key(frame, KeyEvent.VK_RIGHT)));
        act(frame, () -> frame.keyPressed(key(frame, KeyEvent.VK_RIGHT)));
        assertEquals(2, controller.getSlideIndex());

        // From slide 2, back-space jumps over hidden slide 1 to slide 0. That slide returns with
        // both of its steps already played, hence step index 1.
        act(frame, () -> frame.keyPressed(key(frame, KeyEvent.VK_BACK_SPACE)));
        assertEquals(0, controller.getSlideIndex());
        assertEquals(1, controller.getStepIndex(), "the previous slide comes back with its steps played");
        // Up and the popup's Previous each undo one step, going from 1 to 0 to -1, where no step
        // has played.
        act(frame, () -> frame.keyPressed(key(frame, KeyEvent.VK_UP)));
        act(frame, () -> item(frame.popupMenu, "Previous").doClick());
        assertEquals(-1, controller.getStepIndex());
        assertFalse(previous.isEnabled(), "Previous is disabled on the first slide");
        // A further previous on the first slide, with no steps played, leaves the show where it
        // is.
        onEventThread(() -> frame.keyPressed(key(frame, KeyEvent.VK_PAGE_UP)));
        assertEquals(0, controller.getSlideIndex(), "the first slide stops it");
    }

    @Test
    void j4PlaysTheSlidesTransitionToTheWholeSlide() throws Exception {
        ShowDocument document = fiveSlides(0);
        // Starts the show on slide 2, which carries a wipe. The offscreen image must then match
        // the whole slide, meaning the transition has finished.
        SlideShowFrame frame = play(document, 2, 0, -1);
        SlideShowView2 view = frame.getController().view;
        // The expected picture is drawn by a separate SlideShowView of the same slide, background
        // first and then content, at the view's size.
        BufferedImage expected = new BufferedImage(view.getWidth(), view.getHeight(), BufferedImage.TYPE_INT_RGB);
        SlideShowView slide = new SlideShowView(document.getSlide(2), view);
        slide.paintBackground(expected.getGraphics(), false);
        slide.paintSlide(expected.getGraphics(), null);
        // Sampling every seventh pixel in both directions keeps the comparison cheap while still
        // covering the whole image.
        for (int y = 0; y < expected.getHeight(); y += 7) {
            for (int x = 0; x < expected.getWidth(); x += 7) {
                assertEquals(expected.getRGB(x, y), view.offscreenImage.getRGB(x, y), x + "," + y);
            }
        }

        // Without a graphics, the wipes build the slide in their image alone, in every direction.
        for (int effect : new int[] {4, 7}) {
            // Tries effect codes 4 and 7, the two wipe classes in TransitionFactory, in all eight
            // directions at speed 2.
            for (int direction = 0; direction < 8; direction++) {
                SSSlideInfoAtom atom = new SSSlideInfoAtom();
                atom.setEffectType((short) effect);
                atom.setEffectDirection((short) direction);
                atom.setSpeed((short) 2);
                // With a null graphics, render must return its own image holding the finished
                // slide. One sample point is compared against the expected picture.
                BufferedImage image = TransitionFactory.create(new SlideInfoRecord(atom),
                    new BufferedImage(expected.getWidth(), expected.getHeight(), BufferedImage.TYPE_INT_RGB))
                    .render(null, slide, null);
                assertEquals(expected.getRGB(200, 100), image.getRGB(200, 100), effect + "/" + direction);
            }
        }
    }

    @Test
    void j5AnimationStepsShowTheirShapesAndFlashHidesItsOwnAgain() throws Exception {
        ShowDocument document = fiveSlides(0);
        // Starts on slide 3, whose shape 1 belongs to a flash step.
        SlideShowFrame frame = play(document, 3, 0, -1);
        SlideShowView2 view = frame.getController().view;
        Rectangle flash = new SlideShowView(document.getSlide(3), view).getShapeBounds(1);
        // No dark pixels inside the shape's bounds means the shape is not drawn before its step.
        assertEquals(0, darkPixels(frame, flash), "the flash shape waits for its step");
        act(frame, () -> frame.keyPressed(key(frame, KeyEvent.VK_RIGHT)));
        assertEquals(0, frame.getController().getStepIndex());
        // Step 0 has played, yet after the flash the shape is hidden again.
        assertEquals(0, darkPixels(frame, flash), "after the flash the shape is hidden again");

        // A second show on slide 0 checks the other kind of step, a fly, whose shape stays visible
        // once its step plays.
        SlideShowFrame first = play(document);
        Rectangle fly = new SlideShowView(document.getSlide(0), view).getShapeBounds(3);
        assertEquals(0, darkPixels(first, fly));
        act(first, () -> first.keyPressed(key(first, KeyEvent.VK_RIGHT)));
        assertTrue(darkPixels(first, fly) > 0, "the fly step shows its shape");
    }

    @Test
    void j6TimedSlidesAndDelayedShapesAdvanceByThemselves() throws Exception {
        // Builds a two-slide deck directly. Slide one has one animated step and a timed
        // transition; slide two has one shape whose animation carries a delay.
        Deck deck = new Deck();
        HSLFSlide timed = deck.slide("Timed with a step");
        deck.animate(deck.text(timed, "Step", 200), 1, 2, 0, 0);
        deck.transition(timed, 6, 0, 2, 1200);
        HSLFSlide delayed = deck.slide("Delayed shape");
        deck.animate(deck.text(delayed, "Starts after 1 s", 200), 1, 12, 0, 1000);
        SlideShowFrame frame = play(deck.open());
        SlideNavigator controller = frame.getController();

        // Each await waits for its condition with no input given. First the step on slide 0 plays,
        // then the timed slide advances to slide 1, then the delayed shape's step plays there.
        await(() -> controller.getStepIndex() == 0 && controller.getSlideIndex() == 0);
        await(() -> controller.getSlideIndex() == 1);
        await(() -> controller.getStepIndex() == 0);
    }

    @Test
    void j7HonoursTheShowSettings() throws Exception {
        // A preview built before the show leaves the range in force.
        ShowDocument preview = fiveSlides(0);
        // A preview frame is opened with a slide range before the show starts. The following show
        // is expected to keep that range in force.
        onEventThread(() -> new SlideShowFrame(preview, new ShowViewerFrame(preview), true, 0, 3));
        SlideShowFrame range = play(fiveSlides(0x4));
        SlideNavigator controller = range.getController();
        assertEquals(2, controller.getSlideIndex(), "the range 2 to 4 starts on hidden slide 2, so on 3");
        act(range, () -> range.keyPressed(key(range, KeyEvent.VK_RIGHT)));
        act(range, () -> range.keyPressed(key(range, KeyEvent.VK_RIGHT)));
        assertEquals(3, controller.getSlideIndex());
        // This advance reaches the end of the range, so the view enters its completed state
        // instead of moving on.
        onEventThread(() -> range.keyPressed(key(range, KeyEvent.VK_RIGHT)));
        assertTrue(controller.view.showCompleted, "slide 4 ends the range");

        // This show is expected to loop, so going back from the first slide wraps to the last one,
        // index 4.
        SlideShowFrame loop = play(fiveSlides(0x80));
        act(loop, () -> loop.keyPressed(key(loop, KeyEvent.VK_LEFT)));
        assertEquals(4, loop.getController().getSlideIndex(), "looping wraps backwards");

        // The dark-pixel count of a normal first slide, where step shapes are still hidden, serves
        // as the baseline.
        int stepped = darkPixels(play(fiveSlides(0)));
        // With animation off, the same slide draws all its shapes at once and so has more dark
        // pixels.
        SlideShowFrame plain = play(fiveSlides(0x2));
        assertTrue(darkPixels(plain) > stepped, "without animation every shape shows at once");
        act(plain, () -> plain.keyPressed(key(plain, KeyEvent.VK_RIGHT)));
        assertEquals(2, plain.getController().getSlideIndex(), "and the slide has no steps");
        // Two moves forward and two back from index 2 return to it, which shows the backward path
        // skips steps as well.
        for (int code : new int[] {KeyEvent.VK_RIGHT, KeyEvent.VK_RIGHT, KeyEvent.VK_LEFT, KeyEvent.VK_LEFT}) {
            act(plain, () -> plain.keyPressed(key(plain, code)));
        }
        assertEquals(2, plain.getController().getSlideIndex(), "going back passes over the steps too");

        // Slide 1 is hidden, but a show started on it still shows it rather than skipping.
        SlideShowFrame hidden = play(fiveSlides(0), 1, 0, -1);
        assertEquals(1, hidden.getController().getSlideIndex(), "a show started on a hidden slide shows it");
    }

    @Test
    void j8PopupListsTheActionsAndTheSlides() throws Exception {
        SlideShowFrame frame = play(fiveSlides(0));
        // The popup is shown at a fixed point so that its items and their visibility can be read.
        onEventThread(() -> frame.showPopupMenu(10, 10));
        assertTrue(frame.popupMenu.isVisible());
        for (String text : new String[] {"Next", "Previous", "Speaker Notes", "End Show", "Arrow", "Ball Pen",
                "Sign Pen", "Ink Color"}) {
            assertNotNull(item(frame.popupMenu, text), text);
        }
        JMenu slides = (JMenu) item(frame.popupMenu, "Go to Slide");
        // Builds one string from the visible Go to Slide entries: each entry's text, then * for
        // the Slide one item and (x) for a selected item, separated by semicolons.
        StringBuilder names = new StringBuilder();
        for (Component c : slides.getMenuComponents()) {
            if (c.isVisible()) {
                names.append(((JMenuItem) c).getText()).append(c == item(slides, "Slide one") ? "*" : "")
                    .append(((AbstractButton) c).isSelected() ? "(x)" : "").append(";");
            }
        }
        // Only visible entries count here, and the first slide is both found by its text and
        // selected as the current one.
        assertEquals("Slide one*(x);Wiped three;Flash four;Slide 1;", names.toString());
        for (int id : new int[] {SlideShowActionConstant.ARROW_PEN_ACTION, SlideShowActionConstant.BALL_PEN_ACTION,
                SlideShowActionConstant.SIGN_PEN_ACTION}) {
            // Each of the three pen actions must carry seven properties.
            assertEquals(7, SlideShowActionConstant.getActionProperties(id).length, "pen " + id);
        }
        onEventThread(() -> frame.popupMenu.setVisible(false));
    }

    @Test
    void j9GoesToTheChosenSlideFromItsStart() throws Exception {
        SlideShowFrame frame = play(fiveSlides(0));
        SlideNavigator controller = frame.getController();
        // Two steps are played on slide 0 before the jump, so the jump must not carry them over.
        act(frame, () -> frame.keyPressed(key(frame, KeyEvent.VK_RIGHT)));
        act(frame, () -> frame.keyPressed(key(frame, KeyEvent.VK_RIGHT)));
        act(frame, () -> item(frame.popupMenu, "Flash four").doClick());
        assertEquals(3, controller.getSlideIndex());
        // Slide 3 restarts with no steps played, so the first advance plays its flash step (index
        // 0) instead of leaving the slide.
        act(frame, () -> frame.keyPressed(key(frame, KeyEvent.VK_RIGHT)));
        assertEquals(3, controller.getSlideIndex(), "the flash step plays before the next slide");
        assertEquals(0, controller.getStepIndex());
    }

    @Test
    void j10SpeakerNotesShowAndKeepTheSlidesNotes() throws Exception {
        ShowDocument document = fiveSlides(0);
        SlideShowFrame frame = play(document);
        // Opens the notes dialog from the popup; the test then reaches the dialog through the
        // navigator.
        onEventThread(() -> item(frame.popupMenu, "Speaker Notes").doClick());
        SpeakerNotesDialog dialog = frame.getController().notesDialog;
        assertTrue(dialog.isVisible());
        assertEquals("Slide:1", dialog.slideNumberLabel.getText());
        assertEquals("Notes of slide one", dialog.notesArea.getText());
        // Edits the text area directly. Closing the dialog must write the edited text back into
        // the slide's notes.
        onEventThread(() -> dialog.notesArea.append(", edited"));
        onEventThread(() -> dialog.closeButton.doClick());
        assertFalse(dialog.isVisible());
        assertEquals("Notes of slide one, edited", document.getSlide(0).getNotes());

        // Moving to slide index 2 must update the open dialog: its label shows the one-based
        // number and its text shows that slide's notes, which are empty here.
        act(frame, () -> frame.getController().goToSlide(2));
        assertEquals("Slide:3", dialog.slideNumberLabel.getText(), "the dialog follows the slide");
        assertEquals("", dialog.notesArea.getText());
    }

    @Test
    void j11PenDrawsStrokesInTheSettingsColourUntilTheNextSlide() throws Exception {
        SlideShowFrame frame = play(fiveSlides(0));
        // Picks the sign pen. The drag from (100,500) to (300,500) then draws one horizontal
        // stroke.
        onEventThread(() -> item(frame.popupMenu, "Sign Pen").doClick());
        onEventThread(() -> {
            frame.mousePressed(mouse(frame, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, 100, 500));
            frame.mouseDragged(mouse(frame, MouseEvent.MOUSE_DRAGGED, MouseEvent.BUTTON1, 300, 500));
            frame.mouseReleased(mouse(frame, MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1, 300, 500));
        });
        // The pen colour comes from the show settings, not from the pen that was chosen.
        assertEquals(new Color(0x33, 0x66, 0x99), frame.penColor);
        assertEquals(1, frame.strokeShapes.size());
        // The stroke width is stored as a string, one per stroke.
        assertEquals("8", frame.strokeWidths.get(0));
        BufferedImage painted = new BufferedImage(frame.getWidth(), frame.getHeight(), BufferedImage.TYPE_INT_RGB);
        onEventThread(() -> frame.paint(painted.getGraphics()));
        // Counts pen-coloured pixels down the column x=200, which crosses the stroke at y=500, to
        // measure the stroke's painted thickness.
        int width = 0;
        for (int y = 490; y < 510; y++) {
            width += painted.getRGB(200, y) == frame.penColor.getRGB() ? 1 : 0;
        }
        assertEquals(5, width, "the sign pen draws 5 px wide");

        // Once the chooser shows, a colour is picked and OK pressed.
        Timer ok = new Timer(200, null);
        // A timer fires every 200 ms and looks for a showing window that holds a JColorChooser. It
        // then sets red and clicks the button labelled with the look and feel's OK text, so the
        // click below can complete without a person.
        ok.addActionListener(e -> {
            for (Window window : Window.getWindows()) {
                JColorChooser chooser = find(window, JColorChooser.class);
                if (window.isShowing() && chooser != null) {
                    // The timer is stopped before acting, so a later tick cannot act on the
                    // chooser a second time.
                    ok.stop();
                    chooser.setColor(Color.RED);
                    for (JButton button : all(window)) {
                        if (button.getText().equals(javax.swing.UIManager.getString("ColorChooser.okText"))) {
                            button.doClick();
                        }
                    }
                }
            }
        });
        ok.start();
        onEventThread(() -> item(frame.popupMenu, "Ink Color").doClick());
        assertEquals(Color.RED, frame.penColor);

        // Three advances: two play the first slide's steps, and the third reaches the next slide,
        // which drops the strokes.
        act(frame, () -> frame.keyPressed(key(frame, KeyEvent.VK_RIGHT)));
        act(frame, () -> frame.keyPressed(key(frame, KeyEvent.VK_RIGHT)));
        act(frame, () -> frame.keyPressed(key(frame, KeyEvent.VK_RIGHT)));
        assertEquals(0, frame.strokeShapes.size(), "the next slide clears the strokes");
    }

    /**
     * Depth-first search that returns the first component of the given type, including the root
     * itself; it returns null when there is none.
     */
    static <T> T find(Component root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof java.awt.Container) {
            for (Component child : ((java.awt.Container) root).getComponents()) {
                T found = find(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects every JButton at or below the root, in depth-first order.
     */
    static java.util.List<JButton> all(Component root) {
        java.util.List<JButton> buttons = new java.util.ArrayList<>();
        if (root instanceof JButton) {
            buttons.add((JButton) root);
        }
        if (root instanceof java.awt.Container) {
            for (Component child : ((java.awt.Container) root).getComponents()) {
                buttons.addAll(all(child));
            }
        }
        return buttons;
    }

    @Test
    void j12EndShowClosesAndMovesTheViewerToTheSlide() throws Exception {
        SlideShowFrame frame = play(fiveSlides(0));
        act(frame, () -> frame.getController().goToSlide(3));
        // Escape ends the show. The viewer must then show the slide the show was on, index 3.
        onEventThread(() -> frame.keyPressed(key(frame, KeyEvent.VK_ESCAPE)));
        assertFalse(frame.isDisplayable());
        assertEquals(3, frame.viewer.getActiveView().getCurrentSlideIndex());

        SlideShowFrame other = play(fiveSlides(0));
        // The popup's End Show item closes the show in the same way.
        onEventThread(() -> item(other.popupMenu, "End Show").doClick());
        assertFalse(other.isDisplayable());
    }

    @Test
    void j13MouseStopGestureEndsTheShowWhenEnabled() throws Exception {
        SlideShowFrame frame = play(fiveSlides(0));
        // A middle-button release ends the show only when the system property is true. This first
        // release, with the property unset, must leave the frame open.
        onEventThread(() -> frame.mouseReleased(mouse(frame, MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON2, 5, 5)));
        assertTrue(frame.isDisplayable(), "off unless set");
        System.setProperty("showviewer.mouseStop", "true");
        onEventThread(() -> frame.mouseReleased(mouse(frame, MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON2, 5, 5)));
        assertFalse(frame.isDisplayable());
    }

    @Test
    void j14PreviewsPlayOverTheViewAndCloseByThemselves() throws Exception {
        // Each preview mode must cover exactly the viewer's view bounds and dispose itself when
        // finished, which await waits for.
        for (int mode = 1; mode <= 3; mode++) {
            ShowDocument document = fiveSlides(0);
            // Mode 1 previews the slide with the wipe, the others the slide with the steps.
            SlideShowFrame frame = play(document, mode == 1 ? 2 : 0, mode, 2);
            assertEquals(frame.viewer.getView().getViewBounds(), frame.getBounds());
            await(() -> !frame.isDisplayable());
        }
        // Same check starting on slide 2, with a last argument of 0 instead of 2.
        SlideShowFrame whole = play(fiveSlides(0), 2, 2, 0);
        await(() -> !whole.isDisplayable());

        // Going to a slide once the preview has closed draws it, its transition at once.
        SlideShowFrame again = play(fiveSlides(0), 0, 1, 2);
        await(() -> !again.isDisplayable());
        // Once the preview has gone, going to slide index 2 draws that slide with its transition
        // finished at once, so the top-left area is already white.
        act(again, () -> again.getController().goToSlide(2));
        assertEquals(Color.WHITE.getRGB(), again.getController().view.offscreenImage.getRGB(1, 1));
    }

    @Test
    void j15LibraryCalls() throws Exception {
        SlideShowAction action = new com.tf.showviewer.slideshow.action.InkColorAction();
        // Loading icons must give an 18-pixel-wide small icon, plus rollover and disabled icons
        // stored under the action's own keys.
        action.loadIcons("/com/tf/showviewer/images/title_show_16.gif", SlideShowAction.iconSize);
        assertEquals(18, ((javax.swing.Icon) action.getValue(Action.SMALL_ICON)).getIconWidth());
        assertNotNull(action.getValue(SlideShowAction.rolloverIconKey));
        assertNotNull(action.getValue(SlideShowAction.disabledIconKey));

        // stripMnemonic drops the bracketed mnemonic suffix from a label.
        assertEquals("File", play(fiveSlides(0)).stripMnemonic("File(F)"));

        // Finds the point at distance 2 along the line from (0,0) towards (3,4). The line is 5
        // long, so the point lies 2/5 of the way, at (1.2, 1.6).
        Point2D.Double point = GeometryUtil.pointAtDistance(0, 0, 3, 4, 2);
        assertEquals(1.2, point.x, 1e-9);
        assertEquals(1.6, point.y, 1e-9);
        Polygon polygon = new Polygon();
        // A 10 by 5 rectangle flattens to its four corners plus a closing point back at the start,
        // so x runs 0, 10, 10, 0, 0.
        GeometryUtil.flattenToPolygon(new Rectangle2D.Double(0, 0, 10, 5), polygon);
        assertArrayEquals(new int[] {0, 10, 10, 0, 0}, java.util.Arrays.copyOf(polygon.xpoints, polygon.npoints));
    }
}
