/*
 * Click handler that finishes the split scan file screen. The Kotlin null check throws
 * NullPointerException before finish if the stored activity is null.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.SplitScanFileActivity;

public final class SplitFinishClickListener implements View.OnClickListener {
    public final SplitScanFileActivity activity;

    @Override
    public final void onClick(View view) {
        SplitScanFileActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public SplitFinishClickListener(SplitScanFileActivity splitScanFileActivity) {
        this.activity = splitScanFileActivity;
    }
}
