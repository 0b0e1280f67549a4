/*
 * Static helpers that read device and app details: an MD5 hex digest of a string, device names and
 * OS versions, the app's PackageInfo and version tag, and a MAC address string. Device names and
 * OS versions come from trying system properties in a fixed order. Property reads go through
 * getSystemProperty, which returns an empty string instead of failing, so each lookup chain treats
 * an empty value as missing and falls through to the next key. A socket failure while listing
 * network interfaces is also appended to a log file under IME_TEST_DIR.
 */
package app.device;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Process;
import android.text.TextUtils;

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

import app.log2.Logger;
import device.WifiInfoHelper;
import com.dorrador.bigbang.ocr.common.base.bean.TextJoiner;

public abstract class DeviceUtils2 {

    /**
     * Resolved once at class load from the external storage root; for example, a root of /sdcard
     * gives /sdcard/ImeAutoTest.
     */
    public static final String IME_TEST_DIR = new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/ImeAutoTest").toString();

    /** 把字符串转成MD5 */
    public static String md5(String text) {
        // Null or empty input returns null instead of a digest, as does a missing MD5 algorithm
        // below, so callers must handle null.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(40);
            for (byte b : bytes) {
                // Masking with 0xff turns the signed byte into 0 to 255, so a byte of -1 becomes
                // 255 ("ff") instead of a sign-extended negative value.
                int tempBit = b & 0xff;
                // A zero high nibble means toHexString gives only one digit, so a leading 0 is
                // added: 0x0a yields "0a". Every byte thus takes two lowercase digits, and the
                // digest is 32 characters.
                if ((tempBit >> 4) == 0) {
                    hex.append("0");
                    hex.append(Integer.toHexString(tempBit));
                } else {
                    hex.append(Integer.toHexString(tempBit));
                }
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            Logger.logErrorThrowable("Utils", "getMD5", e);
            return null;
        }
    }

    /**
     * Returns the first non-empty value among five properties, tried in this order, or an empty
     * string when none is set.
     */
    public static String getMarketName() {
        String marketName = getSystemProperty("ro.vivo.market.name");
        if (marketName != null && !marketName.equals("")) {
            return marketName;
        } else {
            String property = getSystemProperty("ro.vivo.coop.model");
            if (property != null && !property.equals("")) {
                return property;
            } else {
                String releaseName = getSystemProperty("ro.vivo.product.release.name");
                if (releaseName != null && !releaseName.equals("")) {
                    return releaseName;
                } else {
                    String releaseModel = getSystemProperty("ro.vivo.product.release.model");
                    if (releaseModel != null && !releaseModel.equals("")) {
                        return releaseModel;
                    } else {
                        String model = getSystemProperty("ro.product.model");
                        return (model == null || model.equals("")) ? "" : model;
                    }
                }
            }
        }
    }

    public static PackageInfo getPackageInfo2(Application app) {
        PackageInfo packageInfo = null;
        try {
            // Any exception from the package manager is logged and swallowed, so this returns null
            // on failure.
            packageInfo = app.getPackageManager().getPackageInfo(app.getPackageName(), 16384);
        } catch (Exception e) {
            Logger.logErrorThrowable("Utils", "getPackageInfo", e);
        }
        return packageInfo;
    }

