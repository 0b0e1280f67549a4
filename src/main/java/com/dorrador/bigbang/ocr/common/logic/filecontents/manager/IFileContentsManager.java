package com.dorrador.bigbang.ocr.common.logic.filecontents.manager;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * 说明：文件内容管理类
 */
@Keep
public interface IFileContentsManager {

    /**
     * 获取根目录
     */
    String getRootDir();

    /**
     * 获取根目录
     *
     * @return 存储目录路径
     */
    String getRootDir(String uid);

    /**
     * 获取文件夹根目录
     *
     * @param folderId 文件夹id
     * @return 文件夹根目录路径
     */
    String getFolderDir(long folderId);

    /**
     * 获取照片目录路径
     *
     * @param folderId 文件夹id
     * @return 照片文件目录路径
     */
    String getPhotoDir(long folderId);

    /**
     * 获取PDF文件目录路径
     *
     * @param folderId 文件夹id
     * @return PDF文件目录路径
     */
    String getPdfDir(long folderId);

    /**
     * 获取PDF封面文件目录路径
     *
     * @param folderId 文件夹id
     * @return PDF封面文件目录路径
     */
    String getPdfCover(long folderId);

    /**
     * 获取Word文件目录路径
     *
     * @param folderId 文件夹id
     * @return word文件目录路径
     */
    String getWordDir(long folderId);

    /**
     * 获取zip压缩文件目录路径
     *
     * @return zip文件目录路径
     */
    String getZipDir();
    /**
     * 获取xls文件目录路径--外置
     *
     * @return xls文件目录路径
     */
    String getExternalExcelDir();

    /**
     * application图片目录
     *
     * @return 外置图片目录路径
     */
    String getExternalImageDir();

    /**
     * 获取zip目录路径
     *
     * @return zip文件目录路径
     */
    String getExternalZipDir();

    /**
     * 获取application配置文件目录
     * @return 配置文件目录路径
     */
    String getConfigDir();
    /**
     * 获取application config/image图片目录
     * @return 配置文件目录路径
     */
    String getImageConfigDir();
    /**
     * 获取word文件目录--外置
     *
     * @return word文件目录路径
     */
    String getExternalWordDir();

    /**
     * 获取txt文件目录--外置
     *
     * @return txt文件目录路径
     */
    String getExternalTxtDir();

    /**
     * 获取pdf文件目录--外置
     *
     * @return pdf文件目录路径
     */
    String getExternalPdfDir();

    /**
     * 获取临时文件目录路径
     *
     * @param folderId 文件夹id
     */
    String getTempPathDir(long folderId);

    /**
     * This is a second temp directory, separate from getTempPathDir. In FileContentsManager it
     * resolves to "<root>/<uid>/<folderId>/tempPath2/".
     */
    String getTempPath2Dir(long folderId);

    /**
     * 获取临时ocr相关数据目录路径
     *
     * @param folderId 文件夹id
     */
    String getOcrImageDir(long folderId);

    /**
     * 获取已扫描的图片相关数据目录路径
     *
     * @param folderId 文件夹id
     */
    String getCropPhotoDir(long folderId);

    /**
     * 单张图片扫描结果保存路径
     */
    String getSingleImageDir(String folderId);

    /**
     * Returns the A4 image directory for a folder, ending in "/a4Path/" under the per-uid folder
     * path.
     */
    String getA4ImageDir(long folderId);

    /**
     * Returns the HTML directory for a folder, ending in "/html/" under the per-uid folder path.
     */
    String getHtmlDir(long folderId);

    /**
     * 单张图片扫描返回路径
     */
    String getTempSimpleDir();

    /**
     * 获取可用容量
     */
    long getRootDirAvailableBlocks();

    /**
     * Returns the recycle bin path in the external cache. It is not per uid and has no trailing
     * slash.
     */
    String getTempRecyclebinDir();


    /**
     * 分享文件存放目录
     * @return 分享文件目录
     */
    String getShareDir();
    /**
     * cache目录
     *
     * @return cache目录路径
     */
    String getCacheDir();

    /**
     * cache临时照片目录
     *
     * @return 临时照片目录路径
     */
    String getCacheTempPathDir(long folderId);

    /**
     * cache临时识别结果目录
     *
     * @return 临时识别结果目录路径
     */
    String getCacheOcrImageDir(long folderId);

    /**
     * 获取根目录的绝对路径
     *
     * @return 根目录的绝对路径
     */
    String getRootAbsolutePath();


    /**
     * This is asynchronous: it returns before the posted work runs.
     */
    void modifyExternalImageDir(@NonNull Context context);
}
