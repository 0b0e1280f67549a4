/*
 * Sets up the library once: it stores the application context for AppUtils if none is set,
 * initializes device info and SdkConfig, and logs the version numbers. getInstance builds the
 * instance only on the first call, and isLogin delegates to AccountHelper.
 */
package account.http;

import android.content.Context;

import com.vivo.utils.DeviceInfo;
import com.vivo.utils.VALog;

import account.util.AccountUtils;
import account.util.SdkConfig;
import app.util2.AppUtils;

public class AccountSdk {

    public Context context;

    public AccountSdk(Context context) {
        // Only the application context is kept, so the singleton holds no activity.
        this.context = context.getApplicationContext();
        if (this.context == null) {
            throw new RuntimeException("BaseLib init failed because context null !!!");
        }
        // An earlier value in AppUtils.application is kept; AccountHelper and AIDLManager read
        // their context from it.
        if (AppUtils.application == null) {
            AppUtils.application = this.context.getApplicationContext();
        }
        DeviceInfo.initInfo(this.context);
        SdkConfig.getInstance().init(this.context);
        VALog.i("BBKAccountManager", "BBKAccountSDK Version: 2.0.1.3\t BBKAccountAPK version: " + AccountUtils.getAccountApkVersionCode());
    }

    public static volatile AccountSdk instance = null;

    /**
     * The context matters only on the first call; later contexts are ignored.
     */
    public static AccountSdk getInstance(Context context) {
        if (instance == null) {
            synchronized (AccountSdk.class) {
                if (instance == null) {
                    instance = new AccountSdk(context);
                }
            }
        }
        return instance;
    }

    public boolean isLogin() {
        return AccountHelper.getInstance().isLogin();
    }
}
