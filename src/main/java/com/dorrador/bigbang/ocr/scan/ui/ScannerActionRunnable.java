/*
 * Bundles many small UI actions on the scanner activity into one Runnable chosen by an integer id,
 * so other code can post an action by number to the UI thread or a view. Each case reads or
 * changes the activity's fields directly: the capture lock, the preview flash, the card side
 * images, the loading dialogs, the album loaders and camera setup. Any id outside 0 to 15 falls to
 * the default case, which shows the second loading dialog.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;

import com.dorrador.bigbang.ocr.common.utils.ViewUtils2;
import com.dorrador.bigbang.ocr.resource.R;
import com.dorrador.bigbang.ocr.scan.presenter.ScannerPresenter;

import app.ui2.LoadingDialogBuilder;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public final class ScannerActionRunnable implements Runnable {
    public final int actionId;
    public final ScannerActivity activity;

    public ScannerActionRunnable(ScannerActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ScannerActivity activity = this.activity;
        switch (this.actionId) {
            // Id 0 locks capture and fades the black flash drawable out over the preview in 100
            // ms; PreviewAnimationListener with id 0 handles the end of the fade.
            case (0x0): {
                activity.isCaptureLocked = true;
                activity.ivPreview.setImageDrawable(ContextCompat.getDrawable(activity, com.dorrador.bigbang.ocr.common.ui.R.color.black_flash));
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(100);
                alphaAnimation.setAnimationListener(new PreviewAnimationListener(activity, 0));
                activity.ivPreview.startAnimation(alphaAnimation);
                return;
            }
            // Id 1 refreshes the complete button for scan, recognize and word modes, refreshes the
            // menus and enables shooting again; certificate mode also switches the card menu and
            // hides the card tips, guide and preview.
            case (0x01): {
                if ("doc_scan".equals(activity.docMode) || "recognize".equals(activity.docMode) || activity.isTransformWordMode()) {
                    activity.refreshCompleteButton();
                }
                activity.refreshMenuState();
                activity.setShootEnabled(true);

                if (activity.docMode.equals("certificate")) {
                    activity.switchToCardMenu(8, "setCardModeConfig");
                    ViewUtils2.setVisibility(View.GONE, activity.rlCardTips);
                    ViewUtils2.setVisibility(View.INVISIBLE, activity.ivCardGuide);
                    ViewUtils2.setVisibility(View.GONE, activity.groupCardTips);
                    ViewUtils2.setVisibility(View.GONE, activity.ivPreview);
                }

                // Before the first side of a certificate is captured, the album button is removed,
                // or kept invisible so it still takes space during a retake.
                if (activity.isCertificateType() && !activity.hasCaptured) {
                    View rightAlbum = activity.rightAlbum;
                    ViewUtils2.setVisibility(!activity.isRetakeType() ? View.GONE : View.INVISIBLE, rightAlbum);
                }
                return;
            }

            // Id 2 shows the preview bitmap as the thumbnail, posts the id 6 UI runnable 500 ms
            // later, hides the crop picture and unlocks capture.
            case (0x02): {
                activity.updateThumbnail(activity.previewBitmap);
                activity.ivPreview.postDelayed(new ScannerUiRunnable(activity, 6), 500);
                activity.cropSingleView.hidePic();
                activity.isCaptureLocked = false;
                return;
            }

            // Id 3 places the cropped card image: with no side captured yet it goes in the centre,
            // is snapshotted and tracked, and is shown 200 ms later as image 0.
            case (0x03): {
                if (!activity.hasCaptured) {
                    activity.hollowCardView.setCenterBitmap(activity.cropBitmap);
                    Bitmap centerBitmap = activity.captureViewBitmap(activity.hollowCardView);
                    activity.trackBitmap(centerBitmap);
                    activity.hollowCardView.postDelayed(new ScannerShowImageRunnable(activity, centerBitmap, 0), 200);
                    return;
                }

                if (activity.hasCaptured) {
                    // An even captureIndex fills the bottom side, snapshots it after 400 ms and
                    // resets the index to 0. An odd index puts the front in the top slot and
                    // unlocks capture.
                    if (activity.captureIndex % 2 == 0) {
                        activity.hollowCardView.setBottomBitmap(activity.cropBitmap);
                        Bitmap bottomBitmap = activity.captureViewBitmap(activity.hollowCardView);
                        activity.trackBitmap(bottomBitmap);
                        activity.hollowCardView.postDelayed(new ScannerShowImageRunnable(activity, bottomBitmap, 1), 400);
                        activity.captureIndex = 0;
                        // The bottom bar gets 4, the value of View.INVISIBLE, while the odd-index
                        // path below passes View.VISIBLE.
                        activity.setBottomBarVisible(4, "showA4Image");
                        activity.setScanAlbumVisibility(View.VISIBLE);
                        return;
                    }

                    activity.isCaptureLocked = false;
                    activity.hollowCardView.setTopBitmap(activity.cropBitmap);
                    activity.setBottomBarVisible(View.VISIBLE, "showA4Image");
                    activity.setScanAlbumVisibility(View.INVISIBLE);
                    return;
                }
                return;
            }
            case (0x04): {
                activity.refreshCompleteButton();
                return;
            }
            // Id 5 builds the recognizing dialog only once, with a cancel action wired to
            // ScannerCallback id 1, caches it in cardSizeSpec and shows it; id 8 dismisses the
            // same dialog.
            case (0x05): {
                if (activity.cardSizeSpec == null) {
                    LoadingDialogBuilder dialogBuilder = new LoadingDialogBuilder(activity);
                    dialogBuilder.showTip = true;
                    dialogBuilder.text = activity.getString(R.string.recognizing);
                    dialogBuilder.showCancel = true;
                    dialogBuilder.showTip = false;
                    dialogBuilder.cancelListener = new ScannerCallback(activity, 1);
                    Dialog loadingDialog = dialogBuilder.build();
                    activity.cardSizeSpec = loadingDialog;
                }
                activity.cardSizeSpec.show();
                return;
            }
            // Ids 6, 14 and 15 all ask the presenter to initialize the camera for this activity.
            case (0x06): {
                ((ScannerPresenter) activity.presenter).initCamera(activity);
                return;
            }
            // Neither this case nor the default case checks loadingDialog2 for null, so it must
            // exist before either id is posted.
            case (0x07): {
                activity.loadingDialog2.dismiss();
                return;
            }
            case (0x08): {
                if (activity.cardSizeSpec != null && activity.cardSizeSpec.isShowing()) {
                    activity.cardSizeSpec.dismiss();
                }
                return;
            }
            // Ids 9 and 11 cancel and show the primary album loader; id 12 cancels the secondary
            // one only if it exists and is showing.
            case (0x09): {
                activity.albumLoaderPrimary.cancel();
                return;
            }
            case (0x0a): {
                activity.animateOfficeTab(1);
                return;
            }
            case (0x0b): {
                activity.albumLoaderPrimary.show();
                return;
            }
            case (0x0c): {
                if (activity.albumLoaderSecondary != null && activity.albumLoaderSecondary.isShowing()) {
                    activity.albumLoaderSecondary.cancel();
                    return;
                }
                return;
            }
            // Id 13 recycles every bitmap in actionList that its weak reference still holds and
            // that is not yet recycled; collected entries are skipped and the list itself is left
            // as it is.
            case (0x0d): {
                Iterator it = activity.actionList.iterator();
                while (it.hasNext()) {
                    Bitmap bitmap = (Bitmap) ((WeakReference) it.next()).get();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
                return;
            }
            case (0x0e): {
                ((ScannerPresenter) activity.presenter).initCamera(activity);
                return;
            }
            case (0x0f): {
                ((ScannerPresenter) activity.presenter).initCamera(activity);
                return;
            }
            default: {
                activity.loadingDialog2.show();
            }
        }
    }
}
