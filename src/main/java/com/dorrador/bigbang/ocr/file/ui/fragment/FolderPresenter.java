/*
 * One listener class shared by three kinds of owner, each callback casting the stored owner to the
 * type it expects: SlideTableResultItem for keyboard callbacks, a TaskHandler whose secondary is a
 * FolderClassifyFragment for onStart and onStop, and ScanFileReviewFragment for onPageSelected. A
 * callback fired on an owner of another type throws ClassCastException.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.view.View;

import app.folder.TaskHandler;
import app.model.ScanList;
import app.resource.ThemeManager;

import com.dorrador.bigbang.ocr.cloud_api.ICloudApi;
import com.dorrador.bigbang.ocr.common.utils.KeyboardListener;
import com.dorrador.bigbang.ocr.common.utils.StatusListener;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanCompleteActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanCompleteFileSaver;
import com.dorrador.bigbang.ocr.file.ui.callback.PageChangeListener;
import com.xiaojinzi.component.impl.service.ServiceManager;

public final class FolderPresenter implements StatusListener, PageChangeListener, KeyboardListener {
    public final Object owner;

    public FolderPresenter(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onKeyboardShown(int i) {
        SlideTableResultItem item = (SlideTableResultItem) this.owner;
        // Focus is only dropped when the item has a pending blur; otherwise showing the keyboard
        // changes nothing.
        if (item.pendingBlur) {
            item.postFocusChange(false);
        }
    }

    @Override
    public void onStart() {
        // Cancels the cloud download request before dismissing the download dialog; onStop below
        // only dismisses.
        ServiceManager.get(ICloudApi.class).cancelDownloadRequest();
        FolderClassifyFragment.getDownloadLoading((FolderClassifyFragment) ((TaskHandler) owner).secondary).dismiss();
    }

    @Override
    public void onPageSelected(int page, View view) {
        ScanFileReviewFragment fragment = (ScanFileReviewFragment) this.owner;
        ScanList photoList = fragment.photoList;
        // A null list or a page at or past its size leaves everything unchanged.
        if (photoList != null && page < photoList.size2()) {
            fragment.initialPosition = page;
            int pagePrev = page - 1;

            boolean isPrevPageValid = pagePrev >= 0;

            int nextPage = page + 1;
            boolean canViewNextPage = nextPage < fragment.photoAdapter.getItemCount();

            // Arrows outside the range are disabled and drawn at 25% opacity: on page 0 of 3 the
            // left arrow is off and the right one on.
            fragment.leftArrow.setAlpha(isPrevPageValid ? 1.0f : 0.25f);
            fragment.leftArrow.setEnabled(isPrevPageValid);
            fragment.rightArrow.setAlpha(canViewNextPage ? 1.0f : 0.25f);
            fragment.rightArrow.setEnabled(canViewNextPage);

            // lastPosition keeps the furthest page reached and never moves back.
            if (fragment.lastPosition < page) {
                fragment.lastPosition = page;
            }

            ScanList validatedScanList = fragment.photoList;

            // The right arrow is highlighted only when the next page lies beyond the furthest
            // reached: with 5 pages, first arriving at 2 gives next 3 > 2, highlighted; going back
            // to 1 gives next 2, not > 2, plain.
            boolean isValidTargetIndex = (canViewNextPage &&
                    nextPage > fragment.lastPosition &&
                    validatedScanList != null &&
                    nextPage >= 0 &&
                    nextPage < validatedScanList.size2());

            if (isValidTargetIndex) {
                fragment.rightArrow.setBackground(
                        ThemeManager.getInstance().getDrawable(R.drawable.bg_bottom_first_back)
                );
            } else {
                fragment.rightArrow.setBackground(
                        fragment.getResources().getDrawable(R.drawable.bg_bottom_back)
                );
            }

            int totalSize = fragment.photoList.size2();
            // activePage is the one-based label, so page 2 of 5 shows 3 of 5.
            int activePage = page < 0 ? 1 : (page >= totalSize ? totalSize : nextPage);

            ScanList displayScanList = fragment.photoList;
            if (displayScanList != null) {
                View textView = fragment.indexText;
                textView.post(() -> fragment.indexText.setText(String.format(fragment.context.getString(R.string.a_common_page_desc), activePage + "", totalSize + "")));
            }

            ScanCompleteFileSaver dismissHolder = fragment.dismissHolder;
            // Flips to any page but 0 report once per activity; isSharing is set after the report
            // so later flips stay silent.
            if (dismissHolder != null && page != 0) {
                ScanCompleteActivity activity = dismissHolder.activity;
                String tag = app.log2.Logger.lineSeparator;
                if (!activity.isSharing) {
                    VCodeTracker.INSTANCE.reportFileBatch("pic_flipover", activity.getCommonParams());
                    activity.isSharing = true;
                }
            }
        }
    }

    @Override
    public void onStop() {
        FolderClassifyFragment.getDownloadLoading((FolderClassifyFragment) ((TaskHandler) owner).secondary).dismiss();
    }

    /**
     * Re-dispatches through FolderDispatchRunnable mode 2 on the item's web view, 100 ms after the
     * keyboard hides.
     */
    @Override
    public void onKeyboardHidden(int i) {
        ((SlideTableResultItem) owner).webView.postDelayed(new FolderDispatchRunnable(this, 2), 100L);
    }
}
