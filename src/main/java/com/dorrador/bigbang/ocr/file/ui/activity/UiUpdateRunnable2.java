/*
 * Applies one of three main-thread updates chosen by type. Types 0 and 1 drive a filter loading
 * dialog from a ProgressBean on the A4 adjust and color adjust screens. The dialog is created on
 * first use and kept on the activity, so later calls reuse it to show progress or to dismiss it.
 * Any other type returns the recognized text list and a folder name to the calling screen and
 * closes the text recognition editor.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.base.bean.ProgressBean;
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity;
import com.dorrador.bigbang.ocr.resource.R;

import java.util.ArrayList;

import app.tasks.LoadingProgressDialog;

public final class UiUpdateRunnable2 implements Runnable {
    public final int type;
    public final BaseActivity activity;
    public final Object payload;

    /**
     * The payload is a ProgressBean for types 0 and 1 and an ArrayList for other types; the
     * activity must also match the type, or the casts fail.
     */
    public UiUpdateRunnable2(BaseActivity baseActivity, Object payload, int type) {
        this.type = type;
        this.activity = baseActivity;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BaseActivity baseActivity = this.activity;
        Object obj = this.payload;
        switch (this.type) {
            case 0: {
                A4AdjustActivity a4AdjustActivity = (A4AdjustActivity) baseActivity;
                // The dialog is built only once and kept in viewModelHolder; it cannot be
                // cancelled and shows no percent.
                if (a4AdjustActivity.viewModelHolder == null) {
                    String str = a4AdjustActivity.getString(R.string.filter_loading);
                    LoadingProgressDialog loadingProgressDialog = new LoadingProgressDialog(a4AdjustActivity);
                    loadingProgressDialog.cancelable = false;
                    loadingProgressDialog.usePercent = false;
                    loadingProgressDialog.message = str;
                    a4AdjustActivity.viewModelHolder = loadingProgressDialog;
                }
                ProgressBean progressBean = (ProgressBean) obj;
                // When show is true, the dialog is shown with progress set to progress out of all,
                // for example 3 of 10; when show is false, the dialog is dismissed.
                if (progressBean.show) {
                    a4AdjustActivity.viewModelHolder.showWithOptions(false, false, true);
                    a4AdjustActivity.viewModelHolder.updateProgress(progressBean.progress, progressBean.all);
                } else {
                    a4AdjustActivity.viewModelHolder.dismiss();
                }
                return;
            }
            case 1: {
                ColorAdjustActivity colorAdjustActivity = (ColorAdjustActivity) baseActivity;
                if (colorAdjustActivity.loadingDialog == null) {
                    // Unlike the A4 dialog, this one can be cancelled, and cancelling runs an
                    // ActivityCallback of kind 2 that holds this runnable.
                    ActivityCallback callback = new ActivityCallback(this, 2);
                    String message = colorAdjustActivity.getString(R.string.filter_loading);
                    LoadingProgressDialog loadingDialog = new LoadingProgressDialog(colorAdjustActivity);
                    loadingDialog.usePercent = false;
                    loadingDialog.cancelable = true;
                    loadingDialog.cancelCallback = callback;
                    loadingDialog.message = message;
                    colorAdjustActivity.loadingDialog = loadingDialog;
                }
                ProgressBean progressBean = (ProgressBean) obj;
                if (progressBean.show) {
                    colorAdjustActivity.loadingDialog.showWithOptions(true, false, true);
                    colorAdjustActivity.loadingDialog.updateProgress(progressBean.progress, progressBean.all);
                } else {
                    colorAdjustActivity.loadingDialog.dismiss();
                }
                return;
            }
            default: {
                Intent intent = new Intent();
                // The recognized list goes back under the extra text_recognize_list.
                intent.putExtra("text_recognize_list", (ArrayList) obj);
                TextRecognitionResultEditActivity textRecognitionResultEditActivity = (TextRecognitionResultEditActivity) baseActivity;
                // The folder name comes from the folder when there is one, and otherwise from the
                // slide fragment; a null or empty fragment name adds no folder_rename extra.
                if (textRecognitionResultEditActivity.folder != null) {
                    intent.putExtra("folder_rename", textRecognitionResultEditActivity.folder.getName());
                } else {
                    String name = textRecognitionResultEditActivity.slideFragment != null ? textRecognitionResultEditActivity.slideFragment.getFolderName() : null;
                    if (!TextUtils.isEmpty(name)) {
                        intent.putExtra("folder_rename", name);
                    }
                }
                // The result is set before finish(), so the intent with RESULT_OK reaches the
                // caller when this activity closes.
                textRecognitionResultEditActivity.setResult(Activity.RESULT_OK, intent);
                textRecognitionResultEditActivity.finish();
                return;
            }
        }
    }
}
