package app.puzzle.core.layout;

/**
 * One rectangular cell of a straight puzzle layout, bounded by four lines. A copy starts with the
 * same four borders; splitting code then swaps in the new lines that bound the piece.
 */
public class LayoutNode {
    public LayoutLine leftLine;
    public LayoutLine topLine;
    public LayoutLine rightLine;
    public LayoutLine bottomLine;

    public LayoutNode() {
    }

    public LayoutNode(LayoutNode src) {
        this.leftLine = src.leftLine;
        this.topLine = src.topLine;
        this.rightLine = src.rightLine;
        this.bottomLine = src.bottomLine;
    }

    public float getLeft() {
        return leftLine.minX();
    }

    public float getTop() {
        return topLine.minY();
    }

    public float getRight() {
        return rightLine.maxX();
    }

    public float getBottom() {
        return bottomLine.maxY();
    }

    public float getWidth() {
        return getRight() - getLeft();
    }

    public float getHeight() {
        return getBottom() - getTop();
    }
}
