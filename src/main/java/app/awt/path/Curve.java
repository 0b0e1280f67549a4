package app.awt.path;

import app.awt.GeometryShape;

public abstract class Curve implements GeometryShape, Cloneable {
    /**
     * Tests whether segment (d,d2)-(d3,d4) meets segment (d5,d6)-(d7,d8), with touching endpoints
     * counting as a hit. All points are first made relative to (d,d2).
     */
    public static boolean linesIntersect(double d, double d2, double d3, double d4,
                                         double d5, double d6, double d7, double d8) {
        double d9 = d3 - d;
        double d10 = d4 - d2;
        double d11 = d5 - d;
        double d12 = d6 - d2;
        double d13 = d7 - d;
        double d14 = d8 - d2;
        // Example: with the first segment (0,0)-(2,0) and the second (1,-1)-(1,1), d15 = -2 and
        // d16 = 2. Their product is at most 0, so the second segment straddles the first line.
        double d15 = (d9 * d12) - (d11 * d10);
        double d16 = (d9 * d14) - (d13 * d10);
        if (d15 == 0.0d && d16 == 0.0d) {
            // Collinear: the segments meet only if they overlap along the first non-degenerate axis
            if (d9 != 0.0d) {
                return d13 * d11 <= 0.0d
                        || (d11 * d9 >= 0.0d && (d9 > 0.0d ? d11 <= d9 || d13 <= d9 : d11 >= d9 || d13 >= d9));
            }
            if (d10 != 0.0d) {
                return d14 * d12 <= 0.0d
                        || (d12 * d10 >= 0.0d && (d10 > 0.0d ? d12 <= d10 || d14 <= d10 : d12 >= d10 || d14 >= d10));
            }
            return false;
        }
        // Cross product signs tell on which side of each line the other segment's endpoints lie
        double d17 = (d11 * d14) - (d13 * d12);
        return d15 * d16 <= 0.0d && (d15 + d17 - d16) * d17 <= 0.0d;
    }
}
