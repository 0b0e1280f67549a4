package app.bridge;

import android.view.View;

/**
 * Receives state, slide, visibility, drag handle and divider events of a bottom sheet.
 */
public abstract class BottomSheetCallback {
    public abstract void onStateChanged(View bottomSheet, int newState);

    public abstract void onSlide(View bottomSheet, float slideOffset, int coveredTop, int drawerTop);

    /**
     * Optional hook; the default does nothing, so only subclasses that need visibility changes
     * override it.
     */
    public void onVisibilityChanged(int visibility) {
    }

    public abstract void onDragViewShow(View bottomSheet, boolean isVisible);

    public abstract void onDividerShow(boolean isVisible);

    public abstract void onStartHide();
}
