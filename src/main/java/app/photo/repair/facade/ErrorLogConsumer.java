/*
 * RxJava error callback that logs the Throwable with the prefix convertToSuperResolution, then
 * reports it to onFailure with code -1 and its toString text.
 */
package app.photo.repair.facade;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;


import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorLogConsumer implements Consumer<Throwable> {
    public final RepairPhotoListener repairPhotoListener;

    public ErrorLogConsumer(RepairPhotoListener repairPhotoListener) {
        this.repairPhotoListener = repairPhotoListener;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Throwable throwable) {
        RepairPhotoListener repairPhotoListener = this.repairPhotoListener;
        Throwable error = throwable;
        Intrinsics.checkNotNullParameter(repairPhotoListener, "$onRepairPhotoListener");
        // Logging comes first, so the message is written even if the listener's onFailure throws.
        LogUtils.e("RepairPhotoPresenterImpl",
            Intrinsics.stringPlus("convertToSuperResolution ", error));
        repairPhotoListener.onFailure(-1, error.toString());
    }
}
