/*
 * Shows its text as a toast when run; the mode chosen at construction decides whether an empty
 * text is skipped.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

import app.share.ImageShare;

/**
 * 文件夹界面提示任务
 */
public final class ClipboardCopyTask implements Runnable {

    public final int mode;
    public final String text;

    public ClipboardCopyTask(String str, int mode) {
        this.mode = mode;
        this.text = str;
    }

    /**
     * Keeps only the text and fixes the mode at 2, so run takes the default branch and skips an
     * empty text.
     */
    public ClipboardCopyTask(ImageShare imageShare, String str, FragmentActivity fragmentActivity, String actionName) {
        this.mode = 2;
        this.text = str;
    }

    @Override
    public void run() {
        // Modes 0 and 1 show the toast whatever the text holds.
        switch (mode) {
            // Any mode other than 0 or 1 lands here, and TextUtils.isEmpty treats both null and ""
            // as empty, so neither is shown.
            default:
                if (!TextUtils.isEmpty(text)) {
                    ToastUtils.showToast(text);
                }
                break;
            case 1:
                ToastUtils.showToast(this.text);
                break;
            case 0:
                ToastUtils.showToast(this.text);
                break;
        }
    }
}
