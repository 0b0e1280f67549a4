/*
 * Handles clicks on a web screen's network error layout in one of two ways, set by mode. Mode 0
 * opens the system Settings screen in a new task and swallows any failure to start it. Any other
 * mode retries: if the layout has a refresh listener, it hides the activity's error layout and
 * reloads its web view. Otherwise it posts a PendingUpdate built from this listener to run after
 * 200 ms.
 */
package app.network.error;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.vivo.webviewsdk.ui.activity.BaseWebActivity;
import com.vivo.webviewsdk.ui.widget.NetWorkErrorLayout;

import app.bridge.RefreshListenerAdapter;
import app.update.PendingUpdate;

public final class NetErrorClickListener implements View.OnClickListener {
    public final int mode;
    public final NetWorkErrorLayout layout;

    public NetErrorClickListener(NetWorkErrorLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // openNetworkSettings
                Context context = layout.context;
                try {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_SETTINGS);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the layout's context is
                    // not an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    // ignore when the settings screen cannot be opened
                }
                break;
            }
            default: {
                // triggerRetry
                NetWorkErrorLayout layout = this.layout;
                RefreshListener refreshListener = layout.refreshListener;
                if (refreshListener != null) {
                    // Requires the refresh listener to be a RefreshListenerAdapter whose activity
                    // is a BaseWebActivity; any other type fails this cast with a
                    // ClassCastException.
                    BaseWebActivity activity = (BaseWebActivity) ((RefreshListenerAdapter) refreshListener).activity;
                    activity.networkErrorLayout.setVisibility(View.GONE);
                    activity.loadWebView();
                } else {
                    layout.postDelayed(new PendingUpdate(this, 27), 200);
                }
                break;
            }
        }
    }
}
