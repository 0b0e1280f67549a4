/*
 * Launches the account app's password verification screen and reports outcomes to listeners as a
 * JSON string with stat, msg and fromcontext. The constructor registers the manager with
 * AIDLManager, so a service disconnect reaches onServiceDisconnected, which reports stat -2.
 * verifyPasswordInfo checks support first and reports -4 when unsupported; otherwise it starts the
 * screen and binds the service. notifyCallBack delivers all reports on the main thread.
 */
package h.d.a.a.verify;

import android.app.Activity;
import android.content.Intent;

import com.vivo.utils.VALog;

import account.http.AIDLManager;
import account.http.StringCallback;
import h.d.a.a.listener.ServiceDisconnectListener;
import account.util.AccountUtils;
import account.util.MainThreadHandler;
import app.util2.AppUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class VerifyPwdAidlManager implements ServiceDisconnectListener {
    public static VerifyPwdAidlManager instance;
    /**
     * Copy-on-write list, so the main-thread delivery loop can iterate while listeners change.
     */
    public CopyOnWriteArrayList<StringCallback> passwordInfoVerifyListeners = new CopyOnWriteArrayList();

    public VerifyPwdAidlManager() {
        AIDLManager.getInstance().addListener(this);
    }

    @Override
    public void onServiceDisconnected() {
        if (this.passwordInfoVerifyListeners != null) {
            VALog.e("VerifyPwdAidlManager", "@@@@@ onServiceDisconnected, onPasswordInfoVerifyListeners != null @@@@@");
            notifyCallBack(-2, "service_disconnected", "service_disconnected");
        }
    }

    public final void notifyCallBack(int stat, String msg, String fromcontext) {
        VALog.d("VerifyPwdAidlManager", AppUtils.newBuilderWith("@@@@@ callBack, size: ").append(this.passwordInfoVerifyListeners.size()).append(" @@@@@").toString());
        // Map values are strings, so stat travels as text; -2, for example, becomes "-2".
        final Map<String, String> map = new HashMap<>();
        map.put("stat", String.valueOf(stat));
        map.put("msg", msg);
        map.put("fromcontext", fromcontext);
        // Delivery is posted, so the finish log below runs before any listener is called. Every
        // listener receives the same JSON string.
        MainThreadHandler.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (VerifyPwdAidlManager.this.passwordInfoVerifyListeners.size() > 0) {
                    Iterator it = VerifyPwdAidlManager.this.passwordInfoVerifyListeners.iterator();
                    while (it.hasNext()) {
                        ((StringCallback) it.next()).onValue(AccountUtils.convertToJson(map).toString());
                        VALog.i("VerifyPwdAidlManager", "--------onAccountsChange----------");
                    }
                }
            }
        });
        VALog.d("VerifyPwdAidlManager", "@@@@@ callBack, finish @@@@@");
    }

    /**
     * Overridable check; the subclass replaces it with an APK version threshold.
     */
    public boolean isAidlSupported() {
        boolean supportaidl = AccountUtils.isAccountVersionSupported();
        VALog.d("VerifyPwdAidlManager", "supportaidl " + supportaidl);
        return supportaidl;
    }

    public void verifyPasswordInfo(int verifyType, String pkgName, Activity activity, CharSequence verifytips) {
        VALog.d("VerifyPwdAidlManager", "@@@@@ verifyType:" + verifyType + "activity: " + activity + " @@@@@");
        if (!isAidlSupported()) {
            notifyCallBack(-4, "帐户版本不支持", "帐户版本不支持");
        } else if (activity == null) {
            // A null activity only logs, and no listener is notified.
            VALog.e("VerifyPwdAidlManager", "@@@@@ verifyPasswordInfo error, password is null @@@@@");
        } else {
            Intent intent = new Intent();
            if (verifyType == 1) {
                intent.putExtra("from", "tokeninvalid");
            }
            // Only for the one package name checked here is pkgName passed and an extra intent
            // flag added.
            if ("com.android.packageinstaller".equals(pkgName)) {
                intent.putExtra("pkgName", pkgName);
                intent.addFlags(1073741824);
            }
            // fromcontext carries the launching activity's toString text.
            intent.putExtra("fromcontext", activity.toString());
            intent.putExtra("verifytips", verifytips);
            intent.setClassName("com.bbk.account", "com.bbk.account.activity.AccountVerifyActivity");
            // If the screen cannot be started, the method returns without binding the service and
            // without notifying listeners.
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                VALog.e("VerifyPwdAidlManager", "", e);
                return;
            }
            AIDLManager.getInstance().bindService2();
        }
    }
}
