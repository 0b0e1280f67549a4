/*
 * RxJava error callback for color detection: it records a true result with the saver and then logs
 * the error under the tag RepairPhotoPresenterImpl.
 */
package app.photo.repair.facade;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import app.scan.task2.RepairResultSaver;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ColorErrorConsumer implements Consumer<Throwable> {
    public final RepairResultSaver repairResultSaver;

    public ColorErrorConsumer(RepairResultSaver repairResultSaver) {
        this.repairResultSaver = repairResultSaver;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Throwable throwable) {
        RepairResultSaver repairResultSaver = this.repairResultSaver;
        Throwable error = throwable;
        Intrinsics.checkNotNullParameter(repairResultSaver, "$onIsColorPhotoListener");
        // On failure the photo is treated as a color photo
        repairResultSaver.saveRepairResult(true);
        // The saver is called before the log message is built, so it has its result even if the
        // null check on the error below throws.
        Object[] logArgs = new Object[2];
        logArgs[0] = "RepairPhotoPresenterImpl";
        Intrinsics.checkNotNullExpressionValue(error, "it");
        logArgs[1] = Intrinsics.stringPlus("detectIsColorPhoto ", error);
        LogUtils.e(logArgs);
    }
}
