package com.tf.showviewer.filter.binary.record;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;

import org.apache.poi.hslf.record.AnimationInfoAtom;
import org.apache.poi.util.LittleEndian;

/**
 * A shape's animation, from the AnimationInfoAtom (record type 4081) of its AnimationInfo.
 */
public class AnimationRecord {

    private final AnimationInfoAtom atom;

    /**
     * The atom's data: orderID is the signed 2 bytes at 16, animEffect byte 21 and
     * animEffectDirection byte 22.
     */
    private final byte[] data;

    public AnimationRecord(AnimationInfoAtom atom) {
        this.atom = atom;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            atom.writeOut(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The first 8 bytes written are the record header.
        data = Arrays.copyOfRange(out.toByteArray(), 8, out.size());
    }

    /**
     * A shape animates when it has a place in the slide's build order.
     */
    public boolean hasAnimation() {
        return getOrder() > 0;
    }

    /**
     * The place of the animation in the slide's build order. POI's getOrderID reads 4 bytes, taking
     * in the slide count that follows.
     */
    public int getOrder() {
        return LittleEndian.getShort(data, 16);
    }

    /**
     * True when the animation starts by itself after its delay instead of on a click.
     */
    public boolean hasDelay() {
        return atom.getFlag(AnimationInfoAtom.Automatic);
    }

    /**
     * The delay before the animation starts by itself, in seconds.
     */
    public int getDelay() {
        return atom.getDelayTime() / 1000;
    }

    /**
     * The animation effect; animation.TransitionFactory maps it to an effect, 14 being flash.
     */
    public int getEffectType() {
        return data[21] & 0xFF;
    }

    /**
     * The direction or variant of the animation effect.
     */
    public int getEffectOption() {
        return data[22] & 0xFF;
    }
}
