/*
 * Plain holder of mutable scroll and touch state. The constructor marks pointer id, both paddings,
 * fade start, scroll ratio and pending index as unset with -1.
 */
package zalrinix;

public final class ScrollState {
    public float scrollRatio;
    public int activePointerId;
    public int fadeStart;
    public int bottomPadding;
    public CornerRadii insets;
    public float velocity;
    public int pendingIndex;
    public int topPadding;
    public int scrollRange;
    public boolean flinging;
    public boolean dragging;
    public int lastY;
    public int downY;

    public ScrollState() {
        activePointerId = -1;
        topPadding = -1;
        bottomPadding = -1;
        fadeStart = -1;
        scrollRatio = -1f;
        flinging = false;
        pendingIndex = -1;
    }
}
