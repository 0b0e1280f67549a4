/*
 * Fills the ShareAppDialog's pending list with nine ShareLink entries built from the phone id and
 * the stored invitation code. It then makes a QR bitmap from the ninth entry and posts QrLoadTask
 * to the UI thread. A null bitmap or a dialog without an activity is logged and reported with
 * reason 10094_14_3 instead.
 */
package app.share.dialog2;

import android.graphics.Bitmap;

import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager;
import app.storage.KeyValueStore;
import app.stat.report.ReportFactory;
import app.share.model.ShareLink;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.share.dialog.ShareAppDialog;

public class ShareAppDataTask implements Runnable {

    public final ShareAppDialog shareDialog;

    public ShareAppDataTask(ShareAppDialog shareAppDialog) {
        this.shareDialog = shareAppDialog;
    }

    @Override
    public void run() {
        String phoneId = DeviceIdManager.instance.getPhoneId();
        String code = KeyValueStore.instance.getString("invitation_code", "");
        for (int i = 0; i < 9; i++) {
            shareDialog.getPendingItems().add(new ShareLink(phoneId, String.valueOf(i + 1), code));
        }
        // Index 8 is the link with id "9" only if the list was empty before this run.
        Bitmap bitmap = ((ShareLink) shareDialog.getPendingItems().get(8)).createQrCode();
        if (bitmap != null && shareDialog.getActivity() != null) {
            ThreadUtils.runOnUiThread(new QrLoadTask(this, bitmap));
        } else {
            LogUtils.e("ShareAppDialog", "share bitmap is null");
            ReportFactory.createReportWithReason(2, 1, "10094_14", "10094_14_3").send();
        }
    }
}
