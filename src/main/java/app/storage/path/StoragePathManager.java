/*
 * Builds the app's storage paths as strings. Per-user folders sit under the external files dir,
 * with a uid subfolder when a cached uid is set, and per-timestamp working folders sit beneath
 * them. There are also cache folders and shared folders at the external storage root. The files
 * dir is looked up once and kept in filesPath. migrateExternalImages runs on the heavy-work
 * thread, renaming the old image folder and rewriting the matching MediaStore rows. The getters
 * create no directories.
 */
package app.storage.path;

import android.content.ContentProviderClient;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import com.dorrador.bigbang.ocr.common.ModuleApplication;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import java.io.File;
import java.util.ArrayList;

import app.base.AbstractLogic;
import app.storage.KeyValueStore;
import app.thread.HeavyworkThreadHolder;
import app.util2.AppUtils;

public class StoragePathManager extends AbstractLogic implements StoragePathProvider {

    /**
     * Cached absolute files path. It stays null until a lookup succeeds, so a failed lookup is
     * tried again on the next call.
     */
    public String filesPath;

    @Override
    public String getRootPath() {
        String path = getAppFilesPath();
        // The uid is read on every call, so the root follows the current user. For example, files
        // dir /x/files with uid 42 gives /x/files/42, while an empty uid gives /x/files.
        String uid = KeyValueStore.CacheConfig.getString("uid", "");
        if (!uid.isEmpty()) {
            path = AppUtils.concatThree(path, "/", uid);
        }
        return path;
    }

    @Override
    public String getZipRootDir() {
        return getRootPath() + "/zip/";
    }

    @Override
    public String getSubPath(String subPath) {
        // Unlike getRootPath, this ignores the uid. A null or empty subPath returns the files dir
        // itself.
        String path = getAppFilesPath();
        if (subPath != null && !subPath.isEmpty()) {
            path = AppUtils.concatThree(path, "/", subPath);
        }
        return path;
    }

