/*
 * Keeps the text recognition result screen in step with the page pager. On each selection it turns
 * the zero-based position into the activity's one-based currentPage and tracks the furthest page
 * reached. From these it sets the navigation arrows and right-arrow background, scrolls the slide
 * fragment to match and updates the current file. It then reports swipes that were not started by
 * an arrow, records the export frame position, and refreshes the bottom layout, top bar and
 * watermark button.
 */
package app.file.ui.listener;

import android.text.TextUtils;
import android.view.View;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;

import app.report.EventReporter;
import app.util2.AppUtils;
import app.resource.ThemeManager;

import java.util.ArrayList;

public class PageChangeListener implements com.dorrador.bigbang.ocr.file.ui.callback.PageChangeListener {

    public final TextRecognitionResultEditActivity activity;

    public PageChangeListener(TextRecognitionResultEditActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onPageSelected(int position, View view) {
        // The keyboard is hidden first, so any open text edit loses its keyboard when the page
        // changes.
        AppUtils.hideKeyboard(activity);
        activity.currentPage = position + 1;
        // lastScrollPos, the furthest page reached, grows by at most one per selection. At page 3
        // with max 3, selecting position 3 gives currentPage 4 and max 4.
        if (activity.lastScrollPos < activity.currentPage) {
            activity.lastScrollPos += 1;
        }
        if (activity.currentPage == 1 && activity.lastScrollPos == 1) { //翻到第一页
            // Branches are tested in order and the first match wins. Page 1 is always caught by
            // this or the next branch, and this one leaves the right-arrow background unchanged.
            activity.setNavArrowsState(0.25F, false, 1, true);
        } else if (activity.currentPage == 1 && activity.lastScrollPos != activity.currentPage) { //翻到第一页
            activity.setNavArrowsState(0.25F, false, 1, true);
            activity.flRightArrow.setBackground(activity.getDrawable(R.drawable.bg_bottom_back));
        } else if (activity.currentPage == activity.scanFiles.size()) { //翻到最后一页
            activity.setNavArrowsState(1, true, 0.25F, false);
            activity.flRightArrow.setBackground(activity.getDrawable(R.drawable.bg_bottom_back));
        } else if (activity.lastScrollPos == activity.currentPage && activity.currentPage != activity.scanFiles.size()) {
            // A middle page that is also the furthest reached, such as first arrival at page 3 of
            // 5. Only this case uses the theme manager's first-back background; revisiting page 2
            // after reaching 4 falls to the else branch.
            activity.setNavArrowsState(1, true, 1, true);
            activity.flRightArrow.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.bg_bottom_first_back));
        } else {
            activity.setNavArrowsState(1, true, 1, true);
            activity.flRightArrow.setBackground(activity.getDrawable(R.drawable.bg_bottom_back));
        }
        if (activity.slideFragment != null) {
            // Scrolls the slide fragment by the offset from its own current position, so moving
            // from position 1 to 3 scrolls it by 2.
            activity.slideFragment.scrollToPage(position - activity.slideFragment.currentPosition, false);
        }
        int index = activity.currentPage - 1;
        // A position beyond the list leaves currentFile unchanged.
        if (index < activity.scanFiles.size()) {
            activity.currentFile = activity.scanFiles.get(index);
        }
        // flipping (set by an arrow click) suppresses exactly one report and is then cleared, so
        // later swipes report again.
        if (!activity.flipping) {
            EventReporter.instance.reportBtnWithMapSubMode("slide_flipover", activity.getReportParams());
        }
        activity.flipping = false;
        // Position 0 skips this block and keeps the previous exportFramePosition, so the inner
        // position check always passes here. With 4 files, position 1 gives "1" and position 3
        // gives "2".
        if (position > 0) {
            // "0": no list, "1": middle page, "2": last page or single page
            ArrayList<ScanFile> scanFiles = activity.scanFiles;
            String framePosition = "0";
            if (scanFiles != null) {
                if (scanFiles.size() > 1) {
                    if (position != 0) {
                        if (position != scanFiles.size() - 1) {
                            framePosition = "1";
                        } else {
                            framePosition = "2";
                        }
                    }
                } else {
                    framePosition = "2";
                }
            }
            activity.exportFramePosition = framePosition;
        }

        // All three selector-mode branches make the same call.
        if (activity.selectorMode == TextRecognitionResultEditActivity.SelectorMode.TEXT) {
            activity.updateBottomLayout();
        } else if (activity.selectorMode == TextRecognitionResultEditActivity.SelectorMode.TABLE) {
            activity.updateBottomLayout();
        } else {
            activity.updateBottomLayout();
        }
        activity.refreshTopBar();

        int index1 = activity.currentPage - 1;
        // Passes true to updateWatermarkButton only when the selected file has a non-empty
        // watermark, using the same bounds guard as currentFile.
        if (index1 < activity.scanFiles.size()) {
            activity.updateWatermarkButton(!TextUtils.isEmpty(activity.scanFiles.get(index1).getWatermark()));
        }
    }
}
