package com.tf.showviewer.slideview;

import com.tf.drawing.DrawingShape;
import com.tf.drawing.ShapeData;
import com.tf.showviewer.doc.ShowSlide;
import com.tf.showviewer.documentview.DocumentViewBase;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Hashtable;

import org.apache.poi.hslf.usermodel.HSLFBackground;
import org.apache.poi.sl.draw.DrawFactory;
import org.apache.poi.sl.draw.Drawable;

/**
 * Draws a slide on a document view at the view's zoom; POI draws its background, master and
 * shapes.
 */
public class SlideViewBase {

    protected ShowSlide slide;
    protected DocumentViewBase view;

    /**
     * The views of the slide's shapes, made on first use and dropped by finish.
     */
    private final Hashtable shapeViews = new Hashtable();

    public SlideViewBase(ShowSlide slide, DocumentViewBase view) {
        this.slide = slide;
        this.view = view;
    }

    public ShowSlide getSlide() {
        return slide;
    }

    /**
     * The slide's own settings, such as whether its master is shown.
     */
    public ShowSlide getSlideSettings() {
        return slide;
    }

    public DrawingShape getShapeViewAt(int index) {
        return getShapeView(slide.getShapeList().get(index));
    }

    public DrawingShape getShapeView(ShapeData shape) {
        DrawingShape shapeView = (DrawingShape) shapeViews.get(shape);
        if (shapeView == null) {
            shapeView = DrawingShape.create(shape, view.getZoom() / 100.0);
            shapeViews.put(shape, shapeView);
        }
        return shapeView;
    }

    /**
     * Paints the background and, when the slide shows them, the master's shapes.
     */
    public void paintBackground(Graphics g) {
        paintBackground(g, true);
    }

    /**
     * Paints the slide's background, and the master's shapes when withMaster is true and the slide
     * shows them.
     */
    public void paintBackground(Graphics g, boolean withMaster) {
        HSLFBackground background = slide.getSheet().getBackground();
        if (background != null) {
            Graphics2D g2 = createGraphics(g);
            DrawFactory.getInstance(g2).getDrawable(background).draw(g2);
            g2.dispose();
        }
        if (withMaster && slide.isMasterVisible()) {
            paintMaster(g);
        }
    }

    /**
     * Paints the master's shapes that the slide shows.
     */
    public void paintMaster(Graphics g) {
        Graphics2D g2 = createGraphics(g);
        DrawFactory.getInstance(g2).getDrawable(slide.getSheet().getMasterSheet()).draw(g2);
        g2.dispose();
    }

    private Graphics2D createGraphics(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.scale(view.getZoom() / 100.0, view.getZoom() / 100.0);
        g2.setRenderingHint(Drawable.CURRENT_SLIDE, slide.getSheet());
        return g2;
    }

    /**
     * Ends a rendering of the slide.
     */
    public void finish() {
        shapeViews.clear();
    }
}
