/*
 * Error handler for the folder-operation stage of a DataToDoTask. It turns the failure into calls
 * on the task's NetCallback and then reports onTaskComplete.
 */
package app.cloud.sync2;

import com.dorrador.bigbang.ocr.common.net.NetCallback;

import android.os.RemoteException;

import com.dorrador.bigbang.ocr.cloud.error.MyThrowable;
import com.dorrador.bigbang.ocr.cloud.task.DataToDoTask;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class FolderOperationErrorConsumer implements Consumer {
    public final DataToDoTask task;

    public FolderOperationErrorConsumer(DataToDoTask dataToDoTask) {
        this.task = dataToDoTask;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws RemoteException {
        DataToDoTask dataToDoTask = this.task;
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(dataToDoTask, "this$0");
        // Only MyThrowable errors reach onTaskError; any other throwable is just logged below
        // before completion is reported.
        if (th instanceof MyThrowable) {
            MyThrowable myThrowable = (MyThrowable) th;
            // Integer.MAX_VALUE is passed on with the error's own message, while other codes get
            // the task's serverErrorTip instead.
            if (myThrowable.getCode() == Integer.MAX_VALUE) {
                NetCallback syncListener = dataToDoTask.netCallback;
                if (syncListener != null) {
                    syncListener.onTaskError(Integer.MAX_VALUE, myThrowable.getMessage());
                }
            } else if (myThrowable.getCode() == Integer.MAX_VALUE - 1) {
                // Integer.MAX_VALUE - 1 (2147483646) only logs a cancel line and sends no
                // onTaskError.
                LogUtils.a(true, dataToDoTask.tag2, "<doFolderOperationFlow> ==========sync task is canceled==========");
            } else {
                NetCallback syncListener = dataToDoTask.netCallback;
                if (syncListener != null) {
                    syncListener.onTaskError(myThrowable.getCode(), dataToDoTask.serverErrorTip);
                }
            }
        }
        LogUtils.c(true, dataToDoTask.tag2, Intrinsics.stringPlus("<doFolderOperationFlow> ==========stop sync==========, message = ", th.getMessage()));
        NetCallback syncListener = dataToDoTask.netCallback;
        if (syncListener != null) {
            // Reached on every path, with the task's taskType and hasPendingFlow values as they
            // stand at this moment.
            syncListener.onTaskComplete(dataToDoTask.taskType, dataToDoTask.hasPendingFlow);
        }
    }
}
