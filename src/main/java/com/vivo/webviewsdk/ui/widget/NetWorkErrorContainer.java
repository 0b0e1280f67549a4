/*
 * A FrameLayout that hosts one ErrorView and switches it between three error presentations. The
 * hosted view must be a NetWorkErrorLayout whose child views are already bound by inflation, since
 * every show method casts to it and writes its button, image and text fields directly.
 * updateNetworkState asks a system service over reflection for a bitmask, reduces it to a single
 * flag, and picks a tip text and image for that flag. showRefreshOrCheckSetting and
 * showNotConnected set fixed states. All three do nothing while no content has been set, and they
 * make the container visible last.
 */
package com.vivo.webviewsdk.ui.widget;

import com.vivo.webviewsdk.R;
import app.network.error.ErrorView;
import app.log2.Logger;
import app.util.NetStateHelper;

import android.content.Context;
import android.os.IBinder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;


import java.lang.reflect.Method;

import vivo.util.VLog;

public class NetWorkErrorContainer extends FrameLayout {

    /**
     * The single hosted error view, replaced by setContent; the show methods read it and do
     * nothing while it is null.
     */
    public ErrorView mView;

    public NetWorkErrorContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetWorkErrorContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setContent(ErrorView view) {
        this.mView = view;
        // Clearing first keeps exactly one child, so repeated calls replace the content rather
        // than stacking views.
        removeAllViews();
        // The ErrorView must also be a View, or this cast throws a ClassCastException.
        super.addView((View) view);
    }

