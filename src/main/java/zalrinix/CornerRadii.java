package zalrinix;

/**
 * The radii of a rectangle's four corners.
 */
public final class CornerRadii {
    public float topLeft, topRight, bottomRight, bottomLeft;

    public CornerRadii() {
    }

    public CornerRadii(float value) {
        topLeft = value;
        topRight = value;
        bottomRight = value;
        bottomLeft = value;
    }
}
