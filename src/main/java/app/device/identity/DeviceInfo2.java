/*
 * Reads device identity values. Model names come from system properties, fetched by reflection on
 * the hidden SystemProperties class and memoized in a static map. The device id is read once,
 * either from storage-chip sysfs files or, on Android P and later, from a hidden framework class,
 * and is then kept in a static field. readFile is the shared file reader behind the sysfs path and
 * supports whole-file, capped-length and tail reads. All state is static, so values last for the
 * life of the process.
 */
package app.device.identity;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;

import vivo.util.VLog;

/**
 * 设备信息
 */
public class DeviceInfo2 {

    public static String cachedValue = "";

    /**
     * Memo of property lookups keyed by property name only, so the first result stored for a key
     * is returned on every later call, whatever default those calls pass.
     */
    public static HashMap<String, String> propertyCache = new HashMap();

    /**
     * 获取机器短码
     */
    public static String getProductModel() {
        // The read goes through getSystemProperty, so it is cached.
        String innerModel = getSystemProperty("ro.vivo.product.model", "unknown");
        // Spaces are stripped, so a model value containing spaces comes back joined, and an empty
        // value becomes an empty string.
        if (!TextUtils.isEmpty(innerModel)) {
            innerModel = innerModel.replace(" ", "");
        } else {
            innerModel = "";
        }
        VLog.v("SystemPropertyUtil", "innerModel = " + innerModel);
        return innerModel;
    }

    /**
     * 获取机器长码（市场码）
     */
    public static String getMarketName() {
        String name = getSystemProperty("ro.vivo.market.name", "unknown");
        // The first lookup yields the literal default when the property is unset, which triggers
        // the second property; if that one is unset too, the result is the same default string.
        if ("unknown".equals(name)) {
            name = getSystemProperty("ro.vivo.product.release.model", "unknown");
        }
        Logger.print("SystemPropertyUtil", "=========" + name);
        return name;
    }

    public static String getSystemProperty(String key, String defValue) {
        // A cache hit skips reflection. A lookup that throws stores nothing, so it is retried on
        // the next call.
        if (propertyCache != null && propertyCache.containsKey(key)) {
            return propertyCache.get(key);
        } else {
            try {
                Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
                Method getMethod = SystemProperties.getDeclaredMethod("get", String.class, String.class);
                // The method is static, so the receiver is null; the platform method returns
                // defValue when the key has no value.
                String result = (String) getMethod.invoke(null, key, defValue);
                if (propertyCache != null) {
                    (propertyCache).put(key, result);
                }
                return result;
            } catch (Exception e) {
                VLog.w("SystemPropertyUtil", "getSystemProperties exception, e = " + e);
                return defValue;
            }
        }
    }

    public static String deviceId = "";

    /**
     * 获取设备ID
     */
    public static String getDeviceId() {
        // deviceId doubles as the cache: once it is non-empty, including after the fallback is
        // stored, no further reads happen.
        if (TextUtils.isEmpty(deviceId)) {
            // Before API 28 the id is read directly from sysfs: the UFS id file first, then the
            // eMMC CID file only if the first read throws.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                try {
                    // A limit of 0 makes readFile read the whole file; trim drops surrounding
                    // whitespace such as a trailing newline.
                    deviceId = readFile(new File("/sys/ufs/ufsid"), 0, null).trim();
                } catch (IOException e) {
                    try {
                        deviceId = readFile(new File("/sys/block/mmcblk0/device/cid"), 0, null).trim();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            } else {
                Class emmcManager = null;
                try {
                    // From API 28 a hidden framework class is called by reflection; getEmmcId is
                    // tried only when the getUFSId path throws.
                    emmcManager = Class.forName("android.util.FtDeviceInfo");
                    Method getUfsid = emmcManager.getMethod("getUFSId");
                    deviceId = (String) getUfsid.invoke(emmcManager);
                } catch (Exception e) {
                    try {
                        emmcManager = Class.forName("android.util.FtDeviceInfo");
                        Method getUfsid = emmcManager.getMethod("getEmmcId");
                        deviceId = (String) getUfsid.invoke(emmcManager);
                    } catch (Exception e1) {
                        VLog.e("SystemPropertyUtil", "getEmmcId: error: ", e);
                    }
                }
            }
        }
        // Every failure path leaves deviceId empty, so a fixed fallback value is stored and
        // returned, and is cached like a real id.
        if (TextUtils.isEmpty(deviceId)) {
            // 拿不到ID值时使用默认值
            deviceId = "1234567890";
        }
        // Only the id's length is logged, not the id itself.
        Logger.print("SystemPropertyUtil", "deviceLength: " + deviceId.length());
        return deviceId;
    }

