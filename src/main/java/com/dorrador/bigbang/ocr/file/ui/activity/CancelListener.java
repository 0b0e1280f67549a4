/*
 * Cancel callback for TextRecognitionResultEditActivity that stops one running job, chosen by
 * kind. Kind 0 cancels the apply on the current page's file item. Kind 1 sets isMultiAgain and
 * cancels the network requests under the activity's recognize tag. Any other kind cancels all
 * batch translations tagged translation_tag.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import com.dorrador.bigbang.ocr.algoLibs.manager.RecognitionNetUtils;
import com.dorrador.bigbang.ocr.common.net.uploader.BatchTranslator;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import app.tasks.CancelCallback;

public final class CancelListener implements CancelCallback {

    public final int kind;

    public final TextRecognitionResultEditActivity activity;

    public CancelListener(TextRecognitionResultEditActivity textRecognitionResultEditActivity, int i) {
        this.kind = i;
        this.activity = textRecognitionResultEditActivity;
    }

    @Override
    public final void onCancel() {
        TextRecognitionResultEditActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                // The file is looked up by the current pager position, so only the page in view
                // has its apply cancelled.
                ScanFile file = (ScanFile) activity.scanFiles.get(activity.getCurrentPosition());
                activity.presenter.obtainFileItem(file).cancelApply2();
                return;
            }
            case 1: {
                activity.isMultiAgain = true;
                RecognitionNetUtils.getInstance().cancelTag(activity.recognizeTag);
                return;
            }
            default: {
                activity.getClass();
                BatchTranslator.getInstance().cancelAll("translation_tag");
                return;
            }
        }
    }
}
