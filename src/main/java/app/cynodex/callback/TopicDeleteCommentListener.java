/*
 * Click handler for deleting the comment at a given position on the topic detail screen. It
 * reports the click with the post detail page name, source, index and post id, and reports a
 * delete action. It then replaces any open confirmation dialog with a new one whose confirm
 * listener carries the position, and closes the popup menu. The comment is only deleted if the
 * user confirms in that dialog.
 */
package app.cynodex.callback;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatDialog;

import com.dorrador.bigbang.ocr.cynodex.R;
import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity;
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic;

import app.common.FileUtils;
import app.util2.AppUtils;
import app.report.EventReporter;

public final class TopicDeleteCommentListener implements View.OnClickListener {
    public final TopicDetailActivity activity;
    public final int position;

    public TopicDeleteCommentListener(TopicDetailActivity topicDetailActivity, int position) {
        this.activity = topicDetailActivity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        TopicDetailActivity activity = this.activity;
        int position = this.position;
        EventReporter reporter = EventReporter.INSTANCE;
        String page = FileUtils.getString(R.string.page_post_detail);
        String source = activity.reportSource;
        int index = activity.reportIndex;
        Topic topic = activity.topic;
        // The post id is reported as null when no topic has been loaded.
        reporter.reportClick(page, "delete_comment", source, index, topic == null ? null : topic.pid);
        EventReporter.INSTANCE.reportAction("delete", false);
        // A dialog still showing is dismissed before the field is overwritten, so this handler
        // never leaves an older confirmation visible behind the new one.
        Dialog dialog = activity.confirmDialog;
        if (dialog != null && dialog.isShowing()) {
            AppCompatDialog shownDialog = activity.confirmDialog;
            if (shownDialog != null) {
                shownDialog.dismiss();
            }
        }
        (activity.confirmDialog = AppUtils.createConfirmDialog(activity, activity.getString(R.string.dialog_delete_comment_tip),
                activity.getString(R.string.dialog_cancel), activity.getString(R.string.dialog_to_confirm), 1,
                TopicDeleteCancelListener.INSTANCE, new TopicDeleteConfirmListener(activity, position))).show();
        PopupWindow popupWindow = activity.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
