/*
 * Popup window showing a bubble layout with a top and a bottom section, each holding a text view.
 * Callers assign the public fields, then call showAt to pick the bubble background and the
 * drop-down offset.
 */
package app.ui.listeners;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrador.bigbang.ocr.common.R;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;

public final class BubblePopupWindow extends PopupWindow {
    public LinearLayout  bubbleLayout;
    public ViewGroup topContainer;
    public ViewGroup bottomContainer;
    public TextView  topText;
    public TextView  bottomText;

    public void setTopVisibility(int visibility) {
        topContainer.setVisibility(visibility);
    }

    /**
     * 显示 Popup window
     * 根据不同的显示控件的位置，切换气泡图标显示效果
     */
    public void showAt(int bottomHeight, View anchor, boolean isBottom) {
        // In the bottom case the popup moves left by dpToPx(132) and up by the anchor height plus
        // 30dp; for example, bottomHeight 200 gives a y offset of -(200 + dpToPx(30)).
        if (isBottom) {
            bubbleLayout.setBackgroundResource(R.drawable.pop_bg_bottom_right);
            super.showAsDropDown(anchor, -AppUtils2.dpToPx(132), -bottomHeight - AppUtils2.dpToPx(30), Gravity.BOTTOM);
        } else {
            bubbleLayout.setBackgroundResource(R.drawable.pop_bg_top_left);
            super.showAsDropDown(anchor, -AppUtils2.dpToPx(121), 0, Gravity.BOTTOM);
        }
    }
}
