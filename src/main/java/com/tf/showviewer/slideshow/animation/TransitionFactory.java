package com.tf.showviewer.slideshow.animation;

import com.tf.showviewer.filter.binary.record.AnimationRecord;

import java.awt.image.BufferedImage;
import java.util.Random;

/**
 * Transition factory class for animation effects.
 */
public class TransitionFactory {

    /**
     * Creates animation effect instance.
     * Transition effect to be used is specified from {@link AnimationRecord#getEffectType()}.
     *
     * @param argRecord AnimationRecord describing the transition
     * @param argTransitionImage Source image for showing the transition effect.
     * @return Instance of AnimationEffect to show transition effect.
     */
    public static AnimationEffect createTransition(AnimationRecord argRecord, BufferedImage argTransitionImage) {

        // Type numbers from the record map to the classes below. Unlisted numbers fall back to
        // BaseAnimation.
        int transitionType = argRecord.getEffectType();
        // type 1 picks one of the transitions at random
        if(transitionType == 1) {
            // The random pick replaces type 1, so 1 itself never reaches the switch.
            transitionType = pickRandomTransitionType();
        }

        switch (transitionType) {
            case 2:
                return new BlindsAnimation(argRecord, argTransitionImage);
            case 3:
                return new CheckerAnimation(argRecord, argTransitionImage);
            case 5:
                return new MosaicTransition(argRecord, argTransitionImage);
            case 8:
                return new StripeTransition(argRecord, argTransitionImage);
            case 9:
                return new BlockPatternTransition(argRecord, argTransitionImage);
            case 10:
                return new EdgeWipeTransition(argRecord, argTransitionImage);
            case 11:
                return new RadialWipeAnimation(argRecord, argTransitionImage);
            case 12:
                return new TransitionEffects(argRecord, argTransitionImage);
            case 13:
                return new CenterWipeTransition(argRecord, argTransitionImage);
            // others
            default:
                return new BaseAnimation(argRecord, argTransitionImage);
        }

    }

    /**
     * Picks an transition effect randomly.
     *
     * @return transition type
     */
    public static int pickRandomTransitionType() {
        Random random = new Random();
        // nextInt(10) returns 0 to 9, and every value has a case, so the default branch and the
        // initial 2 never apply.
        int number = random.nextInt(10);
        int returnValue = 2;
        switch (number) {
            case 0:
                returnValue = 12;
                break;
            case 1:
                returnValue = 2;
                break;
            case 2:
                returnValue = 11;
                break;
            case 3:
                returnValue = 3;
                break;
            case 4:
                // 5 is returned for both 4 and 8, so MosaicTransition is picked with probability
                // 2/10. Type 9 is never returned.
                returnValue = 5;
                break;
            case 5:
                returnValue = 8;
                break;
            case 6:
                returnValue = 13;
                break;
            case 7:
                returnValue = 10;
                break;
            case 8:
                returnValue = 5;
                break;
            case 9:
                // 14 has no case in createTransition, so this pick yields a BaseAnimation.
                returnValue = 14;
                break;
            default:
                break;
        }

        return returnValue;
    }

}
