/*
 * Action that closes the held PaintTaskActivity when run; a null activity throws at the check
 * instead of reaching finish.
 */
package app.cynodex.callback;

import com.dorrador.bigbang.ocr.cynodex.ui.activity.PaintTaskActivity;
import com.xiaojinzi.component.support.Action;

import kotlin.jvm.internal.Intrinsics;

public final class FinishPaintTaskAction2 implements Action {
    public final PaintTaskActivity activity;

    public FinishPaintTaskAction2(PaintTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PaintTaskActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
