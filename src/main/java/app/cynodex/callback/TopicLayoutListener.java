/*
 * Global layout listener on the topic detail screen that watches for the soft keyboard closing
 * while a reply is in progress, which it detects from a reply comment id above 0. When that
 * happens it posts a follow-up task to the content view.
 */
package app.cynodex.callback;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity;

public final class TopicLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TopicDetailActivity activity;
    public final View contentView;
    public final View decorView;

    public TopicLayoutListener(TopicDetailActivity topicDetailActivity, View decorView, View contentView) {
        this.activity = topicDetailActivity;
        this.decorView = decorView;
        this.contentView = contentView;
    }

    @Override
    public final void onGlobalLayout() {
        TopicDetailActivity activity = this.activity;
        View decorView = this.decorView;
        View contentView = this.contentView;
        if (activity.replyCommentId > 0L) {
            Rect rect = new Rect();
            // The visible frame excludes areas covered by system windows such as the keyboard. For
            // example, on a 2400px-tall screen a frame bottom of 1500px gives 900 and nothing
            // happens, while 2400px gives 0.
            decorView.getWindowVisibleDisplayFrame(rect);
            // Visible frame reaches the screen bottom, so the soft keyboard is hidden
            if (decorView.getContext().getResources().getDisplayMetrics().heightPixels - rect.bottom <= 0) {
                // The check runs on every layout pass, so the task may be posted again on later
                // passes while the reply id stays above 0.
                contentView.post(new TopicKeyboardHiddenTask(activity));
            }
        }
    }
}
