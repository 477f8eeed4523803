package com.tf.showviewer.filter.binary.record;

import org.apache.poi.hslf.record.SSSlideInfoAtom;

/**
 * A slide's show settings, from its SSSlideInfoAtom (record type 1017). A slide without the atom
 * has no transition and no timing and is not hidden.
 */
public class SlideInfoRecord {

    private final SSSlideInfoAtom atom;

    public SlideInfoRecord(SSSlideInfoAtom atom) {
        this.atom = atom == null ? new SSSlideInfoAtom() : atom;
    }

    /**
     * Effect type 0 is a cut, which plays no transition.
     */
    public boolean hasTransition() {
        return getEffectType() != 0;
    }

    public int getEffectType() {
        return atom.getEffectType();
    }

    public int getDirection() {
        return atom.getEffectDirection();
    }

    /**
     * 0 slow, 1 medium, 2 fast.
     */
    public int getSpeed() {
        return atom.getSpeed();
    }

    public boolean isHidden() {
        return atom.getEffectTransitionFlagByBit(SSSlideInfoAtom.HIDDEN_BIT);
    }

    /**
     * 4 when the slide advances by itself after its time, otherwise 0.
     */
    public int getAdvanceMode() {
        return atom.getEffectTransitionFlagByBit(SSSlideInfoAtom.AUTO_ADVANCE_BIT) ? 4 : 0;
    }

    /**
     * The time the slide is shown before it advances by itself, in milliseconds.
     */
    public int getAdvanceTime() {
        return atom.getSlideTime();
    }
}
