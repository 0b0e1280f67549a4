/*
 * Handles a failed PDF import. It first tells the import callback, if there is one, that the
 * import failed, then logs the throwable with its message at debug level.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

import io.reactivex.functions.Consumer;

public final class ImportErrorConsumer implements Consumer {

    public final app.file.share.task.PdfImporter.ImportCallback listener;

    public ImportErrorConsumer(final app.file.share.task.PdfImporter.ImportCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(final Object obj) {
        final app.file.share.task.PdfImporter.ImportCallback listener = this.listener;
        final java.lang.Throwable e = (java.lang.Throwable) obj;
        // The callback must be a FolderClassifyFragment.ImportPdfCallback, or the cast throws
        // before the log line runs.
        if (listener != null) {
            ((FolderClassifyFragment.ImportPdfCallback) listener).onImportFailed();
        }
        LogUtils.d(true, "ImportPdfUtils", (String) ("importPdf exception： " + e.getMessage()), e);
    }
}
