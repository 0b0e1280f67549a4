/*
 * Runs when the whole upload chain completes. It logs the completion and passes the task type and
 * the task's success field to the net callback's onTaskComplete. The callback is skipped when it
 * is null.
 */
package app.cloud.sync2;

import android.os.RemoteException;

import com.dorrador.bigbang.ocr.cloud.task.DataUpTask;
import com.dorrador.bigbang.ocr.common.net.NetCallback;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class UploadCompleteAction implements Action {
    public final DataUpTask task;

    @Override
    public final void run() throws RemoteException {
        DataUpTask dataUploadTask = this.task;
        Intrinsics.checkNotNullParameter(dataUploadTask, "this$0");
        LogUtils.a(true, dataUploadTask.getTag(), "<doScanFileListOperationFlow> ==========all scanFile operation is upload complete==========");
        NetCallback iCloudCallback = dataUploadTask.netCallback;
        if (iCloudCallback != null) {
            // success is read at completion time, so it carries whatever value the upload steps
            // left in it.
            iCloudCallback.onTaskComplete(dataUploadTask.getTaskType(), dataUploadTask.success);
        }
    }

    public UploadCompleteAction(DataUpTask dataUploadTask) {
        this.task = dataUploadTask;
    }
}
