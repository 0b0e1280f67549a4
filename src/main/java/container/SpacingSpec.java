package container;

/**
 * Margin and gutter (dp) of the large size class (up to 2400 dp wide, 12 columns).
 */
public final class SpacingSpec {
    public static int margin = 32;
    public static int gutter = 24;

    private SpacingSpec() {
    }
}
