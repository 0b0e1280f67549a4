/*
 * Groups a list of FileInfoBean under a source type string, a display name and a drawable resource
 * id, and exposes them through getters. getVcodeSrcDir maps three of the type constants to short
 * directory labels and returns "" for every other type.
 */
package com.dorrador.bigbang.ocr.file.bean;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import java.util.List;

public class PdfFolderbean {
    /**
     * These are the string values expected in type. Only TYPE_FILE_WEIXIN, TYPE_FILE_QQ and
     * TYPE_FILE_CAMSCANNER produce a non-empty result from getVcodeSrcDir.
     */
    public static final String TYPE_FILE_360_BROWERS = "360_browers_file";
    public static final String TYPE_FILE_BROWERS = "browers_file";
    public static final String TYPE_FILE_CAMSCANNER = "camscanner_file";
    public static final String TYPE_FILE_PHOTO = "file_photo";
    public static final String TYPE_FILE_QQ = "qq_file";
    public static final String TYPE_FILE_QQ_BROWERS = "QQ_browers_file";
    public static final String TYPE_FILE_QUAKE_BROWERS = "quake_browers_file";
    public static final String TYPE_FILE_SOUGOU_BROWERS = "sougou_browers_file";
    public static final String TYPE_FILE_UC_BROWERS = "uc_browers_file";
    public static final String TYPE_FILE_WEIXIN = "weixin_file";
    public static final String TYPE_FILE_BAIDU = "baidu_net_disc_file";

    private String name;
    private final int icon;
    private String type;
    private List<FileInfoBean> mPdfFiles;

    /**
     * The list is stored by reference and getFiles returns that same list, so changes made through
     * either side are visible to the other.
     */
    public PdfFolderbean(String type, String name, @DrawableRes int iconRes, @NonNull List<FileInfoBean> pdfFiles) {
        this.name = name;
        this.type = type;
        this.icon = iconRes;
        mPdfFiles = pdfFiles;
    }

    public List<FileInfoBean> getFiles() {
        return mPdfFiles;
    }

    public int getIconRes() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * The switch compares strings, so type must be non-null or the switch throws
     * NullPointerException. For example, TYPE_FILE_QQ gives "local_qq", while TYPE_FILE_BAIDU
     * falls through to "".
     */
    public String getVcodeSrcDir() {
        switch (type) {
            case TYPE_FILE_WEIXIN:
                return "local_wx";
            case TYPE_FILE_QQ:
                return "local_qq";
            case TYPE_FILE_CAMSCANNER:
                return "local_scanner";
        }
        return "";
    }
}
