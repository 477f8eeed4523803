package com.tf.drawing;

import org.apache.poi.hslf.usermodel.HSLFGroupShape;
import org.apache.poi.hslf.usermodel.HSLFShape;

/**
 * The view of a group shape.
 */
public class ShapeGroup extends DrawingShape {

    ShapeGroup(ShapeGroupData model, double scale) {
        super(model, scale);
    }

    /**
     * Returns the view of the child with the shape id, or null when the group holds none.
     */
    public DrawingShape getChild(int id) {
        for (HSLFShape child : ((HSLFGroupShape) model.getShape()).getShapes()) {
            if (child.getShapeId() == id) {
                return create(ShapeData.create(child, null), scale);
            }
        }
        return null;
    }
}
