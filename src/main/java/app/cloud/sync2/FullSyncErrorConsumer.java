/*
 * Turns a failed full sync into a progress callback. After logging, a network error is reported as
 * progress Integer.MAX_VALUE with the owner's errorTip. Any other error is reported as -1000 with
 * the throwable's message.
 */
package app.cloud.sync2;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class FullSyncErrorConsumer implements Consumer<Throwable> {

    public final CloudDataSyncTask owner;

    public FullSyncErrorConsumer(CloudDataSyncTask owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Throwable throwable) {
        CloudDataSyncTask owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        LogUtils.error(true, owner.tag, Intrinsics.stringPlus("<fullSync> error, message = ", throwable.getMessage()));
        // If the listener is null, only the log line is written. String.valueOf turns a null
        // message into the text "null" rather than passing null on.
        if (owner.isNetworkError(throwable)) {
            SyncManager.SyncListener syncListener = owner.listener;
            if (syncListener != null) {
                syncListener.onProgress(Integer.MAX_VALUE, owner.errorTip);
            }
        } else {
            SyncManager.SyncListener syncListener2 = owner.listener;
            if (syncListener2 != null) {
                syncListener2.onProgress(-1000, String.valueOf(throwable.getMessage()));
            }
        }
    }
}
