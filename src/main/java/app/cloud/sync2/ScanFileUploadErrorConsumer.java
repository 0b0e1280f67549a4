/*
 * Handles a failed combined image and content upload for one scan file. It logs the failure and
 * ends the outer emitter with an error. Code 100407 also triggers markExceedThreshold. An error
 * that is already a MyThrowable is passed on unchanged; any other error is converted with
 * toMyThrowable first.
 */
package app.cloud.sync2;

import com.dorrador.bigbang.ocr.cloud.error.MyThrowable;
import com.dorrador.bigbang.ocr.cloud.task.DataUpTask;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;


public final class ScanFileUploadErrorConsumer implements Consumer<Throwable> {

    public final DataUpTask owner;
    public final ObservableEmitter emitter;

    public ScanFileUploadErrorConsumer(DataUpTask owner, ObservableEmitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    public final void accept(Throwable th) {
        DataUpTask owner = this.owner;
        ObservableEmitter observableEmitter = this.emitter;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(observableEmitter, "$emmit");
        // This conversion runs for every throwable, but its result is only used on the path after
        // the if block. For a MyThrowable it is the same object.
        MyThrowable myThrowable = th instanceof MyThrowable ? (MyThrowable) th : null;
        if (myThrowable == null) {
            Intrinsics.checkNotNullExpressionValue(th, "th");
            myThrowable = owner.toMyThrowable(th);
        }
        if (th instanceof MyThrowable) {
            MyThrowable myThrowable2 = (MyThrowable) th;
            // For 100407 the log gives a fixed space message without the code. Other codes log
            // both code and message.
            if (myThrowable2.getCode() == 100407) {
                owner.markExceedThreshold();
                LogUtils.error(true, owner.getTag(), "<uploadScanFileImageAndInfo> upload image or recognize content, space not enough");
            } else {
                LogUtils.error(true, owner.getTag(), AppUtils.newBuilderWith("<uploadScanFileImageAndInfo> upload image or recognize content, code = ")
                        .append(myThrowable2.getCode()).append(", message = ").append(myThrowable2.getMessage()).toString());
            }
            // The early return means onError is called exactly once per failure, with the original
            // object.
            observableEmitter.onError(th);
            return;
        }
        // For a plain exception, the code and message logged and emitted come from the object
        // built by toMyThrowable.
        LogUtils.error(true, owner.getTag(), AppUtils.newBuilderWith("<uploadScanFileImageAndInfo> upload image or recognize content, code = ")
                .append(myThrowable.getCode()).append(", message = ").append(myThrowable.getMessage()).toString());
        observableEmitter.onError(myThrowable);
    }
}
