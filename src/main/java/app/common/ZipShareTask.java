/*
 * Packs files or folders into one zip archive under the app's external files directory and shares
 * it with an ACTION_SEND intent. run first deletes any file at the fixed archive name. It then
 * writes each path into a ZipOutputStream through AppUtils.zipFile and closes the streams. Finally
 * it adds a .zip suffix by renaming and starts the share activity.
 */
package app.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.util2.AppUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipOutputStream;

public final class ZipShareTask implements Runnable {

    public final Context context;
    /**
     * A raw list whose elements run casts to String, so every entry must be a path string.
     */
    public final List filePaths;
    public final String className;
    public final String packageName;

    public ZipShareTask(Context context, List filePaths, String className, String packageName) {
        this.context = context;
        this.filePaths = filePaths;
        this.className = className;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        Context context = this.context;
        // Passing null selects the app's root external files folder; the archive goes in its zip
        // subfolder.
        String zipDir = AppUtils.concatTwo(context.getExternalFilesDir((String) null).getAbsolutePath(), "/zip/");

        File zipOldFile = new File(AppUtils.concatTwo(zipDir, "\u5e03\u4e01\u626b\u63cf"));
        if (zipOldFile.exists()) {
            FileUtils.deleteFile(zipOldFile);
        }
        File zipDirFile = new File(zipDir);
        if (!zipDirFile.exists() || !zipDirFile.isDirectory()) {
            zipDirFile.mkdirs();
        }

        ZipOutputStream zos = null;
        CheckedOutputStream cos = null;
        try {
            String result = zipDir + File.separator + "\u5e03\u4e01\u626b\u63cf";
            File zipFile = new File(result);
            FileOutputStream out = new FileOutputStream(zipFile);
            CheckedOutputStream chout = new CheckedOutputStream(out, new CRC32());
            cos = chout;
            zos = new ZipOutputStream(chout);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Without an output stream nothing can be written, so the task ends before sharing.
            return;
        }

        for (Object o : filePaths) {
            String fileWholePath = (String) o;

            String fileBasePath;
            File pathFile = new File(fileWholePath);
            int separatorIndex;
            // For a file, the base path is its parent folder; for a folder, it is the folder
            // itself. AppUtils.zipFile receives the base path together with the file.
            if (pathFile.isFile() && (separatorIndex = fileWholePath.lastIndexOf(File.separator)) != -1) {
                fileBasePath = fileWholePath.substring(0, separatorIndex);
            } else {
                fileBasePath = fileWholePath;
            }
            try {
                app.util2.AppUtils.zipFile(fileBasePath, new File(fileWholePath), zos);
            } catch (Exception e) {
                // A path that fails to zip is printed and skipped, and the remaining paths are
                // still added.
                e.printStackTrace();
            }
        }

        if (zos != null) {
            try {
                zos.close();
                cos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 把文件改名
        String newZipFileName = AppUtils.concatTwo(zipDir, "\u5e03\u4e01\u626b\u63cf");
        File zipOldFile2 = new File(newZipFileName);
        File zipNewFile = new File(AppUtils.concatTwo(newZipFileName, ".zip"));
        zipOldFile2.renameTo(zipNewFile);

        Intent intent = new Intent();
        // With no className the intent names no component, so packageName is not used and the
        // system picks a receiver.
        if (className != null) {
            intent.setComponent(new ComponentName(packageName, className));
        }
        intent.setAction(Intent.ACTION_SEND);
        Uri uri = com.dorrador.bigbang.ocr.common.utils.AppUtils2.getFileUri(context, AppUtils.concatTwo(newZipFileName, ".zip"));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("application/zip");
        context.startActivity(intent);
    }
}
