/*
 * Saves A4 page edits on a background thread in one of two modes. With mode 0 it walks the groups
 * of fileGroups and finishes the transform of every file whose id is in the view model's
 * pendingFileIds. It then redraws each such group's A4 image from the matching LayoutItem in
 * pictures, writes the group to the picture store, and queues cloud sync for the folder. Any other
 * mode only redraws the A4 images. Both modes refresh the Glide cache key before posting to the
 * view model's LiveData, so observers see the written files.
 */
package com.dorrador.bigbang.ocr.file.viewmodel;

import android.graphics.Bitmap;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel;
import com.dorrador.bigbang.ocr.common.net.uploader.DrawUtils;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.utils.ShareHelper;
import app.model.ScanList;
import app.transform.TransformationModel;
import panel.size.LayoutItem;
import app.helpers.ScanFileHelper;
import app.file.api.FilePaths;

import java.util.ArrayList;

/**
 * 保存A4调整内容：
 * mode 0：保存调整过的图片、合并新A4图并同步
 * 其他：仅重新合并A4图
 */
public final class A4AdjustTask implements Runnable {
    public final ScanList fileGroups;
    /**
     * Indexed in step with fileGroups: entry i is cast to the LayoutItem for group i, and a null
     * entry means that group gets no merged A4 image.
     */
    public final ArrayList pictures;
    public final A4AdjustViewModel viewModel;
    /**
     * 0 selects the full save path in run; every other value only re-merges the A4 images.
     */
    public final int mode;

