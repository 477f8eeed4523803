/*
 * Point and line helpers on integer coordinates: the distance between two points, a point at a set
 * distance along a line, and a shape's outline flattened into polygon vertices.
 */
package com.tf.showviewer.slideshow;

import java.awt.Polygon;
import java.awt.Shape;
import java.awt.geom.FlatteningPathIterator;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;

public class GeometryUtil {

    public static final Point2D.Double pointAtDistance(int x1, int y1, int x2, int y2, double dis) {

      double len = distance(x1, y1, x2, y2);

      // Example: from (0,0) toward (3,4) the length is 5, so a distance of 10 gives u = 2 and the
      // point (6,8). A zero length becomes 1, which returns the start point.
      if(len == 0.0) {
        len = 1.0;
      }

      double u = dis / len;

      return new Point2D.Double(x1 + u * (x2 - x1),
          y1 + u * (y2 - y1));
    }

    public static final double distance(int x1, int y1, int x2, int y2) {

      return Math.sqrt(((double) x2 - (double) x1) * ((double) x2 - (double) x1) +
      ((double) y2 - (double) y1) * ((double) y2 - (double) y1));
    }

    public static final void flattenToPolygon(Shape pShape, Polygon pPoints) {

      // Curves are split into straight segments at flatness 5.0. Each vertex is truncated to int
      // and added after any points the polygon already holds.
      FlatteningPathIterator fpi = new FlatteningPathIterator(pShape.getPathIterator(null), 5.0);

      float[] coords = new float[2];

      while (!fpi.isDone()) {

        switch (fpi.currentSegment(coords)) {
          case PathIterator.SEG_MOVETO:
            pPoints.addPoint((int) coords[0], (int) coords[1]);
            break;

          case PathIterator.SEG_LINETO:
            pPoints.addPoint((int) coords[0], (int) coords[1]);
            break;
        }

        fpi.next();
      }
    }

  }
