/*
 * Holds a float radius, which is set by the two-argument constructor or left at zero.
 */
package geometry;

import java.awt.geom.h;
import java.awt.geom.i_2;

public final class FloatBounds {
    public float radius;

    public FloatBounds(float f, h bounds) {
        this.radius = f;
        new i_2().setRect(bounds);
    }

    public FloatBounds() {
    }
}
