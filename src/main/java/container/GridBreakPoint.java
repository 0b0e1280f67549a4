package container;

/**
 * The grid laid over a width: columnCount columns of columnWidthPx with marginPx at each side and
 * gutterPx between them, for widthPx. With a height rule the controller adds heightPx, rowCount
 * and heightLimitPx.
 */
public class GridBreakPoint {
    public int widthPx;
    public int columnCount;
    public int columnWidthPx;
    public int marginPx;
    public int gutterPx;
    public int heightPx;
    public int rowCount;
    public int heightLimitPx;

    @Override
    public String toString() {
        return "GridBreakPoint{widthPx=" + widthPx + ", columnCount=" + columnCount
                + ", columnWidthPx=" + columnWidthPx + ", marginPx=" + marginPx + ", gutterPx=" + gutterPx
                + ", heightPx=" + heightPx + ", rowCount=" + rowCount + ", heightLimitPx=" + heightLimitPx + '}';
    }
}
