/*
 * Single callback that ScrollInterpolator invokes when it judges a scroll finished.
 */
package scroller;

public interface ScrollEndListener {
    void endScroll();
}
