package neumorph;

/** The outline of a ShapeDrawable: corner family (0 rounded, 1 oval) and corner sizes in pixels. */
public final class ShapeParams {
    public final int cornerFamily;
    public final float topLeftCornerSize;
    public final float topRightCornerSize;
    public final float bottomRightCornerSize;
    public final float bottomLeftCornerSize;

    public ShapeParams(ShapeParamsBuilder builder) {
        cornerFamily = builder.cornerFamily;
        topLeftCornerSize = builder.topLeftCornerSize;
        topRightCornerSize = builder.topRightCornerSize;
        bottomRightCornerSize = builder.bottomRightCornerSize;
        bottomLeftCornerSize = builder.bottomLeftCornerSize;
    }
}
