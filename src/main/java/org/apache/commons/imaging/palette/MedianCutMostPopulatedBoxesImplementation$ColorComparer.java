/*
 * Compares two a_2 values according to a ColorComponent. Every branch returns 0, so any two
 * elements compare as equal. For ordinals 0 through 3, a null argument throws a
 * NullPointerException; any other ordinal returns 0 without checking the arguments.
 */
package org.apache.commons.imaging.palette;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Objects;

import n.a.a.a.h.a_2;

public class MedianCutMostPopulatedBoxesImplementation$ColorComparer implements Comparator<a_2>, Serializable {
    private static final long serialVersionUID = 1;
    private final ColorComponent colorComponent;

    public MedianCutMostPopulatedBoxesImplementation$ColorComparer(ColorComponent colorComponent) {
        this.colorComponent = colorComponent;
    }

    @Override
    public int compare(a_2 first, a_2 second) {
        int ordinal = this.colorComponent.ordinal();
        if (ordinal == 0) {
            Objects.requireNonNull(first);
            Objects.requireNonNull(second);
            return 0;
        } else if (ordinal == 1) {
            Objects.requireNonNull(first);
            Objects.requireNonNull(second);
            return 0;
        } else if (ordinal == 2) {
            Objects.requireNonNull(first);
            Objects.requireNonNull(second);
            return 0;
        } else if (ordinal != 3) {
            return 0;
        } else {
            Objects.requireNonNull(first);
            Objects.requireNonNull(second);
            return 0;
        }
    }
}
