/*
 * RxJava error callback that reports each Throwable to the listener's onFailure with code -1 and
 * the error's toString text, without logging it.
 */
package app.photo.repair.facade;


import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorCallbackConsumer implements Consumer<Throwable> {
    public final RepairPhotoListener repairPhotoListener;

    public ErrorCallbackConsumer(RepairPhotoListener repairPhotoListener) {
        this.repairPhotoListener = repairPhotoListener;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Throwable throwable) {
        RepairPhotoListener repairPhotoListener = this.repairPhotoListener;
        Throwable error = throwable;
        Intrinsics.checkNotNullParameter(repairPhotoListener, "$onRepairPhotoListener");
        // The error is not null-checked like the listener, so a null error throws
        // NullPointerException at toString.
        repairPhotoListener.onFailure(-1, error.toString());
    }
}
