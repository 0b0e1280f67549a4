/*
 * Handles the split scan result by hiding the loading dialog, setting the result intent and
 * finishing the activity, in that order. The Boolean's value is not consulted, but a non-Boolean
 * would fail the cast.
 */
package app.file.ui.listener;

import io.reactivex.functions.Consumer;

public final class SplitScanResultConsumer implements Consumer{
    public final EditResultConfirmListener holder;

    public SplitScanResultConsumer(EditResultConfirmListener holder) {
        this.holder = holder;
    }

    @Override
    public final void accept(Object o) {
        Boolean it = (Boolean) o;

        holder.activity.hideLoading();
        holder.activity.setResultIntent();
        holder.activity.finish();
    }
}