    public A4AdjustTask(A4AdjustViewModel viewModel, ScanList fileGroups, ArrayList<LayoutItem> pictures, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.fileGroups = fileGroups;
        this.pictures = pictures;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                int size2 = fileGroups.size2();
                // Reassigned for each group that is written, so after the loop it holds the folder
                // of the last such group, and only that folder is synced below.
                Folder folderOne = null;
                ArrayList<ScanFile> modifiedFiles = new ArrayList<>();
                ArrayList<ScanFile> historyFiles = new ArrayList<>();
                for (int i = 0; i < size2; i++) {
                    ArrayList<ScanFile> scanFiles = fileGroups.getFiles(i);   // 先将选中的图片变换后保存
                    if (scanFiles == null || scanFiles.isEmpty()) {
                        continue;
                    }
                    boolean isBatchOcr = false;
                    for (ScanFile scanFile : scanFiles) {
                        if (viewModel.pendingFileIds.contains(scanFile.getFileId())) {
                            // A pending file that is also in processingIds goes to the retake sync
                            // list, and every other pending file goes to the update list. Files
                            // not in pendingFileIds are not transformed, but they are still
                            // written back below if their group had a pending file.
                            if (!viewModel.processingIds.isEmpty() && viewModel.processingIds.contains(scanFile.getFileId())) {
                                historyFiles.add(scanFile);
                            } else {
                                modifiedFiles.add(scanFile);   // 单独调整的文件数据同步给云端
                            }

                            TransformationModel transformationModel = viewModel.getFileModel(scanFile);
                            // A pending rotation is folded into the stored angle and the display
                            // bytes are rendered again. With no rotation and cached bytes present,
                            // the render is skipped, but applyFinal still runs.
                            if (scanFile.getTempAngle() != 0 || scanFile.getTempByte() == null) {
                                scanFile.setAngle(scanFile.getAngle() + scanFile.getTempAngle());
                                scanFile.setTempAngle(0);
                                transformationModel.applyChange(4, scanFile);
                                scanFile.setTempByte(transformationModel.renderDisplay(scanFile, false));
                            }
                            // 保存至本地文件夹
                            transformationModel.applyFinal(scanFile);
                            isBatchOcr = true;
                        }
                    }
                    // Only groups with at least one pending file are merged and stored.
                    if (isBatchOcr) {
                        LayoutItem layoutItem = (LayoutItem) pictures.get(i);
                        // A group whose first file has card type 20 (the type A4ExportTask gives
                        // its copies), or that has no layout, keeps its A4 path as it is.
                        if (20 != scanFiles.get(0).getCardType() && layoutItem != null) {
                            Bitmap bitmap = DrawUtils.mergeScanFiles(layoutItem, scanFiles);
                            String path = null;
                            if (bitmap != null) {
                                // 判断是否能用原uri
                                path = FilePaths.resolveA4Path(scanFiles.get(0));
                                // When the existing A4 location is accessible, the JPEG is
                                // overwritten in place. Otherwise a new file, named after the
                                // first page, goes into the A4 folder for that page's creation
                                // time.
                                if (!AppUtils2.isUriAccessible(path)) {
                                    path = A4AdjustViewModel.saveBitmap(bitmap, app.util3.CommonUtils2.INSTANCE.getFileContentsManager().getA4ImageDir(scanFiles.get(0).getCreateTime()),
                                            scanFiles.get(0).getFileName());
                                } else {
                                    BitmapUtils.saveJpeg(bitmap, path, true);
                                }
                                BitmapUtils.recycleBitmap(bitmap);
                            }
                            // If merging gave no bitmap, path stays null and every file in the
                            // group loses its A4 path.
                            for (ScanFile scanFile : scanFiles) {
                                scanFile.setA4ImgPath(path);
                            }
                        }

                        if (!scanFiles.isEmpty()) {
                            ScanFile[] picturesArray = new ScanFile[scanFiles.size()];
                            // The whole group is written, including files that were not pending,
                            // so their new A4 path is stored too.
                            BusinessFileManager.pictureManager().insertPictures(scanFiles.toArray(picturesArray));
                            folderOne = BusinessFileManager.folderManager().queryFoldersById(picturesArray[0].getParentFileId());
                            // The folder thumbnail is rebuilt from the first picture's image file.
                            BitmapUtils.compressImageFile(ScanFileHelper.getFilePath(picturesArray[0]), FilePaths.folderThumbPath(folderOne));
                        }
                    }
                }
                // Sync runs only for a folder whose local status is 0. For that folder, retakes
                // are queued first, then updates, then a sort operation.
                if (folderOne != null && folderOne.getLocalStatus() == 0) {
                    ArrayList<Folder> folders = new ArrayList<>();
                    folders.add(folderOne);
                    if (!historyFiles.isEmpty()) {
                        BusinessFileManager.fileSyncManager().batchCreateRetakeOperation(folders, historyFiles, true);   // 同步重拍的图片
                    }
                    if (!modifiedFiles.isEmpty()) {
                        BusinessFileManager.fileSyncManager().batchCreateOperation(folders, "update", modifiedFiles, "update");
                    }
                    BusinessFileManager.fileSyncManager().createSortOperation(folderOne);
                }

                BitmapUtils.updateGlideCacheKey();  // 刷新Glide
                // This is posted after all disk work, so the screen (saveResultLive ends it, as
                // when nothing needs saving) sees the saved state.
                viewModel.saveResultLive.postValue(BaseViewModel.sCallbackLock);
                ShareHelper.getInstance().calculateShareSizes(fileGroups.getAllFiles(), null);
                break;
            }
            default: {
                // renameLive is true while the merge runs and goes false only after errorLive is
                // posted.
                viewModel.renameLive.postValue(true);
                int size3 = fileGroups.size2();
                // Unlike mode 0, every group is re-merged, with no check of pendingFileIds and no
                // picture-store write; the new paths are set only on the ScanFile objects.
                for (int k = 0; k < size3; k++) {
                    ArrayList<ScanFile> scanFiles = fileGroups.getFiles(k);
                    LayoutItem layoutItem = (LayoutItem) pictures.get(k);
                    if (20 != scanFiles.get(0).getCardType() && layoutItem != null) {
                        Bitmap mergedBitmap = DrawUtils.mergeScanFiles(layoutItem, scanFiles);
                        String a4Path = null;
                        if (mergedBitmap != null) {
                            // 判断是否能用原uri
                            a4Path = FilePaths.resolveA4Path(scanFiles.get(0));
                            if (!AppUtils2.isUriAccessible(a4Path)) {
                                a4Path = A4AdjustViewModel.saveBitmap(mergedBitmap, app.util3.CommonUtils2.INSTANCE.getFileContentsManager().getA4ImageDir(scanFiles.get(0).getCreateTime()),
                                        scanFiles.get(0).getFileName());
                            } else {
                                BitmapUtils.saveJpeg(mergedBitmap, a4Path, true);
                            }
                            BitmapUtils.recycleBitmap(mergedBitmap);
                        }
                        for (ScanFile scanFile3 : scanFiles) {
                            scanFile3.setA4ImgPath(a4Path);
                        }
                    }
                }
                BitmapUtils.updateGlideCacheKey();  // 刷新Glide
                viewModel.errorLive.postValue(BaseViewModel.sCallbackLock);
                viewModel.renameLive.postValue(false);
                break;
            }
        }
    }
}
