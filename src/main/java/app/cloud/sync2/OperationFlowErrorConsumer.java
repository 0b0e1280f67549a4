/*
 * Ends an upload task's operation-flow run when its stream fails. A MyThrowable is sorted by code:
 * Integer.MAX_VALUE is forwarded to the NetCallback with its own message, 2147483646 is only
 * logged as a cancellation, and any other code is forwarded with the task's serverErrorTip. Other
 * throwable types skip that step. In every case the stop is logged and onTaskComplete is called
 * with the task's type and success value, provided a callback is set.
 */
package app.cloud.sync2;

import android.os.RemoteException;

import com.dorrador.bigbang.ocr.cloud.error.MyThrowable;
import com.dorrador.bigbang.ocr.cloud.task.DataUpTask;
import com.dorrador.bigbang.ocr.common.net.NetCallback;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class OperationFlowErrorConsumer implements Consumer {

    public final DataUpTask task;

    public OperationFlowErrorConsumer(DataUpTask dataUpTask) {
        this.task = dataUpTask;
    }

    @Override
    public final void accept(Object obj) throws RemoteException {
        DataUpTask dataUpTask = this.task;
        Throwable throwable = (Throwable) obj;
        Intrinsics.checkNotNullParameter(dataUpTask, "this$0");
        if (throwable instanceof MyThrowable) {
            MyThrowable myThrowable = (MyThrowable) throwable;
            if (myThrowable.getCode() == Integer.MAX_VALUE) {
                NetCallback callback = dataUpTask.netCallback;
                if (callback != null) {
                    callback.onTaskError(Integer.MAX_VALUE, myThrowable.getMessage());
                }
            } else if (myThrowable.getCode() == 2147483646) {
                LogUtils.info(true, dataUpTask.getTag(), "<doOperationFlow> ==========sync task is canceled==========");
            } else {
                NetCallback callback = dataUpTask.netCallback;
                if (callback != null) {
                    callback.onTaskError(myThrowable.getCode(), dataUpTask.serverErrorTip);
                }
            }
        }
        // This runs after the code dispatch, so an error-reporting path delivers onTaskError
        // before onTaskComplete.
        LogUtils.error(true, dataUpTask.getTag(), Intrinsics.stringPlus("<doOperationFlow> ==========stop sync==========, message = ", throwable.getMessage()));
        NetCallback callback = dataUpTask.netCallback;
        if (callback != null) {
            callback.onTaskComplete(dataUpTask.taskType, dataUpTask.success);
        }
    }
}
