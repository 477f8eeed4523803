/*
 * Holds shape ids in an array, which the constructor keeps without copying, read by index.
 */
package com.tf.drawing;

/**
 * A list of shape ids.
 */
public class ShapeIdList {

    private final int[] ids;

    public ShapeIdList(int[] ids) {
        this.ids = ids;
    }

    public int size() {
        return ids.length;
    }

    public int get(int index) {
        // An index outside 0 to size() - 1 throws ArrayIndexOutOfBoundsException.
        return ids[index];
    }
}
