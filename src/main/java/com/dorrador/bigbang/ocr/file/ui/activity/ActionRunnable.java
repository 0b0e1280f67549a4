package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;

import com.torviria.widget.sheet.VBottomSheetBehavior;
import com.vivo.wallet.pay.plugin.service.DirectNativePayServiceImpl;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderSyncCallback;
import com.dorrador.bigbang.ocr.file.ui.presenter.OfficeFilePresenter;

import pay.PayServiceHolder;

/**
 * Runs one of several actions chosen by kind. The target must match: 0 is ScanFileListActivity, 1
 * is FolderSyncCallback, 2 is PayServiceHolder, and any other kind is VBottomSheetBehavior. A
 * mismatch throws ClassCastException.
 */
public final class ActionRunnable implements Runnable {

    public final int kind;

    public final Object target;

    public final Object payload;

    public final int code;

    /**
     * The argument order is target, payload, code, kind.
     */
    public ActionRunnable(Object o, Object o2, int i, int i2) {
        this.kind = i2;
        this.target = o;
        this.payload = o2;
        this.code = i;
    }

    /**
     * This takes a different order, payload string, code, kind, target, so swapping constructors
     * silently changes the meaning.
     */
    public ActionRunnable(String str, int i, int i2, Object o) {
        this.kind = i2;
        this.target = o;
        this.code = i;
        this.payload = str;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final ScanFileListActivity activity = (ScanFileListActivity) this.target;
                String tips = (String) this.payload;
                // Recognition opens directly only when neither share nor OCR needs a prior
                // download. Otherwise the download runs first and continues through the callback.
                if (!activity.needDownloadBeforeShare && !activity.needDownloadBeforeOcr) {
                    activity.openRecognitionPage(this.code, "text_recognition_result_edit_activity", tips, true);
                    ScanFileListActivity.reportRecognizeClick(activity, tips);
                    return;
                }
                activity.downloadThen(5, true, false, new Callback(this, 10));
                return;
            }
            case 1: {
                FolderClassifyFragment fragment = ((FolderSyncCallback) this.target).fragment;
                String actionTip = (String) this.payload;
                fragment.getActivity().runOnUiThread(new androidx.constraintlayout.motion.widget.a_2(this, actionTip, 19));
                // Only code 101404 reloads the open folder. Every code still shows the tip.
                if (this.code == 101404) {
                    ((OfficeFilePresenter) fragment.mPresenter).scheduleLoad(fragment.getOpenFolderId(), fragment.getOpenLocalStatus(), false, false);
                    return;
                }
                return;
            }
            case 2: {
                com.vivo.wallet.pay.plugin.service.d_2 holder = ((PayServiceHolder) this.target).payService;
                // Without a pay service the status is dropped.
                if (holder != null) {
                    String status = (String) this.payload;
                    DirectNativePayServiceImpl.b(holder.a, this.code, status, null);
                    return;
                }
                return;
            }
            default: {
                View view = (View) this.payload;
                int layoutId = this.code;
                ((VBottomSheetBehavior) this.target).h(layoutId, view);
                return;
            }
        }
    }
}
