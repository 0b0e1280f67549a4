/*
 * Click handler that opens the share dialog for the topic on the detail screen. Clicks that
 * ClickThrottle.isFastClick(500L) flags are ignored, and other clicks are reported first. Without
 * a network only an error toast is shown. Otherwise it loads the topic's result image into the
 * shareBg view and creates the dialog once, storing it in the activity with the activity as its
 * callback. It shows the dialog if it is not already showing and hands it the topic's images,
 * module, scale, creation time and author.
 */
package app.cynodex.callback;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.dorrador.bigbang.ocr.cynodex.R;
import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity;
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic;
import com.dorrador.bigbang.ocr.login.bean.User;
import com.dorrador.bigbang.ocr.share.dialog.ShareTopicDialog;

import app.common.ClickThrottle;
import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.report.EventReporter;

public final class TopicShareListener implements View.OnClickListener {
    public final TopicDetailActivity activity;

    public TopicShareListener(TopicDetailActivity topicDetailActivity) {
        this.activity = topicDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        TopicDetailActivity activity = this.activity;
        if (!ClickThrottle.isFastClick(500L)) {
            EventReporter reporter = EventReporter.INSTANCE;
            String page = FileUtils.getString(R.string.page_post_detail);
            String source = activity.reportSource;
            int index = activity.reportIndex;
            Topic topic = activity.topic;
            reporter.reportClick(page, "share", source, index, topic == null ? null : topic.pid);
            if (!FileUtils.isNetworkAvailable()) {
                ToastUtils.show(FileUtils.getString(R.string.network_error), 0);
            } else {
                RequestManager manager = Glide.with(activity);
                Topic currentTopic = activity.topic;
                RequestBuilder<Drawable> builder = manager.load(currentTopic == null ? null : currentTopic.ret_image_url);
                int shareBg = R.id.shareBg;
                builder.into((ImageView) activity._$_findCachedViewById(shareBg));
                // Created lazily and reused on later clicks; the callback is reassigned every
                // time.
                if (activity.shareDialog == null) {
                    activity.shareDialog = new ShareTopicDialog(activity);
                }
                ShareTopicDialog shareDialog = activity.shareDialog;
                if (shareDialog != null) {
                    shareDialog.callback = activity;
                }
                Boolean showing;
                if (shareDialog == null) {
                    showing = null;
                } else {
                    showing = shareDialog.isShowing();
                }
                // The dialog field was filled just above, so showing holds a real value when it is
                // unboxed here; an already open dialog is not shown again, and the background task
                // is not posted again.
                if (!showing) {
                    Dialog dialog = activity.shareDialog;
                    if (dialog != null) {
                        dialog.show();
                    }
                    ImageView shareBgView = (ImageView) activity._$_findCachedViewById(shareBg);
                    if (shareBgView != null) {
                        // The background task runs 100 ms later, after the dialog has started
                        // showing.
                        shareBgView.postDelayed(new ShareBackgroundTask(activity), 100L);
                    }
                }
                // The share data combines the topic's avatar and nickname wrapped in a User with
                // its images, module, scale and creation time; with no topic loaded, the dialog
                // opens without new share data.
                if (activity.topic != null) {
                    User user = new User();
                    Topic avatarTopic = activity.topic;
                    user.setAvatar(avatarTopic == null ? null : avatarTopic.avatar);
                    Topic nickTopic = activity.topic;
                    user.setNick(nickTopic != null ? nickTopic.nickname : null);
                    Topic scaleTopic = activity.topic;
                    if (scaleTopic != null) {
                        int module = scaleTopic.module;
                        float scale = scaleTopic.getScale();
                        Topic shareTopic = activity.topic;
                        if (shareTopic != null) {
                            int createTime = shareTopic.create_time;
                            ShareTopicDialog dialog = activity.shareDialog;
                            if (dialog != null) {
                                dialog.setShareData(shareTopic.ret_image_url, shareTopic.org_image_url, module, scale, createTime, user);
                            }
                        }
                    }
                }
            }
        }
    }
}
