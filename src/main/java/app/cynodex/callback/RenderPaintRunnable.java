package app.cynodex.callback;

import com.dorrador.bigbang.ocr.cynodex.ui.activity.CynoDexActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RenderPaintRunnable implements Runnable {
    public final CynoDexActivity activity;

    public RenderPaintRunnable(CynoDexActivity activity) {
        this.activity = activity;
    }

    /**
     * Calls syncPaintData on CynoDexActivity each time it runs. It holds the activity strongly
     * while queued.
     */
    @Override
    public final void run() {
        CynoDexActivity activity = this.activity;
        int i = CynoDexActivity.DEFAULT_TAB;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.syncPaintData();
    }
}