    /**
     * If getExternalFilesDir returns null, the resulting exception is printed and null is
     * returned. Callers that concatenate onto it then get a path starting with the text null.
     */
    public final String getAppFilesPath() {
        try {
            if (filesPath == null) {
                filesPath = ModuleApplication.getModuleApplication()
                        .getExternalFilesDir(null).getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filesPath;
    }

    @Override
    public String getUserResDir(long timestamp) {
        // Each timestamp getter puts a named folder under root/timestamp/. For example, root
        // /x/files/42 and timestamp 5 give /x/files/42/5/ here and /x/files/42/5/photo/ from
        // getPhotoDir.
        return getRootPath() + "/" + timestamp + "/";
    }

    @Override
    public String getA4Dir(long timestamp) {
        return getRootPath() + "/" + timestamp + "/a4Path/";
    }

    @Override
    public String getCropPathDir(long timestamp) {
        return getRootPath() + "/" + timestamp + "/cropPath/";
    }

    @Override
    public String getUserTempPhotoDir(long timestamp) {
        return getRootPath() + "/" + timestamp + "/tempPhoto/";
    }

    @Override
    public String getPhotoDir(long timestamp) {
        return getRootPath() + "/" + timestamp + "/photo/";
    }

    @Override
    public String getTempPathDir(long timestamp) {
        return getRootPath() + "/" + timestamp + "/tempPath/";
    }

    @Override
    public String getTempPath2Dir(long timestamp) {
        return getRootPath() + "/" + timestamp + "/tempPath2/";
    }

    @Override
    public String getShareDir() {
        // This is under the files dir but not under the uid folder, so every user shares it.
        return getAppFilesPath() + "/share/";
    }

    @Override
    public String getScanDir() {
        // The scan, pdf, zip and config dirs are on the external storage root, outside
        // app-specific storage.
        return Environment.getExternalStorageDirectory().toString() + "/ScanOfficer/布丁扫描/";
    }

    @Override
    public String getPdfDir() {
        return Environment.getExternalStorageDirectory().toString() + "/ScanOfficer/pdf/";
    }

    @Override
    public String getZipDir() {
        return Environment.getExternalStorageDirectory().toString() + "/ScanOfficer/zip/";
    }

    @Override
    public String getCacheRootPath() {
        // The cache dir is looked up on every call. If getExternalCacheDir returns null, a
        // NullPointerException reaches the caller.
        return ModuleApplication.getModuleApplication().getExternalCacheDir().getAbsolutePath();
    }

    @Override
    public String getCacheTempPhotoDir(long timestamp) {
        return getCacheRootPath() + "/" + timestamp + "/tempPhoto/";
    }

    @Override
    public String getRecycleBinDir() {
        // Unlike most dirs here, this has no trailing slash, so callers must add the separator.
        return ModuleApplication.getModuleApplication().getExternalCacheDir().getPath() + "/recycle_bin";
    }

    @Override
    public String getConfigDir() {
        return Environment.getExternalStorageDirectory().toString() + "/ScanOfficer/.config/";
    }

    /**
     * Posts the work to the heavy-work handler and returns at once. The given context is kept by
     * the runnable and used later on that thread.
     */
    @Override
    public void migrateExternalImages(@NonNull Context context) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // 原 ScanOfficer/image 路径
                String imageOldPath = Environment.getExternalStorageDirectory().toString() + "/ScanOfficer/image/";
                File oldPath = new File(imageOldPath);
                // With no old folder there is nothing to migrate, so once a rename has succeeded,
                // later calls stop here.
                if (!oldPath.exists()) {
                    return;
                }
                Cursor cursor = null;
                ContentProviderClient client = null;
                try {
                    // 重命名目录 ScanOfficer/image 为 ScanOfficer/布丁扫描
                    String scanPath = getScanDir();
                    File scanFile = new File(scanPath);
                    // If the rename fails, MediaStore is left untouched, so its rows still match
                    // the files on disk.
                    if (!oldPath.renameTo(scanFile)) {
                        return;
                    }
                    // 更新数据库中的相册配置数据
                    ContentResolver resolver = context.getContentResolver();
                    String[] projection = new String[] {
                        MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA
                    };
                    // Matches every image row whose DATA path contains the old folder segment. The
                    // pattern is written into the SQL text rather than passed as selection args.
                    String selection = MediaStore.Images.Media.DATA + " like '%ScanOfficer/image/%'";
                    cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection, selection, null, null);
                    if (cursor != null) {
                        int size = cursor.getCount();
                        if (size > 0) {
                            ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
                            while (cursor.moveToNext()) {
                                int colId = cursor.getInt(0);
                                String colData = cursor.getString(1);
                                Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + colId);
                                ContentValues cv = new ContentValues();
                                // Swaps the old absolute prefix for the new one, so
                                // oldFolder/a.jpg becomes scanFolder/a.jpg. A matched row with a
                                // different prefix is written back unchanged.
                                cv.put(MediaStore.Images.Media.DATA, colData.replace(imageOldPath, scanPath));
                                ContentProviderOperation operation = ContentProviderOperation.newUpdate(uri)
                                    .withValues(cv)
                                    .build();
                                operationList.add(operation);
                            }
                            // All updates go in one applyBatch call. If no client is acquired, the
                            // resulting NullPointerException lands in the catch below.
                            client = resolver.acquireContentProviderClient(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            ContentProviderResult[] resultArray = client.applyBatch(operationList);
                            operationList.clear();
                            if (resultArray != null && resultArray.length > 0) {
                                // The media-scan broadcast on the new folder is sent only when the
                                // batch returned results.
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                intent.setData(Uri.fromFile(scanFile));
                                context.sendBroadcast(intent);
                            }
                        }
                    }
                } catch (Exception e) {
                    // A failure after a successful rename is only logged, and the folder stays
                    // renamed even if its rows were not updated.
                    LogUtils.e("modifyExternalImageDir exception!", e);
                } finally {
                    // The cursor and client are closed on every exit from the try, including the
                    // early return after a failed rename.
                    if (cursor != null) {
                        cursor.close();
                    }
                    if(client!=null){
                        client.close();
                    }
                }
            }
        };
        HeavyworkThreadHolder.getHandler().post(runnable);
    }

    @Override
    public String getSimpleTempPath() {
        return getAppFilesPath() + "/temp/simple";
    }

    @Override
    public String getTempPathForId(long originAttachId) {
        // Unlike getTempPathDir, this is rooted in the cache dir and keyed by attachment id.
        return getCacheRootPath() + "/" + originAttachId + "/tempPath/";
    }

    @Override
    public long getAvailableBytes2() {
        // Returns the free bytes on the volume that holds the files dir. It returns 0 when that
        // dir is null or StatFs throws, so 0 can mean either no space or unknown.
        try {
            File root = ModuleApplication.getModuleApplication().getExternalFilesDir(null);
            if (root != null) {
                StatFs statFs = new StatFs(root.getPath());
                return statFs.getAvailableBytes();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /** Holds nothing but paths, so there is nothing to release. */
    @Override
    public void release() {
    }
}
