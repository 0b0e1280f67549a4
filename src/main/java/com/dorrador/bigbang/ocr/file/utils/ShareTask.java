/*
 * Runnable that exports the folders or pictures a ShareHandler has selected by index to the share
 * target described by a ShareBean; mode 0 builds a zip and any other mode shares images. The zip
 * path copies each selected folder's scan files into one archive with a directory per folder name,
 * renames it to end in .zip, and passes that path to shareFileToTarget2. The image path collects
 * scan files from the selected folders and pictures. It then shares one image directly, runs a
 * custom action such as saving to the album, or calls zipAndShareFiles, depending on the target's
 * class name and the file count.
 */
package com.dorrador.bigbang.ocr.file.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.bean.ShareBean;
import com.dorrador.bigbang.ocr.file.bean.ShareType;
import com.dorrador.bigbang.ocr.resource.R;

import app.log2.Logger;
import app.util2.AndroidUtils;
import ffpm.report.FfpmReportFactory;
import app.util3.CommonUtils2;
import strings.StringUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ShareTask implements Runnable {
    public final int mode;
    public final ShareHandler presenter;
    public final ShareBean shareBean;
    public final List selectedIndexes;

    public ShareTask(ShareHandler presenter, ShareBean shareBean, List selectedIndexes, int mode) {
        this.mode = mode;

        this.presenter = presenter;
        this.shareBean = shareBean;
        this.selectedIndexes = selectedIndexes;
    }

    private void shareAsZip(){
        ShareType type = ShareType.ZIP;
        List<ScanFile> list = null;
        String zipName = null;
        // With no selection, the target still receives shareFileToTarget2, with a null zip name.
        if (this.selectedIndexes != null && this.selectedIndexes.size() >= 1) {
            // Keyed by folder name, so two selected folders with the same name keep only the later
            // one's files. Invalid indexes and folders without a file list are skipped.
            Map<String, List<ScanFile>> map = new HashMap<>();
            Iterator indexIterator = this.selectedIndexes.iterator();

            while (indexIterator.hasNext()) {
                int index = (Integer) indexIterator.next();
                if (AppUtils2.isValidIndex(index, this.presenter.getFolderFiles()) && ((ScanFolderFile) this.presenter.getFolderFiles().get(index)).getScanFileList() != null) {
                    list = new ArrayList(((ScanFolderFile) this.presenter.getFolderFiles().get(index)).getScanFileList());
                    map.put(((ScanFolderFile) this.presenter.getFolderFiles().get(index)).getName(), list);
                }
            }

            ZipOutputStream out = null;
            CheckedOutputStream cos = null;
            String zipDir = CommonUtils2.getFileContentsManager().getExternalZipDir();
            AppUtils2.createDirectory(zipDir);
            // Spaces and colons in the export name become underscores, e.g. "My scan:1" becomes
            // "My_scan_1".
            zipName = this.presenter.getFileName().replaceAll(" ", "_").replaceAll(":", "_");
            File zipFile = new File(StringUtils.concat(zipDir, zipName));
            if (zipFile.exists()) {
                AppUtils2.deleteFile(zipFile);
            }

            File file = new File(zipDir);
            if (!file.exists() || !file.isDirectory()) {
                file.mkdirs();
            }

            try {
                String zipFilePath = zipDir + File.separator + zipName;
                zipFile = new File(zipFilePath);
                // The CRC32 checksum stream sits between the file and the ZipOutputStream.
                cos = new CheckedOutputStream(new FileOutputStream(zipFile), new CRC32());
                out = new ZipOutputStream(cos);
            } catch (FileNotFoundException e) {
                // Without an archive nothing is shared; the null path only clears the loading.
                e.printStackTrace();
                presenter.shareFileToTarget2(type, shareBean, null);
                return;
            }

            Iterator entryIterator = map.entrySet().iterator();

            // The nested loops run only once: after every entry is written, the inner loop breaks,
            // and the outer one shares and returns.
            while (true) {
                while (true) {
                    while (entryIterator.hasNext()) {
                        Map.Entry<String, List<ScanFile>> entry = (Map.Entry) entryIterator.next();
                        List<ScanFile> selectedFiles = (List) entry.getValue();
                        Iterator fileIterator = selectedFiles.iterator();

                        while (fileIterator.hasNext()) {
                            ScanFile selectedFile = (ScanFile) fileIterator.next();

                            try {
                                String shareImagePath = ShareHandler.resolveImagePath(selectedFile);
                                String imageName = selectedFile.getFileName();
                                // .vsc is mapped to .jpg in the entry name. replace changes every
                                // occurrence in the name, not just the suffix.
                                if (imageName.endsWith(".vsc")) {
                                    imageName = imageName.replace(".vsc", ".jpg");
                                }

                                String itemName = (String) entry.getKey();
                                // Hyphens, spaces and colons in the folder part become
                                // underscores. For example, folder "Scan 1-2" with image "a.vsc"
                                // gives the entry "Scan_1_2/a.jpg".
                                itemName = itemName.replaceAll("-", "_").replaceAll(" ", "_").replaceAll(":", "_");
                                itemName = itemName + "/" + imageName;
                                File shareImage = new File(shareImagePath);
                                // Each file is copied in 1024-byte chunks until read returns -1 at
                                // end of stream.
                                byte[] buffer = new byte[1024];
                                ZipEntry zipEntry = new ZipEntry(itemName);
                                out.putNextEntry(zipEntry);
                                BufferedInputStream bis = new BufferedInputStream(new FileInputStream(shareImage));

                                try {
                                    int len;
                                    while ((len = bis.read(buffer, 0, 1024)) != -1) {
                                        out.write(buffer, 0, len);
                                    }
                                } finally {
                                    bis.close();
                                }
                                out.closeEntry();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // The archive must be closed, which writes its central directory, before it is
                    // renamed.
                    if (out != null) {
                        try {
                            out.close();
                            cos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // The archive is written under the bare export name and only then renamed to
                    // name.zip. zipName becomes that full .zip path, which is what the target
                    // receives.
                    String srcPath = StringUtils.concat(zipDir, zipName);
                    zipName = StringUtils.concat(srcPath, ".zip");
                    File srcfile = new File(srcPath);
                    File destFile = new File(zipName);
                    srcfile.renameTo(destFile);
                    break;
                }

                presenter.shareFileToTarget2(type, shareBean, zipName);
                return;
            }
        } else {
            presenter.shareFileToTarget2(type, shareBean, zipName);
            return;
        }
    }

    private void shareImages(){
        ArrayList<ScanFile> list = null;
        // The selected indexes are applied to two lists: folders, read only when more than one
        // folder exists, and share pictures.
        if (this.selectedIndexes != null && this.selectedIndexes.size() >= 1) {
            list = new ArrayList<>();
            if (this.presenter.getFolderFiles() != null && this.presenter.getFolderFiles().size() > 1) {
                Iterator folderIndexIterator = this.selectedIndexes.iterator();

                while (folderIndexIterator.hasNext()) {
                    int selectedIndex = (Integer) folderIndexIterator.next();
                    if (AppUtils2.isValidIndex(selectedIndex, this.presenter.getFolderFiles()) && ((ScanFolderFile) this.presenter.getFolderFiles().get(selectedIndex)).getScanFileList() != null) {
                        ScanFolderFile scanFolderFile = (ScanFolderFile) this.presenter.getFolderFiles().get(selectedIndex);
                        String parentId = scanFolderFile.getId();
                        // Files are re-queried by folder id with hidden files left out, rather
                        // than taken from the folder's cached list.
                        List<ScanFile> scanFileList = BusinessFileManager.pictureManager().queryScanFileNotIncludeHideFileByParentId(parentId);
                        list.addAll(scanFileList);
                    }
                }
            }

            if (this.presenter.getSharePictures() != null && this.presenter.getSharePictures().size() > 0) {
                Iterator pictureIndexIterator = this.selectedIndexes.iterator();

                while (pictureIndexIterator.hasNext()) {
                    int selectedIndex = (Integer) pictureIndexIterator.next();
                    // Unlike the folder loop, there is no index check here, so every selected
                    // index must fall within getSharePictures.
                    list.add((ScanFile) this.presenter.getSharePictures().get(selectedIndex));
                }
            }
        }

        if (list != null && !list.isEmpty()) {
            // isWxShare is true only for these two target activity class names.
            boolean isWxShare = "com.tencent.mm.ui.tools.ShareImgUI".equals(this.shareBean.getClassName()) ||
                    "com.tencent.mm.ui.tools.ShareToTimeLineUI".equals(this.shareBean.getClassName());
            String resultMsg;
            Context context = this.presenter.getContext();
            String selectedFilePath;
            boolean result = true;
            // A single image sent to those targets is shared directly instead of being zipped.
            if (isWxShare && list.size() == 1) {
                ScanFile scanFile = list.get(0);
                Context appCtx = context.getApplicationContext();
                selectedFilePath = ShareHandler.resolveImagePath(scanFile);
                File file = new File(selectedFilePath);
                // 10485760 is 10 * 1024 * 1024 bytes. A missing file, or one up to that size, goes
                // through launchWeChatShare; larger ones go through AppUtils2.shareImageToWechat.
                if (!file.exists() || file.length() <= 10485760L) {
                    String uri = selectedFilePath;
                    // From API level 30, the path is replaced by a FileProvider content URI, and
                    // read access (flag 1) is granted to the target package.
                    if (Build.VERSION.SDK_INT >= 30) {
                        Uri uriForFile = FileProvider.getUriForFile(appCtx, ModuleApplication.getApplication().getPackageName() + ".fileProvider", file);
                        appCtx.grantUriPermission("com.tencent.mm", uriForFile, 1);
                        uri = uriForFile.toString();
                    }

                    result = this.presenter.launchWeChatShare(appCtx, uri, "");
                    resultMsg = Logger.lineSeparator;
                } else {
                    AppUtils2.shareImageToWechat(appCtx, selectedFilePath);
                    resultMsg = Logger.lineSeparator;
                }

                // Only a false result from launchWeChatShare submits the report; the large-file
                // branch leaves result true.
                if (!result) {
                    FfpmReportFactory.newReport("10094_9").submit();
                }
            } else if (!isWxShare && !"com.tencent.mobileqq.activity.JumpActivity".equals(this.shareBean.getClassName())) {
                if (this.shareBean.isCustom()) {
                    if (this.presenter.getProgressCallback() != null) {
                        this.presenter.getProgressCallback().onFinish();
                        this.presenter.getProgressCallback().onProgress(0, list.size());
                    }

                    // Display names are compared with localized string resources, so the bean's
                    // app name must come from those same resources to match.
                    if (context.getString(R.string.share_more).equals(this.shareBean.getAppName())) {
                        ThreadUtils.runOnUiThread(new ShareActionRunnable(this.presenter, list, 0));
                        selectedFilePath = Logger.lineSeparator;
                    } else if (context.getString(R.string.save_to_album).equals(this.shareBean.getAppName())) {
                        this.presenter.logShareEvent("share_album");
                        // Saving gets a weak reference to the context and forwards its progress to
                        // the presenter. The presenter is reset right after the save call.
                        app.file.share.task.ImageSaveUtils.saveScanFiles(list, new WeakReference<>(context), new app.file.share.task.ProgressForwarder(this.presenter));
                        this.presenter.reset();
                    }

                    if (this.presenter.getProgressCallback() != null) {
                        this.presenter.getProgressCallback().onError();
                    }
                } else {
                    Logger.logError("ShareHandler", "share images to invalid target:" + this.shareBean);
                }
            } else {
                // Reached for several images sent to the isWxShare targets, or any images sent to
                // the JumpActivity target. These are zipped and shared through zipAndShareFiles.
                if (this.presenter.getProgressCallback() != null) {
                    this.presenter.getProgressCallback().onFinish();
                    this.presenter.getProgressCallback().onProgress(0, list.size());
                }

                this.presenter.zipAndShareFiles(list, isWxShare);
            }
        } else {
            // Reached when nothing was selected or no file was collected.
            Logger.logError("ShareHandler", "shareImageToTarget() params error");
        }
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                shareAsZip();
                break;
            default:
                shareImages();
                break;
        }
    }
}
