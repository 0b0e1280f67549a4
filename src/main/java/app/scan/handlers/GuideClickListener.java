/*
 * Leaves the scanner when clicked. From a retake it reports "3" and finishes. Otherwise it calls
 * deleteAllAndFinish with the stored flag and steps back in certificate mode. In album mode it may
 * also show the repair guide.
 */
package app.scan.handlers;

import android.view.View;

import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

import app.storage.KeyValueStore;

public final class GuideClickListener implements View.OnClickListener {

    public final ScannerActivity activity;

    public final boolean flag;

    public GuideClickListener(ScannerActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final void onClick(View v) {
        ScannerActivity activity = this.activity;
        boolean flag = this.flag;

        if ("type_retake".equals(activity.fromType)) {
            activity.reportExit("3");
            activity.finish();
        } else {
            activity.deleteAllAndFinish(flag);
            if (activity.isCertificateMode()) {
                activity.onBottomLeftBack();
            }

            // The stored flag defaults to true when unset. While it holds, the guide is shown, the
            // bottom menu and tip are hidden and presenter tips are turned off.
            if (activity.isAlbumMode() && KeyValueStore.instance.getBoolean("show_repair_pic_guide", true)) {
                if (activity.llBottomMenu != null) {
                    activity.llBottomMenu.setVisibility(View.GONE);
                }
                if (activity.mCommonGuideView != null) {
                    activity.mCommonGuideView.setVisibility(View.VISIBLE);
                }
                if (activity.mOralCorrectTipView != null) {
                    activity.mOralCorrectTipView.setVisibility(View.GONE);
                }
                activity.presenter.tipsEnabled = false;
            }
        }
    }
}
