/*
 * Ends a sync run that stopped with an error. For a MyThrowable, the code picks the report.
 * Integer.MAX_VALUE goes to the net callback with the error's own message, 2147483646 is only
 * logged as a cancel, and any other code goes to the callback with the task's server error tip.
 * Every error is then logged, and onTaskComplete is called with the task type and the pending-flow
 * flag.
 */
package app.cloud.sync2;

import com.dorrador.bigbang.ocr.common.net.NetCallback;

import android.os.RemoteException;

import com.dorrador.bigbang.ocr.cloud.error.MyThrowable;
import com.dorrador.bigbang.ocr.cloud.task.DataToDoTask;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class SyncStopConsumer implements Consumer {
    public final DataToDoTask task;

    @Override
    public final void accept(Object obj) throws RemoteException {
        DataToDoTask dataToDoTask = this.task;
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(dataToDoTask, "this$0");
        if (th instanceof MyThrowable) {
            MyThrowable myThrowable = (MyThrowable) th;
            if (myThrowable.getCode() == Integer.MAX_VALUE) {
                NetCallback callback = dataToDoTask.netCallback;
                if (callback != null) {
                    callback.onTaskError(Integer.MAX_VALUE, myThrowable.getMessage());
                }
            } else if (myThrowable.getCode() == 2147483646) {
                LogUtils.a(true, dataToDoTask.tag2, "<doScanFileOperationFlow> ==========sync task is canceled==========");
            } else {
                NetCallback callback = dataToDoTask.netCallback;
                if (callback != null) {
                    callback.onTaskError(myThrowable.getCode(), dataToDoTask.serverErrorTip);
                }
            }
        }
        LogUtils.d(true, dataToDoTask.tag2, Intrinsics.stringPlus("<doScanFileOperationFlow> ==========stop sync==========, message = ", th.getMessage()), th);
        // This runs for every error, MyThrowable or not, so the callback gets a completion after
        // each stop.
        NetCallback callback = dataToDoTask.netCallback;
        if (callback != null) {
            callback.onTaskComplete(dataToDoTask.taskType, dataToDoTask.hasPendingFlow);
        }
    }

    public SyncStopConsumer(DataToDoTask dataToDoTask) {
        this.task = dataToDoTask;
    }
}
