/*
 * RxJava success callback that hands each Boolean it receives to the saver's saveRepairResult.
 */
package app.photo.repair.facade;

import app.scan.task2.RepairResultSaver;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ColorBooleanConsumer implements Consumer<Boolean> {
    public final RepairResultSaver repairResultSaver;

    public ColorBooleanConsumer(RepairResultSaver repairResultSaver) {
        this.repairResultSaver = repairResultSaver;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Boolean bool) {
        RepairResultSaver repairResultSaver = this.repairResultSaver;
        Boolean isColor = bool;
        Intrinsics.checkNotNullParameter(repairResultSaver, "$onIsColorPhotoListener");
        // A null Boolean fails this Kotlin check and throws before the saver is called.
        Intrinsics.checkNotNullExpressionValue(isColor, "it");
        repairResultSaver.saveRepairResult(isColor);
    }
}
