package com.tf.drawing;

import java.awt.Rectangle;

/**
 * The box a shape covers on the view, its line included.
 */
public class ShapeBox {

    private final Rectangle bounds;

    public ShapeBox(Rectangle bounds) {
        this.bounds = bounds;
    }

    public Rectangle getBounds() {
        return bounds;
    }
}
