package com.tf.drawing;

/**
 * The shapes of a drawing in drawing order.
 */
public interface IShapeList {

    int size();

    ShapeData get(int index);
}
