package geometry;

/**
 * Receives a rectangle as its inclusive corner coordinates.
 */
public interface RectCallback {
    void onRect(int x1, int y1, int x2, int y2);
}
