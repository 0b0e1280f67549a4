/*
 * Used as an RxJava success callback: each RepairPhotoResultBean reaching accept goes to the
 * stored listener's onSuccess, on the delivering thread.
 */
package app.photo.repair.facade;

import com.dorrador.bigbang.photo.repair.model.RepairPhotoResultBean;


import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes each repair result unchanged to onSuccess. It behaves exactly like
 * ResultDispatchConsumer.
 */
public final class ResultForwardConsumer implements Consumer<RepairPhotoResultBean> {
    public final RepairPhotoListener repairPhotoListener;

    public ResultForwardConsumer(RepairPhotoListener repairPhotoListener) {
        this.repairPhotoListener = repairPhotoListener;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(RepairPhotoResultBean repairPhotoResultBean) {
        RepairPhotoListener repairPhotoListener = this.repairPhotoListener;
        RepairPhotoResultBean result = repairPhotoResultBean;
        // A null listener stored at construction is first caught here, when the first result
        // arrives.
        Intrinsics.checkNotNullParameter(repairPhotoListener, "$onRepairPhotoListener");
        // Rejects a null result before the listener sees it, so onSuccess always gets a non-null
        // bean.
        Intrinsics.checkNotNullExpressionValue(result, "it");
        repairPhotoListener.onSuccess(result);
    }
}
