/*
 * Reacts to one view's layout changes on behalf of one of several owners, with the work chosen by
 * the kind number fixed at construction. Kind 0 reveals a PhotoZoomController's overlay once it
 * has been laid out, and resets the base photo's scale. Kind 2 refreshes a dialog's scroll state
 * when its height or top moves. Any other kind begins an ImmersiveFragment's entry: it measures
 * where the source view sits inside the root layout and loads the current item's image. The
 * listener holds only the kind and the owner, and every change it makes is to that owner's state.
 */
package com.dorrador.bigbang.ocr.file.utils;

import android.view.View;

import com.dorrador.bigbang.ocr.common.fragment.ImmersiveFragment;

import dialog.VDialogController;

import java.util.List;

/**
 * One layout-change listener shared by several owners. switching_field picks the branch, and
 * target must be of the type that branch casts to, or a ClassCastException is thrown. (The
 * collapsing-toolbar branch, kind 1, belonged to a VCollapsingToolbarLayout nothing in the tree
 * builds, and is left out.)
 */
public final class MultiLayoutChangeListener implements View.OnLayoutChangeListener {

    /**
     * Fixed for the life of the instance: 0 and 2 select their own branches of onLayoutChange, and
     * every other value falls to the default branch.
     */
    public final int switching_field;
    public final Object target;


    public MultiLayoutChangeListener(Object obj, int i) {
        this.switching_field = i;
        this.target = obj;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.switching_field) {
            case 0:
                PhotoZoomController photoZoomController = (PhotoZoomController) this.target;
                // adjustView is null again once dismissAdjustView or setActive has removed the
                // overlay, so a layout pass arriving after removal does nothing.
                if (photoZoomController.adjustView != null) {
                    photoZoomController.adjustView.setVisibility(View.VISIBLE);
                    // showAdjustView added the overlay INVISIBLE. Showing it only now, when it has
                    // its size, and snapping the photo back to scale 1 hands the zoomed picture
                    // over to the overlay.
                    photoZoomController.photoView.setScale(1f);
                    return;
                }
                return;
            case 2:
                VDialogController vDialogController = (VDialogController) this.target;
                int layoutHeight = bottom - top;
                // Only a changed height or a moved top counts. For example, top 100 and bottom 900
                // against old values 100 and 900 give a height of 800 both times and are ignored,
                // while a top moved to 120 calls updateScrollViewState.
                if (layoutHeight != oldBottom - oldTop || top != oldTop) {
                    com.torviria.core.utils.TorviRiaLog.logDebugTagged("VDialog/VController", "dialogBackgroundLayout onLayoutChange layoutHeight = " + layoutHeight);
                    VDialogController.updateScrollViewState(vDialogController);
                    return;
                }
                return;
            default:
                ImmersiveFragment immersiveFragment = (ImmersiveFragment) this.target;
                // animatingIn keeps this branch to a single run. A root width of 0 means the root
                // is not laid out yet, so the branch waits for a later pass; without a source view
                // there is nothing to measure.
                if (immersiveFragment.animatingIn || immersiveFragment.rootLayout.getWidth() == 0 || immersiveFragment.sourceView == null) {
                    return;
                }
                // The flag is set before measuring, so later layout passes, including any caused
                // by loading the image, return at the check above.
                immersiveFragment.animatingIn = true;
                int[] iArr = new int[2];
                immersiveFragment.sourceView.getLocationOnScreen(iArr);
                int[] iArr2 = new int[2];
                immersiveFragment.rootLayout.getLocationOnScreen(iArr2);
                // The offset of sourceView from rootLayout in screen coordinates: a source at
                // (300, 700) and a root at (0, 100) give 300 and 600.
                immersiveFragment.imageX = iArr[0] - iArr2[0];
                immersiveFragment.imageY = iArr[1] - iArr2[1];
                // The widths and heights of both views are stored in the fragment's image fields
                // exactly as assigned here.
                immersiveFragment.imageWidth = immersiveFragment.sourceView.getWidth();
                immersiveFragment.imageHeight = immersiveFragment.rootLayout.getWidth();
                immersiveFragment.imageRotation = immersiveFragment.sourceView.getHeight();
                immersiveFragment.imageScale = immersiveFragment.rootLayout.getHeight();
                List list = immersiveFragment.items;
                // A missing list, or an index past its end, returns here with the measurements
                // already stored and animatingIn left true.
                if (list == null || immersiveFragment.currentIndex >= list.size()) {
                    return;
                }
                ImmersiveFragment.loadImage(immersiveFragment, immersiveFragment.items.get(immersiveFragment.currentIndex), immersiveFragment.imageView);
                return;
        }
    }
}
