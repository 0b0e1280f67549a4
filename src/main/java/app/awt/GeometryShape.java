package app.awt;

import java.awt.geom.AffineTransform;

import app.awt.path.PathIterator;

/**
 * Queries take plain double coordinates. The outline is read through a PathIterator that takes the
 * given AffineTransform.
 */
public interface GeometryShape {
    boolean contains(double d, double d2);

    boolean contains(double d, double d2, double d3, double d4);

    PathIterator getPathIterator(AffineTransform affineTransform);

    boolean intersects(double d, double d2, double d3, double d4);
}