    public static WifiInfoHelper.Info getWifiMacInfo() {
        String macValue = null;

        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            // Interfaces without a hardware address are skipped. For the rest the address is
            // formatted and kept, and the scan stops as soon as wlan0 is reached.
            while (nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                byte[] macBytes = mac;
                int i = 0;
                int length = macBytes.length;
                while (i < length) {
                    // Each byte becomes two uppercase hex digits and a colon. The formatter treats
                    // a negative byte as unsigned, so -85 prints as AB.
                    sb.append(String.format("%02X:", macBytes[i]));
                    i++;
                }

                // Drops the trailing colon, turning "02:00:AB:" into "02:00:AB".
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }

                macValue = sb.toString();
                ni.getName();
                // Interfaces are matched by exact name. If none is wlan0, the loop ends holding
                // the address of the last interface that had one.
                if ("wlan0".equals(ni.getName())) {
                    return new WifiInfoHelper.Info(macValue);
                }
            }
        } catch (SocketException e) {
            // On a socket error the exception is logged and a timestamped entry is appended to a
            // file in IME_TEST_DIR, creating the directory and file when they are absent.
            Logger.logErrorThrowable("Utils", "dumpException", e);

            File dir = new File(IME_TEST_DIR);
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
            try {
                // The true flag opens the file in append mode, so each failure adds a block after
                // the earlier ones.
                BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(logFile, true));
                long timeMillis = System.currentTimeMillis();
                Date date = new Date(timeMillis);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                StringBuilder buf = new StringBuilder();
                buf.append("\n");
                buf.append("-----------------");
                buf.append(simpleDateFormat.format(date));
                buf.append("------------------");
                buf.append("\n");
                bufferedWriter.write(buf.toString());
                bufferedWriter.write(("pid:" + Process.myPid()));
                bufferedWriter.write("read sensor date Exception" + "\n");
                bufferedWriter.close();
            } catch (IOException e3) {
                e3.printStackTrace();
            }
        }
        // Reached when no wlan0 interface was found or listing failed. macValue is then the last
        // address formatted, or null if none was.
        return new WifiInfoHelper.Info(macValue);
    }

    /**
     * Same fallback pattern as getMarketName over four device properties, ending in an empty
     * string.
     */
    public static String getDeviceModel() {
        String model = getSystemProperty("ro.product.model.bbk");
        if (model != null && !model.equals("")) {
            return model;
        }
        String deviceName = getSystemProperty("ro.product.device");
        if (deviceName != null && !deviceName.equals("")) {
            return deviceName;
        }
        String name = getSystemProperty("ro.product.name");
        if (name != null && !name.equals("")) {
            return name;
        }
        String cuModel = getSystemProperty("ro.vivo.product.model");
        if (cuModel == null || cuModel.equals("")) {
            return "";
        }
        return cuModel;
    }

    /**
     * Looks up the property with an empty string as its default. Any failure to read it gives an empty
     * string.
     */
    public static String getSystemProperty(String name) {
        String s = "";

        // The inner catch logs ordinary exceptions. The outer one also catches Errors and other
        // Throwables, which set the empty value without logging.
        try {
            try {
                Class clazz = Class.forName("android.os.SystemProperties");
                // get is static, so the receiver passed to invoke is ignored. The second argument
                // is the default returned for an unset key.
                s = (String) clazz.getMethod("get", new Class[]{String.class, String.class}).invoke(clazz, new Object[]{name, ""});
            } catch (Exception e) {
                Logger.logErrorThrowable("Utils", "Utils", e);
                s = "";
            }
        } catch (Throwable t) {
            // any other failure falls back to an empty value
            s = "";
        }

        return s;
    }

    /**
     * Tries four version properties in order and returns the first non-empty one, or an empty
     * string.
     */
    public static String getOsVersion() {
        String version = getSystemProperty("ro.build.version.bbk");
        if (version != null && !version.equals("")) {
            return version;
        }
        String productVersion = getSystemProperty("ro.vivo.product.version");
        if (productVersion != null && !productVersion.equals("")) {
            return productVersion;
        }
        String netacccessVersion = getSystemProperty("ro.build.netaccess.version");
        if (netacccessVersion != null && !netacccessVersion.equals("")) {
            return netacccessVersion;
        }
        String softVersion = getSystemProperty("ro.build.software.version");
        if (softVersion != null && !softVersion.equals("")) {
            return softVersion;
        }
        return "";
    }

    public static String getVersionTag(Application app) {
        StringBuilder builder = new StringBuilder();
        PackageInfo packageInfo = getPackageInfo2(app);
        // Requires the package lookup to succeed, since versionName is read from its result
        // directly. The builder, version name and "_public" suffix are handed to
        // TextJoiner.appendValues.
        return TextJoiner.appendValues(builder, packageInfo.versionName, "_public");
    }
}
