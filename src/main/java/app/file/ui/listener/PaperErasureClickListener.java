/*
 * Click handler that sends the paper-erasure activity into its crop-and-rotate mode via
 * enterCropAndRotate.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PaperErasureClickListener implements View.OnClickListener {
    public final PaperErasureActivity activity;

    @Override
    public final void onClick(View view) {
        // Kotlin's null check on the captured activity, which throws if it is null before
        // enterCropAndRotate runs.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.enterCropAndRotate();
    }

    public PaperErasureClickListener(PaperErasureActivity activity) {
        this.activity = activity;
    }
}
