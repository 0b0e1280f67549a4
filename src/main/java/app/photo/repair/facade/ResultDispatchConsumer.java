/*
 * Bridges an RxJava success stream to a repair listener: one onSuccess call for each
 * RepairPhotoResultBean emitted, on whatever thread the subscription delivers it.
 */
package app.photo.repair.facade;

import com.dorrador.bigbang.photo.repair.model.RepairPhotoResultBean;


import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Success handler that passes each repair result unchanged to onSuccess. It behaves the same
 * as ResultForwardConsumer.
 */
public final class ResultDispatchConsumer implements Consumer<RepairPhotoResultBean> {
    public final RepairPhotoListener repairPhotoListener;

    public ResultDispatchConsumer(RepairPhotoListener repairPhotoListener) {
        this.repairPhotoListener = repairPhotoListener;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(RepairPhotoResultBean repairPhotoResultBean) {
        RepairPhotoListener repairPhotoListener = this.repairPhotoListener;
        RepairPhotoResultBean result = repairPhotoResultBean;
        // The listener is only stored at construction, so this check makes a null listener fail on
        // first use rather than at creation.
        Intrinsics.checkNotNullParameter(repairPhotoListener, "$onRepairPhotoListener");
        // A null result throws here, so onSuccess never receives null.
        Intrinsics.checkNotNullExpressionValue(result, "it");
        repairPhotoListener.onSuccess(result);
    }
}
