/*
 * Holds one static string, computed once when the class loads, from DeviceUtils2.getVersionTag for
 * the module application.
 */
package com.dorrador.bigbang.ocr.common.net.interceptor;

import app.device.DeviceUtils2;
import com.dorrador.bigbang.ocr.common.ModuleApplication;

public abstract class DeviceIdConstants {

    public static final String deviceId = DeviceUtils2.getVersionTag(ModuleApplication.getModuleApplication());

}
