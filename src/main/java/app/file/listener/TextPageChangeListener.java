/*
 * Keeps the text slide result fragment in step as the user pages through its ViewPager, mirroring
 * the table listener. Scroll frames reapply the text mode; a page change saves the old page, moves
 * currentIndex, tells the host callback, advances selectedPosition and picks the right-arrow
 * background; a drag start clears web focus in the current table item.
 */
package app.file.listener;

import androidx.viewpager.widget.ViewPager;

import app.resource.ThemeManager;
import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.fragment.SlideTableResultItem;
import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;

public class TextPageChangeListener implements ViewPager.OnPageChangeListener {
    public final TextSlideRecognitionResultFragment fragment;

    public TextPageChangeListener(TextSlideRecognitionResultFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Called on every scroll frame, so changeTextMode runs many times during one swipe.
        this.fragment.changeTextMode(fragment.textMode);
    }

    @Override
    public void onPageSelected(int position) {
        // The old index is read before currentIndex changes, so the saves below target the page
        // being left.
        int i = this.fragment.currentIndex;
        LogUtils.log(true, "TextSlideRecognitionResultFragment", AppUtils.concatMixedFour("onPageSelected: ", position, ", old item index: ", i));
        TextSlideRecognitionResultFragment fragment = this.fragment;
        // Only status 2 triggers the Excel save of the old page; the edit save below runs in every
        // case.
        if (fragment.status == 2) {
            fragment.runWithExcelSave(i, null);
        }
        this.fragment.saveCurrentEdit();
        TextSlideRecognitionResultFragment current = this.fragment;
        current.currentIndex = position;  // 记录实际位置
        TextSlideRecognitionResultFragment.ResultHostCallback listener = current.listener;
        // The host callback is optional and receives the new zero-based index.
        if (listener != null) {
            listener.onPageIndexChanged(current.currentIndex);
        }
        // One-based page number for the arrow logic; e.g. position 3 gives 4.
        int actualPosition = current.currentIndex + 1; // 记录实际位置
        int i2 = current.selectedPosition;
        // selectedPosition climbs by at most one per page change and never falls; e.g. 1 with
        // actualPosition 3 becomes 2.
        if (i2 < actualPosition) {
            current.selectedPosition = i2 + 1;
        }
        // The themed first-back drawable appears only when selectedPosition equals the one-based
        // page and that page is not the last in files; every other case gets the plain back
        // drawable.
        if (actualPosition == 1 && current.selectedPosition != actualPosition) {
            current.mIvRightArrow.setBackground(current.context.getDrawable(R.drawable.bg_bottom_back));
        } else if (actualPosition == current.files.size()) {
            this.fragment.mIvRightArrow.setBackground(this.fragment.context.getDrawable(R.drawable.bg_bottom_back));
        } else if (this.fragment.selectedPosition == actualPosition
                && actualPosition != this.fragment.files.size()) {
            this.fragment.mIvRightArrow.setBackground(
                    ThemeManager.getInstance().getDrawable(R.drawable.bg_bottom_first_back));
        } else {
            this.fragment.mIvRightArrow.setBackground(this.fragment.context.getDrawable(R.drawable.bg_bottom_back));
        }
        this.fragment.refreshPageIndicator();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only a drag start clears web focus, on the item at currentIndex; a null item is skipped.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            TextSlideRecognitionResultFragment fragment = this.fragment;
            SlideTableResultItem item = fragment.getTableItem(fragment.currentIndex);
            if (item != null) {
                item.clearWebFocus();
            }
        }
    }
}
