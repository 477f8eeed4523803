/*
 * Wraps a fixed string; getText takes an offset and a length rather than an end index.
 */
package com.tf.showviewer.text;

/**
 * A piece of a slide's text.
 */
public class SlideText {

    private final String text;

    public SlideText(String text) {
        this.text = text;
    }

    public int length() {
        return text.length();
    }

    public String getText(int offset, int length) {
        return text.substring(offset, offset + length);
    }
}
