/*
 * Runs as the completion step of a PDF import stream. It compares the number of folders produced
 * with the number of source files, reports that result, and notifies the callback. Success means
 * the two counts match; only then is the last folder delivered and a success toast shown.
 * onImportFinished is sent in both cases, and the elapsed time is logged.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.Iterator;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.report.EventReporter;

public final class ImportCompleteAction implements Action {
    public final ArrayList folders;
    public final ArrayList scanFiles;
    public final String sourceTag;
    public final String fallbackTag;
    public final PdfImporter.ImportCallback callback;
    public final String sourceName;
    public final long startTime;

    @Override
    public final void run() {
        ArrayList folders = this.folders;
        ArrayList scanFiles = this.scanFiles;
        String specTag = this.sourceTag;
        String fallbackTag = this.fallbackTag;
        PdfImporter.ImportCallback callback = this.callback;
        String sourceName = this.sourceName;
        long startTime = this.startTime;
        // Example: 3 files and 3 collected folders give statusFlag "1". If one import yielded no
        // folder, 2 != 3 gives "0".
        boolean success = folders.size() == scanFiles.size();
        String statusFlag = success ? "1" : "0";
        // A null sourceTag falls back to fallbackTag for the report.
        String sourceTag = specTag == null ? fallbackTag : specTag;
        EventReporter.INSTANCE.reportPdfImport(statusFlag, scanFiles.size(), sourceTag);
        if (success) {
            // the last folder whose index is the final position
            Folder lastFolder = null;
            // Picks the folder whose index equals size - 1; with indexes 0, 1 and 2 that is the
            // folder with index 2. If several match, the last one iterated wins. If none matches,
            // null is passed to onImportResult.
            for (Iterator it = folders.iterator(); it.hasNext(); ) {
                Folder folder = (Folder) it.next();
                if (folder.index == folders.size() - 1) {
                    lastFolder = folder;
                }
            }
            if (callback != null) {
                int count = scanFiles.size();
                ((FolderClassifyFragment.ImportListener) callback).onImportResult(true, lastFolder, null, sourceName, count);
            }
        }

        // Sent whether or not the import succeeded, so the listener can end its progress state.
        if (callback != null) {
            ((FolderClassifyFragment.ImportListener) callback).onImportFinished();
        }

        if (success) {
            String message = ModuleApplication.getApplication().getString(R.string.dialog_import_success);
            ToastUtils.show(message);
        }

        // Integer division truncates, so 2900 ms is logged as 2.
        LogUtils.info(true, "ImportPdfUtils", "importPdf cost seconds: " + (System.currentTimeMillis() - startTime) / 1000L);
    }

    public ImportCompleteAction(ArrayList folders, ArrayList scanFiles, String sourceTag, String fallbackTag, PdfImporter.ImportCallback callback, String sourceName, long startTime) {
        this.folders = folders;
        this.scanFiles = scanFiles;
        this.sourceTag = sourceTag;
        this.fallbackTag = fallbackTag;
        this.callback = callback;
        this.sourceName = sourceName;
        this.startTime = startTime;
    }
}
