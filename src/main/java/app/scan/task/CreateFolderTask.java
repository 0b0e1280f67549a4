/*
 * Creates or updates a folder from a list of scan files, optionally deletes the originals, and
 * then notifies the presenter's view. First, copies of the files are made without their image
 * bytes. Files that don't qualify are then dropped from the clone list while the qualifying ones
 * are prepared for the target folder. Afterwards the view is shown and receives onFolderMoved with
 * the resulting folder.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;

import java.util.ArrayList;

import app.scan.callback.ScanFolderCallback;
import app.scan.file.business.ScanFileUtils;
import kotlin.text.StringsKt;
import mvp.view.DialogView;

public final class CreateFolderTask implements Runnable {
    public final ArrayList files;
    public final ScanFolderFile targetFolder;
    public final ScanFileSavePresenter presenter;
    public final boolean keepOriginal;

    public CreateFolderTask(ArrayList arrayList, ScanFolderFile scanFolderFile, ScanFileSavePresenter scanFileSavePresenter, boolean z) {
        this.files = arrayList;
        this.targetFolder = scanFolderFile;
        this.presenter = scanFileSavePresenter;
        this.keepOriginal = z;
    }

    @Override
    public final void run() {
        ArrayList arrayList = this.files;
        ScanFolderFile scanFolderFile = this.targetFolder;
        ArrayList arrayList2 = new ArrayList();
        // copies of the original files without their in-memory image bytes
        ArrayList clonedList;
        if (arrayList == null) {
            clonedList = null;
        } else {
            clonedList = new ArrayList();
            for (ScanFile scanFile : (ArrayList<ScanFile>) arrayList) {
                if (scanFile != null) {
                    ScanFile clone = scanFile.clone();
                    clone.setTempByte(null);
                    clonedList.add(clone);
                }
            }
        }
        // index counts the files kept so far, which is where the current file's clone sits in
        // clonedList. For files A, B, C with B dropped: A raises index to 1, B removes
        // clonedList[1] (B's clone), and C's clone then sits at 1 and is kept.
        int index = 0;
        for (ScanFile scanFile : (ArrayList<ScanFile>) arrayList) {
            // The type comparison is case-sensitive and treats a null folder as a null type. A
            // file is dropped only when its type is certificate, differs from the folder's type,
            // its card type isn't 20, and it has no A4 image.
            if (StringsKt.equals(scanFolderFile == null ? null : scanFolderFile.getType(), scanFile.getType(), false) || !scanFile.getType().equals("certificate") || scanFile.getCardType() == 20 || scanFile.getHaveA4Image() != 0) {
                this.presenter.prepareScanFile(scanFolderFile, scanFile);
                arrayList2.add(scanFile);
                index++;
            } else {
                clonedList.remove(index);
            }
        }
        ModuleApplication.getApplication();
        // Only the kept files go into the folder, and the delete list holds only those kept files.
        Folder createOrUpdateFolder = ScanFileUtils.createOrUpdateFolder(arrayList2, null, null, false, -1);
        Folder folder = createOrUpdateFolder;
        // When originals are not kept, the image-free clones are what get passed to deletion, not
        // the prepared files.
        if (!this.keepOriginal) {
            ScanFileUtils.deleteScanFileList(clonedList);
        }
        DialogView dialogView = (DialogView) this.presenter.view;
        if (dialogView != null) {
            dialogView.show();
        }
        ScanFolderCallback scanFolderCallback = (ScanFolderCallback) this.presenter.view;
        if (scanFolderCallback != null) {
            scanFolderCallback.onFolderMoved(folder);
        }
    }
}
