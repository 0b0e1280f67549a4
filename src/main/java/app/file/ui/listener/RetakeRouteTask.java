/*
 * Routes the A4 adjust screen to scan/main in retake mode for the page in view. It chooses the
 * ScanFile to retake and that file's index in scanFiles. Card-join mode and entry from the detail
 * screen change that choice. It then makes sure the file's bitmap is cached, places scanFiles in
 * ScanFileListTransManager and forwards with the position, card step, card type, page count and
 * origin extras.
 */
package app.file.ui.listener;

import android.graphics.Bitmap;

import app.util2.AppUtils;
import app.common.BitmapUtil;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.xiaojinzi.component.impl.Router;

import java.util.ArrayList;
import java.util.HashMap;

public class RetakeRouteTask implements Runnable {
    private final A4AdjustActivity activity;

    public RetakeRouteTask(A4AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppUtils.timestamp = activity.timestamp;
        ScanFile cropBean = activity.cropFiles.getFile(activity.currentIndex);
        // indexOf gives -1 when the crop page is not in scanFiles, and -1 is then sent as
        // retake_pos.
        int retakePos = activity.scanFiles.indexOf(cropBean);
        // In card-join mode cardJoinRetakePos indexes the flat cropFiles list and also becomes
        // retake_pos directly.
        if (activity.cropState.isCardJoin) {
            retakePos = activity.cardJoinRetakePos;
            cropBean = (ScanFile) activity.cropFiles.getFiles().get(activity.cardJoinRetakePos);
        }
        if (activity.isFromDetail()) {
            ArrayList<ScanFile> cardCropList = activity.cropFiles.getCardFiles(activity.currentIndex);
            if (activity.cropState.isCardJoin) {
                // Checking size() > cardJoinRetakePos keeps get() in range: with step 1, a card
                // needs at least two pages, or the earlier choice stays.
                if (cardCropList != null && cardCropList.size() > 0 && cardCropList.size() > activity.cardJoinRetakePos) {
                    cropBean = cardCropList.get(activity.cardJoinRetakePos);
                    retakePos = activity.scanFiles.indexOf(cropBean);
                }
            } else {
                // Outside card-join mode a card from the detail screen retakes its first page.
                if (cardCropList != null && cardCropList.size() > 0) {
                    cropBean = cardCropList.get(0);
                    retakePos = activity.scanFiles.indexOf(cropBean);
                }
            }
        }
        if (activity.bitmapCache == null) {
            activity.bitmapCache = new HashMap<>();
        }
        // The cache is keyed by file id, so a bitmap decoded once is reused on later retakes. If
        // decoding stores null, the next run decodes again because get returns null.
        Bitmap bitmap = (Bitmap) activity.bitmapCache.get(cropBean.getFileId());
        if (bitmap == null) {
            bitmap = BitmapUtil.decodeBitmap(cropBean.getPath());
            activity.bitmapCache.put(cropBean.getFileId(), bitmap);
        }
        System.out.println("mCurrentIndex = " + activity.currentIndex + " mCardJoinRetakePos = " + activity.cardJoinRetakePos + " retakeIndex =" + retakePos);
        ArrayList<ScanFile> cardCropList = activity.cropFiles.getCardFiles(activity.currentIndex);
        // retake_size is the card's page count, or 1 when there is no card list; a two-page card
        // sends 2.
        int size = cardCropList != null && !cardCropList.isEmpty() ? cardCropList.size() : 1;
        ScanFileListTransManager.INSTANCE.putDataList("scan/main", activity.scanFiles);
        Router.with(activity).hostAndPath("scan/main").putString("type", "type_retake")
                .putInt("retake_pos", retakePos).putInt("card_step", activity.cardJoinRetakePos)
                .putInt("card_type", cropBean.getCardType()).putInt("retake_size", size)
                .putString("retake_from", "from_color_adjust_activity")
                .putString("document_type", activity.documentType)
                .putParcelable("retake", cropBean).putBoolean("is_from_detail", activity.isFromDetail()).forward();
    }
}
