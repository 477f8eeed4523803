package com.tf.showviewer.slideshow;

import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeBox;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.ShapeGroupData;
import com.tf.drawing.ShapeIdList;
import com.tf.drawing.ShapeGroup;
import com.tf.showviewer.doc.ShowSlide;
import com.tf.showviewer.documentview.DocumentViewBase;
import com.tf.showviewer.slideview.SlideViewBase;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

public class SlideShowView extends SlideViewBase {

	/**
	 * Constructor for the view
	 * @param slide
	 * @param view
	 */
	public SlideShowView( ShowSlide slide, DocumentViewBase view ) {
		super(slide, view);
	}

	/**
	 * The shape's bounds are widened by its shape box, and for groups by every child's box,
	 * recursively.
	 */
	public Rectangle getShapeBounds( int index ) {
		DrawingShape ds = getShapeViewAt( index );
		
		Rectangle r = ds.getShape().getBounds();
		expandBounds(r, ds);
		return r;
	}
	
	private void expandBounds(Rectangle r, DrawingShape ds) {
		if (ds instanceof ShapeGroup) {
			ShapeGroupData data = (ShapeGroupData) ds.getModel();
			ShapeGroup group = (ShapeGroup) ds;
			ShapeIdList ids = data.getChildIds();
			for ( int i=0; i<ids.size(); i++ ){
				expandBounds( r, group.getChild(ids.get(i)) );
			}
		} else {
			ShapeBox sb = ds.getShapeBox();
			if (sb != null){
	            r.add( sb.getBounds() );
			}
		}
	}


    
    /**
	 * Draw the current slide contents using graphics context <em>g</em>.
	 * Draw only the shapes whose indices are listed in <em>indices</em>.
	 * If indices is null draw all shapes for the document
	 * @param g graphics for drawing
	 * @param indices list of indices to draw
	 */
	public void paintSlide(Graphics g, Vector indices) {
		//	if the slide is marked as getting its background from its master, tell base view to
		//	draw the slide's master background
		if ( getSlide().usesMasterBackground() ){
			paintBackground(g);
		}
		
		boolean paintAll = false;
		
		// && binds before ||, so all shapes are painted when indices is null, or when animations
		// are off outside full screen.
		if (view.getShowDocument().getSlideShowSettings().isWithoutAnimation() && !SlideShowFrame.isFullScreenMode() || indices == null) {
			// draw all the shapes if there are no listed indices
			paintAll = true;
		}
		
		//	the flag indicating whether to paint all shapes has been set
		if ( paintAll ) {
			IShapeList list = slide.getShapeList();
					
			//	iterate through each shape in the pane and paint it
			for ( int i = 0; i < list.size(); i++ ) {
				getShapeView(list.get(i)).paint(g);
			}
		} else {
			paintListedShapes(g, indices);
		}
	}
	
	public void paintSelected( Graphics g, Vector indices ) {
		if ( indices == null ){
			return;
		}
		paintListedShapes(g,indices);
	}

	public void paintListedShapes( Graphics g, Vector indices ) {
		DrawingShape ds;

		//	iterate through each handle in the list given to paint a step
		for ( int i=0; i<indices.size(); i++) {
			// Entries must be decimal strings of shape positions; any other type fails the cast.
			int index = Integer.valueOf( (String)indices.elementAt(i) ).intValue();
			ds = getShapeViewAt(index);
			ds.paint(g);
		}
	}


	/**
	 * Both ends are inclusive. A negative bound, or min greater than max, paints nothing.
	 */
	public void paintRange( Graphics g, int min, int max ) {
		DrawingShape ds;
		
		//	return if a valid range is not given
		if ( min < 0 || max < 0 ){
			return;
		}
		
		for ( int i=min; i<=max; i++) {
			ds = getShapeViewAt(i);
			ds.paint(g);
		}
	}
}
