package com.tf.showviewer.common;

/**
 * Marks a frame that the viewer opens and that reports back to it.
 */
public interface ShowFrameCallback {
}
