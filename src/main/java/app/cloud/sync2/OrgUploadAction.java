/*
 * Completion action that refreshes the task's upload tag and then starts a ParentSyncSubscriber
 * stream for parentId on the ThreadUtils executor. Values from that inner stream go to
 * NoOpBooleanConsumer. Its error and completion go to EmitErrorConsumer and EmitSuccessAction,
 * both built around the outer emitter, so the outer step is finished from the inner stream's
 * terminal events.
 */
package app.cloud.sync2;

import com.dorrador.bigbang.ocr.cloud.task.DataUpTask;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class OrgUploadAction implements Action {

    public final DataUpTask task;

    public final String parentId;

    public final ObservableEmitter emitter;

    public OrgUploadAction(DataUpTask dataUpTask, String parentId, ObservableEmitter observableEmitter) {
        this.task = dataUpTask;
        this.parentId = parentId;
        this.emitter = observableEmitter;
    }

    @Override
    public final void run() {
        DataUpTask dataUpTask = this.task;
        String parentId = this.parentId;
        ObservableEmitter observableEmitter = this.emitter;
        Intrinsics.checkNotNullParameter(dataUpTask, "this$0");
        Intrinsics.checkNotNullParameter(parentId, "$parentId");
        Intrinsics.checkNotNullParameter(observableEmitter, "$emmit");
        // updateUploadTag runs on the calling thread before the inner stream is created, so it
        // always runs before any ParentSyncSubscriber work.
        dataUpTask.updateUploadTag();
        Observable observable = Observable.create(new ParentSyncSubscriber(dataUpTask, parentId));
        Intrinsics.checkNotNullExpressionValue(observable, "create { emmit ->\n      …)\n            }\n        }");
        observable.subscribeOn(Schedulers.from(ThreadUtils.getExecutor())).subscribe(NoOpBooleanConsumer.INSTANCE, new EmitErrorConsumer(observableEmitter), new EmitSuccessAction(observableEmitter));
    }
}
