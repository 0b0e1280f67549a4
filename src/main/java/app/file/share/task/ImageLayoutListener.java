/*
 * Whenever the attached view's layout changes and the owner's zoomView exists, makes that zoom
 * view visible and resets the photo view's scale to 1.0.
 */
package app.file.share.task;

import android.view.View;

public class ImageLayoutListener implements View.OnLayoutChangeListener {
    public final PhotoviewZoomHelper owner;

    public ImageLayoutListener(PhotoviewZoomHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (owner.zoomView != null) {
            owner.zoomView.setVisibility(View.VISIBLE);
            owner.photoView.setScale(1.0f);
        }
    }
}
