package com.tf.showviewer;

/**
 * Marks the application window that hosts the viewer.
 */
public interface IShowApplication {
}
