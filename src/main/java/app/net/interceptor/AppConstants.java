/*
 * Exposes one app key, computed once at class load from DeviceInfo2.getPublicVersionTag on the
 * module application.
 */
package app.net.interceptor;

import com.dorrador.bigbang.ocr.common.ModuleApplication;

import app.device.DeviceInfo2;

public class AppConstants{
    public final static String appKey = DeviceInfo2.getPublicVersionTag(ModuleApplication.getModuleApplication());
}
