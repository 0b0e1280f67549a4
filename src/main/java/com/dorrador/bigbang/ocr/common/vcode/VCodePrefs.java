/*
 * Static helpers over one key-value store. Each getter reads the MMKV object held by
 * MultiTargetHandler.sInstance using a fixed key and a default, and each setter writes that key
 * through the handler's putString or putInt. A getter and its setter agree only by sharing the key
 * string, so renaming one side silently yields the default. The public boolean flags hold
 * in-memory state that is not stored.
 */
package com.dorrador.bigbang.ocr.common.vcode;

import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;

import app.settings.MultiTargetHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.stream.Collectors;

public abstract class VCodePrefs {
    public static boolean pendingUpload;
    public static boolean sendingTrace;
    /** Set when the result screen should just close instead of routing on. */
    public static boolean finishDirectly;
    /** Whether event reporting is on; only read. */
    public static boolean enabled;
    /** Set when a retake starts from the scan list, so the camera's reports carry the retake entrance. */
    public static boolean isRetake;

    static {
        new HashMap<>();
    }

    public static void clearVCodePathId() {
        // Storing "" makes getVCodePathId return the same value as when no id was ever saved.
        MultiTargetHandler.sInstance.putString("_vcode_path_id", "");
    }

    public static void saveVCodePathId() {
        // The path id is the current time in milliseconds, so each save replaces the earlier one.
        MultiTargetHandler.sInstance.putString("_vcode_path_id", String.valueOf(System.currentTimeMillis()));
    }

    public static String getBannerId() {
        MultiTargetHandler multiTargetHandler = MultiTargetHandler.sInstance;
        return ((MMKV) multiTargetHandler.target).decodeString("banner_id", "");
    }

    public static String getDialogPageId() {
        MultiTargetHandler multiTargetHandler = MultiTargetHandler.sInstance;
        return ((MMKV) multiTargetHandler.target).decodeString("_vcode_dialog_page_id", "");
    }

    public static String getScanMode() {
        MultiTargetHandler multiTargetHandler = MultiTargetHandler.sInstance;
        // The key is spelled "_scant_mode" in both get and set; a scan mode that was never set
        // reads as "doc".
        return ((MMKV) multiTargetHandler.target).decodeString("_scant_mode", "doc");
    }

    /** The photo experiment type stored by setExpPhotoType, or "" when none is stored. */
    public static String getPhotoExp() {
        MultiTargetHandler multiTargetHandler = MultiTargetHandler.sInstance;
        return ((MMKV) multiTargetHandler.target).decodeString("_vcode_exp_photo_type", "");
    }

    public static String getVCodePathId() {
        MultiTargetHandler multiTargetHandler = MultiTargetHandler.sInstance;
        return ((MMKV) multiTargetHandler.target).decodeString("_vcode_path_id", "");
    }

    public static String getPhotoSourceString() {
        MultiTargetHandler multiTargetHandler = MultiTargetHandler.sInstance;
        // The bits come from addPhotoSource; a value with no bits set reads as source "1".
        int decodeInt = ((MMKV) multiTargetHandler.target).decodeInt("key_vcode_photo_source", 0);
        if (decodeInt == 0) {
            return "1";
        }
        // Each set bit maps to one source code, joined with "|"
        ArrayList arrayList = new ArrayList();
        // Bit 4 wins over bit 2, so at most one of codes 2 and 1 appears. For example, 44 has bits
        // 4, 8 and 32 and gives "2|3|5", while 1 has none of the tested bits and gives an empty
        // string.
        if ((decodeInt & 4) > 0) {
            arrayList.add(2);
        } else if ((decodeInt & 2) > 0) {
            arrayList.add(1);
        }
        if ((decodeInt & 8) > 0) {
            arrayList.add(3);
        }
        if ((decodeInt & 16) > 0) {
            arrayList.add(4);
        }
        if ((decodeInt & 32) > 0) {
            arrayList.add(5);
        }
        // Collectors.joining needs each mapped code to be a CharSequence.
        return (String) arrayList.stream().map(new CategoryExtractor(0)).collect(Collectors.joining("|"));
    }

