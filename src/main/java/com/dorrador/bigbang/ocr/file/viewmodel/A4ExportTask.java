/*
 * Turns each fully selected group into an A4 export and builds a folder from the result. A group
 * is used only when it has a LayoutItem in pageBitmaps and every one of its file ids is in the
 * view model's pendingFileIds. Its files are transformed and saved, then merged into a new A4
 * image, and that image's path is written to each file in the picture store. The originals and a
 * fresh copy of each file are then appended to resultFiles. After all groups, resultFiles becomes
 * the content of a folder named folderName, which is posted on folderLive.
 */
package com.dorrador.bigbang.ocr.file.viewmodel;

import android.graphics.Bitmap;

import com.dorrador.bigbang.ocr.common.net.uploader.DrawUtils;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.utils.ShareHelper;
import app.model.ScanList;
import app.transform.TransformationModel;
import panel.size.LayoutItem;
import app.file.api.FilePaths;
import app.net.FolderBusiness;
import app.log2.Logger;

import java.util.ArrayList;

/**
 * 转换图片,将多A4图片和A4产生的文件、文件夹插入到数据
 * 1、将A4图片保存到专属路径
 * 2、复制图片并创建文件夹
 * 3、更新相关单图文件对应的A4图片地址
 */
public final class A4ExportTask implements Runnable {
    /**
     * Index-aligned with fileGroups; entry i is cast to the LayoutItem for group i.
     */
    public final ArrayList pageBitmaps;
    public final ScanList fileGroups;
    /**
     * The caller's list, appended to in place: for each used group, its original files, then their
     * copies, in page order.
     */
    public final ArrayList resultFiles;
    public final String folderName;
    public final A4AdjustViewModel viewModel;
    public final int sourceType;

    public A4ExportTask(A4AdjustViewModel viewModel, ScanList scanList,
                        ArrayList pageBitmaps,
                        ArrayList usePictures, String folderName,
                        int sourceType) {
        this.viewModel = viewModel;
        this.fileGroups = scanList;
        this.pageBitmaps = pageBitmaps;
        this.resultFiles = usePictures;
        this.folderName = folderName;
        this.sourceType = sourceType;
    }

