/*
 * Long-press listener that checks the held activity is non-null and returns false, so the press is
 * not consumed and default handling continues.
 */
package app.webview.callback;

import android.view.View;

import com.vivo.webviewsdk.ui.activity.BaseWebActivity;

import java.util.Objects;

public class WebLongClickGuard implements View.OnLongClickListener {
    public final BaseWebActivity activity;

    public WebLongClickGuard(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        Objects.requireNonNull(activity);
        return false;
    }
}
