/*
 * Error handler for the get-sync request. It logs the message, then reports one of two progress
 * codes to the task's listener, chosen by isNetworkError.
 */
package app.cloud.sync2;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class GetSyncErrorConsumer implements Consumer {
    public final CloudDataSyncTask this$0;

    public GetSyncErrorConsumer(CloudDataSyncTask cloudDataSyncTask) {
        this.this$0 = cloudDataSyncTask;
    }

    /**
     * Receives the throwable from the get-sync stream; nothing here retries the request.
     */
    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        CloudDataSyncTask cloudDataSyncTask = this.this$0;
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(cloudDataSyncTask, "this$0");
        LogUtils.c(true, cloudDataSyncTask.tag, Intrinsics.stringPlus("<getSync> error, message = ", th.getMessage()));
        Intrinsics.checkNotNullExpressionValue(th, "it");
        // Network errors report Integer.MAX_VALUE with errorTip; every other error reports -1 with
        // serverErrorTip.
        if (cloudDataSyncTask.isNetworkError(th)) {
            // With no listener, the error is only logged.
            BaseSyncTask.SyncListener syncListener = cloudDataSyncTask.listener;
            if (syncListener != null) {
                syncListener.onProgress(Integer.MAX_VALUE, cloudDataSyncTask.errorTip);
            }
        } else {
            BaseSyncTask.SyncListener syncListener2 = cloudDataSyncTask.listener;
            if (syncListener2 != null) {
                syncListener2.onProgress(-1, cloudDataSyncTask.serverErrorTip);
            }
        }
    }
}
