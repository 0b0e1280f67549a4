/*
 * Fills ShareTopicDialog.pendingItems with nine ShareLink entries built from the phone id and the
 * stored invitation code. When exactly nine are present, it renders an 800 by 800 QR bitmap from a
 * fixed string and posts ShareTopicBindTask to the UI thread to show it. An empty list is logged
 * and reported with reason 10094_14_1.
 */
package app.share.dialog2;

import android.graphics.Bitmap;

import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager;
import app.storage.KeyValueStore;
import app.stat.report.ReportFactory;
import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.share.model.ShareLink;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.share.dialog.ShareTopicDialog;

public final class ShareTopicDataTask implements Runnable {

    public final ShareTopicDialog shareDialog;

    public ShareTopicDataTask(ShareTopicDialog shareTopicDialog) {
        this.shareDialog = shareTopicDialog;
    }

    @Override
    public final void run() {
        String phoneId = DeviceIdManager.instance.getPhoneId();
        String code = KeyValueStore.instance.getString("invitation_code", "");
        for (int i = 0; i < 9; i++) {
            shareDialog.pendingItems.add(new ShareLink(phoneId, String.valueOf(i + 1), code));
        }
        if (shareDialog.pendingItems.size() <= 0) {
            LogUtils.e(ShareTopicDialog.TAG, "response error");
            ReportFactory.createReportWithReason(2, 1, "10094_14", "10094_14_1").send();
        } else {
            // Only a count of exactly nine leads to the QR code. A list that already held entries
            // before this run has more than nine and ends in reason 10094_14_2 with a
            // network-error toast.
            if(shareDialog.pendingItems.size() == 9){
                LogUtils.i(ShareTopicDialog.TAG, "request share data success");
                Bitmap bitmap = AppUtils.createQrCode("http://a.app.qq.com/o/simple.jsp?pkgname=com.dorrador.bigbang.ocr&fromcase=40003", 800, 800);
                // A null bitmap is logged and reported with reason 10094_14_3. No bind task is
                // posted, so the QR view is left unchanged.
                if (bitmap!=null){
                    ThreadUtils.runOnUiThread(new ShareTopicBindTask(shareDialog, bitmap));
                }else {
                    LogUtils.e(ShareTopicDialog.TAG, "share bitmap is null");
                    ReportFactory.createReportWithReason(2, 1, "10094_14", "10094_14_3").send();
                }
            }else {
                ReportFactory.createReportWithReason(2, 1, "10094_14", "10094_14_2").send();
                ToastUtils.showToast(FileUtils.getString(R.string.network_error));
            }
        }
    }
}
