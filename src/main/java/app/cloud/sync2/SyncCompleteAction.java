/*
 * Calls the task's onSyncComplete when the sync stream completes normally. run declares
 * RemoteException so that hook may throw it.
 */
package app.cloud.sync2;

import android.os.RemoteException;

import com.dorrador.bigbang.ocr.cloud.task.DataToDoTask;

import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class SyncCompleteAction implements Action {
    public final DataToDoTask task;

    @Override
    public final void run() throws RemoteException {
        DataToDoTask dataToDoTask = this.task;
        Intrinsics.checkNotNullParameter(dataToDoTask, "this$0");
        dataToDoTask.onSyncComplete();
    }

    public SyncCompleteAction(DataToDoTask dataToDoTask) {
        this.task = dataToDoTask;
    }
}
