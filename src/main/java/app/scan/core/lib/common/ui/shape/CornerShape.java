package app.scan.core.lib.common.ui.shape;

/**
 * The corner radii of a neumorphic shape, built through {@link CornerShapeBuilder}.
 * cornerType 0 is rounded.
 */
public final class CornerShape {
    public final int cornerType;
    public final float topLeft;
    public final float topRight;
    public final float bottomRight;
    public final float bottomLeft;

    public CornerShape(CornerShapeBuilder builder, Object unused) {
        this.cornerType = builder.cornerType;
        this.topLeft = builder.topLeft;
        this.topRight = builder.topRight;
        this.bottomRight = builder.bottomRight;
        this.bottomLeft = builder.bottomLeft;
    }

    /** Radii for Path.addRoundRect: x and y of each corner, clockwise from top left. */
    public float[] toRadii() {
        return new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
    }

    public static final class CornerShapeBuilder {
        public int cornerType;
        public float topLeft;
        public float topRight;
        public float bottomRight;
        public float bottomLeft;
    }
}
