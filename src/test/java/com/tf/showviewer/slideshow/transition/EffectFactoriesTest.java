/*
 * Checks the two effect factories and the speed settings of transitions. Slide transitions are
 * built from an SSSlideInfoAtom wrapped in a SlideInfoRecord, and shape animations from an
 * animation atom made by Deck, each paired with one small shared image. The tests compare the
 * class each factory returns against a table of effect codes.
 */
package com.tf.showviewer.slideshow.transition;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.tf.showviewer.Deck;
import com.tf.showviewer.filter.binary.record.AnimationRecord;
import com.tf.showviewer.filter.binary.record.SlideInfoRecord;
import com.tf.showviewer.util.PlatformUtil;

import java.awt.image.BufferedImage;
import java.util.Map;

import org.apache.poi.hslf.record.SSSlideInfoAtom;
import org.junit.jupiter.api.Test;

/**
 * Both factories map the file's effect codes to their effect classes.
 */
class EffectFactoriesTest {

    /**
     * A small image shared by every call in these tests.
     */
    static final BufferedImage IMAGE = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);

    /**
     * Only the effect type and speed are set; the direction stays at the atom's default.
     */
    static SlideInfoRecord slideInfo(int effect, int speed) {
        SSSlideInfoAtom atom = new SSSlideInfoAtom();
        atom.setEffectType((short) effect);
        atom.setSpeed((short) speed);
        return new SlideInfoRecord(atom);
    }

    /**
     * Wraps the animation atom that Deck builds for the given effect code, with its other fields
     * fixed.
     */
    static AnimationRecord animation(int effect) {
        return new AnimationRecord(Deck.animationInfo(1, effect, 0, 0).getAnimationInfoAtom());
    }

    @Test
    void slideTransitionsByEffectType() {
        Map<Integer, Class<?>> expected = Map.ofEntries(Map.entry(4, WipeTransition.class),
            Map.entry(7, WipeTransition2.class), Map.entry(10, WipeTransition3.class),
            Map.entry(11, ExpandTransition.class), Map.entry(13, SplitTransition.class),
            Map.entry(2, StripeTransition.class), Map.entry(8, StripeTransition2.class),
            Map.entry(6, FadeTransition.class), Map.entry(5, DissolveTransition.class),
            Map.entry(3, CheckerTransition.class), Map.entry(9, MosaicTransition.class),
            Map.entry(0, TransitionBase.class), Map.entry(18, TransitionBase.class));
        // Codes 0 and 18 fall back to the plain TransitionBase.
        expected.forEach((effect, type) ->
            assertEquals(type, TransitionFactory.create(slideInfo(effect, 0), IMAGE).getClass(), "effect " + effect));
        // Code 1 must pick a transition at random, so twenty tries check that none of them comes
        // out as the plain base class.
        for (int i = 0; i < 20; i++) {
            assertNotEquals(TransitionBase.class, TransitionFactory.create(slideInfo(1, 0), IMAGE).getClass(),
                "random picks a real transition");
        }
    }

    @Test
    void speedSetsFrameCountAndPause() {
        // Speed 0 is the slowest, with a pause of 10 and the most frames. Speeds 1 and 2 share a
        // pause of 5 and use fewer frames. Low-performance platforms lose a further 5 frames at
        // each speed while keeping the same pause.
        boolean slow = PlatformUtil.isLowPerformance();
        TransitionBase slowest = new TransitionBase(slideInfo(0, 0), IMAGE);
        assertEquals(10, slowest.delay);
        assertEquals(slow ? 20 : 25, slowest.steps);
        TransitionBase medium = new TransitionBase(slideInfo(0, 1), IMAGE);
        assertEquals(5, medium.delay);
        assertEquals(slow ? 15 : 20, medium.steps);
        TransitionBase fast = new TransitionBase(slideInfo(0, 2), IMAGE);
        assertEquals(5, fast.delay);
        assertEquals(slow ? 5 : 10, fast.steps);
    }

    @Test
    void animationEffectsByEffectCode() {
        // Classes are compared by full name because the animation package has its own
        // TransitionFactory and reuses simple names found in this package. Codes 0 and 14 both
        // give BaseAnimation.
        String p = "com.tf.showviewer.slideshow.animation.";
        Map<Integer, String> expected = Map.ofEntries(Map.entry(2, "BlindsAnimation"),
            Map.entry(3, "CheckerAnimation"), Map.entry(5, "MosaicTransition"), Map.entry(8, "StripeTransition"),
            Map.entry(9, "BlockPatternTransition"), Map.entry(10, "EdgeWipeTransition"),
            Map.entry(11, "RadialWipeAnimation"), Map.entry(12, "TransitionEffects"),
            Map.entry(13, "CenterWipeTransition"), Map.entry(14, "BaseAnimation"), Map.entry(0, "BaseAnimation"));
        expected.forEach((effect, name) -> assertEquals(p + name,
            com.tf.showviewer.slideshow.animation.TransitionFactory.createTransition(animation(effect), IMAGE)
                .getClass().getName(), "effect " + effect));
    }
}
