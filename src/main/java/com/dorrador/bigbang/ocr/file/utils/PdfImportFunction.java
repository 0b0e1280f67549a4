/*
 * Finishes a PDF import once its files have been produced: it stores them under a folder, queues
 * sync operations, notifies the owner's import callback and closes the PDF. Files are stored only
 * when the task is not cancelled and at least minCount arrived; otherwise the local files at paths
 * are deleted and no callback fires. The folder is looked up by the static
 * PdfImportTask2.pdfDirectoryId: a missing one is built from the first file's data, and an
 * existing one gets the new files appended after its last seq. A null folder is returned whenever
 * none was stored.
 */
package com.dorrador.bigbang.ocr.file.utils;

import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.common.DateUtils2;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.manager.ScanFileNetworkManager;
import com.dorrador.bigbang.pdfium.PdfDocument;
import com.dorrador.bigbang.pdfium.PdfiumCore;

import app.net.FolderBusiness;
import app.log2.Logger;
import app.scanutil.ScanUtils;
import app.common2.AppUtils2;
import app.helpers.ScanFileHelper;

import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import app.file.share.task.ScanFileIndexComparator;
import java.util.List;

public final class PdfImportFunction implements Function<List<Object>, Object> {
    public final PdfImportTask2 owner;
    /**
     * Number of files required before anything is stored; apply compares it against files.size().
     */
    public final int minCount;
    public final ArrayList files;
    public final ArrayList paths;
    public final String folderName;
    public final int folderIndex;
    public final String sourceName;
    public final ParcelFileDescriptor descriptor;
    public final PdfDocument pdfDocument;

    public PdfImportFunction(PdfImportTask2 owner, int minCount, ArrayList files, ArrayList paths, String folderName, int folderIndex, String sourceName, ParcelFileDescriptor descriptor, PdfiumCore pdfiumCore, PdfDocument pdfDocument) {
        this.owner = owner;
        this.minCount = minCount;
        this.files = files;
        this.paths = paths;
        this.folderName = folderName;
        this.folderIndex = folderIndex;
        this.sourceName = sourceName;
        this.descriptor = descriptor;
        this.pdfDocument = pdfDocument;
    }

