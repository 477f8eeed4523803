/*
 * Models a POI group shape and lists the shape ids of its direct children, in the order POI
 * returns them. ShapeGroup.getChild looks a child up by such an id.
 */
package com.tf.drawing;

import java.util.List;

import org.apache.poi.hslf.usermodel.HSLFGroupShape;
import org.apache.poi.hslf.usermodel.HSLFShape;

/**
 * The model of a group shape.
 */
public class ShapeGroupData extends ShapeData {

    ShapeGroupData(HSLFGroupShape shape, Object clientData) {
        super(shape, clientData);
    }

    public ShapeIdList getChildIds() {
        List<HSLFShape> children = ((HSLFGroupShape) getShape()).getShapes();
        int[] ids = new int[children.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = children.get(i).getShapeId();
        }
        return new ShapeIdList(ids);
    }
}
