/*
 * Completion callback for the photo translation export. With no existing translated file, it
 * builds a PDF from the given share pages through PdfUtil and reports back to the presenter
 * through ExportCallback. With a file path, it asks the presenter to convert that file to an
 * office document. Both routes name the output with the translate task's file name.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.utils.CompletionListener;
import app.file.share.task.PdfUtil;
import app.scan.task.ExportCallback;
import app.scan.task.OfficeExportPresenter;
import com.dorrador.bigbang.ocr.file.ui.activity.PhotoTranslateActivity;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.List;
import java.util.Objects;

public final class PhotoTranslateCallback2 implements CompletionListener {
    public final PhotoTranslateActivity activity;
    public final String filePath;
    public final List imagePaths;

    public PhotoTranslateCallback2(PhotoTranslateActivity activity, String filePath, List imagePaths) {
        this.activity = activity;
        this.filePath = filePath;
        this.imagePaths = imagePaths;
    }

    @Override
    public final void onComplete() {
        PhotoTranslateActivity activity = this.activity;
        String filePath = this.filePath;
        List imagePaths = this.imagePaths;
        // A null filePath selects the PDF route.
        if (filePath == null) {
            // 没有现有文件的时候生成pdf
            OfficeExportPresenter presenter = activity.presenter;
            String s = activity.translateTask.getFileName();
            Objects.requireNonNull(presenter);
            // When imagePaths is null or empty, nothing is exported and the presenter is not
            // called at all.
            if (imagePaths != null && imagePaths.size() != 0) {
                String fileName = s;
                // The activity hands over its share pages (ScanFile), one per translated photo.
                List<ScanFile> saveFiles = imagePaths;
                PdfUtil pdfUtil = PdfUtil.getInstance();
                // ExportCallback wraps the presenter so that the PDF result reaches it.
                ExportCallback exportCallback = new ExportCallback(presenter);
                pdfUtil.createPdf(saveFiles, fileName, exportCallback, "PhotoTranslateActivity");
            }
        } else {
            // 有翻译文件时，先走文件转换
            activity.presenter.convertToOffice(filePath, activity.translateTask.getFileName(), true);
        }
    }
}
