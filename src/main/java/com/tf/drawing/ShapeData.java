package com.tf.drawing;

import org.apache.poi.hslf.usermodel.HSLFGroupShape;
import org.apache.poi.hslf.usermodel.HSLFShape;

/**
 * The model of a shape read by POI, with the data its owner attaches to it.
 */
public class ShapeData {

    private final HSLFShape shape;
    private final Object clientData;

    protected ShapeData(HSLFShape shape, Object clientData) {
        this.shape = shape;
        this.clientData = clientData;
    }

    /**
     * Returns the model of the shape, a ShapeGroupData for a group.
     */
    public static ShapeData create(HSLFShape shape, Object clientData) {
        if (shape instanceof HSLFGroupShape) {
            return new ShapeGroupData((HSLFGroupShape) shape, clientData);
        }
        return new ShapeData(shape, clientData);
    }

    public HSLFShape getShape() {
        return shape;
    }

    public Object getClientData() {
        return clientData;
    }
}
