/*
 * Appends nine ShareLink entries to SharePicDialog.shareItems, with ids "1" to "9", the phone id
 * and the stored invitation code (an empty string if none). It logs an error and sends the reason
 * 10094_14_1 report only when the list is still empty afterwards.
 */
package app.share.dialog2;

import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager;
import app.storage.KeyValueStore;
import app.stat.report.ReportFactory;
import app.share.model.ShareLink;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.share.dialog.SharePicDialog;

public final class SharePicDataTask implements Runnable {

    public final SharePicDialog shareDialog;

    public SharePicDataTask(SharePicDialog sharePicDialog) {
        this.shareDialog = sharePicDialog;
    }

    @Override
    public final void run() {
        String phoneId = DeviceIdManager.instance.getPhoneId();
        String code = KeyValueStore.instance.getString("invitation_code", "");
        for (int i = 0; i < 9; i++) {
            shareDialog.shareItems.add(new ShareLink(phoneId, String.valueOf(i + 1), code));
        }
        if(shareDialog.shareItems.size() <=0){
            LogUtils.e(SharePicDialog.TAG, "response error");
            ReportFactory.createReportWithReason(2, 1, "10094_14", "10094_14_1").send();
        }
    }
}
