/*
 * Declares what a shape must answer: whether it contains a point or rectangle, whether it meets a
 * rectangle, and a transformed iterator over its outline.
 */
package app.awt;

import java.awt.geom.AffineTransform;

import app.awt.path.PathIterator;

public interface GeometryShape {
    boolean contains(double x, double y);

    boolean contains(double x, double y, double w, double h);

    PathIterator getPathIterator(AffineTransform affineTransform);

    boolean intersects(double x, double y, double w, double h);
}
