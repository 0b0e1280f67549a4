/*
 * Holds a target, a payload, an int code and a kind tag, and when run picks one of two UI actions
 * by kind. Kind 0 works on a ScanFileListActivity: it opens the text-recognition edit page at
 * once, or first runs a download when sharing or OCR needs one. Kind 1 takes the fragment from a
 * FolderSyncCallback, shows a toast and may reload the open folder. Any other kind does nothing.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderSyncCallback;
import com.dorrador.bigbang.ocr.file.ui.presenter.OfficeFilePresenter;


public final class ActionRunnable implements Runnable {

    public final int kind;

    public final Object target;

    public final Object payload;

    public final int code;

    public ActionRunnable(Object target, Object payload, int code, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.code = code;
    }

    /**
     * Both constructors fill the same four fields and differ only in argument order; this one
     * takes the payload as a String, which kinds 0 and 1 cast back to.
     */
    public ActionRunnable(String payload, int code, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.code = code;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final ScanFileListActivity activity = (ScanFileListActivity) this.target;
                String tips = (String) this.payload;
                // The page opens straight away only when neither download flag is set; the click
                // is reported after the page is asked to open.
                if (!activity.needDownloadBeforeShare && !activity.needDownloadBeforeOcr) {
                    activity.openRecognitionPage(this.code, "text_recognition_result_edit_activity", tips, true);
                    ScanFileListActivity.reportRecognizeClick(activity, tips);
                    return;
                }
                // Otherwise downloadThen runs first, and the ActivityCallback built with this
                // runnable and tag 10 is what continues afterwards.
                activity.downloadThen(5, true, false, new ActivityCallback(this, 10));
                return;
            }
            case 1: {
                FolderClassifyFragment fragment = ((FolderSyncCallback) this.target).fragment;
                String actionTip = (String) this.payload;
                // runOnUiThread keeps the toast on the main thread whichever thread runs this
                // callback.
                fragment.getActivity().runOnUiThread(() -> ToastUtils.showToast(actionTip));
                // Only code 101404 reloads the open folder with its current local status and two
                // false flags; any other code ends after the toast.
                if (this.code == 101404) {
                    ((OfficeFilePresenter) fragment.mPresenter).scheduleLoad(fragment.getOpenFolderId(), fragment.getOpenLocalStatus(), false, false);
                    return;
                }
                return;
            }
            // Kind 2 (a vivo pay-plugin status through its obfuscated holder) and the default
            // kind (a torviria bottom-sheet call by an obfuscated name) were taken out: nothing
            // constructs them.
            default:
                return;
        }
    }
}
