/*
 * Handles the retake button. A retake session only reports exit reason 3 and closes. Any other
 * session clears the scan cache, passing along whether to finish afterwards, and restores
 * certificate or photo-repair state.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.view.View;

import app.settings.MultiTargetHandler;

import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2;
import com.dorrador.bigbang.ocr.scan.presenter.ScannerPresenter;

public final class RetakeClickListener implements View.OnClickListener {
    public final ScannerActivity activity;
    public final boolean finishAfterRetake;

    public RetakeClickListener(ScannerActivity _instance, boolean finishOnResult) {
        activity = _instance;
        finishAfterRetake = finishOnResult;
    }

    @Override
    public final void onClick(View view) {
        ScannerActivity activity = this.activity;
        if ("type_retake".equals(activity.retakeType)) {
            activity.reportExit("3");
            activity.finish();
        } else {
            activity.clearScanCache(finishAfterRetake);
            if (activity.isCertificateType()) {
                activity.resetOnBack();
            }
            if (activity.isPhotoRepairMode()) {
                // The guide setting defaults to true, so the guide shows until it is stored as
                // false. The bottom menu and the other tip views are hidden to make room, and the
                // presenter's landscape flag is reset.
                if (((MMKV) MultiTargetHandler.sInstance.target).decodeBool("show_repair_pic_guide", true)) {
                    ViewUtils2.setVisibility(View.GONE, activity.llBottomMenu);
                    ViewUtils2.setVisibility(View.VISIBLE, activity.mCommonGuideView);
                    ViewUtils2.setVisibility(View.GONE, activity.mOralCorrectTipView);
                    ViewUtils2.setVisibility(View.GONE, activity.mOralCorrectNoticeView);
                    ViewUtils2.setVisibility(View.GONE, activity.mCountDowntNoticeView);
                    ((ScannerPresenter) activity.presenter).landscape = false;
                }
            }
        }
    }
}
