package app.awt.path;

import app.awt.GeometryShape;

public abstract class Curve implements GeometryShape, Cloneable {
    /**
     * Tests whether segment (x1,y1)-(x2,y2) meets segment (x3,y3)-(x4,y4), with touching endpoints
     * counting as a hit. All points are first made relative to (x1,y1).
     */
    public static boolean linesIntersect(double x1, double y1, double x2, double y2,
                                         double x3, double y3, double x4, double y4) {
        double dx2 = x2 - x1;
        double dy2 = y2 - y1;
        double dx3 = x3 - x1;
        double dy3 = y3 - y1;
        double dx4 = x4 - x1;
        double dy4 = y4 - y1;
        // Example: with the first segment (0,0)-(2,0) and the second (1,-1)-(1,1), side3 = -2 and
        // side4 = 2. Their product is at most 0, so the second segment straddles the first line.
        double side3 = (dx2 * dy3) - (dx3 * dy2);
        double side4 = (dx2 * dy4) - (dx4 * dy2);
        if (side3 == 0.0d && side4 == 0.0d) {
            // Collinear: the segments meet only if they overlap along the first non-degenerate axis
            if (dx2 != 0.0d) {
                return dx4 * dx3 <= 0.0d
                        || (dx3 * dx2 >= 0.0d && (dx2 > 0.0d ? dx3 <= dx2 || dx4 <= dx2 : dx3 >= dx2 || dx4 >= dx2));
            }
            if (dy2 != 0.0d) {
                return dy4 * dy3 <= 0.0d
                        || (dy3 * dy2 >= 0.0d && (dy2 > 0.0d ? dy3 <= dy2 || dy4 <= dy2 : dy3 >= dy2 || dy4 >= dy2));
            }
            return false;
        }
        // Cross product signs tell on which side of each line the other segment's endpoints lie
        double cross34 = (dx3 * dy4) - (dx4 * dy3);
        return side3 * side4 <= 0.0d && (side3 + cross34 - side4) * cross34 <= 0.0d;
    }
}
