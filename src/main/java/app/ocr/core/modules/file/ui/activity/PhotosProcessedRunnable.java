package app.ocr.core.modules.file.ui.activity;

import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.DocumentEditActivity;

import java.util.ArrayList;

import support.text.builder.outline.StringBuilderHelper;

/**
 * DocumentEditActivity.onPhotosProcessed on the main thread: the photos picked from the album
 * replace the shown pages (the pager is filled by setPhotoList once they are loaded).
 */
public class PhotosProcessedRunnable implements Runnable {
    public final DocumentEditActivity activity;
    public final boolean success;
    public final ArrayList<ScanFile> list;
    public final boolean fromAlbum;

    public PhotosProcessedRunnable(DocumentEditActivity activity, boolean success, ArrayList<ScanFile> list, boolean fromAlbum) {
        this.activity = activity;
        this.success = success;
        this.list = list;
        this.fromAlbum = fromAlbum;
    }

    @Override
    public void run() {
        if (!success || list == null || list.isEmpty()) {
            LogUtils.e("onPhotosProcessed: no photo could be loaded");
            return;
        }
        activity.isFromAlbum = fromAlbum;
        activity.scanFiles = list;
        activity.startPosition = 0;
        activity.currentPageNum = 1;
        activity.currentFile = list.get(0);
        StringBuilderHelper.setIndexText(list, new StringBuilder().append(1).append("/"), activity.indexView);
        int visibility = list.size() > 1 ? View.VISIBLE : View.GONE;
        activity.deleteView.setVisibility(visibility);
        activity.indexLayout.setVisibility(visibility);
    }
}
