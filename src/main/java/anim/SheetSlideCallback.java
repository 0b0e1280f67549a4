package anim;

/**
 * Told of each step of the bottom sheet's slide animation: height is the sheet's current offset.
 */
public interface SheetSlideCallback {
    void onSlide(float height);
}
