/*
 * Action callback that finishes the paint task activity when run, giving the same close behaviour
 * as the click listener but through the component library's Action interface.
 */
package app.cynodex.callback;

import android.app.Activity;

import com.dorrador.bigbang.ocr.cynodex.ui.activity.PaintTaskActivity;
import com.xiaojinzi.component.support.Action;

public final class PaintTaskFinishAction2 implements Action {
    public final PaintTaskActivity activity;

    public PaintTaskFinishAction2(PaintTaskActivity paintTaskActivity) {
        this.activity = paintTaskActivity;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        activity.finish();
    }
}
