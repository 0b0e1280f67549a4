/*
 * Reacts to the review pager selecting a page. It records the position, enables or dims the arrows
 * at the ends, chooses the right arrow's background, and posts the counter update. It also reports
 * the first flip to the hosting scan-complete activity. Positions outside the file list are
 * ignored.
 */
package app.file.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanCompleteActivity;
import com.dorrador.bigbang.ocr.file.ui.callback.RvViewPageChangeListener;
import com.dorrador.bigbang.ocr.file.ui.fragment.ScanFileReviewFragment;

import file.selection.ScanFileList;
import app.report.EventReporter;
import app.file.ui.listener.ScanReviewCallback;
import app.file.ui.listener.ScanReviewCallback2;
import app.resource.ThemeManager;

public class ScanPageChangeListener implements RvViewPageChangeListener.PageChangeCallback {
    public final ScanFileReviewFragment fragment;

    public ScanPageChangeListener(ScanFileReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.dorrador.bigbang.ocr.file.ui.callback.RvViewPageChangeListener.PageChangeCallback
    public void onPageSelected(View view, int i) {
        ScanFileList scanFiles = this.fragment.scanFiles;
        // Nothing happens when the list is null or i is at or past its end, so an out-of-range
        // callback changes no state.
        if (scanFiles != null && i < scanFiles.size2()) {
            ScanFileReviewFragment fragment = this.fragment;
            fragment.initialPosition = i;
            if (fragment.dismissListener != null) {
                ScanReviewCallback2 dismissCallback = (ScanReviewCallback2) fragment.dismissListener;
            }

            int next = i + 1;
            // Arrows at the ends are set to 25% alpha and disabled. With 3 items, page 0 disables
            // left and page 2 disables right.
            boolean hasPrevious = i - 1 >= 0;
            boolean hasNext = next < fragment.adapter.getItemCount();
            fragment.leftArrow.setAlpha(hasPrevious ? 1.0f : 0.25f);
            fragment.leftArrow.setEnabled(hasPrevious);
            fragment.rightArrow.setAlpha(hasNext ? 1.0f : 0.25f);
            fragment.rightArrow.setEnabled(hasNext);
            // startPosition only ever grows, so it holds the furthest page selected so far.
            if (fragment.startPosition < i) {
                fragment.startPosition = i;
            }
            // The themed background is used only when the next page lies beyond every page seen so
            // far and exists in scanFiles. For example, at page 2 with startPosition 2, next is 3.
            // Otherwise the plain background is used.
            if (hasNext && next > fragment.startPosition) {
                ScanFileList files = fragment.scanFiles;
                if (files != null && next >= 0 && next < files.size2()) {
                    fragment.rightArrow.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.bg_bottom_first_back));
                } else {
                    fragment.rightArrow.setBackground(fragment.getResources().getDrawable(R.drawable.bg_bottom_back));
                }
            } else {
                fragment.rightArrow.setBackground(fragment.getResources().getDrawable(R.drawable.bg_bottom_back));
            }

            // The counter is one-based: page index 0 is shown as 1/total.
            int size2 = fragment.scanFiles.size2();
            if (i < 0) {
                next = 1;
            } else if (i >= size2) {
                next = size2;
            }

            if (fragment.scanFiles != null) {
                fragment.indexText.post(new PageCountUpdateRunnable(fragment, next));
            }

            // Page 0 never sends the flip event. The activity's unusedFlag makes it fire at most
            // once per activity instance.
            if (this.fragment.listener != null && i != 0) {
                ScanReviewCallback activity2 = (ScanReviewCallback) this.fragment.listener;
                LogUtils.log(activity2.activity.logTag, "setOnPageFlipListener ");
                ScanCompleteActivity activity = activity2.activity;
                if (!activity.unusedFlag) {
                    EventReporter.instance.reportBtnWithMapSub("pic_flipover", activity.buildStatParams());
                    activity2.activity.unusedFlag = true;
                }
            }
        }
    }
}
