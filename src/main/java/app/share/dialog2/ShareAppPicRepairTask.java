/*
 * Builds the nine share links for ShareAppPicRepairDialog, then renders an 800 by 800 QR code from
 * a fixed string and posts ShareAppPicBindTask to the UI thread to show it. The outcome is split
 * by list size, and each case has its own log, report reason or toast: empty, exactly nine, or any
 * other count.
 */
package app.share.dialog2;

import android.graphics.Bitmap;

import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.share.dialog.ShareAppPicRepairDialog;

import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager;
import app.storage.KeyValueStore;
import app.stat.report.ReportFactory;
import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.share.model.ShareLink;

public final class ShareAppPicRepairTask implements Runnable {

    public final ShareAppPicRepairDialog shareDialog;

    public ShareAppPicRepairTask(ShareAppPicRepairDialog shareAppPicRepairDialog) {
        this.shareDialog = shareAppPicRepairDialog;
    }

    @Override
    public final void run() {
        String phoneId = DeviceIdManager.instance.getPhoneId();
        // A missing invitation code falls back to an empty string, so every link is still built.
        String code = KeyValueStore.instance.getString("invitation_code", "");
        for (int i = 0; i < 9; i++) {
            shareDialog.shareItems.add(new ShareLink(phoneId, String.valueOf(i + 1), code));
        }
        if (shareDialog.shareItems.size() <= 0) {
            LogUtils.e(ShareAppPicRepairDialog.TAG, "response error");
            ReportFactory.createReportWithReason(2, 1, "10094_14", "10094_14_1").send();
        } else {
            // The exact count 9 matches the loop above. If entries were left from an earlier run,
            // the count is larger and the network-error path with reason 10094_14_2 runs.
            if(shareDialog.shareItems.size() == 9){
                LogUtils.i(ShareAppPicRepairDialog.TAG, "request share data success");
                Bitmap bitmap = AppUtils.createQrCode("http://a.app.qq.com/o/simple.jsp?pkgname=com.dorrador.bigbang.ocr&fromcase=40003", 800, 800);
                // A null QR bitmap is logged and reported with reason 10094_14_3 rather than
                // posted.
                if (bitmap!=null){
                    ThreadUtils.runOnUiThread(new ShareAppPicBindTask(shareDialog, bitmap));
                }else {
                    LogUtils.e(ShareAppPicRepairDialog.TAG, "share bitmap is null");
                    ReportFactory.createReportWithReason(2, 1, "10094_14", "10094_14_3").send();
                }
            }else {
                ReportFactory.createReportWithReason(2, 1,
                        "10094_14", "10094_14_2").send();
                ToastUtils.showToast(FileUtils.getString(R.string.network_error));
            }
        }
    }
}
