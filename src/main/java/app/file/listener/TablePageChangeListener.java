/*
 * Keeps the table slide result fragment in step as the user pages through its ViewPager. Every
 * scroll callback reapplies the text mode; a page change saves the old page's edits, moves
 * currentIndex, advances firstArrowState and picks the right-arrow background; the start of a drag
 * clears web focus in the current table item.
 */
package app.file.listener;

import androidx.viewpager.widget.ViewPager;

import app.resource.ThemeManager;
import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.fragment.SlideTableResultItem;
import com.dorrador.bigbang.ocr.file.ui.fragment.TableSlideRecognitionResultFragment;

public class TablePageChangeListener implements ViewPager.OnPageChangeListener {
    public final TableSlideRecognitionResultFragment fragment;

    public TablePageChangeListener(TableSlideRecognitionResultFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Runs on every scroll frame, so the text mode is reapplied many times during one swipe.
        this.fragment.applyTextMode(fragment.textMode);
    }

    @Override
    public void onPageSelected(int position) {
        TableSlideRecognitionResultFragment fragment = this.fragment;
        // The old index is read before currentIndex changes, so the saves below target the page
        // being left.
        int i = fragment.currentIndex;
        LogUtils.log(true, "SlideRecognitionResultFragment", AppUtils.concatMixedFour("onPageSelected: ", position, ", old item index: ", i));
        TableSlideRecognitionResultFragment fragment2 = this.fragment;
        // Only status 2 saves the old page's table; the edit save below runs in every case.
        if (fragment2.status == 2) {
            fragment2.saveTableThen(i, null);
        }
        this.fragment.saveEditedContent();
        TableSlideRecognitionResultFragment current = this.fragment;
        current.currentIndex = position;  // 记录实际位置
        // One-based page number for the arrow logic; e.g. position 0 gives 1.
        int actualPosition = current.currentIndex + 1; // 记录实际位置
        int i2 = current.firstArrowState;
        // firstArrowState climbs by at most one per page change and never falls; e.g. 2 with
        // actualPosition 4 becomes 3.
        if (i2 < actualPosition) {
            current.firstArrowState = i2 + 1;
        }
        // Only when firstArrowState equals the one-based page and that page is not the last does
        // the arrow take the themed first-back drawable; every other case, the last page included,
        // gets the plain back drawable.
        if (actualPosition == 1 && current.firstArrowState != actualPosition) {
            current.mIvRightArrow.setBackground(current.context.getDrawable(R.drawable.bg_bottom_back));
        } else if (actualPosition == current.scanFiles.size()) {
            this.fragment.mIvRightArrow.setBackground(this.fragment.context.getDrawable(R.drawable.bg_bottom_back));
        } else if (this.fragment.firstArrowState == actualPosition
                && actualPosition != this.fragment.scanFiles.size()) {
            this.fragment.mIvRightArrow.setBackground(
                    ThemeManager.getInstance().getDrawable(R.drawable.bg_bottom_first_back));
        } else {
            this.fragment.mIvRightArrow.setBackground(this.fragment.context.getDrawable(R.drawable.bg_bottom_back));
        }
        this.fragment.updatePageIndicator();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only the start of a drag clears web focus, on the item at currentIndex; a null item is
        // skipped.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            TableSlideRecognitionResultFragment fragment = this.fragment;
            SlideTableResultItem item = fragment.getTableItem(fragment.currentIndex);
            if (item != null) {
                item.clearWebFocus();
            }
        }
    }
}
