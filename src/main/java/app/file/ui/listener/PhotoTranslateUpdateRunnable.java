/*
 * Runnable that refreshes the photo translate screen after its file list changes. It logs the
 * first file's angle, selects the file at the current position, hands the list to the adjust
 * adapter and reloads the original photo.
 */
package app.file.ui.listener;

import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ui.activity.PhotoTranslateActivity;

import java.util.Objects;

public final class PhotoTranslateUpdateRunnable implements Runnable {
    public final PhotoTranslateActivity activity;

    public PhotoTranslateUpdateRunnable(PhotoTranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PhotoTranslateActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // scanFiles must not be empty here, because get(0) throws on an empty list.
        LogUtils.print(true, PhotoTranslateActivity.TAG, AppUtils.newBuilderWith("  updateAdapterList ").append(activity.scanFiles.get(0).getAngle()).toString());
        // The current position must be a valid index into scanFiles, otherwise get throws
        // IndexOutOfBoundsException.
        activity.scanFile = activity.scanFiles.get(activity.getCurrentPosition());
        activity.adjustAdapter.setItems(activity.scanFiles);
        // Called last, after scanFile and the adapter have both been updated.
        activity.loadOriginalPhoto();
    }
}