    /**
     * Reads a file into a String using the platform default charset. paramInt selects the mode: a
     * negative value keeps the last -paramInt bytes, zero reads the whole file, and a positive
     * value caps the read at paramInt bytes. Once inside the try, both streams are closed in
     * finally on every path.
     */
    public static String readFile(File paramFile, int paramInt, String paramString) throws IOException {
        FileInputStream localFileInputStream = new FileInputStream(paramFile);
        BufferedInputStream localBufferedInputStream = new BufferedInputStream(localFileInputStream);
        ByteArrayOutputStream output = null;
        try {
            int i;
            long l = paramFile.length();
            // A reported length of 0 combined with paramInt 0 switches to chunked reading, because
            // a length-sized buffer would hold nothing.
            if ((paramInt < 0) || ((l <= 0L) && (paramInt == 0))) {
                if (paramInt < 0) {
                    byte[] reuseA = null;
                    byte[] reuseB = null;

                    // Tail mode alternates two buffers of -paramInt bytes, and each full read
                    // swaps them so reuseB holds the previous full block. On a short read the kept
                    // block is shifted left and the new bytes are appended. Example with paramInt
                    // -4 and file abcdefghij: it reads abcd, then efgh, then ij; efgh is shifted
                    // to ghgh, and writing ij at the end gives ghij.
                    do {
                        if (reuseA == null) {
                            reuseA = new byte[-paramInt];
                        }
                        int read = localBufferedInputStream.read(reuseA);
                        if (read != reuseA.length) {
                            // An empty file reaches EOF before any full block, so the result is an
                            // empty string.
                            if (reuseB == null && read <= 0) {
                                break;
                            }

                            if (reuseB == null) {
                                // If the file is shorter than one block, the partial first read is
                                // the whole result.
                                return new String(reuseA, 0, read);
                            }
                            if (read > 0) {
                                System.arraycopy(reuseB, read, reuseB, 0, reuseB.length - read);
                                System.arraycopy(reuseA, 0, reuseB, reuseB.length - read, read);
                            }
                            // At EOF right after a full block (read is -1), reuseB holds that last
                            // full block and is returned unchanged.
                            return new String(reuseB);
                        }

                        byte[] m = reuseA;
                        reuseA = reuseB;
                        reuseB = m;
                    } while (true);

                    return "";
                }
                output = new ByteArrayOutputStream();
                byte[] bytes = new byte[1024];

                // In whole-file chunked mode, a read shorter than 1024 bytes is taken as the end,
                // and the bytes gathered so far are returned.
                do {
                    int read = localBufferedInputStream.read(bytes);
                    if (read > 0) {
                        output.write(bytes, 0, read);
                    }
                    if (read != bytes.length) {
                        return output.toString();
                    }
                } while (true);
            }
            // In sized mode the buffer holds the smaller of the file length and a positive limit,
            // plus one byte. Example: length 20 with paramInt 0 gives i 20; length 20 with
            // paramInt 8 gives i 8, a 9-byte buffer and at most 8 returned bytes.
            if ((l > 0L) && ((paramInt == 0) || (l < paramInt))) {
                i = (int) l;
            } else {
                i = paramInt;
            }
            byte[] arrayOfByte = new byte[i + 1];
            // A single read call is made, and at most i of the bytes it returns go into the
            // String.
            int j = localBufferedInputStream.read(arrayOfByte);
            if (j <= 0) {
                return "";
            }
            return j <= i ? new String(arrayOfByte, 0, j) : new String(arrayOfByte, 0, i);
        } finally {
            localBufferedInputStream.close();
            localFileInputStream.close();
            if (output != null) {
                output.close();
            }
        }
    }
}
