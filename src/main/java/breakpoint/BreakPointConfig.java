package breakpoint;

import android.view.Display;

/**
 * The responsive state of the window a view is shown in: the screen type (2 is a tablet), the
 * window type (16 is a split or free-form window), the display, its rotation and the window size
 * in pixels.
 */
public class BreakPointConfig {
    public int screenType;
    public int windowType;
    public Display display;
    public int rotation;
    public int width;
    public int height;
}
