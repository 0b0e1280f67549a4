package container;

/**
 * Margin and gutter (dp) of the medium size class (up to 920 dp wide, 8 columns).
 */
public final class PaddingSpec {
    public static int margin = 24;
    public static int gutter = 24;

    private PaddingSpec() {
    }
}
