/*
 * Describes one region of a puzzle layout: its edges, center and size, padding setters, a
 * near-edge test, the Lines bounding it with their endpoints, and the outline Path that
 * PuzzleImageItem draws through or clips to.
 */
package app.puzzle.core;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.huantansheng.easyphotos.models.puzzle.Line;

import java.util.List;

public interface PuzzleArea {
    float getLeft();
    float getCenterX();
    float getRight();
    float getCenterY();
    float getTop();
    float getBottom();

    RectF getBounds();
    float getWidth();
    float getHeight();
    void setHorizontalPadding(float paddingPx);
    void setVerticalPadding(float paddingPx);
    boolean isPointNearEdge(float x, float y, float threshold);

    List<Line> getLines();
    boolean containsLine(Line line);
    PointF[] getLineEndpoints(Line line);
    Path getBorderPath();
}
