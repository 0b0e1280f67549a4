package zalrinix;

/**
 * A mutable set of four per-side values. The no-arg constructor leaves every side at 0.
 */
public final class CornerRadii {
    public float top, right, bottom, left;

    public CornerRadii() {
    }

    public CornerRadii(float value) {
        top = value;
        right = value;
        bottom = value;
        left = value;
    }
}
