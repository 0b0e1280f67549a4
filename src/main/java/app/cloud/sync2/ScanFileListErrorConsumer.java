/*
 * Final error handler of the scan-file list sync. For a MyThrowable it chooses what to tell the
 * NetCallback based on the code. It then always logs that the sync stopped and calls
 * onTaskComplete with the task type and the owner's success value, so the callback hears of
 * completion even after a failure. Throwables that are not MyThrowable skip the onTaskError step.
 */
package app.cloud.sync2;

import android.os.RemoteException;

import com.dorrador.bigbang.ocr.cloud.error.MyThrowable;
import com.dorrador.bigbang.ocr.cloud.task.DataUpTask;
import com.dorrador.bigbang.ocr.common.net.NetCallback;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ScanFileListErrorConsumer implements Consumer<Throwable> {

    public final DataUpTask owner;

    public ScanFileListErrorConsumer(DataUpTask owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Throwable throwable) throws RemoteException {
        DataUpTask owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        if (throwable instanceof MyThrowable) {
            MyThrowable myThrowable = (MyThrowable) throwable;
            // Integer.MAX_VALUE, 100407 and 100408 pass the exception's own message to
            // onTaskError. 2147483646 is only logged as a canceled task. Any other code sends the
            // owner's serverErrorTip instead; for example, code 500 leads to onTaskError(500,
            // serverErrorTip).
            if (myThrowable.getCode() == Integer.MAX_VALUE) {
                NetCallback syncListener = owner.netCallback;
                if (syncListener != null) {
                    syncListener.onTaskError(Integer.MAX_VALUE, myThrowable.getMessage());
                }
            } else if (myThrowable.getCode() != 100407 && myThrowable.getCode() != 100408) {
                if (myThrowable.getCode() == 2147483646) {
                    LogUtils.info(true, owner.getTag(), "<doScanFileListOperationFlow> ==========sync task is canceled==========");
                } else {
                    NetCallback syncListener2 = owner.netCallback;
                    if (syncListener2 != null) {
                        syncListener2.onTaskError(myThrowable.getCode(), owner.serverErrorTip);
                    }
                }
            } else {
                NetCallback syncListener3 = owner.netCallback;
                if (syncListener3 != null) {
                    syncListener3.onTaskError(myThrowable.getCode(), myThrowable.getMessage());
                }
            }
        }
        LogUtils.error(true, owner.getTag(), Intrinsics.stringPlus("<doScanFileListOperationFlow> ==========stop sync==========, message = ", throwable.getMessage()));
        NetCallback syncListener4 = owner.netCallback;
        if (syncListener4 != null) {
            // Reached on every path, including the canceled one, and after any onTaskError call.
            syncListener4.onTaskComplete(owner.taskType, owner.success);
        }
    }
}
