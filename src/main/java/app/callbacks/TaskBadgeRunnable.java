/*
 * Updates the activity's pending-task notice for the current user. The notice is hidden when the
 * user has no last task, or when the last noticed task matches the pending task. Otherwise it is
 * shown with a themed text colour and a completed or uncompleted message.
 */
package app.callbacks;

import android.view.View;
import android.text.TextUtils;

import com.dorrador.bigbang.ocr.MainActivity;
import com.dorrador.bigbang.ocr.R;
import com.dorrador.bigbang.ocr.login.bean.User;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.login.api.LoginApi;
import app.resource.ThemeManager;

import java.util.Objects;

public class TaskBadgeRunnable implements Runnable {
    public final MainActivity activity;

    public TaskBadgeRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        // With no logged-in user the notice keeps whatever visibility it already had.
        User user = ServiceManager.get(LoginApi.class).getCurrentUser();
        if (user != null) {
            // Objects.equals accepts a null noticed id, but pendingPaintTask itself must be
            // non-null by the time this runs.
            if (TextUtils.isEmpty(user.getLastTaskId()) || Objects.equals(user.getLastNoticeTaskId(), this.activity.pendingPaintTask.task_id)) {
                this.activity.noticeView.setVisibility(View.GONE);
                return;
            }
            this.activity.noticeView.setVisibility(View.VISIBLE);
            // The colour is looked up through ThemeManager on each run, so a theme change is
            // picked up the next time this runs.
            this.activity.noticeCheckText.setTextColor(ThemeManager.getInstance().getColor(R.color.theme_icons_text_color));
            // Status 2 selects the completed text. Any other status shows the uncompleted text.
            if (this.activity.pendingPaintTask.status == 2) {
                this.activity.taskNoticeText.setText(R.string.common_pending_grind_view_completed);
            } else {
                this.activity.taskNoticeText.setText(R.string.common_pending_grind_view_uncompleted);
            }
        }
    }
}
