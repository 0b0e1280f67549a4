/*
 * Returns false so the long press goes on to default handling, and throws NullPointerException
 * first if the held activity is null.
 */
package app.webview.callback;

import android.view.View;

import com.vivo.webviewsdk.ui.activity.BaseWebActivity;

import java.util.Objects;

public class WebLongClickListener implements View.OnLongClickListener {
    public final BaseWebActivity activity;

    public WebLongClickListener(BaseWebActivity act) {
        this.activity = act;
    }

    @Override
    public boolean onLongClick(View v) {
        Objects.requireNonNull(activity);
        return false;
    }
}
