/*
 * Completion action that refreshes the task's upload tag and then starts the task's operation-flow
 * processing, in that order on the calling thread; either call may throw RemoteException.
 */
package app.cloud.sync2;

import android.os.RemoteException;

import com.dorrador.bigbang.ocr.cloud.task.DataUpTask;

import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteSyncAction implements Action {

    public final DataUpTask task;

    public DeleteSyncAction(DataUpTask dataUpTask) {
        this.task = dataUpTask;
    }

    @Override
    public final void run() throws RemoteException {
        DataUpTask dataUpTask = this.task;
        Intrinsics.checkNotNullParameter(dataUpTask, "this$0");
        dataUpTask.updateUploadTag();
        dataUpTask.doOperationFlow();
    }
}
