/*
 * Runnable that shows a bubble popup recommending the app to friends under the home fragment's
 * share view. It shows the popup only when the scroll view is fully on screen, the activity is
 * alive, the fragment is visible and the share view is visible; otherwise it does nothing. The
 * popup is stored on the fragment, and dismissing it triggers ShareTipDismissListener.
 */
package app.home.listener;

import android.graphics.Rect;
import android.view.View;

import com.dorrador.bigbang.ocr.main.R;
import com.dorrador.bigbang.ocr.main.ui.fragment.HomeFragment;

import app.util2.AppUtils;
import app.ui.popup.BubblePopupWindow;

/**
 * 展示推荐好友 popup
 */
public final class ShowRecommendPopupTask implements Runnable {

    public final HomeFragment fragment;

    public ShowRecommendPopupTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        View view = fragment.scrollView;
        // The visible rect is compared against the measured size: a 1080x1920 view with a 1080x900
        // visible rect scores 2, so no popup is shown.
        Rect rect = new Rect();
        // 1：完全可见，2：部分可见，0：不可见；仅在完全可见且页面可用时展示
        if (1 == (view.getLocalVisibleRect(rect)
                ? rect.width() == view.getMeasuredWidth() && rect.height() == view.getMeasuredHeight() ? 1 : 2 : 0)
                && fragment.getActivity() != null && !fragment.getActivity().isFinishing() && !fragment.getActivity().isDestroyed()
                && fragment.isVisible() && AppUtils.isViewVisible(fragment.shareView)) {
            (fragment.bubblePopup = new BubblePopupWindow(fragment.getActivity(), R.string.pop_recommand_friend)).setOutsideTouchable(true);
            fragment.bubblePopup.setFocusable(true);
            fragment.bubblePopup.setOnDismissListener(ShareTipDismissListener.instance);
            // The popup was just created, so this check passes; the negative offset lifts it 12dp
            // up from the share view's bottom edge.
            if (!fragment.bubblePopup.isShowing()) {
                fragment.bubblePopup.showAsDropDown(fragment.shareView, 0, -AppUtils.dp2px(12.0F));
            }
        }
    }
}
