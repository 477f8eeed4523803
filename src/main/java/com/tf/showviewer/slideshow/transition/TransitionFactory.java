/*
 * Turns a slide's effect code into a Transition object. The random code 1 is first replaced by one
 * of eleven specific codes. create passes the same settings and temporary image to every
 * constructor, and any code without a case, such as 0 or 12, falls back to TransitionBase.
 */
package com.tf.showviewer.slideshow.transition;

import com.tf.showviewer.filter.binary.record.SlideInfoRecord;

import java.awt.image.BufferedImage;
import java.util.Random;

public class TransitionFactory {
	public static Transition create(SlideInfoRecord settings, BufferedImage tempImage) {
		int effect = settings.getEffectType();

		// 1 = random transition
		if (effect == 1) {
			// pickRandomEffect never returns 1, so the substituted code always matches one of the
			// specific cases below.
			effect = pickRandomEffect();
		}

		switch (effect) {

		case 4: // wipe
			return new WipeTransition(settings, tempImage);
		case 7: // wipe 2
			return new WipeTransition2(settings, tempImage);
		case 10: // wipe 3
			return new WipeTransition3(settings, tempImage);
			
		case 11: // expand
			return new ExpandTransition(settings, tempImage);
		case 13: // split
			return new SplitTransition(settings, tempImage);
		
		case 2: // stripe
			return new StripeTransition(settings, tempImage);
		case 8: // stripe 2
			return new StripeTransition2(settings, tempImage);
			
		case 6: // fade
			return new FadeTransition(settings, tempImage);
		case 5: // dissolve
			return new DissolveTransition(settings, tempImage);			
			
		case 3: // checker
			return new CheckerTransition(settings, tempImage);
		case 9: // mosaic
			return new MosaicTransition(settings, tempImage);

		default:
			return new TransitionBase(settings, tempImage);
		}
	}
	
	public static int pickRandomEffect() {
		// nextInt excludes max, so indices 0 to 10 map one-to-one onto the eleven handled codes
		// and the default branch is never taken.
		final int max = 11;
		Random r = new Random();
		int i = r.nextInt(max);

		switch (i) {
		case 0:
			return 4; // wipe

		case 1:
			return 2; // stripe

		case 2:
			return 11; // expand

		case 3:
			return 3; // checker

		case 4:
			return 5; // dissolve

		case 5:
			return 6; // fade

		case 6:
			return 8; // stripe 2

		case 7:
			return 13; // split

		case 8:
			return 9; // mosaic

		case 9:
			return 7; // wipe 2
		case 10:
			return 10; // wipe 3
			
		default:
			return 4; // wipe
		}

	}}
