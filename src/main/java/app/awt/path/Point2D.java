/*
 * Represents a 2D point and leaves coordinate storage to subclasses, with float and double storage
 * given as nested classes. Every distance helper reduces to the static distanceSq, and distance
 * takes its square root. Equality and hashing read getX and getY, so a FloatPoint and a
 * DoublePoint with the same values are equal.
 */
package app.awt.path;

public abstract class Point2D implements Cloneable {
    public abstract double getX();

    public abstract double getY();

    public abstract void setLocation(double x, double y);

    public static double distanceSq(double x1, double y1, double x2, double y2) {
        double dx = x2 - x1;
        double dy = y2 - y1;
        // Example: from (1,2) to (4,6), dx = 3 and dy = 4, giving 25; distance then returns 5.
        return (dx * dx) + (dy * dy);
    }

    public static double distance(double x1, double y1, double x2, double y2) {
        return Math.sqrt(distanceSq(x1, y1, x2, y2));
    }

    public void setLocation(Point2D point2D) {
        setLocation(point2D.getX(), point2D.getY());
    }

    public double distanceSq(double px, double py) {
        return distanceSq(getX(), getY(), px, py);
    }

    public double distance(double px, double py) {
        return Math.sqrt(distanceSq(px, py));
    }

    public double distanceSq(Point2D point2D) {
        return distanceSq(getX(), getY(), point2D.getX(), point2D.getY());
    }

    public double distance(Point2D point2D) {
        return Math.sqrt(distanceSq(point2D));
    }

    @Override // java.lang.Object
    public Object clone() {
        try {
            // Because the class implements Cloneable, Object.clone copies every field of the
            // concrete subclass.
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            throw new InternalError();
        }
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Point2D) {
            Point2D point2D = (Point2D) obj;
            // Uses ==, so a point with a NaN coordinate never equals another point; it still
            // equals itself through the identity check above.
            return getX() == point2D.getX() && getY() == point2D.getY();
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        long xBits = Double.doubleToLongBits(getX());
        long yBits = Double.doubleToLongBits(getY());
        // Each coordinate's 64 bits are folded to 32 by XOR of the high and low halves, then
        // combined as 31 * (31 + xHash) + yHash.
        return (((1 * 31) + ((int) (xBits ^ (xBits >>> 32)))) * 31) + ((int) ((yBits >>> 32) ^ yBits));
    }

    public static class FloatPoint extends Point2D {
        public float coordX;
        public float coordY;

        @Override // app.awt.path.Point2D
        public double getX() {
            return (double) this.coordX;
        }

        @Override // app.awt.path.Point2D
        public double getY() {
            return (double) this.coordY;
        }

        @Override // app.awt.path.Point2D
        public void setLocation(double x, double y) {
            // Narrowing to float rounds the values, so 0.1 reads back from getX as about
            // 0.10000000149.
            this.coordX = (float) x;
            this.coordY = (float) y;
        }

        @Override // java.lang.Object
        public String toString() {
            return FloatPoint.class.getName() + "[x=" + this.coordX + ",y=" + this.coordY + "]";
        }
    }

    public static class DoublePoint extends Point2D {
        public double coordX;
        public double coordY;

        @Override // app.awt.path.Point2D
        public double getX() {
            return this.coordX;
        }

        @Override // app.awt.path.Point2D
        public double getY() {
            return this.coordY;
        }

        @Override // app.awt.path.Point2D
        public void setLocation(double x, double y) {
            this.coordX = x;
            this.coordY = y;
        }

        @Override // java.lang.Object
        public String toString() {
            return DoublePoint.class.getName() + "[x=" + this.coordX + ",y=" + this.coordY + "]";
        }
    }
}
