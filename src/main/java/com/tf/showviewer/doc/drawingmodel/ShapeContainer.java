package com.tf.showviewer.doc.drawingmodel;

import com.tf.showviewer.filter.binary.record.AnimationRecord;

import org.apache.poi.hslf.record.AnimationInfo;
import org.apache.poi.hslf.record.RecordTypes;
import org.apache.poi.hslf.usermodel.HSLFShape;

/**
 * The show's data of a shape, kept in the shape's client data.
 */
public class ShapeContainer {

    private final AnimationRecord animationRecord;

    public ShapeContainer(HSLFShape shape) {
        AnimationInfo info = shape.getClientDataRecord(RecordTypes.AnimationInfo.typeID);
        animationRecord = info == null ? null : new AnimationRecord(info.getAnimationInfoAtom());
    }

    /**
     * The shape's animation, or null when it has none.
     */
    public AnimationRecord getAnimationRecord() {
        return animationRecord;
    }
}
