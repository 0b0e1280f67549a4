/*
 * Gathers the selected pictures into a new merged folder built from a given folder template. The
 * pictures are cloned first. Certificates that do not fit the folder are dropped from both lists,
 * and the rest are prepared against a folder bean that gets a fresh id and the current time. After
 * the merge, the clones of the merged pictures are deleted unless keepSource is set. Finally the
 * view's loading state is hidden and the view receives the new folder.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;

import app.file.share.task.FolderListUtils;
import app.util2.AppUtils;
import app.scan.callback.ScanFolderCallback;
import app.scan.file.business.ScanFileUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class FolderCreateTask implements Runnable {
    public final ArrayList files;
    public final Folder folder;
    public final ScanFileSavePresenter presenter;
    public final String folderName;
    /**
     * When true, the source pictures are kept after merging; when false, their clones are passed
     * to deleteScanFileList.
     */
    public final boolean keepSource;

    public FolderCreateTask(ArrayList files, Folder folder, ScanFileSavePresenter scanFileSavePresenter, String folderName, boolean keepSource) {
        this.files = files;
        this.folder = folder;
        this.presenter = scanFileSavePresenter;
        this.folderName = folderName;
        this.keepSource = keepSource;
    }

    public final void run() {
        ArrayList<ScanFile> copies;
        ArrayList sourceFiles = this.files;
        Folder folder = this.folder;
        ScanFileSavePresenter scanFileSavePresenter = this.presenter;
        String folderName = this.folderName;
        boolean keepSource = this.keepSource;
        ArrayList<ScanFile> pictures = new ArrayList<>();
        // Copies are clones with temp bytes cleared, and null entries are skipped. Only the copies
        // of kept pictures are deleted, while the originals are what go into the new folder.
        if (sourceFiles == null) {
            // With no input list, copies stays null and the loop below runs over an empty list.
            copies = sourceFiles;
        } else {
            copies = new ArrayList<>();
            Iterator it = sourceFiles.iterator();
            while (it.hasNext()) {
                ScanFile scanFile = (ScanFile) it.next();
                if (scanFile != null) {
                    ScanFile clone = scanFile.clone();
                    clone.setTempByte(null);
                    copies.add(clone);
                }
            }
        }
        // Every run gets a new uuid and creation time, so calling twice with the same template
        // creates two distinct folders.
        ScanFolderFile transformFolderFileBean = FolderListUtils.toFolderFile(folder);
        transformFolderFileBean.setId(AppUtils.generateUuid());
        transformFolderFileBean.setCreateTime(System.currentTimeMillis());
        Iterator it2 = (sourceFiles == null ? new ArrayList() : sourceFiles).iterator();
        while (it2.hasNext()) {
            ScanFile picture = (ScanFile) it2.next();
            // certificates of another type are left out unless they have card type 20 or an A4 image
            if (!folder.getType().equals(picture.getType()) && picture.getType().equals("certificate")
                    && picture.getCardType() != 20 && picture.getHaveA4Image() == 0) {
                // Removing at index pictures.size() takes out the clone that matches this skipped
                // picture. This works only while copies matches sourceFiles entry for entry.
                // Example: sources A, C, B where C is skipped give clones A', C', B'. After A is
                // kept, pictures.size() is 1, so C' is removed and copies becomes A', B'.
                copies.remove(pictures.size());
                continue;
            }
            // Each kept original is prepared against the new folder bean before it is added to the
            // merge list.
            scanFileSavePresenter.prepareScanFile(transformFolderFileBean, picture);
            pictures.add(picture);
        }
        // Only pictures that passed the certificate check reach the merged folder.
        Folder f = ScanFileUtils.createMergedFolder(pictures, ModuleApplication.getApplication(), folderName);
        if (!keepSource) {
            ScanFileUtils.deleteScanFileList(copies);
        }
        // The view is read and null-checked separately before each call.
        ScanFolderCallback scanFolderCallback = (ScanFolderCallback) scanFileSavePresenter.view;
        if (scanFolderCallback != null) {
            scanFolderCallback.hideLoading();
        }
        ScanFolderCallback scanFolderCallback2 = (ScanFolderCallback) scanFileSavePresenter.view;
        if (scanFolderCallback2 != null) {
            scanFolderCallback2.onFolderMoved(f);
        }
    }
}
