package app.ocr.module.core.file.ui.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import app.image.loader.BackgroundHandler;
import app.ocr.module.core.file.ui.contract.PictureDetailView;
import app.scan.ocr.core.file.thumbnail.ThumbnailLoader;
import handler.MainHandler;
import presenter.BasePresenter;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Work of PictureDetailActivity: background tasks on the worker handler, answers to the view on
 * the main thread. Holds the ids of rotated files (saved on leaving) and one image loader per file.
 */
public class PictureDetailPresenter extends BasePresenter {
    public Context context;
    public final Handler handler = BackgroundHandler.getWorkerHandler();
    public final HashSet<String> rotatedFileIds = new HashSet<>();
    public final HashMap<String, ThumbnailLoader> loaderMap = new HashMap<>();
    public Runnable updateTask;
    public Runnable cropTask;
    public Runnable renameTask;
    public Runnable loadFoldersTask;

    /** The activity, or null once it is gone. */
    public PictureDetailView getDetailView() {
        return view instanceof PictureDetailView ? (PictureDetailView) view : null;
    }

    /** Runs on the main thread with the view, when there still is one. */
    public void postToView(ViewAction action) {
        MainHandler.get().post(() -> {
            PictureDetailView detailView = getDetailView();
            if (detailView != null) {
                action.run(detailView);
            }
        });
    }

    /** The decoded image of a file, or null while none is loaded. */
    public Bitmap getPreview(ScanFile file) {
        ThumbnailLoader loader = loaderMap.get(file.getFileId());
        return loader != null ? loader.bitmap : null;
    }

    /** Sets (or with "" clears) the file's watermark, saves it and redraws the page. */
    public void setWatermark(String watermark, ScanFile file) {
        file.setWatermark(watermark);
        handler.post(() -> {
            BusinessFileManager.pictureManager().updateFile(file);
            postToView(v -> v.onScanFileChanged(file));
        });
    }

    /** Drops unsaved changes of the file: it is read back from the database and replaces the page. */
    public void restoreFile(ScanFile file) {
        handler.post(() -> {
            ScanFile stored = BusinessFileManager.pictureManager().queryScanFileByFileId(file.getFileId());
            ThumbnailLoader loader = loaderMap.remove(file.getFileId());
            if (loader != null) {
                loader.release();
            }
            ScanFile result = stored != null ? stored : file;
            postToView(v -> v.onFileReplaced(result));
        });
    }

    /** Deletes the file and takes its page out of the view. */
    public void deleteFile(ScanFile file) {
        handler.post(() -> {
            app.scan.file.business.ScanFileUtils.deletePicture(file, true); // its pictures, the document's count and cover, the sync's delete
            postToView(v -> v.onFileDeleted(file));
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.post(() -> {
            for (ThumbnailLoader loader : loaderMap.values()) {
                loader.release();
            }
            loaderMap.clear();
        });
    }

    /** One step on the view. */
    public interface ViewAction {
        void run(PictureDetailView view);
    }
}
