/*
 * Turns the files converted from one PDF into a stored folder. If the importer was cancelled or
 * fewer files were made than maxCount, the pending files are deleted and no folder is made.
 * Otherwise the files are sorted, then either placed in a new folder or appended to the folder
 * found by PdfImporter.cachedPath. A new folder gets a thumbnail and is inserted with its files;
 * appended files get sequence numbers after the folder's last file. On each of the three branches
 * the PDF descriptor is closed.
 */
package app.file.share.task;

import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.common.BitmapUtil;
import app.common.DateUtils2;
import app.file.api.FilePaths;
import app.file.dao2.ScanFileManager;
import app.scan.file.business.ScanFileUtils;
import app.util2.AppUtils;

public final class PdfImportFolderFunction implements Function {
    public final PdfImporter importer;
    /**
     * Expected number of converted files; fewer entries in scanFiles means the conversion did not
     * finish.
     */
    public final int maxCount;
    public final ArrayList scanFiles;
    /**
     * Files deleted when the import is abandoned.
     */
    public final List pendingItems;
    public final String folderName;
    /**
     * Stamped on the resulting folder; ImportCompleteAction matches it against the final position
     * to find the last folder.
     */
    public final int folderIndex;
    public final String callbackTag;
    public final ParcelFileDescriptor descriptor;

