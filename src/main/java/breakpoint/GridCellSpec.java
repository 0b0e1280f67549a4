package breakpoint;

/**
 * How a view sits in the grid of one size class: weight, size (px) and count, as read from the
 * view's grid attributes. A new spec is empty.
 */
public class GridCellSpec {
    public float weight;
    public int size;
    public int count;

    @Override
    public String toString() {
        return "GridCellSpec{weight=" + weight + ", size=" + size + ", count=" + count + '}';
    }
}
