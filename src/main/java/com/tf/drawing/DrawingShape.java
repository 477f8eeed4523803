package com.tf.drawing;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import org.apache.poi.hslf.usermodel.HSLFGroupShape;
import org.apache.poi.hslf.usermodel.HSLFShape;
import org.apache.poi.hslf.usermodel.HSLFSimpleShape;
import org.apache.poi.sl.draw.DrawFactory;
import org.apache.poi.sl.draw.Drawable;

/**
 * The view of a shape at a scale from points to pixels; POI draws it.
 */
public class DrawingShape {

    protected final ShapeData model;
    protected final double scale;

    protected DrawingShape(ShapeData model, double scale) {
        this.model = model;
        this.scale = scale;
    }

    /**
     * Returns the view of the shape, a ShapeGroup for a group.
     */
    public static DrawingShape create(ShapeData model, double scale) {
        if (model instanceof ShapeGroupData) {
            return new ShapeGroup((ShapeGroupData) model, scale);
        }
        return new DrawingShape(model, scale);
    }

    public ShapeData getModel() {
        return model;
    }

    /**
     * The outline of the shape's anchor, rotated as the shape is, in view pixels.
     */
    public Shape getShape() {
        HSLFShape shape = model.getShape();
        Rectangle2D anchor = shape.getAnchor();
        AffineTransform tx = AffineTransform.getScaleInstance(scale, scale);
        tx.concatenate(toSlide(shape));
        tx.rotate(Math.toRadians(shape.getRotation()), anchor.getCenterX(), anchor.getCenterY());
        return tx.createTransformedShape(anchor);
    }

    /**
     * Maps the coordinates of the shape's anchor to the slide's: a group's children are anchored
     * in the group's interior, which is scaled onto the group's own anchor.
     */
    private static AffineTransform toSlide(HSLFShape shape) {
        if (!(shape.getParent() instanceof HSLFGroupShape)) {
            return new AffineTransform();
        }
        HSLFGroupShape group = (HSLFGroupShape) shape.getParent();
        AffineTransform tx = toSlide(group);
        Rectangle2D outer = group.getAnchor();
        Rectangle2D inner = group.getInteriorAnchor();
        tx.translate(outer.getX(), outer.getY());
        tx.scale(outer.getWidth() / inner.getWidth(), outer.getHeight() / inner.getHeight());
        tx.translate(-inner.getX(), -inner.getY());
        return tx;
    }

    /**
     * The outline's bounds widened by half the shape's line width on each side, or null for a
     * shape drawn with no line.
     */
    public ShapeBox getShapeBox() {
        HSLFShape shape = model.getShape();
        if (!(shape instanceof HSLFSimpleShape) || ((HSLFSimpleShape) shape).getLineColor() == null) {
            return null;
        }
        Rectangle bounds = getShape().getBounds();
        int half = (int) Math.ceil(((HSLFSimpleShape) shape).getLineWidth() * scale / 2);
        bounds.grow(half, half);
        return new ShapeBox(bounds);
    }

    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.scale(scale, scale);
        g2.setRenderingHint(Drawable.CURRENT_SLIDE, model.getShape().getSheet());
        DrawFactory.getInstance(g2).drawShape(g2, model.getShape(), null);
        g2.dispose();
    }
}
