/*
 * Builds the directory paths the app uses for its files; the path getters only build strings and
 * none of them creates a directory. Per-user paths start from the app's external files directory,
 * which getRootAbsolutePath caches in rootPath. They then add the stored uid as a subfolder when
 * one is set, then a folder id and a fixed subfolder name. Cache paths start from the external
 * cache directory, and a last group points under ScanOfficer on shared external storage with no
 * uid. The single instance comes from LogicManagerPortal, and since init and unInit are empty, the
 * getters need no setup call first.
 */
package com.dorrador.bigbang.ocr.common.logic.filecontents.manager;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.common.ModuleApplication;
import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.common.AbstractLogicManager;
import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.common.LogicManagerPortal;

import java.io.File;

import handler.MainHandler;
import app.storage.KeyValueStore;
import app.tasks2.BackgroundTask;

/**
 * 说明：文件内容管理类
 */
@Keep
public class FileContentsManager extends AbstractLogicManager implements IFileContentsManager {

    /**
     * 文件存放的根路径
     */
    private String rootPath;

    /** The one FileContentsManager, kept by LogicManagerPortal like every logic manager. */
    public static FileContentsManager getInstance() {
        // Delegates to LogicManagerPortal, keyed by this class, instead of holding its own static
        // instance.
        return LogicManagerPortal.getInstance().getLogicManager(FileContentsManager.class);
    }

    /**
     * 管理对象初始化方法
     */
    @Override
    public void init() {

    }

    /**
     * 管理对象反初始化方法
     */
    @Override
    public void unInit() {

    }

    /**
     * 获取根目录（当前用户uid子目录）
     */
    @Override
    public String getRootDir() {
        // Reads the uid from the MMKV store on every call, so a change of user shows up in the
        // next path built. A missing uid defaults to empty and gives the bare root. Example: root
        // /r and uid 42 give /r/42, with no trailing slash.
        String rootPath = getRootAbsolutePath();
        String uid = ((MMKV) KeyValueStore.INSTANCE.store).decodeString("uid", "");
        String absolutePath;
        if (!uid.isEmpty()) {
            absolutePath = rootPath + "/" + uid;
        } else {
            absolutePath = rootPath;
        }
        return absolutePath;
    }

    /**
     * 获取根目录
     */
    @Override
    public String getRootDir(String uid) {
        String rootPath = getRootAbsolutePath();
        String absolutePath;
        // Same layout as the no-argument form, but the uid comes from the caller, and a null uid
        // is treated like an empty one and gives the bare root.
        if (uid != null && !uid.isEmpty()) {
            absolutePath = rootPath + "/" + uid;
        } else {
            absolutePath = rootPath;
        }
        return absolutePath;
    }

    /**
     * 获取文件夹根目录
     *
     * @param folderId 文件夹id
     * @return 文件夹根目录路径
     */
    @Override
    public String getFolderDir(long folderId) {
        // Adds the folder id and a trailing slash to the per-user root. Example: root /r, uid 42
        // and folderId 7 give /r/42/7/. The methods below build the same prefix and add one fixed
        // subfolder name.
        StringBuilder builder = new StringBuilder();
        builder.append(getRootDir()).append("/").append(folderId).append("/");
        return builder.toString();
    }

    /**
     * 获取照片目录路径
     *
     * @param folderId 文件夹id
     * @return 照片文件目录路径
     */
    @Override
    public String getPhotoDir(long folderId) {
        StringBuilder builder = new StringBuilder();
        // Example: with root /r, uid 42 and folderId 7 this gives /r/42/7/photo/.
        builder.append(getRootDir()).append("/").append(folderId).append("/photo/");
        return builder.toString();
    }

    /**
     * 获取PDF文件目录路径
     *
     * @param folderId 文件夹id
     * @return PDF文件目录路径
     */
    @Override
    public String getPdfDir(long folderId) {
        StringBuilder builder = new StringBuilder();
        builder.append(getRootDir()).append("/").append(folderId).append("/pdf/");
        return builder.toString();
    }

