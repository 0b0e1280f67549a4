/*
 * Finishes the held GuideActivity when run; the Kotlin null check throws on a null activity before
 * finish is reached.
 */
package app.callbacks;

import android.app.Activity;

import com.dorrador.bigbang.ocr.GuideActivity;

// 结束引导页
public final class GuideFinishRunnable implements Runnable {

    public final GuideActivity activity;

    @Override public final void run() {
        Activity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public GuideFinishRunnable(GuideActivity activity) {
        this.activity = activity;
    }
}
