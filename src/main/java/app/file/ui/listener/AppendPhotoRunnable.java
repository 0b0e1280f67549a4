/*
 * Starts the append-photo flow from color adjustment. It clamps the requested index to the last
 * photo, shows a toast and stops once the list has reached maxPhotos, and otherwise hands the
 * photo list to the transfer manager and routes to the scan screen in append mode.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;
import com.xiaojinzi.component.impl.Router;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;

import java.util.ArrayList;

public final class AppendPhotoRunnable implements Runnable {
    public final ColorAdjustActivity activity;
    public final int index;

    public  AppendPhotoRunnable( ColorAdjustActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void run() {
        ColorAdjustActivity activity = this.activity;
        int index = this.index;
        ArrayList<ScanFile> arrayList = activity.scanFiles;
        // With no photo list there is nothing to append to, so the runnable does nothing.
        if (arrayList == null) {
            return;
        }
        // Clamp example: with 3 photos and index 5, append_index becomes 2.
        if (index >= arrayList.size()) {
            index = activity.scanFiles.size() - 1;
        }
        // With maxPhotos 9, the ninth photo already fills the list, so only the limit toast is
        // shown.
        if (activity.scanFiles.size() >= activity.maxPhotos) {
            ToastUtils.showToast(R.string.add_photo_max_num_tips);
            return;
        } else {
            // The list is stored under the same "scan/main" key as the route path before forward()
            // runs, so it is in place when the scan screen opens.
            ScanFileListTransManager.INSTANCE.putDataList("scan/main", activity.scanFiles);
            Router.with(activity).hostAndPath("scan/main").putInt("append_index", index).putString("type", "type_append").putString("document_type", activity.documentType).putInt("document_position", 2).putString("retake_from", "from_color_adjust_activity").putInt("number_of_photos_allowed", activity.maxPhotos).putBoolean("card_append_all_type", activity.isAppendAllType()).forward();
        }
    }
}
