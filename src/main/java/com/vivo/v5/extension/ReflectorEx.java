/*
 * Resolves core adapter singletons by request code. invoke maps each of six codes to a private
 * getter, and each getter returns null while ExtensionBridge.hub is unset. Otherwise the getter
 * finds a named adapter class in the hub, caches a reflector for its static getInstance method in
 * a static field, and calls it. Only the reflector is cached, so getInstance runs again on every
 * call, and a hub that appears later is picked up on the next call. The manager classes in this
 * package wrap these results in proxies.
 */
package com.vivo.v5.extension;

import androidx.annotation.Keep;

import com.vivo.v5.interfaces.IAdBlockManager;
import com.vivo.v5.interfaces.ICommonExtension;
import com.vivo.v5.interfaces.IGlobalSettings;
import com.vivo.v5.interfaces.IParamSetting;
import com.vivo.v5.interfaces.IReportSetting;
import com.vivo.v5.interfaces.IWebVideoService;

import internal.runtime.framework.bridge.ExtensionBridge;
import internal.runtime.framework.reflect.access.ClassHub;
import internal.runtime.framework.reflect.access.ClassReflector;

@Keep
public class ReflectorEx
{
    private static String TAG = "ReflectoEx";

    /**
     * Each reflector stays null until its first lookup with a hub present and is then reused for
     * the rest of the process; nothing here resets it.
     */
    private static ClassReflector sGetAdBlockManagerInstance;
    private static ClassReflector sGetCommonExtensionInstance;
    private static ClassReflector sGetGlobalSettingsInstance;
    private static ClassReflector sGetParamSettingInstance;
    private static ClassReflector sGetReportSettingInstance;
    private static ClassReflector sGetWebVideoServiceInstance;

    private static IAdBlockManager getAdBlockManager() {
        ClassHub hub = ExtensionBridge.hub;
        // Checked first, so a missing hub yields null without touching or filling the cached
        // reflector.
        if (hub == null) {
            return null;
        }
        
        if (sGetAdBlockManagerInstance == null) {
            sGetAdBlockManagerInstance = hub.findClass("adblock.AdBlockManagerAdapter")
                    .method("getInstance");
        }
        
        return (IAdBlockManager) sGetAdBlockManagerInstance.invokeStatic();
    }

    private static ICommonExtension getCommonExtension() {
        ClassHub hub = ExtensionBridge.hub;
        if (hub == null) {
            return null;
        }
        
        if (sGetCommonExtensionInstance == null) {
            sGetCommonExtensionInstance = hub.findClass("extension.CommonExtensionAdapter")
                    .method("getInstance");
        }
        
        return (ICommonExtension) sGetCommonExtensionInstance.invokeStatic();
    }
    
    private static IGlobalSettings getGlobalSettings() {
        ClassHub hub = ExtensionBridge.hub;
        if (hub == null) {
            return null;
        }
        
        if (sGetGlobalSettingsInstance == null) {
            sGetGlobalSettingsInstance = hub.findClass("GlobalSettingsAdapter")
                    .method("getInstance");
        }
        
        return (IGlobalSettings) sGetGlobalSettingsInstance.invokeStatic();
    }

    private static IParamSetting getParamSetting() {
        ClassHub hub = ExtensionBridge.hub;
        if (hub == null) {
            return null;
        }
        
        if (sGetParamSettingInstance == null) {
            sGetParamSettingInstance = hub.findClass("extension.ParamSettingAdapter")
                    .method("getInstance");
        }
        
        return (IParamSetting) sGetParamSettingInstance.invokeStatic();
    }

    private static IReportSetting getReportSetting() {
        ClassHub hub = ExtensionBridge.hub;
        if (hub == null) {
            return null;
        }
        
        if (sGetReportSettingInstance == null) {
            sGetReportSettingInstance = hub.findClass("report.ReportSettingAdapter")
                    .method("getInstance");
        }
        
        return (IReportSetting) sGetReportSettingInstance.invokeStatic();
    }

    private static IWebVideoService getWebVideoService() {
        ClassHub hub = ExtensionBridge.hub;
        if (hub == null) {
            return null;
        }
        
        if (sGetWebVideoServiceInstance == null) {
            // Only the lookup is guarded here. A failure to find the class or method returns null
            // and leaves the field null, so the lookup is tried again on the next call;
            // invokeStatic below has no such guard.
            try {
                sGetWebVideoServiceInstance = hub.findClass("WebVideoServiceAdapter")
                        .method("getInstance");
            } catch (Exception e) {
                return null;
            }
        }
        
        return (IWebVideoService) sGetWebVideoServiceInstance.invokeStatic();
    }

    // Maps a request code to the matching core adapter singleton.
    public static Object invoke(int type, Object... params) {
        // params is never read. For example, invoke(12101) returns getAdBlockManager() and
        // invoke(11801) returns getReportSetting(), while any code outside the six returns null.
        switch (type) {
        case 11701:
            return getGlobalSettings();
        case 12001:
            return getCommonExtension();
        case 12102:
            return getParamSetting();
        case 11801:
            return getReportSetting();
        case 12101:
            return getAdBlockManager();
        case 12301:
            return getWebVideoService();
        }

        return null;
    }
}
