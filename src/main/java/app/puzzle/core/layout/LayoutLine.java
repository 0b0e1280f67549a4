package app.puzzle.core.layout;

import android.graphics.PointF;

/**
 * A straight dividing line of a puzzle layout, from start to end, with the lines its ends rest on
 * (startLine, endLine) and the nearest parallel lines on either side (upperLine, lowerLine).
 */
public class LayoutLine {
    public final PointF start;
    public final PointF end;
    public LayoutLine startLine;
    public LayoutLine endLine;
    public LayoutLine upperLine;
    public LayoutLine lowerLine;

    public LayoutLine(PointF start, PointF end) {
        this.start = start;
        this.end = end;
    }

    public float minX() {
        return Math.min(start.x, end.x);
    }

    public float maxX() {
        return Math.max(start.x, end.x);
    }

    public float minY() {
        return Math.min(start.y, end.y);
    }

    public float maxY() {
        return Math.max(start.y, end.y);
    }
}
