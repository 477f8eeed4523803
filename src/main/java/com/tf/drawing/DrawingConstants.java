package com.tf.drawing;

/**
 * Constants shared by the drawing layer.
 */
public interface DrawingConstants {
}
