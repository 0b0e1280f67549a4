/*
 * Long-click listener for a BaseWebActivity view. Both kinds behave the same way: they return
 * false, so the long press is not consumed.
 */
package app.callback2;

import android.view.View;

import com.vivo.webviewsdk.ui.activity.BaseWebActivity;

public final class WebLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final BaseWebActivity activity;

    public WebLongClickListener(BaseWebActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        // kind does not change the result.
        switch (this.kind) {
            case 0:
                BaseWebActivity baseWebActivity = this.activity;
                baseWebActivity.getClass();
                return false;
            default:
                BaseWebActivity baseWebActivity2 = this.activity;
                baseWebActivity2.getClass();
                return false;
        }
    }
}
