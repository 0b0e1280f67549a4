package scroll;

import android.view.ViewGroupOverlay;

import com.dorrador.bigbang.ocr.common.base.bean.ScrollEvent;

/**
 * What a fast-scroll bar asks of the list it scrolls: the list's scroll range, offset and extent on
 * both axes, its item count and overlay, and moving it (to a touch position, or by a fling).
 */
public interface ScrollDelegate {
    int getHorizontalScrollExtent();

    int getHorizontalScrollOffset();

    int getHorizontalScrollRange();

    int getVerticalScrollExtent();

    int getVerticalScrollOffset();

    int getVerticalScrollRange();

    int getItemCount();

    ViewGroupOverlay getViewOverlay();

    void refreshAdapter();

    void updateScrollPosition(int touchY);

    void fling(int velocityY);

    void onScrollEvent(ScrollEvent event);
}