    @Override
    public Object apply(List<Object> list) {
        Folder buildFolder = null;
        PdfImportTask2 pdfImportTask2 = this.owner;
        ArrayList files = this.files;
        int originPdfPageSize = this.minCount;
        final List<ScanFile> albumScanFileList;
        // True when files.size() is at least minCount; with minCount 5 and 4 files it is false and
        // the import is discarded.
        boolean noNeedUpload = originPdfPageSize <= files.size();
        if (pdfImportTask2.cancelled || !noNeedUpload) {
            ScanFileNetworkManager.getInstance().deleteLocalScanFile(this.paths);
        } else {
            //sort
            Collections.sort(files, ScanFileIndexComparator.INSTANCE);
            // An empty list creates no folder, yet the callback below is still called with a null
            // folder and count 0.
            if (files.size() == 0) {
                Logger.logError("ImportPdfUtils", " run: list == null || list.size() == 0");
            } else {
                Folder folderById = BusinessFileManager.folderManager().queryFoldersById(PdfImportTask2.pdfDirectoryId);
                int startSeq = 0;
                int albumCapacity;
                //如果当前文件夹不存在，新建
                if (folderById == null) {
                    folderById = new Folder();
                    folderById.setId(TextUtils.isEmpty(PdfImportTask2.pdfDirectoryId) ? ToastUtils.randomUuid() : PdfImportTask2.pdfDirectoryId);
                    String insertFolderName = folderName;
                    if (!TextUtils.isEmpty(insertFolderName)) {
                        List<String> folderByName = BusinessFileManager.folderManager().queryFoldersByName(insertFolderName, "");
                        // A given name is made distinct from the names already stored via
                        // uniqueName; with no name, the first file's formatted create time is
                        // used.
                        insertFolderName = ScanFileUtils.uniqueName(insertFolderName, folderByName);
                    } else {
                        insertFolderName = ScanUtils.concat(null, DateUtils2.formatTime(((ScanFile) files.get(0)).getCreateTime()));
                    }
                    folderById.setName(insertFolderName);
                    // Times, type and card type come from the first sorted file; the size check
                    // above ensures there is one.
                    folderById.setCreateTime(((ScanFile) files.get(0)).getCreateTime());
                    folderById.setUpdateTime(((ScanFile) files.get(0)).getCreateTime());
                    folderById.setSyncStatus(0);
                    folderById.setCount(files.size());
                    folderById.setType(((ScanFile) files.get(0)).getType());
                    folderById.setCardType(((ScanFile) files.get(0)).getCardType());
                    buildFolder = folderById;
                    buildFolder.setParentFileId();
                    // The local status is read for whatever parent id setParentFileId() leaves on
                    // the folder, so these two calls must stay in this order.
                    int cameraInputMode = FolderBusiness.getFolderLocalStatus(buildFolder.getParentFileId());
                    buildFolder.setLocalStatus(cameraInputMode);
                    BitmapUtils.compressImageFile(ScanFileHelper.getFilePath((ScanFile) files.get(0)), AppUtils2.getFolderThumbPath(buildFolder));
                    BusinessFileManager.folderManager().insertFolder(buildFolder);
                    for (ScanFile scanFile : (ArrayList<ScanFile>) files) {
                        scanFile.setParentFileId(buildFolder.getId());
                        scanFile.setTabType(buildFolder.getTabType());
                        // Seq is each file's position in the sorted list, so a new folder's files
                        // run from 0 to size-1.
                        scanFile.setSeq(files.indexOf(scanFile));
                    }
                    BusinessFileManager.pictureManager().insertPictures((ScanFile[]) files.toArray(new ScanFile[files.size()]));
                    // Sync add and sort operations are queued only when the folder's local status
                    // is 0; with any other status nothing is queued for sync.
                    if (buildFolder.getLocalStatus() == 0) {
                        ArrayList cards = new ArrayList<>(1);
                        cards.add(buildFolder);
                        BusinessFileManager.fileSyncManager().batchCreateAddOperation(cards, this.files);
                        BusinessFileManager.fileSyncManager().createSortOperation(buildFolder);
                    }
                } else {
                    //如果当前文件夹已经存在，追加图片
                    albumScanFileList = BusinessFileManager.pictureManager().queryScanFileByParentId(folderById.getId());
                    if (albumScanFileList == null || albumScanFileList.isEmpty()) {
                        albumCapacity = 0;
                    } else {
                        // New files continue after the last stored file's seq: if the last of 3
                        // stored files has seq 5, startSeq is 6.
                        startSeq = ((ScanFile) albumScanFileList.get(albumScanFileList.size() - 1)).getSeq() + 1;
                        albumCapacity = albumScanFileList.size();
                    }
                    buildFolder = folderById;
                    int pdfViewWidth = albumCapacity;
                    // The count becomes new plus existing files, so 2 new and 3 stored gives 5.
                    buildFolder.setCount(files.size() + pdfViewWidth);
                    BusinessFileManager.folderManager().updateFolder(buildFolder);
                    // i runs from startSeq, so with startSeq 6 and 2 files, the files at positions
                    // 0 and 1 get seq 6 and 7.
                    for (int i = startSeq; i < startSeq + files.size(); i++) {
                        ScanFile scanFile = (ScanFile) this.files.get(i - startSeq);
                        scanFile.setParentFileId(buildFolder.getId());
                        scanFile.setTabType(buildFolder.getTabType());
                        scanFile.setSeq(i);
                    }
                    BusinessFileManager.pictureManager().insertPictures((ScanFile[]) this.files.toArray(new ScanFile[this.files.size()]));
                    if (buildFolder.getLocalStatus() == 0) {
                        ArrayList cards = new ArrayList<>(1);
                        cards.add(buildFolder);
                        // For an existing folder the folder is queued as an update and only the
                        // new files as adds.
                        BusinessFileManager.fileSyncManager().batchCreateOperation(cards, "update", this.files, "add");
                        BusinessFileManager.fileSyncManager().createSortOperation(buildFolder);
                    }
                }
            }
            if (buildFolder != null) {
                buildFolder.index = this.folderIndex;
            }
            PdfImportTask2 pdfImportTask22 = this.owner;
            // The owner's scanFile field holds the import callback; a null callback skips the
            // notification, but the folder has already been stored.
            ImportCallback callback = (ImportCallback) pdfImportTask22.scanFile;
            if (callback != null) {
                callback.onFolderFinished(false, buildFolder, null, this.sourceName, this.files.size());
            }
        }
        // On every path the PDF is closed. An IOException here is only logged, so the PDF
        // document below is still closed.
        try {
            this.descriptor.close();
        } catch (IOException e) {
            Logger.logError("ImportPdfUtils", e.toString());
        }
        this.pdfDocument.close();
        return buildFolder;
    }
}
