// Stand-in for MobTech's tools (com.mob.tools.utils.DeviceHelper): device facts; signMD5 is the MD5 (hex) of the
// app's first signing certificate, empty when there is none.
package com.mob.tools.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

public class DeviceHelper {
    private static DeviceHelper instance;
    private final Context context;

    private DeviceHelper(Context context) {
        this.context = context;
    }

    public static synchronized DeviceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceHelper(context);
        }
        return instance;
    }

    public String getSignMD5() {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