    public static String getPhotoTranslateModel() {
        boolean isTestChannel = AppUtils2.isTestChannel();
        String fromLanguage = "en";
        String toLanguage = "zh-CHS";
        // On a test channel the default pair is reversed to "zh-CHS en"; elsewhere it is "en
        // zh-CHS".
        if (isTestChannel) {
            toLanguage = "en";
            fromLanguage = "zh-CHS";
        }
        MultiTargetHandler multiTargetHandler = MultiTargetHandler.sInstance;
        String defaultModel = new StringBuilder().append(fromLanguage).append(" ").append(toLanguage).toString();
        // A stored model takes precedence over the channel-based default.
        return ((MMKV) multiTargetHandler.target).decodeString("photo_translate_model", defaultModel);
    }

    public static String getScanFileId() {
        MultiTargetHandler multiTargetHandler = MultiTargetHandler.sInstance;
        return ((MMKV) multiTargetHandler.target).decodeString("scan_file_id", "");
    }

    public static String getShotMode() {
        MultiTargetHandler multiTargetHandler = MultiTargetHandler.sInstance;
        // An unset shot mode reads as "1".
        return ((MMKV) multiTargetHandler.target).decodeString("shot_mode", "1");
    }

    public static int getStartPhotoType() {
        MultiTargetHandler multiTargetHandler = MultiTargetHandler.sInstance;
        // An unset start photo type reads as 2.
        return ((MMKV) multiTargetHandler.target).decodeInt("start_photo_type", 2);
    }

    public static void setBannerId(String bannerId) {
        MultiTargetHandler.sInstance.putString("banner_id", bannerId);
    }

    public static void setFileSource(String fileSource) {
        MultiTargetHandler.sInstance.putString("file_source", fileSource);
    }

    public static void setDialogPageId(String pageId) {
        MultiTargetHandler.sInstance.putString("_vcode_dialog_page_id", pageId);
    }

    public static void setScanMode(String scanMode) {
        MultiTargetHandler.sInstance.putString("_scant_mode", scanMode);
    }

    public static void setLoginSource(String loginSource) {
        MultiTargetHandler.sInstance.putString("key_login_source", loginSource);
    }

    public static void setExpPhotoType(String photoType) {
        MultiTargetHandler.sInstance.putString("_vcode_exp_photo_type", photoType);
    }

    /**
     * Bits are only ever ORed in, never cleared. Java masks the shift count, so sourceBit 32 sets bit 0
     * again. The read and write are separate steps, so concurrent calls can lose a bit.
     */
    public static void addPhotoSource(int sourceBit) {
        MultiTargetHandler multiTargetHandler = MultiTargetHandler.sInstance;
        // On an empty store, addPhotoSource(2) writes 4, which getPhotoSourceString reports as
        // "2", while addPhotoSource(0) writes 1, which it reports as "".
        int decodeInt = ((MMKV) multiTargetHandler.target).decodeInt("key_vcode_photo_source", 0) | (1 << sourceBit);
        MultiTargetHandler.sInstance.putInt("key_vcode_photo_source", decodeInt);
    }

    public static void setShotMode(String shotMode) {
        MultiTargetHandler.sInstance.putString("shot_mode", shotMode);
    }

    public static void setVCodeSource(String source) {
        MultiTargetHandler.sInstance.putString("_vcode_source", source);
    }

    public static void setCausedButtonId(String buttonId) {
        MultiTargetHandler.sInstance.putString("caused_button_id", buttonId);
    }

    public static void setStartPhotoType(int photoType) {
        // Overwrites any earlier type; getStartPhotoType returns 2 until this is first called.
        MultiTargetHandler.sInstance.putInt("start_photo_type", photoType);
    }
}
