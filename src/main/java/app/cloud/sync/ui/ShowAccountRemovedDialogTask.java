/*
 * Shows the account-removed dialog on the given activity with the i_know label.
 * LogoutClickListener is the listener, so confirming logs the user out. SyncErrorConsumer posts
 * this task to the UI thread.
 */
package app.cloud.sync.ui;

import android.app.Activity;

import com.dorrador.bigbang.ocr.cloud.R;

import app.util2.AppUtils;

public final class ShowAccountRemovedDialogTask implements Runnable {
  @Override
  public final void run() {
    Activity activity = this.activity;

    AppUtils.showCommonDialog(activity,
      activity.getString(R.string.account_remove_title),
      activity.getString(R.string.account_remove_message),
      // "我知道"
      activity.getString(R.string.i_know),
      null,
      0,
      new LogoutClickListener(activity),
      null,
      false);
  }

  public ShowAccountRemovedDialogTask(Activity activity) {
    this.activity = activity;
  }

  public final Activity activity;
}
