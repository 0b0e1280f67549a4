package neumorph;

/** Collects the corner family (0 rounded, 1 oval) and the four corner sizes in pixels. */
public final class ShapeParamsBuilder {
    public int cornerFamily;
    public float topLeftCornerSize;
    public float topRightCornerSize;
    public float bottomRightCornerSize;
    public float bottomLeftCornerSize;
}
