/*
 * Static helpers that read device details: string system properties read reflectively through
 * android.os.SystemProperties, the app's own package info, and the hardware addresses of network
 * interfaces. getMarketName, getSystemVersion and getDeviceModel each try a fixed list of property
 * keys in order and return the first non-empty value, or an empty string. getMacInfo formats an
 * interface address as colon-separated hex, and getMd5Mac hashes that text with MD5 into lowercase
 * hex. When interface enumeration fails, getMacInfo appends a timestamped record to a file under
 * the external storage directory.
 */
package app.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.text.TextUtils;

import app.util2.AppUtils;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;

public class DeviceInfo2 {

    /**
     * Resolved once, at class initialization, from the external storage directory. imeTestDir
     * appends "/ImeAutoTest" to it and is the folder where getMacInfo writes its failure log.
     */
    public static final String externalDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String imeTestDir = AppUtils.concatTwo(externalDir, "/ImeAutoTest");

    // 本质上还是调用系统获取属性
    public static String getSystemProperty(String key) {
        // Passes an empty string as the default value, so an unset property comes back empty,
        // as does a reflective call that throws.
        try {
            // Reflection is used because SystemProperties is a hidden platform class. The receiver
            // passed to invoke is ignored because get is a static method.
            try {
                Class<?> cls = Class.forName("android.os.SystemProperties");
                return (String) cls.getMethod("get", String.class, String.class).invoke(cls, key, "");
            } catch (Exception e) {
                LogUtils.e("Utils", "Utils", e);
                return "";
            }
        } catch (Throwable unused) {
        }
        return "";
    }

