package app.cloud.sync2;

import android.os.RemoteException;

import com.dorrador.bigbang.ocr.cloud.task.DataToDoTask;

import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

/**
 * Action that calls stopTask() on the wrapped DataToDoTask when invoked.
 */
public final class DataToDoTaskAction implements Action {
    public final DataToDoTask task;

    public DataToDoTaskAction(DataToDoTask task) {
        this.task = task;
    }

    /**
     * Invokes stopTask() on the wrapped DataToDoTask.
     *
     * @throws RemoteException if stopTask() throws it
     */
    @Override // io.reactivex.functions.Action
    public final void run() throws RemoteException {
        DataToDoTask task = this.task;
        // A missing task fails here with NullPointerException, so stopTask is never reached.
        Intrinsics.checkNotNullParameter(task, "this$0");
        task.stopTask();
    }
}
