/*
 * Runnable that resizes the blur view on the topic detail screen to cover the hidden part of a
 * layout plus a fixed margin. The new height is the total height minus the visible height given at
 * construction, plus 20dp, after which the view is asked to lay out again.
 */
package app.cynodex.callback;

import android.view.View;
import android.view.ViewGroup;

import com.github.mmin18.widget.RealtimeBlurView;
import com.dorrador.bigbang.ocr.cynodex.R;
import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity;

import app.util2.AppUtils;

public final class ClockBlurResizer implements Runnable {
    public final TopicDetailActivity activity;
    public final int totalHeight;
    public final int visibleHeight;

    public ClockBlurResizer(TopicDetailActivity topicDetailActivity, int totalHeight, int visibleHeight) {
        this.activity = topicDetailActivity;
        this.totalHeight = totalHeight;
        this.visibleHeight = visibleHeight;
    }

    @Override
    public final void run() {
        TopicDetailActivity activity = this.activity;
        int totalHeight = this.totalHeight;
        int visibleHeight = this.visibleHeight;
        int clockBlur = R.id.clockBlur;
        View view = (RealtimeBlurView) activity._$_findCachedViewById(clockBlur);
        ViewGroup.LayoutParams params;
        if (view == null) {
            params = null;
        } else {
            params = view.getLayoutParams();
        }
        if (params != null) {
            // Example: with a total of 900px, a visible height of 700px and dp2px returning 60px,
            // the height becomes 200 + 60 = 260px; a visible height above the total eats into the
            // 20dp margin.
            params.height = AppUtils.dp2px(20.0F) + (totalHeight - visibleHeight);
        }
        View blurView = (RealtimeBlurView) activity._$_findCachedViewById(clockBlur);
        if (blurView != null) {
            // Changing the params object alone does not re-measure the view; requestLayout makes
            // the new height take effect.
            blurView.requestLayout();
        }
    }
}
