/*
 * Binds to an account service over AIDL, keeps the returned proxy, and reports binding state to
 * listeners. bindService2 builds the bind intent, which carries the app's package name and a
 * signature. startBind then binds with the shared BindConnection. On connect, the binder is
 * wrapped into aidlService, and a task posted to the main thread sends the latest bind intent and
 * then registers the callback stub. On disconnect, isBound is cleared and each
 * ServiceDisconnectListener is told. All of this state lives on one process-wide instance.
 */
package account.http;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.bbk.account.aidl.ConnectServiceAIDL;
import com.bbk.account.aidl.IAccountCallBack;
import com.vivo.utils.VALog;

import h.d.a.a.listener.ServiceDisconnectListener;
import account.util.MainThreadHandler;
import app.text.BuilderUtils;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AIDLManager {

    private static final String TAG = "AIDLManager";

    /**
     * True only after a startBind whose bindService call succeeded; onServiceDisconnected sets it
     * back to false.
     */
    public boolean isBound;
    public BindConnection connection;
    /**
     * Each listener is notified in the order it was added; addListener skips any listener already
     * present by equals.
     */
    public List<ServiceDisconnectListener> listeners;

    /**
     * Null until the first onServiceConnected, and registerCallback and updateIntent skip the
     * remote call while it is null; onServiceDisconnected leaves it unchanged.
     */
    public ConnectServiceAIDL aidlService;

    /**
     * Holds the last intent given to startBind or updateIntent, which is resent to the service on
     * every connection.
     */
    public Intent bindIntent;

    /**
     * Built once in the constructor, so the same stub object is registered again on each
     * reconnect.
     */
    public AccountCallback callback;

    public static AIDLManager instance;

    public AIDLManager() {
        VALog.d(TAG, "AIDLManager Constructor");
        listeners = new ArrayList<>();
        this.connection = new BindConnection();
        this.callback = new AccountCallback();
    }

    /**
     * The whole null check and creation run under the class lock, so only one instance is ever
     * created even with concurrent first calls.
     */
    public static AIDLManager getInstance() {
        synchronized (AIDLManager.class) {
            if (instance == null) {
                synchronized (AIDLManager.class) {
                    if (instance == null) {
                        instance = new AIDLManager();
                    }
                }
            }
            return instance;
        }
    }

    public void addListener(ServiceDisconnectListener listener) {
        VALog.d(TAG, "addListener");
        if (listeners != null && !listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void bindService2() {
        VALog.d(TAG, "bindService for normal");
        Intent intent = new Intent("com.bbk.account.aidlService");
        intent.setPackage("com.bbk.account");
        // The signature covers the logged-in account name, if there is one, at the moment of
        // binding, so it is not refreshed when the login changes later.
        intent.putExtra("signKey", AccountHelper.getInstance().getSignature());
        intent.putExtra("PackageName", AppUtils.getAppContext().getPackageName());
        this.bindIntent = intent;
        startBind(bindIntent);
    }

    /**
     * Returns bindService's result; when it is false no connection callbacks arrive and isBound
     * stays false.
     */
    public final boolean startBind(Intent intent) {
        VALog.d(TAG, "bindService start");
        this.bindIntent = intent;
        isBound = AppUtils.getAppContext()
                .bindService(bindIntent, connection, Context.BIND_AUTO_CREATE);
        VALog.d(TAG, BuilderUtils.newBuilderWith("bindService end mIsBind : ")
                .append(isBound).toString());
        return isBound;
    }

    /**
     * Returns true even when aidlService is null and nothing was registered; it returns false only
     * when the remote call throws.
     */
    public final boolean registerCallback() {
        try {
            VALog.i(TAG, "registerCallback start");
            if (aidlService != null) {
                aidlService.registerCallBack(AppUtils.getAppContext().getPackageName(),
                        AccountHelper.getInstance().getSignature(), callback);
            }
            VALog.i(TAG, "registerCallback end");
            return true;
        } catch (Exception e) {
            VALog.e(TAG, "", e);
            return false;
        }
    }

    public final void updateIntent(Intent intent) {
        VALog.d(TAG, "updateIntent");
        try {
            // Below API level 26 the intent is ignored: it is neither stored in bindIntent nor
            // sent to the service.
            if (Build.VERSION.SDK_INT >= 26) {
                if (intent != null) {
                    VALog.d(TAG, "updateIntent start");
                    bindIntent = intent;
                    if (aidlService != null) {
                        aidlService.updateIntent(intent);
                    }
                    VALog.d(TAG, "updateIntent end");
                }
            }
        } catch (Exception e) {
            VALog.e(TAG, "", e);
        }
    }

    public class BindConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            VALog.d(TAG, "onServiceConnected start");
            try {
                // If wrapping fails, aidlService keeps its previous value and the posted task
                // below still runs.
                aidlService = ConnectServiceAIDL.Stub.asInterface(iBinder);
            } catch (Exception e) {
                VALog.e(TAG, "", e);
            }
            // These steps run later on the main thread, not inside this binder callback, and the
            // intent is always sent before the callback is registered.
            MainThreadHandler.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    updateIntent(bindIntent);
                    registerCallback();
                }
            });
            VALog.d(TAG, "onServiceConnected end");
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            VALog.d(TAG, "onServiceDisconnected start !!!");
            isBound = false;
            for (ServiceDisconnectListener listener : listeners) {
                listener.onServiceDisconnected();
            }
            VALog.d(TAG, "onServiceDisconnected end !!!");
        }
    }

    /**
     * An empty stub passed to the service by registerCallback; it overrides nothing shown here.
     */
    public class AccountCallback extends IAccountCallBack.Stub {
    }

}
