/*
 * Shares one image file, either inside a zip archive or as an image, chosen by its aspect ratio. A
 * ratio of 17 or more writes the file into a fixed-name zip in the zip cache dir, and
 * ShareZipAction2 shares the archive on completion. A smaller ratio clears the share image dir and
 * maps the path through FileUriMapper. Both pipelines do file work on the io scheduler and deliver
 * progress, errors and completion on the main thread.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

import android.content.pm.ResolveInfo;
import android.os.Build;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipOutputStream;

import app.common.BitmapUtil;
import app.common.FileUtils;
import app.scan.file.business.ScanFileUtils;
import app.util2.AppUtils;

public final class ShareZipTask implements Runnable {
    public final ShareHandler host;
    public final ResolveInfo resolveInfo;
    public final String filePath;

    @Override
    public final void run() {
        ShareHandler handler = this.host;
        ResolveInfo info = this.resolveInfo;
        String path = this.filePath;
        boolean special = ScanFileUtils.isSpecialShareTarget(info);
        // True on API 24 to 29 unless the target is special, and always above 29. Example: API 28
        // with a special target gives false, while API 30 gives true either way. It is used only
        // by the non-zip branch.
        boolean useUri = ((Build.VERSION.SDK_INT >= 24) && !special) || Build.VERSION.SDK_INT > 29;
        float ratio = BitmapUtil.getImageAspectRatio(path);
        // Example: a ratio of 20.0 takes the zip branch, while 16.9 shares the image directly.
        boolean compress = ratio >= 17.0f;

        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        if (compress) {
            String parent = app.util2.AppUtils.getServiceProvider().getZipCacheDir();
            // Any archive of the same fixed name left from an earlier share is deleted, so the new
            // zip starts empty.
            File existing = new File(AppUtils.concatTwo(parent, "布丁扫描"));
            if (existing.exists()) FileUtils.delete(existing);
            // Shared with ProgressCountConsumer2 to count processed paths, starting at 0.
            AtomicInteger counter = new AtomicInteger(0);
            File dir = new File(parent);
            if (!dir.exists() || !dir.isDirectory()) {
                AppUtils.logIfEnabled("make dir ", dir.mkdirs(), true, "ShareHandler");
            }
            File zipFile = null;
            ZipOutputStream zipOut = null;
            CheckedOutputStream checkedOut = null;
            try {
                String zipPath = parent + File.separator + "布丁扫描";
                zipFile = new File(zipPath);
                checkedOut = new CheckedOutputStream(new FileOutputStream(zipFile), new CRC32());
                zipOut = new ZipOutputStream(checkedOut);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            Observable.fromIterable(paths)
                    .map(new ZipFileFunction(zipOut))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new ProgressCountConsumer2(handler, counter, paths),
                            new ZipErrorConsumer(handler, zipOut, checkedOut),
                            new ShareZipAction2(handler, zipOut, checkedOut, parent, "布丁扫描", special, paths));
        } else {
            // Filled by AddUriConsumer as items are mapped; ShareImagesAction reads the same list
            // when the stream completes.
            ArrayList uris = new ArrayList<>();
            String parent = app.util2.AppUtils.getServiceProvider().getShareImageDir();
            File dir = new File(parent);
            // The share image dir is deleted and recreated before mapping begins.
            FileUtils.delete(dir);
            dir.mkdirs();
            Observable mapped = Observable.fromIterable(paths)
                    .map(new FileUriMapper(handler, useUri));
            Scheduler subscribeOn = Schedulers.io();
            Scheduler mainThread = AndroidSchedulers.mainThread();
            mapped.subscribeOn(subscribeOn)
                    .observeOn(mainThread)
                    .subscribe(
                            new AddUriConsumer(handler, uris, paths),
                            new ErrorCallbackConsumer(handler),
                            new ShareImagesAction(handler, uris, special, paths));
        }
    }

    public ShareZipTask(ShareHandler handler, ResolveInfo resolveInfo, String filePath) {
        this.host = handler;
        this.resolveInfo = resolveInfo;
        this.filePath = filePath;
    }
}
