/*
 * Reads the signed-in user's wifi-only sync value through the login module service, and returns -1
 * when the module or the user is unavailable.
 */
package com.dorrador.bigbang.ocr.cloud.utils;

import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi;
import com.dorrador.bigbang.ocr.login.bean.User;
import com.xiaojinzi.component.impl.service.ServiceManager;

public abstract class SyncSettingUtils {

    /**
     * Resolved once, when the class loads; getOnlyWifiSync treats a null here as no setting.
     */
    public static final ILoginModuleApi loginModuleApi = ServiceManager.get(ILoginModuleApi.class);

    public static boolean onlyWifi;

    public static int getOnlyWifiSync(){
        int defaultSetting = -1;
        if (loginModuleApi == null) {
            return defaultSetting;
        }
        if (loginModuleApi.getUserInfo() == null) {
            return defaultSetting;
        }
        // User info is fetched a second time, so it is null-checked again rather than relying on
        // the earlier check.
        User userInfo = loginModuleApi.getUserInfo();
        if (userInfo != null) {
            return userInfo.getOnlyWifiSync();
        }
        return defaultSetting;
    }

}
