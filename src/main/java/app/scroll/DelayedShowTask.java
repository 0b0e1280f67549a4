/*
 * Runnable bound to a PreviewActivity whose mode picks the work: mode 0 gets the
 * CallbackDispatcher default instance and reads view K, and any other mode makes views G and H
 * visible.
 */
package app.scroll;

import android.view.View;

import app.dispatch.CallbackDispatcher;

import com.huantansheng.easyphotos.ui.PreviewActivity;

public final class DelayedShowTask implements Runnable {

    public final int mode;

    public final PreviewActivity activity;

    public DelayedShowTask(PreviewActivity previewActivity, int mode) {
        this.mode = mode;
        this.activity = previewActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                CallbackDispatcher.getDefaultInstance();
                View view = this.activity.K;
                return;
            default:
                PreviewActivity previewActivity = this.activity;
                // 0 is View.VISIBLE, so both views are shown together.
                previewActivity.G.setVisibility(0);
                previewActivity.H.setVisibility(0);
                return;
        }
    }
}
