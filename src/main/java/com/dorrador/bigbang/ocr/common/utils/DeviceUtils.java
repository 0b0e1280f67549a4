package com.dorrador.bigbang.ocr.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.dorrador.bigbang.ocr.main.ModuleApplication;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The device's model and the id the app reports for it (from ANDROID_ID, hashed). */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getCurrentDevice() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidID() {
        Context context = ModuleApplication.getApplication();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The MD5 of the text as 32 lower-case hex digits. */
    public static String getMd5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(
                    (text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * The prefix followed by the MD5 of ANDROID_ID, upper-cased when asked; null when the device
     * gives no ANDROID_ID.
     */
    public static String getDeviceIdentifier(String prefix, boolean upperCase) {
        String androidId = getAndroidID();
        if (androidId.isEmpty()) {
            return null;
        }
        String md5 = getMd5(androidId);
        return (prefix == null ? "" : prefix) + (upperCase ? md5.toUpperCase() : md5);
    }

    public static String getUniqueDeviceId(String prefix, boolean upperCase) {
        return getDeviceIdentifier(prefix, upperCase);
    }

    public static String getUniqueDeviceId() {
        return getDeviceIdentifier("", false);
    }

    public static String getDeviceId() {
        return getUniqueDeviceId();
    }
}
