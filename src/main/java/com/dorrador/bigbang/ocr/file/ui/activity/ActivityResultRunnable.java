/*
 * Runs the follow-up to a finished recognition job on one of two screens, chosen by the
 * constructor used: mode 0 for ColorAdjustActivity and mode 1 for
 * TextRecognitionResultEditActivity. The constructors only store their arguments, and nothing
 * happens until run() is called. Both branches first post a runnable to the UI thread. On success
 * they record module usage through PayService, when that service is registered. On failure they
 * either clear the isMultiAgain flag or report the error. The text screen also syncs results into
 * its slide fragment, and after a failure it rebuilds its files from tempFiles through the
 * presenter while a loading indicator shows.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import app.scan.task.ScanFilePresenter;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;
import com.dorrador.bigbang.ocr.resource.R;
import com.xiaojinzi.component.impl.service.ServiceManager;


import java.util.ArrayList;

import payment.PayService;
import settings.SettingsStore;

public final class ActivityResultRunnable implements Runnable {
    public final BaseMvpActivity activity;
    public final boolean success;
    public final ArrayList resultList;
    public final boolean serverError;
    public final int mode;

    public ActivityResultRunnable(
            ColorAdjustActivity colorAdjustActivity,
            boolean success,
            ArrayList resultList,
            boolean serverError) {
        // run() casts activity to ColorAdjustActivity when mode is 0, so the mode and the stored
        // activity must match.
        this.mode = 0;
        this.activity = colorAdjustActivity;
        this.success = success;
        this.resultList = resultList;
        this.serverError = serverError;
    }

    public ActivityResultRunnable(
            TextRecognitionResultEditActivity textRecognitionResultEditActivity,
            String string,
            boolean success,
            ArrayList resultList,
            ArrayList arrayList3,
            boolean serverError) {
        // Any non-zero mode takes the default branch of run(), which casts activity to
        // TextRecognitionResultEditActivity.
        this.mode = 1;
        this.activity = textRecognitionResultEditActivity;
        this.success = success;
        this.resultList = resultList;
        this.serverError = serverError;
    }

    @Override
    public final void run() {
        boolean serverError = this.serverError;
        ArrayList list = this.resultList;
        // Module id passed to addModuleUsageWithCallBack, unless the text screen is in table mode,
        // which passes 11 instead.
        int defaultModule = 2;
        boolean b = this.success;
        BaseMvpActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                {
                    ColorAdjustActivity colorAdjustActivity = (ColorAdjustActivity) activity;
                    colorAdjustActivity.runOnUiThread(new ColorAdjustRunnable(colorAdjustActivity, 4));
                    if (b) {
                        PayService payService = ServiceManager.get(PayService.class);
                        // With no registered PayService, the success path of mode 0 does nothing
                        // more.
                        if (payService != null) {
                            // The flag is reset to false before usage is recorded.
                            SettingsStore.instance.putBoolean("Pay_is_add_count_in_recognize_or_table", false);
                            payService.addModuleUsageWithCallBack(
                                    2, new FileTaskCallback(colorAdjustActivity, list, 1));
                        }
                    } else if (colorAdjustActivity.isMultiAgain) {
                        colorAdjustActivity.isMultiAgain = false;
                    } else if (list != null && list.size() != 0) {
                        // serverError only chooses which error text the toast shows.
                        if (serverError) {
                            ToastUtils.showToast(colorAdjustActivity.getString(R.string.sync_server_error_tip));
                        } else {
                            ToastUtils.showToast(colorAdjustActivity.getString(R.string.sync_error_tip));
                        }
                    }
                    return;
                }
            default:
                {
                    TextRecognitionResultEditActivity textRecognitionResultEditActivity =
                            (TextRecognitionResultEditActivity) activity;
                    textRecognitionResultEditActivity.runOnUiThread(new TextResultRunnable(textRecognitionResultEditActivity, 1));
                    // The scanning image is hidden by setting its alpha to zero; its visibility is
                    // left unchanged.
                    textRecognitionResultEditActivity.ivScanning.setAlpha(0.0f);
                    if (b) {
                        PayService payService2 = ServiceManager.get(PayService.class);
                        if (payService2 != null) {
                            payService2.addModuleUsageWithCallBack(
                                    textRecognitionResultEditActivity.isTableMode() ? 11 : defaultModule,
                                    new TextRecognitionResultListener(textRecognitionResultEditActivity, 8));
                        }
                        final TextSlideRecognitionResultFragment slideFragment =
                                textRecognitionResultEditActivity.slideFragment;
                        // Without a slide fragment, the results are not synced to any view, but
                        // the backup step still runs.
                        if (slideFragment != null) {
                            slideFragment.syncRecognizeResults(list);
                        }
                        textRecognitionResultEditActivity.backupOrRestoreFiles(false, false);
                    } else {
                        boolean isMultiAgain = textRecognitionResultEditActivity.isMultiAgain;
                        if (isMultiAgain) {
                            textRecognitionResultEditActivity.isMultiAgain = false;
                        } else {
                            // isMultiAgain suppresses only the failure callback; the tempFiles
                            // rebuild below still runs.
                            textRecognitionResultEditActivity.onRecognizeFailed(serverError);
                        }
                        // The rebuild from scanFiles and tempFiles happens only when tempFiles
                        // exists. An error in the observable hides the loading indicator, and
                        // success is handed to ActivityResultConsumer with code 1.
                        if (textRecognitionResultEditActivity.tempFiles != null) {
                            textRecognitionResultEditActivity.showLoading();
                            final ScanFilePresenter presenter = textRecognitionResultEditActivity.presenter;
                            ArrayList scanFiles = textRecognitionResultEditActivity.scanFiles;
                            ArrayList backupList = textRecognitionResultEditActivity.tempFiles;
                            presenter.createFilesObservable(scanFiles, backupList)
                                    .subscribe(new ActivityResultConsumer(1, textRecognitionResultEditActivity),
                                            throwable -> textRecognitionResultEditActivity.hideLoading());
                        }
                    }
                    // Runs after both the success and the failure paths of mode 1.
                    textRecognitionResultEditActivity.onRecognitionStateChanged(false);
                    return;
                }
        }
    }
}
