/*
 * Callback delivering a result type code, an array of points and an angle.
 */
package ui.recognize;

import android.graphics.Point;

public interface PointsCallback {
    void onPoints(int resultType, Point[] points, int angle);
}