    @Override
    public void run() {
        int size2 = fileGroups.size2();

        for (int i = 0; i < size2; i++) {
            ArrayList<ScanFile> scanFiles = fileGroups.getFiles(i);
            LayoutItem layoutItem = (LayoutItem) pageBitmaps.get(i);
            if (layoutItem == null) {
                continue;
            }
            if (scanFiles == null || scanFiles.isEmpty()) {
                continue;
            }
            // 仅当该组所有图片都被选中时才处理
            boolean isBatchOcr = true;
            for (ScanFile scanFile : scanFiles) {
                if (!viewModel.pendingFileIds.contains(scanFile.getFileId())) {
                    isBatchOcr = false;
                    break;
                }
            }
            if (!isBatchOcr) {
                continue;
            }
            // 变换后的文件存到本地
            for (ScanFile scanFile : scanFiles) {
                // 需要变换裁剪,同时也需要保存到本地
                scanFile.setAngle(scanFile.getAngle() + scanFile.getTempAngle());
                scanFile.setTempAngle(0);
                // Unlike A4AdjustTask, the rotation is folded in and the display bytes are
                // re-rendered for every file, even when no rotation is pending.
                TransformationModel transformationModel = viewModel.getFileModel(scanFile);
                transformationModel.applyChange(4, scanFile);
                scanFile.setTempByte(transformationModel.renderDisplay(scanFile, false));
                // 保存至本地文件夹
                transformationModel.applyFinal(scanFile);
            }
            Bitmap bitmap = DrawUtils.mergeScanFiles(layoutItem, scanFiles);
            String path = null;
            if (bitmap != null) {
                // A new A4 file is always written into the A4 folder for the first page's creation
                // time, named after that page; resolveA4Path is not consulted here.
                path = A4AdjustViewModel.saveBitmap(bitmap, app.util3.CommonUtils2.INSTANCE.getFileContentsManager().getA4ImageDir(scanFiles.get(0).getCreateTime()), scanFiles.get(0).getFileName());   // A4图保存
                // Only the first page is flagged as having an A4 image, though every page in the
                // group gets the path.
                scanFiles.get(0).setHaveA4Image(true);
                BitmapUtils.recycleBitmap(bitmap);
            }
            // Each file is stored in its own update call. When bitmap was null, the A4 path is set
            // to null.
            for (ScanFile scanFile2 : scanFiles) {
                scanFile2.setA4ImgPath(path);
                BusinessFileManager.pictureManager().updatePictures(new ScanFile[]{scanFile2});
            }
            resultFiles.addAll(scanFiles);  // 加入结果列表
            // 复制一份原图文件
            for (int j = 0; j < scanFiles.size(); j++) {
                ScanFile sourceFile = scanFiles.get(j);
                ScanFile cloneFile;
                if (sourceFile == null) {
                    cloneFile = null;
                } else {
                    // The copy starts from clone(). If that fails, the error is logged and a
                    // default file under the same parent is used instead, so a copy is still made.
                    cloneFile = sourceFile.clone();
                    if (cloneFile == null) {
                        Logger.logError("ScanFileCopyToOriginPictureManager", "clone from picture fail");
                        cloneFile = ScanFile.createTempDefault(sourceFile.getParentFileId());
                    }
                    cloneFile.setFileId(ToastUtils.randomUuid());    // 生成新的fileId
                    // The parts are joined as text with "_" before ".jpg". With millis 1000, i 1 and
                    // j 2, the name is 1000_1_2.jpg, shared by the photo, temp and OCR copies.
                    String name = System.currentTimeMillis() + "_" + i + "_" + j + ".jpg";
                    String tempPath = app.util3.CommonUtils2.INSTANCE.getFileContentsManager().getTempPathDir(cloneFile.getCreateTime());   // 设置tempFile
                    AppUtils2.createDirectory(tempPath);
                    String tempFile = tempPath + name;
                    cloneFile.setTempPath(tempFile);
                    String ocrPath = app.util3.CommonUtils2.INSTANCE.getFileContentsManager().getOcrImageDir(cloneFile.getCreateTime());    // 设置ocrFile
                    AppUtils2.createDirectory(ocrPath);
                    cloneFile.setOcrFilePath(ocrPath + name);
                    String photoPath = app.util3.CommonUtils2.INSTANCE.getFileContentsManager().getPhotoDir(cloneFile.getCreateTime());   // 设置photoFile
                    AppUtils2.createDirectory(photoPath);
                    cloneFile.setPath(photoPath + name);
                    // The source's photo goes to the new photo path, its temp file to the temp
                    // path, and its temp-photo file to the OCR path.
                    AppUtils2.copyFileOrDir(FilePaths.photoPath(sourceFile), photoPath + name);
                    AppUtils2.copyFileOrDir(FilePaths.tempPath(sourceFile), tempFile);
                    AppUtils2.copyFileOrDir(FilePaths.tempPhotoPath(sourceFile), ocrPath + name);
                    cloneFile.setFileName(name);
                    // Card type 20 marks the copy; A4AdjustTask skips A4 merging for groups whose
                    // first file has this type. The source's own card type is kept in orgCardType
                    // and its id in orgFid.
                    cloneFile.setCardType(20);
                    cloneFile.setOrgCardType(sourceFile.getCardType());
                    cloneFile.setType(sourceFile.getType());
                    cloneFile.setCoords(sourceFile.getCoords());
                    cloneFile.setCropCoords(sourceFile.getCropCoords());
                    // The copy starts with no A4 image and with empty group, watermark,
                    // recognition and Excel fields, but it shares the source's cached display
                    // bytes.
                    cloneFile.setA4ImgPath(null);
                    cloneFile.setGroupId("");
                    cloneFile.setWatermark("");
                    cloneFile.setRecognize("");
                    cloneFile.setExcelPath("");
                    cloneFile.setExcelResult("");
                    cloneFile.setHaveA4Image(false);    // 新文件不带A4图
                    cloneFile.orgFid = sourceFile.getFileId();
                    cloneFile.setTempByte(sourceFile.getTempByte());
                }
                if (cloneFile != null) {
                    resultFiles.add(cloneFile);
                }
            }
        }
        BitmapUtils.updateGlideCacheKey();  // 刷新Glide
        // Skipped groups add nothing, so when no group is usable the folder is built from whatever
        // resultFiles held on entry.
        Folder folder = FolderBusiness.createOrUpdateFolder(resultFiles, folderName, null, false, sourceType);
        viewModel.folderLive.postValue(folder);
        ShareHelper.getInstance().calculateShareSizes(resultFiles, null);
    }
}
