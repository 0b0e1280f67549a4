package geometry;

/**
 * An item's edges in pixels. step() is the item's width, the distance from one item to the next
 * in a row of equal items.
 */
public class Bounds {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public int step() {
        return right - left;
    }
}
