package container;

/**
 * Margin and gutter (dp) of the small size class (up to 524 dp wide, 4 columns).
 */
public final class ColumnSpec {
    public static int margin = 16;
    public static int gutter = 16;

    private ColumnSpec() {
    }
}