    @Override
    public final Object apply(Object listObj) {
        PdfImporter importer = this.importer;
        int maxCount = this.maxCount;
        ArrayList scanFiles = this.scanFiles;
        List pendingItems = this.pendingItems;
        String folderName = this.folderName;
        int folderIndex = this.folderIndex;
        String callbackTag = this.callbackTag;
        ParcelFileDescriptor descriptor = this.descriptor;
        List list = (List) listObj;
        // Example: maxCount 5 with 4 files gives true; 5 or more files continue.
        boolean incomplete = maxCount > scanFiles.size();
        Folder folder = null;
        // On cancel or an incomplete conversion, folder stays null, so null is returned and no
        // result callback fires.
        if (importer.cancelled || incomplete) {
            ScanFileManager.getInstance().deleteScanFiles(pendingItems);
            closeDescriptor(descriptor);
        } else {
            // Sorting with ScanFileIndexComparator fixes the file order before seq values are
            // assigned and before the first file is picked as the source of the name, times, type
            // and thumbnail.
            Collections.sort(scanFiles, ScanFileIndexComparator.INSTANCE);
            // Reached with zero files only when maxCount is 0 or less, since any positive maxCount
            // would have made incomplete true.
            if (scanFiles.size() == 0) {
                LogUtils.error(true, "ImportPdfUtils", " run: list == null || list.size() == 0");
                closeDescriptor(descriptor);
                return null;
            } else {
                // When a folder already stored under cachedPath exists, it receives the files.
                // Otherwise a new folder uses cachedPath as its id when that is non-empty, else a
                // fresh UUID.
                folder = ScanFileUtils.getFolderDao().queryFoldersById(PdfImporter.cachedPath);
                if (folder == null) {
                    folder = new Folder();
                    folder.setId(TextUtils.isEmpty(PdfImporter.cachedPath) ? app.util2.AppUtils.generateUuid() : PdfImporter.cachedPath);
                    // A given name is made unique against existing folders of that name. Without a
                    // name, the first file's creation time, formatted as yyyy-MM-dd HH:mm:ss,
                    // becomes the name.
                    boolean hasName = !TextUtils.isEmpty(folderName);
                    folder.setName(hasName
                            ? FolderListUtils.uniqueName(ScanFileUtils.getFolderDao().queryFoldersByName(folderName, ""), folderName)
                            : AppUtils.concatTwo((String) null, DateUtils2
                            .formatWithPattern(((ScanFile) scanFiles.get(0)).getCreateTime(), "yyyy-MM-dd HH:mm:ss")));
                    folder.setCreateTime(((ScanFile) scanFiles.get(0)).getCreateTime());
                    folder.setUpdateTime(((ScanFile) scanFiles.get(0)).getCreateTime());
                    folder.setSyncStatus(0);
                    folder.setCount(scanFiles.size());
                    folder.setType(((ScanFile) scanFiles.get(0)).getType());
                    folder.setCardType(((ScanFile) scanFiles.get(0)).getCardType());
                    folder.setParentFileId();
                    // Derived from the parent id set just before. A value of 0 decides below
                    // whether sync operations are queued.
                    folder.setLocalStatus(ScanFileUtils.getFolderLocalStatus(folder.getParentFileId()));
                    String filePath = ScanFileUtils.getScanFilePath((ScanFile) scanFiles.get(0));
                    // The first file's image is transcoded to the folder thumbnail path before the
                    // folder row is inserted.
                    String targetPath = FilePaths.folderThumbPath(folder);
                    BitmapUtil.transcodeBitmapFile(filePath, targetPath);
                    ScanFileUtils.getFolderDao().insertFolder(folder);
                    for (Iterator it = scanFiles.iterator(); it.hasNext(); ) {
                        ScanFile sf = (ScanFile) it.next();
                        sf.setParentFileId(folder.getId());
                        sf.setTabType(folder.getTabType());
                        // indexOf returns each file's position after sorting, so seq runs 0, 1, 2
                        // and so on.
                        sf.setSeq(scanFiles.indexOf(sf));
                    }
                    ScanFile[] newScanFiles = new ScanFile[scanFiles.size()];
                    ScanFileUtils.getScanFileDao().insertPictures((ScanFile[]) scanFiles.toArray(newScanFiles));
                    // For a new folder, add operations for the folder and its files, then a sort
                    // operation, are queued only when local status is 0.
                    if (folder.getLocalStatus() == 0) {
                        ArrayList<Folder> folders = new ArrayList<>(1);
                        folders.add(folder);
                        ScanFileUtils.getSyncDao().batchCreateAddOperation(folders, scanFiles);
                        ScanFileUtils.getSyncDao().createSortOperation(folder);
                    }
                } else {
                    // Numbering continues after the last element returned. Example: existing files
                    // with seq 0 to 4 plus 3 new files give startSeq 5, new seq values 5, 6 and 7,
                    // and a count of 8.
                    List<ScanFile> existingFiles = ScanFileUtils.getScanFileDao().queryScanFileByParentId(folder.getId());
                    int startSeq = 0;
                    int preCount = 0;
                    if (existingFiles != null && !existingFiles.isEmpty()) {
                        startSeq = existingFiles.get(existingFiles.size() - 1).getSeq() + 1;
                        preCount = existingFiles.size();
                    }
                    // The folder row is updated with the new count before the files are inserted.
                    folder.setCount(scanFiles.size() + preCount);
                    ScanFileUtils.getFolderDao().updateFolder(folder);
                    for (int seq = startSeq; seq < scanFiles.size() + startSeq; seq++) {
                        ScanFile sf = (ScanFile) scanFiles.get(seq - startSeq);
                        sf.setParentFileId(folder.getId());
                        sf.setTabType(folder.getTabType());
                        sf.setSeq(seq);
                    }
                    ScanFile[] newScanFiles = new ScanFile[scanFiles.size()];
                    ScanFileUtils.getScanFileDao().insertPictures((ScanFile[]) scanFiles.toArray(newScanFiles));
                    if (folder.getLocalStatus() == 0) {
                        ArrayList<Folder> folders = new ArrayList<>(1);
                        folders.add(folder);
                        // For an existing folder, the folder is queued as an update and the new
                        // files as adds.
                        ScanFileUtils.getSyncDao().batchCreateOperation(folders, "update", scanFiles, "add");
                        ScanFileUtils.getSyncDao().createSortOperation(folder);
                    }
                }
            }
            // Only reached with a non-null folder, because the cancelled and empty paths skip or
            // leave before this point.
            folder.index = folderIndex;
            PdfImporter.ImportCallback cb = importer.callback;
            if (cb != null) {
                int count = scanFiles.size();
                FolderClassifyFragment.ImportListener fragment = (FolderClassifyFragment.ImportListener) cb;
                // false marks a per-folder result; ImportCompleteAction later sends true with the
                // last folder.
                fragment.onImportResult(false, folder, null, callbackTag, count);
            }
            // The PDF descriptor is closed here, and a close failure is only logged.
            if (descriptor != null) {
                try {
                    descriptor.close();
                } catch (IOException e) {
                    LogUtils.error(true, "ImportPdfUtils", e.toString());
                }
            }
        }
        return folder;
    }

    /**
     * Closes the descriptor when present. An IOException is logged and not rethrown.
     */
    private static void closeDescriptor(ParcelFileDescriptor descriptor) {
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException e) {
                LogUtils.error(true, "ImportPdfUtils", e.toString());
            }
        }
    }

    public PdfImportFolderFunction(PdfImporter importer, int maxCount, ArrayList scanFiles, List pendingItems, String folderName, int folderIndex, String callbackTag, ParcelFileDescriptor descriptor) {
        this.importer = importer;
        this.maxCount = maxCount;
        this.scanFiles = scanFiles;
        this.pendingItems = pendingItems;
        this.folderName = folderName;
        this.folderIndex = folderIndex;
        this.callbackTag = callbackTag;
        this.descriptor = descriptor;
    }
}
