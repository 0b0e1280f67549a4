/*
 * Holds app-wide constants (a module id, permission arrays, count limits and scheme names) and a
 * set of mutable server URLs that initBase switches by build channel. initBase reads
 * AppUtils.getChannel() and logs it. For a test, pre-release or release channel it overwrites all
 * seven URL fields. For any other channel it leaves them untouched. Code that reads the URLs
 * before initBase runs sees the starting values. getPrvilegeUrl picks one of three fixed addresses
 * from two AppUtils flags on every call, and RequestInfo and State hold static values shared by
 * whoever sets and reads them.
 */
package com.dorrador.bigbang.ocr.common.base.constant;

import api.PermissionConstants;
import app.util2.AppUtils;

import java.io.Serializable;

import app.log2.Logger;

/**
 * @Description 模块常量配置类
 */
public class ModuleConfig implements Serializable {
    public static final String VCODE_MODULE_ID = "A553";

    /** The permission sets screens ask for (the same arrays as api.PermissionConstants). */
    public static final class Permissions {
        /**
         * Each lower-case alias refers to the same array object as its upper-case field, so an
         * element changed through one is seen through the other and through PermissionConstants.
         */
        public static final String[] STORAGE = PermissionConstants.STORAGE_PERMISSIONS;
        public static final String[] storagePermissions = STORAGE;
        /** The camera first, then storage. */
        public static final String[] CAMERA = PermissionConstants.CAMERA_PERMISSIONS;
        public static final String[] cameraPermissions = CAMERA;
        public static final String[] SCAN = PermissionConstants.scanPermissions;
    }

    /** State kept between calls: label is the last repair request id, timestamp the repair's total cost in ms. */
    /** The id of the latest image-processing request sent. */
    public static final class RequestInfo {
        public static String requestId;
    }

    /**
     * label starts null and timestamp 0 until a caller assigns them, and every reader shares this
     * one copy.
     */
    public static final class State {
        public static String label;
        public static long timestamp;
    }

    /** The same permission sets under the names other callers use. */
    public static final class PermissionGroups {
        /**
         * These fields reference the same PermissionConstants arrays as Permissions.STORAGE and
         * Permissions.CAMERA, so both nested classes share the arrays.
         */
        public static final String[] STORAGE_PERMISSIONS = PermissionConstants.STORAGE_PERMISSIONS;
        public static final String[] storagePermissions = STORAGE_PERMISSIONS;
        public static final String[] CAMERA_PERMISSIONS = PermissionConstants.CAMERA_PERMISSIONS;
        public static final String[] cameraPermissions = CAMERA_PERMISSIONS;
    }

    //URI相关
    public static final String EASY_PHOTO_FILE_PROVIDER = "Easy_Photo_file_Provider";

    public static final int MAX_NUM = 200;
    public static final int CARD_MAX_NUM = 100;
    //导入本地文件识别最大数量
    public static final int MAX_IMPORT_RECOGNIZE_PICTURES = 30;
    //单次图片识别最大数量
    public static final int MAX_SINGLE_RECOGNIZE_PICTURES = 20;
    //单次grid识别最大数量
    public static final int MAX_SINGLE_TABLE_PICTURES = 20;
    //单文件最大页数
    public static final int MAX_SINGLE_FILE_NUM = 300;

    //ocr 结果转换 word 最大导出数
    public static final int MAX_TRANSFORM_WORD_NUM = 100;

    public static final int MAX_CARD_JOIN_FILE_NUM = 2;

    public static final String APP_SCHEME = "Router";
    public static final String HTTPS_SCHEME = "https";
    public static final String HTTP_SCHEME = "http";

    //AI绘图功能标识
    public static final String AI_PAINT = "CynoDex";

    //试卷擦除图片最多数量
    public static final int MAX_PAPER_ERASURE_NUM = 10;


    /**
     * These starting values match the ones the forRelease branch of initBase assigns, so an
     * unrecognised channel ends up with the release set.
     */
    public static String BASE_URL = "https://www.scanapp.example/server";    // base url
    public static String CONFIG_BASE_URL = "https://www.scanapp.example";    // base config url
    public static String SHARE_URL = "https://www.scanapp.example/wap/#/activity/new?";   // 分享页
    public static String OFFICIAL_URL = "https://www.scanapp.example/wap/#/";     // 官网
    public static String ACTIVITY_URL = "https://www.scanapp.example/app/#/activity/1";     // 活动接口url
    public static String DOC_READING_URL = "https://docchat-pre.vendor.example/";    // 文档阅读 root url
    public static String UPLOAD_FILE_URL = "https://www.scanapp.example/bd_assistant/upload_doc";    // 文档上传 url

    public static void initBase() {
        String mode = AppUtils.getChannel();
        Logger.logErrorArgs(" ModuleConfig " + mode);

        // The literal is the receiver of equals, so a null channel matches no branch instead of
        // throwing, and the URLs keep their current values.
        if ("forTest".equals(mode)
                || "gpForTest".equals(mode)) {
            BASE_URL = "https://ai-scanner-app-test.vendor.example";
            SHARE_URL = "https://pre.scanapp.example/wap/#/activity/new?";
            OFFICIAL_URL = "https://pre.scanapp.example/wap/#/";
            ACTIVITY_URL = "https://pre.scanapp.example/app/#/activity/1";
            DOC_READING_URL = "https://docchat-pre.vendor.example/";
            UPLOAD_FILE_URL = "http://ai-unified-gateway-pre.vendor.example/bd_assistant/upload_doc";
            CONFIG_BASE_URL = "http://ai-unified-gateway-pre.vendor.example";
        } else if ("preRelease".equalsIgnoreCase(mode) || "gpPreRelease".equalsIgnoreCase(mode)) {
            BASE_URL = "https://prd.scanapp.example/server";
            SHARE_URL = "https://pre.scanapp.example/wap/#/activity/new?";
            OFFICIAL_URL = "https://pre.scanapp.example/wap/#/";
            ACTIVITY_URL = "https://pre.scanapp.example/app/#/activity/1";
            DOC_READING_URL = "https://docchat-pre.vendor.example/";
            UPLOAD_FILE_URL = "https://ai-scanner-app-rel.vendor.example/bd_assistant/upload_doc";
            CONFIG_BASE_URL = "https://ai-scanner-app-rel.vendor.example";
        } else if ("forRelease".equals(mode)) {
            BASE_URL = "https://www.scanapp.example/server";
            SHARE_URL = "https://www.scanapp.example/wap/#/activity/new?";
            OFFICIAL_URL = "https://www.scanapp.example/wap/#/";
            ACTIVITY_URL = "https://www.scanapp.example/app/#/activity/1";
            DOC_READING_URL = "https://docchat-pre.vendor.example/";
            UPLOAD_FILE_URL = "https://www.scanapp.example/bd_assistant/upload_doc";
            CONFIG_BASE_URL = "https://www.scanapp.example";
        }
    }

    /**
     * @Description: 获取权益页url
     */
    public static String getPrvilegeUrl() {
        // Boolean.TRUE.equals treats anything but TRUE, including null, as not set. This flag is
        // checked first, so the main-site address wins when both flags are TRUE.
        if (Boolean.TRUE.equals(AppUtils.useMainSitePrivilege())) {
            return "https://www.scanapp.example/scanner/wk250630195df75f";
        }

        if (Boolean.TRUE.equals(AppUtils.useAltSitePrivilege())) {
            return "https://site.vendor.example/scanner/wk250701969a63cb";
        }

        // Returned when neither flag is TRUE.
        return "https://site.vendor.example/scanner/wk2506309c7d6760";
    }
}
