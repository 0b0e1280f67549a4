/*
 * Sends the color-adjust screen to the scan/main route in retake mode for one scan file. It first
 * copies the activity's timestamp into AppUtils and places the activity's scan file list in
 * ScanFileListTransManager. The intent extras carry the retake position, document and card type,
 * an origin tag, the ScanFile itself and the album, single-photo and from-detail flags.
 */
package app.file.ui.listener;

import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;
import com.xiaojinzi.component.impl.Router;

public final class CardRetakeRouteTask implements Runnable {
    private final ColorAdjustActivity activity;
    private final ScanFile scanFile;

    public CardRetakeRouteTask(ColorAdjustActivity activity, ScanFile scanFile) {
        this.activity = activity;
        this.scanFile = scanFile;
    }

    @Override
    public final void run() {
        ColorAdjustActivity colorActivity = activity;
        ScanFile scanFile = this.scanFile;
        AppUtils.timestamp = colorActivity.timestamp;
        // The list goes through the manager, not through the intent; its key is the same string as
        // the route path.
        ScanFileListTransManager.INSTANCE.putDataList("scan/main", colorActivity.scanFiles);
        Router.with(colorActivity).hostAndPath("scan/main").putString("type", "type_retake")
                .putBoolean("is_from_album", colorActivity.isFromAlbum).putInt("retake_pos", colorActivity.retakePos)
                .putString("retake_from", "from_color_adjust_activity")
                .putString("document_type", colorActivity.documentType)
                .putInt("card_type", colorActivity.cardType).putParcelable("retake", scanFile)
                .putBoolean("is_single_photo_from_scan", colorActivity.isSinglePhotoFromScan())
                .putBoolean("is_from_detail", colorActivity.isFromDetail()).forward();
    }
}
