package app.cloud.sync2;

import android.os.RemoteException;

import com.dorrador.bigbang.ocr.cloud.error.MyThrowable;
import com.dorrador.bigbang.ocr.cloud.task.DataUpTask;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Final error handler for the operation-flow run. A MyThrowable first has its code reported
 * through onProgress, except code 2147483646, which is only logged. Every error is then logged,
 * and onResult gets the task's resultCode and cancelled flag.
 */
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
                TaskCallback callback = dataUpTask.cloudCallback;
                if (callback != null) {
                    // Only for Integer.MAX_VALUE is the throwable's own message passed. Other
                    // codes get the task's errorMessage.
                    callback.onProgress(Integer.MAX_VALUE, myThrowable.getMessage());
                }
            } else if (myThrowable.getCode() == 2147483646) {
                LogUtils.info(true, dataUpTask.loadingDialog, "<doOperationFlow> ==========sync task is canceled==========");
            } else {
                TaskCallback callback = dataUpTask.cloudCallback;
                if (callback != null) {
                    callback.onProgress(myThrowable.getCode(), dataUpTask.errorMessage);
                }
            }
        }
        LogUtils.error(true, dataUpTask.loadingDialog, Intrinsics.stringPlus("<doOperationFlow> ==========stop sync==========, message = ", throwable.getMessage()));
        TaskCallback callback = dataUpTask.cloudCallback;
        if (callback != null) {
            callback.onResult(dataUpTask.resultCode, dataUpTask.cancelled);
        }
    }
}