    /**
     * Resets the layout to its default state (both buttons visible, generic image, check-setting
     * label), then overrides the tip text, image and refresh visibility according to the reported
     * network flag.
     */
    public final void updateNetworkState() {
        ErrorView errorView = this.mView;
        if (errorView != null) {
            // A non-NetWorkErrorLayout ErrorView makes this cast throw, so only that layout type
            // may be passed to setContent.
            NetWorkErrorLayout netWorkErrorLayout = (NetWorkErrorLayout) errorView;
            netWorkErrorLayout.setVisibility(View.VISIBLE);
            netWorkErrorLayout.refreshButton.setVisibility(View.VISIBLE);
            netWorkErrorLayout.settingButton.setVisibility(View.VISIBLE);
            netWorkErrorLayout.errorImage.setImageDrawable(netWorkErrorLayout.getResources().getDrawable(R.drawable.webview_sdk_network_error_svg, null));
            TextView textView = netWorkErrorLayout.settingButton;
            Context context = netWorkErrorLayout.context;
            textView.setText(context.getResources().getString(R.string.webview_sdk_network_abnormal_check_setting));
            NetStateHelper.getInstance();
            int netStatus;
            // Query the network state from the battery stats service via hidden system APIs
            try {
                Class<?> serviceManager = Class.forName("android.os.ServiceManager");
                Object binder = serviceManager.getMethod("getService", String.class).invoke(serviceManager, "batterystats");
                Class<?> stub = Class.forName("com.android.internal.app.IBatteryStats$Stub");
                Object batteryStats = stub.getMethod("asInterface", IBinder.class).invoke(stub, new Object[]{binder});
                Class<?> batteryStatsClass = Class.forName("com.android.internal.app.IBatteryStats");
                Method notePem = batteryStatsClass.getMethod("notePem", int.class, int.class, int.class);
                // Unboxes the Integer result; a null return raises an exception that the catch
                // below turns into status 0.
                netStatus = (Integer) notePem.invoke(batteryStats, 30001, 0, 0);
            } catch (Exception e) {
                boolean logEnabled = Logger.isEnabled();
                VLog.e("NetworkManager", "invoke resumeAppSwitches failed", e);
                netStatus = 0;
            }
            Logger.log("NetworkManager", "getNetStateFromPem notePem net: " + netStatus);
            // Both 0 and 123 mean no usable state and are normalized to 0; any other value is
            // treated as a bitmask.
            if (netStatus != 0 && netStatus != 123) {
                int[] flags = NetStateHelper.netStateFlags;
                // Scans the first seven entries of netStateFlags in array order and keeps the
                // first flag whose bits are all set in the mask. With entries 2 and 8 in that
                // order, a mask of 10 becomes 2. If nothing matches, the raw mask stays and is
                // compared below as is. The array must hold at least seven entries.
                for (int i = 0; i < 7; i++) {
                    int flag = flags[i];
                    if ((netStatus & flag) == flag) {
                        netStatus = flag;
                        break;
                    }
                }
            } else {
                netStatus = 0;
            }
            // Statuses 2 and 4 hide the refresh button and show the slow image; 8 through 64 keep
            // refresh visible and change only the text and image.
            if (netStatus == 2) {
                netWorkErrorLayout.tipText.setText(context.getResources().getString(R.string.webview_sdk_network_abnormal_status_bg_download_text));
                netWorkErrorLayout.refreshButton.setVisibility(View.GONE);
                netWorkErrorLayout.errorImage.setImageDrawable(netWorkErrorLayout.getResources().getDrawable(R.drawable.webview_sdk_network_abnormal_status_slow_image, null));
            } else if (netStatus == 4) {
                netWorkErrorLayout.tipText.setText(context.getResources().getString(R.string.webview_sdk_network_abnormal_status_limit_speed_text));
                netWorkErrorLayout.refreshButton.setVisibility(View.GONE);
                netWorkErrorLayout.errorImage.setImageDrawable(netWorkErrorLayout.getResources().getDrawable(R.drawable.webview_sdk_network_abnormal_status_slow_image, null));
            } else if (netStatus == 8) {
                netWorkErrorLayout.tipText.setText(context.getResources().getString(R.string.webview_sdk_network_abnormal_status_unstable_text));
                netWorkErrorLayout.errorImage.setImageDrawable(netWorkErrorLayout.getResources().getDrawable(R.drawable.webview_sdk_network_abnormal_status_error_image, null));
            } else if (netStatus == 16) {
                netWorkErrorLayout.tipText.setText(context.getResources().getString(R.string.webview_sdk_network_abnormal_status_signal_strength_text));
                netWorkErrorLayout.errorImage.setImageDrawable(netWorkErrorLayout.getResources().getDrawable(R.drawable.webview_sdk_network_abnormal_status_error_image, null));
            } else if (netStatus == 32) {
                netWorkErrorLayout.tipText.setText(context.getResources().getString(R.string.webview_sdk_network_abnormal_status_not_confirm_text));
                netWorkErrorLayout.errorImage.setImageDrawable(netWorkErrorLayout.getResources().getDrawable(R.drawable.webview_sdk_network_abnormal_status_wlan_not_confirm_image, null));
            } else if (netStatus == 64) {
                netWorkErrorLayout.tipText.setText(context.getResources().getString(R.string.webview_sdk_network_abnormal_status_wlan_weak_text));
                netWorkErrorLayout.errorImage.setImageDrawable(netWorkErrorLayout.getResources().getDrawable(R.drawable.webview_sdk_network_abnormal_status_wlan_signal_weak_image, null));
            } else if (netStatus != 128) {
                netWorkErrorLayout.tipText.setText(context.getResources().getString(R.string.webview_sdk_network_abnormal_try_refresh_or_check_setting));
            } else {
                netWorkErrorLayout.tipText.setText(context.getResources().getString(R.string.webview_sdk_network_abnormal_status_wlan_not_work_text));
                netWorkErrorLayout.errorImage.setImageDrawable(netWorkErrorLayout.getResources().getDrawable(R.drawable.webview_sdk_network_abnormal_status_wlan_not_work_image, null));
            }
            // Only the container is made visible here; the child was already made visible at the
            // start.
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the fixed default state with both buttons and the generic message, undoing any
     * status-specific text, image or hidden refresh button left by updateNetworkState.
     */
    public final void showRefreshOrCheckSetting() {
        ErrorView errorView = this.mView;
        if (errorView != null) {
            NetWorkErrorLayout netWorkErrorLayout = (NetWorkErrorLayout) errorView;
            netWorkErrorLayout.setVisibility(View.VISIBLE);
            netWorkErrorLayout.refreshButton.setVisibility(View.VISIBLE);
            netWorkErrorLayout.settingButton.setVisibility(View.VISIBLE);
            netWorkErrorLayout.errorImage.setImageDrawable(netWorkErrorLayout.getResources().getDrawable(R.drawable.webview_sdk_network_error_svg, null));
            netWorkErrorLayout.tipText.setText(netWorkErrorLayout.context.getResources().getString(R.string.webview_sdk_network_abnormal_try_refresh_or_check_setting));
            netWorkErrorLayout.settingButton.setText(netWorkErrorLayout.context.getResources().getString(R.string.webview_sdk_network_abnormal_check_setting));
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * Offers only the settings action, relabelled to connect to a network, with the refresh button
     * hidden.
     */
    public final void showNotConnected() {
        ErrorView errorView = this.mView;
        if (errorView != null) {
            NetWorkErrorLayout netWorkErrorLayout = (NetWorkErrorLayout) errorView;
            netWorkErrorLayout.setVisibility(View.VISIBLE);
            netWorkErrorLayout.refreshButton.setVisibility(View.GONE);
            netWorkErrorLayout.settingButton.setVisibility(View.VISIBLE);
            netWorkErrorLayout.errorImage.setImageDrawable(netWorkErrorLayout.getResources().getDrawable(R.drawable.webview_sdk_network_error_svg, null));
            netWorkErrorLayout.tipText.setText(netWorkErrorLayout.context.getResources().getString(R.string.webview_sdk_not_connected_to_network));
            netWorkErrorLayout.settingButton.setText(netWorkErrorLayout.context.getResources().getString(R.string.webview_sdk_network_abnormal_connect_network));
            setVisibility(View.VISIBLE);
        }
    }
}
