/*
 * Action that finishes the PaintTaskActivity it was built with. PaintTaskStatusRunnable passes it
 * to PaintService.openTopic, so that service can close the task screen by running it.
 */
package app.cynodex.callback;

import com.dorrador.bigbang.ocr.cynodex.ui.activity.PaintTaskActivity;
import com.xiaojinzi.component.support.Action;

import kotlin.jvm.internal.Intrinsics;

public final class FinishActivityAction implements Action {
    public final PaintTaskActivity activity;

    public FinishActivityAction(PaintTaskActivity paintTaskActivity) {
        this.activity = paintTaskActivity;
    }

    @Override
    public final void run() {
        PaintTaskActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
