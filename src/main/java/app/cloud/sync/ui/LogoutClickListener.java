/*
 * Handles the confirm button of the account-removed dialog. It broadcasts a logout event, then
 * routes to main_activity with CLEAR_TOP, so activities above an existing instance in the task are
 * finished.
 */
package app.cloud.sync.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.xiaojinzi.component.impl.Router;

/**
 * 该类负责用户账号被移除，点击我知道的时间
 **/

public final class LogoutClickListener implements View.OnClickListener {
  @Override
  public final void onClick(View view) {
    Activity currentActivity = this.activity;

    // 发送退出登录事件
    org.greenrobot.eventbus.EventBus.getDefault().post("login_out");
    Router.with(currentActivity).
            host("Router").
            path("main_activity").
            addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).
            afterAction(NoOpAction.INSTANCE).
            forward();
  }

  public LogoutClickListener(Activity activity) {
    this.activity = activity;
  }

  /**
   * The activity used as the router's navigation context.
   */
  public final Activity activity;
}