    /**
     * 获取PDF封面文件目录路径
     *
     * @param folderId 文件夹id
     * @return PDF封面文件目录路径
     */
    @Override
    public String getPdfCover(long folderId) {
        StringBuilder builder = new StringBuilder();
        builder.append(getRootDir()).append("/").append(folderId).append("/pdfcover/");
        return builder.toString();
    }

    /**
     * 获取Word文件目录路径
     *
     * @param folderId 文件夹id
     * @return word文件目录路径
     */
    @Override
    public String getWordDir(long folderId) {
        StringBuilder builder = new StringBuilder();
        builder.append(getRootDir()).append("/").append(folderId).append("/word/");
        return builder.toString();
    }

    /**
     * 获取zip压缩文件目录路径
     *
     * @return zip文件目录路径
     */
    @Override
    public String getZipDir() {
        StringBuilder builder = new StringBuilder();
        // Per user but not per folder: root /r and uid 42 give /r/42/zip/.
        builder.append(getRootDir()).append("/zip/");
        return builder.toString();
    }

    /**
     * 获取临时文件目录路径
     *
     * @param folderId 文件夹id
     */
    @Override
    public String getTempPathDir(long folderId) {
        StringBuilder builder = new StringBuilder();
        // tempPath here and tempPath2 in the next method are two separate sibling directories
        // inside the same folder.
        builder.append(getRootDir()).append("/").append(folderId).append("/tempPath/");
        return builder.toString();
    }

    /**
     * 获取临时文件目录路径
     *
     * @param folderId 文件夹id
     */
    @Override
    public String getTempPath2Dir(long folderId) {
        StringBuilder builder = new StringBuilder();
        builder.append(getRootDir()).append("/").append(folderId).append("/tempPath2/");
        return builder.toString();
    }

    /**
     * 获取临时ocr相关数据目录路径
     *
     * @param folderId 文件夹id
     */
    @Override
    public String getOcrImageDir(long folderId) {
        StringBuilder builder = new StringBuilder();
        // The subfolder is named tempPhoto, the same name getCacheOcrImageDir uses under the cache
        // directory.
        builder.append(getRootDir()).append("/").append(folderId).append("/tempPhoto/");
        return builder.toString();
    }

    /**
     * 获取已扫描的图片相关数据目录路径
     *
     * @param folderId 文件夹id
     */
    @Override
    public String getCropPhotoDir(long folderId) {
        StringBuilder builder = new StringBuilder();
        builder.append(getRootDir()).append("/").append(folderId).append("/cropPath/");
        return builder.toString();
    }

    /**
     * 单张图片扫描保存路径
     * @param folderId 所在目录路径
     */
    @Override
    public String getSingleImageDir(String folderId) {
        // Does not use the root at all. The argument is taken as a full directory path and only
        // /save/ is appended, so /a/b gives /a/b/save/.
        StringBuilder builder = new StringBuilder();
        builder.append(folderId).append("/save/");
        return builder.toString();
    }

    /**
     * Subfolder a4Path inside the folder prefix, e.g. /r/42/7/a4Path/.
     */
    @Override
    public String getA4ImageDir(long folderId) {
        StringBuilder builder = new StringBuilder();
        builder.append(getRootDir()).append("/").append(folderId).append("/a4Path/");
        return builder.toString();
    }

    /**
     * Subfolder html inside the folder prefix, e.g. /r/42/7/html/.
     */
    @Override
    public String getHtmlDir(long folderId) {
        StringBuilder builder = new StringBuilder();
        builder.append(getRootDir()).append("/").append(folderId).append("/html/");
        return builder.toString();
    }

    @Override
    public String getTempSimpleDir() {
        StringBuilder builder = new StringBuilder();
        // Built on the absolute root, so it skips the uid, and unlike most paths here it has no
        // trailing slash: /r/temp/simple.
        builder.append(getRootAbsolutePath()).append("/temp/simple");
        return builder.toString();
    }

