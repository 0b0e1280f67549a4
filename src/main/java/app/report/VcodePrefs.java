/*
 * Static getters and setters over KeyValueStore.instance.store, each bound to one key constant.
 * Reads supply a fixed default when nothing is stored. The store is looked up on every call, so
 * KeyValueStore.instance must be set up before any method here runs. The clear methods write an
 * empty string rather than removing the key, which matches the empty-string default of the
 * matching getter.
 */
package app.report;

import app.storage.KeyValueStore;
import app.util2.AppUtils;

import java.util.HashMap;

public class VcodePrefs {
    /**
     * These string values are the persisted keys. Changing one leaves data already stored under
     * the old key unreadable through this class.
     */
    private static final String KEY_VCODE_RECENT_DOC = "_vcode_recent_doc";
    private static final String KEY_VCODE_PIC_TYPE = "key_vcode_pic_type";
    private static final String PHOTO_TRANSLATE_MODEL = "photo_translate_model";
    private static final String VCODE_PATH_ID = "_vcode_path_id";
    /**
     * Backs getScanMode and setScanMode.
     */
    private static final String VCODE_SCAN_TYPE = "_scant_mode";
    private static final String VCODE_DIALOG_PAGE_ID = "_vcode_dialog_page_id";
    private static final String VCODE_SOURCE = "_vcode_source";
    private static final String VCODE_EXP_PHOTO_TYPE = "_vcode_exp_photo_type";
    private static final String START_PHOTO_TYPE = "start_photo_type";
    private static final String BANNER_ID = "banner_id";
    private static final String RECOGNITION_APPEND_SWITCH = "RECOGNITION_APPEND_SWITCH";
    private static final String SCAN_FILE_ID = "scan_file_id";
    private static final String CAUSED_BUTTON_ID = "caused_button_id";
    private static final String FILE_SOURCE = "file_source";
    private static final String LOGIN_SOURCE = "key_login_source";
    private static final String GIT_AUTO_PLAY = "git_auto_play";

    public static boolean initialized;

    static {
        new HashMap<>();
    }

    public static int getVcodeRecentDoc() {
        // Returns 3 when no value has been stored yet.
        return KeyValueStore.instance.store.getInt(KEY_VCODE_RECENT_DOC, 3);
    }

    public static void setVcodeRecentDoc(int recentCounts) {
        KeyValueStore.instance.store.putInt(KEY_VCODE_RECENT_DOC, recentCounts);
    }

    public static String getVcodePicType() {
        // Stored as a string, with "2" as the default.
        return KeyValueStore.instance.store.getString(KEY_VCODE_PIC_TYPE, "2");
    }

    public static void setVcodePicType(String type) {
        KeyValueStore.instance.store.putString(KEY_VCODE_PIC_TYPE, type);
    }

    public static String getVcodeDialogPageId() {
        return KeyValueStore.instance.store.getString(VCODE_DIALOG_PAGE_ID, "");
    }

    /**
     * Always returns true, whatever the put does.
     */
    public static boolean setVcodeDialogPageId(String dialogPageId) {
        KeyValueStore.instance.store.putString(VCODE_DIALOG_PAGE_ID, dialogPageId);
        return true;
    }

    public static String getPhotoTranslateModel() {
        // Falls back to "en zh-CHS" when unset. No setter here writes this key.
        return KeyValueStore.instance.store.getString(PHOTO_TRANSLATE_MODEL, "en zh-CHS");
    }

    public static String getVcodePathId() {
        return KeyValueStore.instance.store.getString(VCODE_PATH_ID, "");
    }

    /**
     * The id is the current clock in milliseconds as a string. For example, a reading of 1234 ms
     * stores and returns "1234". Each call overwrites the previous id, and two calls in the same
     * millisecond give the same id.
     */
    public static String createVcodePathId() {
        String pathId = String.valueOf(System.currentTimeMillis());
        KeyValueStore.instance.store.putString(VCODE_PATH_ID, pathId);
        return pathId;
    }

    public static void clearVcodePathId() {
        // After this, getVcodePathId returns "" just as it does before any id was created.
        KeyValueStore.instance.store.putString(VCODE_PATH_ID, "");
    }

    public static String getScanMode() {
        // Returns "doc" until setScanMode stores another value.
        return KeyValueStore.instance.store.getString(VCODE_SCAN_TYPE, "doc");
    }

    public static void setScanMode(String type) {
        KeyValueStore.instance.store.putString(VCODE_SCAN_TYPE, type);
    }

    public static void setVcodeSource(String type) {
        KeyValueStore.instance.store.putString(VCODE_SOURCE, type);
    }

    public static String getVcodeSource() {
        // Defaults to "1".
        return KeyValueStore.instance.store.getString(VCODE_SOURCE, "1");
    }

    public static void setVcodeExpPhotoType(String type) {
        KeyValueStore.instance.store.putString(VCODE_EXP_PHOTO_TYPE, type);
    }

    public static int getStartPhotoType() {
        // An int key with default 2, separate from the string-valued VcodePicType.
        return KeyValueStore.instance.store.getInt(START_PHOTO_TYPE, 2);
    }

    public static void setStartPhotoType(int type) {
        KeyValueStore.instance.store.putInt(START_PHOTO_TYPE, type);
    }

    public static String getBannerId() {
        return KeyValueStore.instance.store.getString(BANNER_ID, "");
    }

    public static void setBannerId(String id) {
        KeyValueStore.instance.store.putString(BANNER_ID, id);
    }

    public static void setRecognitionAppendSwitch(boolean isOpen) {
        KeyValueStore.instance.store.putBoolean(RECOGNITION_APPEND_SWITCH, isOpen);
    }

    public static void setScanFileId(String fileId) {
        KeyValueStore.instance.store.putString(SCAN_FILE_ID, fileId);
    }

    public static String getScanFileId() {
        return KeyValueStore.instance.store.getString(SCAN_FILE_ID, "");
    }

    public static void clearScanFileId() {
        // Written as "" so that getScanFileId returns the same value as before any file id was
        // set.
        KeyValueStore.instance.store.putString(SCAN_FILE_ID, "");
    }

    public static void setCausedButtonId(String buttonId) {
        KeyValueStore.instance.store.putString(CAUSED_BUTTON_ID, buttonId);
    }

    public static void setFileSource(String source) {
        KeyValueStore.instance.store.putString(FILE_SOURCE, source);
    }

    public static void setLoginSource(String source) {
        KeyValueStore.instance.store.putString(LOGIN_SOURCE, source);
    }

    public static void setGitAutoPlay(boolean autoPlay, int gifType) {
        // The key joins the base name with gifType, so each gif type keeps its own auto-play flag.
        KeyValueStore.instance.store.putBoolean(AppUtils.concatStringInt(GIT_AUTO_PLAY, gifType), autoPlay);

    }
}
