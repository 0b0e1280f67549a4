/*
 * Deferred action that reports a chosen size to an AiArtSizeDialog and then closes it. The
 * callback receives the SizeItem's size while the dialog is still showing.
 */
package h.s.a.a.g1.i.dialog;

import h.s.a.a.g1.i.model.SizeItem;

import kotlin.jvm.internal.Intrinsics;

public final class AiArtSizeSelectRunnable implements Runnable {
    public final AiArtSizeDialog dialog;
    public final SizeItem bean;

    @Override
    public final void run() {
        AiArtSizeDialog dialog = this.dialog;
        SizeItem bean = this.bean;
        // Throws if either captured reference is null, so neither the callback nor the dismiss
        // runs.
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(bean, "$aiArtSizeBean");
        dialog.onSizeClickAction.invoke(bean.size);
        dialog.dismiss();
    }

    public AiArtSizeSelectRunnable(AiArtSizeDialog dialog, SizeItem bean) {
        this.dialog = dialog;
        this.bean = bean;
    }
}
