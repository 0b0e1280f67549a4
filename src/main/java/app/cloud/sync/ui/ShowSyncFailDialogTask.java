/*
 * Shows the sync_fail dialog with the sync_clock_skew_exceeded message and stores it in the
 * owner's spaceDialog field, replacing any earlier handle. It offers the to_update_system_time and
 * abandon_sync labels.
 */
package app.cloud.sync.ui;

import android.app.Activity;

import com.dorrador.bigbang.ocr.cloud.R;

import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ShowSyncFailDialogTask implements Runnable {
  @Override
  public final void run() {
    ProxySyncWorker owner = this.owner;
    Activity activity = this.activity;

    Intrinsics.checkNotNullParameter(owner, "this$0");
    // 时间的确认和取消
    owner.spaceDialog = AppUtils.showCommonDialog(activity,
            // 同步失败
            activity.getString(R.string.sync_fail),
            activity.getString(R.string.sync_clock_skew_exceeded),
            // "去更新系统时间"
            activity.getString(R.string.to_update_system_time),
            // 放弃同步
            activity.getString(R.string.abandon_sync),
            0,
            new OpenDateSettingsListener(activity),
            null,
            false);
  }

  public ShowSyncFailDialogTask(ProxySyncWorker owner, Activity activity) {
    this.owner = owner;
    this.activity = activity;
  }

  public final ProxySyncWorker owner;
  public final Activity activity;
}
