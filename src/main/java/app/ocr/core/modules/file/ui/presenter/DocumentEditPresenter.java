package app.ocr.core.modules.file.ui.presenter;

import android.graphics.Bitmap;
import android.os.Parcelable;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

import app.common.BitmapUtil;
import app.ocr.core.modules.file.ui.contract.DocumentEditView;
import app.thread.TaskExecutor;
import presenter.BasePresenter;

/**
 * Presenter of the document pre-edit screen (DocumentEditActivity): loads the pages, crops them,
 * recognizes them and converts them to word/excel pages. The tasks it starts are kept in
 * loadTask, processTask and switchTask.
 */
public class DocumentEditPresenter extends BasePresenter {
    /** Request tag of this screen's recognitions, so a cancel stops only them. */
    public static final String RECOGNIZE_TAG = "doc_edit_activity_tag";

    public Runnable loadTask;
    public Runnable processTask;
    public Runnable switchTask;
    public long recognizeStartTime;
    /** Set when the user cancels the recognition; running tasks stop reporting. */
    public volatile boolean canceled;
    /** Pages waiting to be converted to word/excel by convertFiles. */
    public ArrayList<ScanFile> pendingFiles;

    /**
     * Turns the photos picked from the album into pages (one new page per photo whose file
     * decodes) off the main thread and loads them like the pages the screen was opened with.
     */
    public void loadPhotos(final ArrayList<Parcelable> photos) {
        loadTask = new Runnable() {
            @Override
            public void run() {
                ArrayList<ScanFile> files = new ArrayList<>();
                for (Parcelable parcelable : photos) {
                    if (!(parcelable instanceof Photo)) {
                        continue;
                    }
                    Photo photo = (Photo) parcelable;
                    ScanFile scanFile = ScanFile.createTempDefault("");
                    long time = System.currentTimeMillis();
                    scanFile.setCreateTime(time);
                    scanFile.setUpdateTime(time);
                    scanFile.setFileName(scanFile.getFileId() + ".jpg");
                    scanFile.setAlbumPath(photo.path);
                    Bitmap bitmap = BitmapUtil.decodeBitmap(photo.path);
                    if (bitmap == null) {
                        continue;
                    }
                    CropPhotosTask.savePhoto(bitmap, app.common2.AppUtils2.getTempPath(scanFile));
                    BitmapUtil.recycleBitmap(bitmap);
                    files.add(scanFile);
                }
                if (view instanceof DocumentEditView) {
                    ((DocumentEditView) view).onPhotosProcessed(!files.isEmpty(), true, null, files);
                }
                new LoadPhotosTask(DocumentEditPresenter.this, files).run();
            }
        };
        TaskExecutor.executor.execute(loadTask);
    }

    /**
     * Converts pendingFiles from index on: all of them are recognized as tables for excel and as
     * text otherwise, then onRecognizeFinished is reported.
     */
    public void convertFiles(int index) {
        if (pendingFiles == null || index >= pendingFiles.size()) {
            if (view instanceof DocumentEditView) {
                ((DocumentEditView) view).setLoadingVisible(false);
            }
            return;
        }
        ArrayList<ScanFile> files = new ArrayList<>(pendingFiles.subList(index, pendingFiles.size()));
        String documentType = view instanceof DocumentEditView ? ((DocumentEditView) view).getDocumentType() : null;
        canceled = false;
        processTask = new RecognizePhotosTask(this, files, documentType, null);
        TaskExecutor.executor.execute(processTask);
    }
}
