package app.file.api;

import android.graphics.Point;

/**
 * The four crop corners that stand for "no page found": all at (0, 0). Points equal to these count
 * as not detected, and the crop then falls back to the whole image.
 */
public final class PresetPoints {
    public static final Point[] DEFAULT_POINTS = {new Point(0, 0), new Point(0, 0), new Point(0, 0), new Point(0, 0)};
}
