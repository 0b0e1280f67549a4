package app.cloud.sync2;

import android.os.RemoteException;

import com.dorrador.bigbang.ocr.cloud.error.MyThrowable;
import com.dorrador.bigbang.ocr.cloud.task.DataUpTask;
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
            if (myThrowable.getCode() == Integer.MAX_VALUE) {
                SyncManager.SyncListener syncListener = owner.cloudCallback;
                if (syncListener != null) {
                    syncListener.onProgress(Integer.MAX_VALUE, myThrowable.getMessage());
                }
            } else if (myThrowable.getCode() != 100407 && myThrowable.getCode() != 100408) {
                if (myThrowable.getCode() == 2147483646) {
                    LogUtils.info(true, owner.tag, "<doScanFileListOperationFlow> ==========sync task is canceled==========");
                } else {
                    SyncManager.SyncListener syncListener2 = owner.cloudCallback;
                    if (syncListener2 != null) {
                        syncListener2.onProgress(myThrowable.getCode(), owner.errorTip);
                    }
                }
            } else {
                SyncManager.SyncListener syncListener3 = owner.cloudCallback;
                if (syncListener3 != null) {
                    syncListener3.onProgress(myThrowable.getCode(), myThrowable.getMessage());
                }
            }
        }
        LogUtils.error(true, owner.tag, Intrinsics.stringPlus("<doScanFileListOperationFlow> ==========stop sync==========, message = ", throwable.getMessage()));
        SyncManager.SyncListener syncListener4 = owner.cloudCallback;
        if (syncListener4 != null) {
            syncListener4.onResult(owner.taskType, owner.success);
        }
    }
}