    @Override
    public long getRootDirAvailableBlocks() {
        // Returns free bytes from StatFs, not a block count, for the volume holding the external
        // files directory. It returns 0 when that directory is null or the query throws.
        try {
            File privateDir = ModuleApplication.getModuleApplication().getExternalFilesDir(null);
            if (privateDir != null) {
                StatFs statFs = new StatFs(privateDir.getPath());
                return statFs.getAvailableBytes();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    @Override
    public String getTempRecyclebinDir() {

        // Placed under the external cache directory, shared by all users, with no trailing slash.
        String recycleDir = ModuleApplication.getModuleApplication().getExternalCacheDir().getPath() + "/recycle_bin";
        return recycleDir;
    }
    @Override
    public String getShareDir() {
        StringBuilder builder = new StringBuilder();
        // Placed under the absolute root, without the uid: /r/share/.
        builder.append(getRootAbsolutePath()).append("/share/");
        return builder.toString();
    }

    @Override
    public String getCacheDir() {
        // Base for the two cache methods below. It is read fresh on each call and is not cached
        // like rootPath.
        return ModuleApplication.getModuleApplication().getExternalCacheDir().getAbsolutePath();
    }

    @Override
    public String getCacheTempPathDir(long folderId) {
        StringBuilder builder = new StringBuilder();
        // Example: cache /c and folderId 7 give /c/7/tempPath/. No uid level exists under the
        // cache directory.
        builder.append(getCacheDir()).append("/").append(folderId).append("/tempPath/");
        return builder.toString();
    }

    @Override
    public String getCacheOcrImageDir(long folderId) {
        StringBuilder builder = new StringBuilder();
        builder.append(getCacheDir()).append("/").append(folderId).append("/tempPhoto/");
        return builder.toString();
    }

    @Override
    public String getRootAbsolutePath() {
        try {
            // The path is resolved lazily and then reused. If resolving throws, the exception is
            // only printed, rootPath stays null and null is returned, so the next call tries
            // again.
            if (rootPath == null) {
                rootPath = ModuleApplication.getModuleApplication().getExternalFilesDir(null).getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootPath;
    }

    @Override
    public String getExternalImageDir(){
        // These shared-storage paths ignore both the uid and rootPath, and each one ends in a
        // slash.
        return Environment.getExternalStorageDirectory().toString() + "/ScanOfficer/布丁扫描/";
    }

    @Override
    public String getExternalZipDir() {
        return Environment.getExternalStorageDirectory().toString() + "/ScanOfficer/zip/";
    }



    @Override
    public String getConfigDir() {
        // The dot-prefixed .config directory is a different folder from the config/image directory
        // returned by getImageConfigDir.
        return Environment.getExternalStorageDirectory().toString() + "/ScanOfficer/.config/";
    }

    @Override
    public String getImageConfigDir(){
        return Environment.getExternalStorageDirectory().toString() + "/ScanOfficer/config/image/";
    }

    @Override
    public String getExternalWordDir() {
        return Environment.getExternalStorageDirectory().toString() + "/ScanOfficer/word/";
    }

    @Override
    public String getExternalTxtDir() {
        return Environment.getExternalStorageDirectory().toString() + "/ScanOfficer/txt/";
    }

    @Override
    public String getExternalExcelDir() {
        return Environment.getExternalStorageDirectory().toString() + "/ScanOfficer/excel/";
    }

    @Override
    public String getExternalPdfDir() {
        return Environment.getExternalStorageDirectory().toString() + "/ScanOfficer/pdf/";
    }

    @Override
    public void modifyExternalImageDir(@NonNull Context context) {
         // Returns at once. The work runs later, as a BackgroundTask built from this manager, the
         // context and 0, posted to the MainHandler handler.
         BackgroundTask bt = new BackgroundTask(this, context, 0);
         MainHandler.get().post(bt);
    }

}
