/*
 * Runnable that performs one of several small ScannerActivity UI steps, chosen by kind. The steps
 * include preview and focus-view animation, enabling a button, updating card tips, dismissing the
 * camera dialog and importing album images.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2;

public final class ScannerUiRunnable implements Runnable {
    public final int kind;
    public final ScannerActivity activity;

    public ScannerUiRunnable(ScannerActivity scannerActivity, int kind) {
        this.kind = kind;
        this.activity = scannerActivity;
    }

    @Override
    public final void run() {
        int i10 = this.kind;
        ScannerActivity scannerActivity = this.activity;
        switch (i10) {
            case 0:
                // The preview view is emptied and made visible before ScannerActionRunnable kind 0
                // is posted to it.
                scannerActivity.ivPreview.setImageDrawable(null);
                ViewUtils2.setVisibility(View.VISIBLE, scannerActivity.ivPreview);
                scannerActivity.ivPreview.post(new ScannerActionRunnable(scannerActivity, 0));
                return;
            case 1:
                // Skips the exit animation once the activity is finishing.
                if (scannerActivity.isFinishing()) {
                    return;
                }
                // The exit animation and its listener are loaded once and cached in hideAnim.
                if (scannerActivity.hideAnim == null) {
                    scannerActivity.hideAnim = AnimationUtils.loadAnimation(scannerActivity, R.anim.focus_anim_exit);
                    scannerActivity.hideAnim.setAnimationListener(new ShootAnimationListener(this, 1));
                }
                scannerActivity.mFocusView.startAnimation(scannerActivity.hideAnim);
                return;
            case 2:
                scannerActivity.tvIKnow.setEnabled(true);
                // Re-enables the button and switches its text to the Brand_function color.
                scannerActivity.tvIKnow.setTextColor(ContextCompat.getColor(AppUtils2.appContext, R.color.Brand_function));
                return;
            case 3:
                // Card tips are updated only while capture is enabled, using the current card type
                // and step.
                if (scannerActivity.isCaptureEnabled()) {
                    scannerActivity.updateCardTips(scannerActivity.cardType, scannerActivity.getCurrentStep(), "setDocumentPoints1");
                    return;
                }
                return;
            case 4:
                AppCompatDialog appCompatDialog = scannerActivity.cameraDialog;
                if (appCompatDialog != null) {
                    appCompatDialog.dismiss();
                    return;
                }
                return;
            case 5:
                scannerActivity.importAlbumImages();
                return;
            default:
                // Any unlisted kind shows the preview frame.
                scannerActivity.showPreview("showPreviewFrameAnim");
                return;
        }
    }
}
