// Stand-in for vivo's account SDK (com.bbk.account.base.BBKAccountManager), which no registry serves. There is no
// vivo account app here: nobody is signed in, a login request opens nothing, an account-info request answers nothing.
package com.bbk.account.base;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BBKAccountManager {
    private static BBKAccountManager instance;
    private static boolean securitySDKEnable = true;
    private final List<OnBBKAccountsUpdateListener> listeners = new ArrayList<>();

    private BBKAccountManager() {
    }

    public static synchronized BBKAccountManager getInstance(Context context) {
        if (instance == null) {
            instance = new BBKAccountManager();
        }
        return instance;
    }

    public static void setSecuritySDKEnable(boolean enable) {
        securitySDKEnable = enable;
    }

    public void registBBKAccountsUpdateListener(OnBBKAccountsUpdateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean isLogin() {
        return false;
    }

    /** The account app's version code; 0: not installed. */
    public int getVersion() {
        return 0;
    }

    public String getAccountRegionCode() {
        return "";
    }

    public void accountLogin(String packageName, String fromDetail, String loginType, Activity activity) {
    }

    public void getAccountInfoForResult(boolean showUi, Activity activity, OnAccountInfoResultListener listener,
                                        String... params) {
    }
}