    /**
     * Any exception from the package manager lookup is logged and turned into null, so callers
     * receive null instead of an exception.
     */
    public static PackageInfo getPackageInfo2(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 16384);
        } catch (Exception e) {
            LogUtils.e("Utils", "getPackageInfo", e);
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo2(context);
        return packageInfo.versionName;
    }

    /**
     * Passes the version name and the "_public" suffix to AppUtils.appendTwo, together with a
     * fresh builder.
     */
    public static String getPublicVersionTag(Context context) {
        PackageInfo packageInfo = getPackageInfo2(context);
        return AppUtils.appendTwo(new StringBuilder(), packageInfo.versionName, "_public");
    }

    /**
     * Walks every interface and overwrites macAddress with each non-empty hardware address,
     * stopping early at the interface named "wlan0". The result is therefore the wlan0 address if
     * that interface is reached, otherwise the last address found in enumeration order, or null if
     * no interface has one. A SocketException is logged and recorded to a file, and the holder is
     * still returned with whatever address was found before the failure.
     */
    @SuppressLint("NewApi")
    public static MacAddressHolder getMacInfo() {
        MacAddressHolder macAddressHolder = new MacAddressHolder();
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();
                byte[] hardwareAddress = networkInterface.getHardwareAddress();
                if (!(hardwareAddress == null || hardwareAddress.length == 0)) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (byte b : hardwareAddress) {
                        // Each byte is written as two uppercase hex digits and a colon. For
                        // example, bytes 0x0A and 0xFF give "0A:FF:" before the final colon is
                        // removed.
                        stringBuilder.append(String.format("%02X:", Byte.valueOf(b)));
                    }
                    if (stringBuilder.length() > 0) {
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    }
                    macAddressHolder.macAddress = stringBuilder.toString();
                    networkInterface.getName();
                    if (networkInterface.getName().equals("wlan0")) {
                        break;
                    }

                }
            }
        } catch (SocketException e) {
            LogUtils.e("Utils", "dumpException", e);
            // Creates the ImeAutoTest folder and the log file if they are absent, then opens the
            // file in append mode so earlier records are kept.
            File dir = new File(imeTestDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File logFile = new File(dir, "vivoTestExcetption.info");
            if (!logFile.exists()) {
                try {
                    logFile.createNewFile();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            try (BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(logFile, true))) {
                long currentTimeMillis = System.currentTimeMillis();
                // Each record starts with a dashed line holding the local time as yyyy-MM-dd
                // HH:mm:ss, followed by the process id and a fixed message.
                bufferedWriter.write("\n-----------------" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(currentTimeMillis)) + "------------------\n");
                bufferedWriter.write("pid:" + android.os.Process.myPid());
                bufferedWriter.write("read sensor date Exception\n");
                bufferedWriter.close();
            } catch (IOException e3) {
                e3.printStackTrace();

            }
        }
        return macAddressHolder;
    }

    /**
     * 获取手机型号
     */
    public static String getMarketName() {
        String marketName;
        // Tries five keys in order and returns the first non-empty value. getSystemProperty yields
        // "" for an unset key or a failed call, so a missing key simply moves on to the next one,
        // and "" is returned when all five are empty.
        String systemProperty = getSystemProperty("ro.vivo.market.name");
        if (systemProperty != null && !systemProperty.equals("")) {
            return systemProperty;
        }
        String systemProperty2 = getSystemProperty("ro.vivo.coop.model");
        if (systemProperty2 != null && !systemProperty2.equals("")) {
            return systemProperty2;
        }
        String systemProperty3 = getSystemProperty("ro.vivo.product.release.name");
        if (systemProperty3 != null && !systemProperty3.equals("")) {
            return systemProperty3;
        }
        String systemProperty4 = getSystemProperty("ro.vivo.product.release.model");
        if (systemProperty4 != null && !systemProperty4.equals("")) {
            return systemProperty4;
        }
        String systemProperty5 = getSystemProperty("ro.product.model");
        if (systemProperty5 == null || systemProperty5.equals("")) {
            marketName = "";
        } else {
            marketName = systemProperty5;
        }
        return marketName;

    }

    /**
     * 获取手机系统版本
     */
    public static String getSystemVersion() {
        String version = "";
        String empty = "";
        // The second key is read only if the first is empty, because the assignment inside the
        // condition is short-circuited. Whichever of the two keys is non-empty ends up in
        // systemProperty and is returned. Only after both are empty do the third and fourth keys
        // get tried, with "" as the final fallback.
        String systemProperty = getSystemProperty("ro.build.version.bbk");
        if ((systemProperty == null || systemProperty.equals(empty)) && ((systemProperty = getSystemProperty("ro.vivo.product.version")) == null || systemProperty.equals(empty))) {
            String systemProperty2 = getSystemProperty("ro.build.netaccess.version");
            if (systemProperty2 == null || systemProperty2.equals(empty)) {
                String systemProperty3 = getSystemProperty("ro.build.software.version");
                if (!(systemProperty3 == null || systemProperty3.equals(empty))) {
                    version = systemProperty3;
                }
                return version;
            }
            version = systemProperty2;
            return version;
        }
        version = systemProperty;
        return version;

    }

    /**
     * 获取手机型号
     */
    public static String getDeviceModel() {
        String model;
        String empty = "";
        // Uses the same first-non-empty fallback across four keys, from ro.product.model.bbk down
        // to the last one, and returns "" when all of them are empty.
        String systemProperty = getSystemProperty("ro.product.model.bbk");
        if (systemProperty == null || systemProperty.equals(empty)) {
            String systemProperty2 = getSystemProperty("ro.product.device");
            if (systemProperty2 == null || systemProperty2.equals(empty)) {
                String systemProperty3 = getSystemProperty("ro.product.name");
                if (systemProperty3 == null || systemProperty3.equals(empty)) {
                    String systemProperty4 = getSystemProperty("ro.vivo.product.model");
                    if (systemProperty4 == null || systemProperty4.equals(empty)) {
                        return empty;
                    }
                    model = systemProperty4;
                    return model;
                }
                model = systemProperty3;
                return model;
            }
            model = systemProperty2;
            return model;
        }
        model = systemProperty;
        return model;

    }

    public static final String getMd5Mac() {
        byte[] bytes;
        // Calls getMacInfo again on every call, so the interfaces are enumerated each time and the
        // failure log may be written. An empty or null address leads to a null result.
        String macAddress = DeviceInfo2.getMacInfo().macAddress;
        if (!TextUtils.isEmpty(macAddress)) {
            try {
                bytes = MessageDigest.getInstance("MD5").digest(macAddress.getBytes(StandardCharsets.UTF_8));
            } catch (NoSuchAlgorithmException e) {
                LogUtils.e("Utils", "getMD5", e);
                return null;
            }
        } else {
            bytes = null;
        }
        if (bytes != null && bytes.length != 0) {
            StringBuilder stringBuilder = new StringBuilder(40);
            for (byte b : bytes) {
                // Masks the byte to 0..255 and pads values below 16 with a leading zero. For
                // example, 0x0A gives "0a" and 0xAB gives "ab", so every byte becomes exactly two
                // lowercase hex digits and an MD5 digest yields 32 characters.
                int value = b & 255;
                if (value >> 4 == 0) {
                    stringBuilder.append("0");
                    stringBuilder.append(Integer.toHexString(value));
                } else {
                    stringBuilder.append(Integer.toHexString(value));
                }
            }
            return stringBuilder.toString();
        } else {
            return null;
        }
    }

    /**
     * mac 地址
     */
    public static class MacAddressHolder {
        /**
         * Stays null until getMacInfo finds an interface with a non-empty hardware address.
         */
        public String macAddress;
    }


}
