/*
 * BroadcastReceiver whose type selects both the broadcast it reacts to and the class its target is
 * cast to. Types 0 and 1 watch CLOSE_SYSTEM_DIALOGS with reason "homekey" and post a PendingUpdate
 * to a BaseActivity or BaseFragmentActivity handler after 350 ms. Type 2 watches connectivity
 * changes and sends the current network type to the page's JavaScript callback through a
 * LifeCycleActivity's browserHybridHandler. Any other type ignores every broadcast.
 */
package app.callback2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.core.TaskDispatcher;
import com.vivo.webviewsdk.ui.activity.BaseActivity;
import com.vivo.webviewsdk.ui.activity.BaseFragmentActivity;
import com.vivo.webviewsdk.ui.activity.LifeCycleActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.download.PolygonPathIterator;
import app.update.PendingUpdate;
import app.scanutil.CacheKeyProvider;
import app.tasks2.BackgroundTask;
import app.log2.Logger;
import app.util.NetStateHelper;
import jsbridge.CommonJsInterface;

public final class SystemEventReceiver extends BroadcastReceiver {
    public final int type;
    /**
     * Must match type: a BaseActivity for 0, a BaseFragmentActivity for 1 and a LifeCycleActivity
     * for 2; otherwise the cast in onReceive throws ClassCastException.
     */
    public final Object target;

    public SystemEventReceiver(Object handler, int type) {
        this.type = type;
        this.target = handler;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.type) {
            case 0:
                if (intent.getAction().equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                    String reason = intent.getStringExtra("reason");
                    // The reason extra is checked for null first, so a dialog close without a
                    // reason is ignored.
                    if (reason != null && reason.equals("homekey")) {
                        ((BaseActivity) this.target).handler.postDelayed(new PendingUpdate(this, 24), 350);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                if (intent.getAction().equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                    String reason2 = intent.getStringExtra("reason");
                    if (reason2 != null && reason2.equals("homekey")) {
                        ((BaseFragmentActivity) this.target).handler.postDelayed(new PendingUpdate(this, 25), 350);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                    LifeCycleActivity webViewActivity = (LifeCycleActivity) this.target;
                    CommonJsInterface jsInterface = webViewActivity.browserHybridHandler;
                    // Without a JavaScript bridge the change is dropped, since there is no page
                    // callback to notify.
                    if (jsInterface != null) {
                        String callbackId = webViewActivity.netChangeCallbackId;
                        Logger.debug("CommonJsInterface", "onNetChange callbackID " + callbackId);
                        NetStateHelper.getInstance().getClass();
                        int type2 = NetStateHelper.getNetworkType();
                        JSONObject jSONObject = new JSONObject();
                        String errorMessage = "";
                        // status starts at 1 and drops to 0, with the exception message, if the
                        // type cannot be added, so the page still gets a reply either way.
                        int status = 1;
                        try {
                            jSONObject.putOpt("type", Integer.valueOf(type2));
                        } catch (JSONException e) {
                            errorMessage = e.getMessage();
                            status = 0;
                        }
                        // PolygonPathIterator serializes the status, message and JSON together,
                        // and the result goes to netChangeCallbackId.
                        jsInterface.dispatchCallback(callbackId, new PolygonPathIterator(status, errorMessage, jSONObject).toJsonString());
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
