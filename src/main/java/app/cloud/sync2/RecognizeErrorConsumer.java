/*
 * Handles a failed download of recognize content. It logs a fixed message under the task's tag2
 * and fails the waiting emitter with the throwable converted by the task's toMyThrowable.
 */
package app.cloud.sync2;

import com.dorrador.bigbang.ocr.cloud.task.DataToDoTask;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class RecognizeErrorConsumer implements Consumer {

    public final DataToDoTask task;

    public final ObservableEmitter emitter;

    public RecognizeErrorConsumer(DataToDoTask dataToDoTask, ObservableEmitter observableEmitter) {
        this.task = dataToDoTask;
        this.emitter = observableEmitter;
    }

    @Override
    public final void accept(Object obj) {
        DataToDoTask dataToDoTask = this.task;
        ObservableEmitter observableEmitter = this.emitter;
        Throwable throwable = (Throwable) obj;
        Intrinsics.checkNotNullParameter(dataToDoTask, "this$0");
        Intrinsics.checkNotNullParameter(observableEmitter, "$emmit");
        LogUtils.error(true, dataToDoTask.tag2, "<doScanFileForRecognize> download recognize content, error");
        Intrinsics.checkNotNullExpressionValue(throwable, "it");
        // The throwable itself is not logged; it reaches only onError, which ends the emitter's
        // stream.
        observableEmitter.onError(dataToDoTask.toMyThrowable(throwable));
    }
}
