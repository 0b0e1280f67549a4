/*
 * Runnable whose kind chooses between showing or dismissing SpecificationActivity's loading dialog
 * and placing the tap-to-focus indicator on the scanner preview. Kinds 0 and 1 need a
 * SpecificationActivity target. Any other kind casts the target to FocusViewHider, so a target of
 * the wrong type fails with ClassCastException.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.view.View;
import android.app.Dialog;
import android.view.animation.AnimationUtils;

import com.dorrador.bigbang.ocr.scan.R;

public final class ScannerDialogRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public ScannerDialogRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                SpecificationActivity specificationActivity = (SpecificationActivity) obj;
                Dialog dialog = specificationActivity.loadingDialog;
                // The isShowing checks mean a repeated post neither reopens a dialog that is
                // already shown nor dismisses one that is already closed.
                if (dialog != null && !dialog.isShowing()) {
                    specificationActivity.loadingDialog.show();
                }
                return;
            case 1:
                SpecificationActivity activity = (SpecificationActivity) obj;
                Dialog loadingDialog = activity.loadingDialog;
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                return;
            default:
                // Tap coordinates come from the FocusViewHider. The activity's focus view is
                // hidden before it is moved.
                FocusViewHider focusViewHider = (FocusViewHider) obj;
                float startX = focusViewHider.startX;
                float startY = focusViewHider.startY;
                ScannerActivity scannerActivity = focusViewHider.activity;
                scannerActivity.mFocusView.setVisibility(View.INVISIBLE);
                int width = scannerActivity.mFocusView.getWidth() / 2;
                int height = scannerActivity.mFocusView.getHeight() / 2;
                // A half-size of zero means the view is 0 or 1 px in that direction, so it stays
                // hidden and nothing is scheduled.
                if (width != 0 && height != 0) {
                    // X and Y centre the view on the tap. The tap is relative to the preview,
                    // which starts below the top bar, so its top is added. Example: a 100px view
                    // tapped at (300, 400) in a preview whose top is 150 lands at (250, 500).
                    scannerActivity.mFocusView.setX(startX - width);
                    scannerActivity.mFocusView.setY(startY + scannerActivity.getViewFinder().getTop() - height);
                    // The enter animation and its listener are built once and cached on the
                    // activity for later taps.
                    if (scannerActivity.fadeAnimation == null) {
                        scannerActivity.fadeAnimation = AnimationUtils.loadAnimation(scannerActivity, R.anim.focus_anim_enter);
                        scannerActivity.fadeAnimation.setAnimationListener(new ShootAnimationListener(this, 0));
                    }
                    scannerActivity.mFocusView.startAnimation(scannerActivity.fadeAnimation);
                    // After 3000 ms the activity's backHandler runs through cameraController.
                    scannerActivity.cameraController.postDelayed(scannerActivity.backHandler, 3000L);
                    return;
                }
                return;
        }
    }
}
