/*
 * Click handler for the merge screen's finish action. It posts a new EventBusNotice on the default
 * EventBus and then finishes the merge activity.
 */
package app.file.ui.listener;

import android.app.Activity;
import android.view.View;

import app.bean.event.EventBusNotice;
import com.dorrador.bigbang.ocr.file.ui.activity.MergeScanFilesActivity;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class MergeFinishClickListener implements View.OnClickListener {
    public final MergeScanFilesActivity activity;

    public MergeFinishClickListener(MergeScanFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        int i2 = MergeScanFilesActivity.DEFAULT_INT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The notice is posted before finish(), so subscribers hear of it even though this screen
        // is closing.
        EventBus.getDefault().post(new EventBusNotice());
        activity.finish();
    }
}
