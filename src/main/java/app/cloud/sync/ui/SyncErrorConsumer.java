/*
 * Reacts to an emitted item by passing the stored error code, with an empty message, to each
 * non-null callback of the owner. It then shows the account-removed dialog on the top activity if
 * that activity is still alive. The item's value is ignored.
 */
package app.cloud.sync.ui;

import android.app.Activity;
import android.os.RemoteException;

import com.dorrador.bigbang.ocr.cloud_api.ICloudCallback;

import io.reactivex.functions.Consumer;

import app.session.ActivityStack;
import kotlin.jvm.internal.Intrinsics;

public final class SyncErrorConsumer implements Consumer {
  public final ProxySyncWorker owner;
  public final int errorCode;

  public SyncErrorConsumer(ProxySyncWorker owner, int errorCode) {
    this.owner = owner;
    this.errorCode = errorCode;
  }

  @Override
  public final void accept(Object o) throws RemoteException {
    ProxySyncWorker owner = this.owner;
    int theErrorCode =  this.errorCode;

    Intrinsics.checkNotNullParameter(owner, "this$0");
    Iterable callbacks = owner.callbacks;
    if (callbacks != null) {
      // A RemoteException from onSyncError leaves accept at once, so later callbacks and the
      // dialog are skipped.
      for (ICloudCallback callback : (Iterable<ICloudCallback>) callbacks) {
        if (callback == null) {
          continue;
        }
        callback.onSyncError(theErrorCode, "");
      }
    }

    Activity topActivity = ActivityStack.getInstance().getTopActivity();
    // A destroyed activity is skipped. runOnUiThread moves dialog creation to the main thread and
    // runs it at once if already there.
    if (topActivity != null && !topActivity.isDestroyed()) {
      topActivity.runOnUiThread(
              (Runnable)(new ShowAccountRemovedDialogTask(topActivity)));
    }

  }
}
