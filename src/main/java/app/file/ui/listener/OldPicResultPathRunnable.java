/*
 * Builds the file path of the current scan's image and hands it to ImageSaveUtils. The save
 * receives only a weak reference to the activity.
 */
package app.file.ui.listener;

import app.file.share.task.ImageSaveUtils;
import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.OldPicResultActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class OldPicResultPathRunnable implements Runnable {
    private final OldPicResultActivity activity;

    public OldPicResultPathRunnable(OldPicResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        OldPicResultActivity activity = this.activity;
        // The list always has exactly one path, because each branch adds one entry.
        ArrayList<String> list = new ArrayList<>();
        // Only the subdirectory differs: tempPhoto (the colored photo) while color is on, otherwise
        // cropPath. The path is built from the root dir, '/', the create time and the
        // subdirectory, then the file name.
        if (activity.colorEnabled) {
            // currentScanFile must be non-null here; its create time and file name are both read
            // from it.
            ScanFile file = activity.currentScanFile;
            long createTime = file.getCreateTime();
            String fileName = file.getFileName();
            StringBuilder builder = new StringBuilder();
            AppUtils.appendRootDirPath("fileContentsManager().rootDir", builder, '/', createTime, "/tempPhoto/");
            list.add(builder.append(fileName).toString());
        } else {
            ScanFile file = activity.currentScanFile;
            long createTime = file.getCreateTime();
            String fileName = file.getFileName();
            StringBuilder builder = new StringBuilder();
            AppUtils.appendRootDirPath("fileContentsManager().rootDir", builder, '/', createTime, "/cropPath/");
            list.add(builder.append(fileName).toString());
        }
        // The WeakReference does not keep the activity reachable while the save runs. null is
        // passed as the third argument.
        ImageSaveUtils.saveImages(list, new WeakReference<>(activity), null);
    }
}
