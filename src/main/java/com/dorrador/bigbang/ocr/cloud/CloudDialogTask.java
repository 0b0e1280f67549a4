/*
 * Runs one of three UI actions chosen by mode, keeping each mode's arguments in shared untyped
 * fields that run() casts back. Modes 0 and 1 mark the cloud module as showing its notice and then
 * display a dialog. That dialog's listeners receive this task and read the same fields to start a
 * folder download. Mode 2 picks a scanner result flow from the connectivity and login state. It
 * either posts a result task to the presenter's handler or shows a mobile data tip.
 */
package com.dorrador.bigbang.ocr.cloud;

import android.app.Activity;
import android.content.Context;

import com.vivo.wallet.pay.plugin.ui.fragment.ClickDispatchListener;
import com.dorrador.bigbang.ocr.SecurityCheckTask;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadType;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.ui.activity.SafeBackgroundTask;
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi;
import com.dorrador.bigbang.ocr.resource.R;
import com.dorrador.bigbang.ocr.scan.presenter.ScannerPresenter;
import com.dorrador.bigbang.ocr.scan.presenter.SyncResultTask;

import java.util.ArrayList;
import java.util.List;

import app.tasks.DialogUtils;
import app.tasks.MobileDataTipHelper;

public final class CloudDialogTask implements Runnable {

    // 0 and 1 are the cloud sync dialogs, 2 is the scanner recognition flow
    public final int mode;

    /**
     * Holds a CloudModule in modes 0 and 1, and the ScannerPresenter in mode 2.
     */
    public final Object owner;

    /**
     * Holds the Activity used for dialogs and strings in modes 0 and 1, and the result list in
     * mode 2.
     */
    public final Object source;

    public final int position;

    /**
     * Holds the folder list to download in modes 0 and 1, and a page number string in mode 2.
     */
    public final Object payload;

    /**
     * Holds a DownloadType in modes 0 and 1. In mode 2 it is a string compared with "recognize" to
     * choose the tip text.
     */
    public final Object kind;

    public final Object extra;

    /**
     * Constructor for modes 0 and 1, so mode must be 0 or 1 here. Any other value would make run()
     * cast this CloudModule to ScannerPresenter.
     */
    public CloudDialogTask(CloudModule cloudModule, Activity act, int position, List list, DownloadType downloadType, DownloadListener downloadListener, int mode) {
        this.mode = mode;
        this.owner = cloudModule;
        this.source = act;
        this.position = position;
        this.payload = list;
        this.kind = downloadType;
        this.extra = downloadListener;
    }

    /**
     * Always sets mode 2, putting the results in source and the page number string in payload.
     */
    public CloudDialogTask(ScannerPresenter presenter, ArrayList results, String payload, String kind, String extra, int position) {
        this.mode = 2;
        this.owner = presenter;
        this.source = results;
        this.payload = payload;
        this.kind = kind;
        this.extra = extra;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // The notice flag is set before the dialog is shown, and the confirm listener
                // clears it again when clicked.
                CloudModule.setHasShowNoticeDialog((CloudModule) this.owner, true);
                Context context = (Activity) this.source;
                String titleText = context.getString(R.string.sync_close_title);
                String descText = context.getString(R.string.sync_close_dsp);
                String confirmText = context.getString(R.string.start_syncs);
                String cancelStr = context.getString(R.string.dialog_cancel);
                DownloadType type = (DownloadType) this.kind;
                DownloadListener listener = (DownloadListener) this.extra;
                List list = (List) this.payload;
                // Confirm downloads with mobile data allowed. Cancel goes to a dispatch listener
                // tagged 4 that also holds this task.
                CloudDownloadClickListener2 clickListener = new CloudDownloadClickListener2(this, this.position, list, type, listener);
                ClickDispatchListener cancelListener = new ClickDispatchListener(this, 4);
                DialogUtils.showImageDialog(context, context.getDrawable(com.dorrador.bigbang.ocr.common.ui.R.drawable.cloud_method), clickListener, cancelListener, titleText, descText, confirmText, cancelStr);
                return;
            }
            case 1: {
                CloudModule.setHasShowNoticeDialog((CloudModule) this.owner, true);
                Context act = (Activity) this.source;
                // The checkbox label offers to always use mobile data. Two CloudWifiChoiceListener
                // instances on this task, with actions 0 and 1, follow the 0 argument.
                DialogUtils.buildDialog(act, "", act.getString(R.string.sync_file_notice), act.getString(R.string.syncs), act.getString(R.string.dialog_cancel), act.getString(R.string.use_traffic_always), 0, new CloudWifiChoiceListener(this, 0), new CloudWifiChoiceListener(this, 1), false);
                return;
            }
            default: {
                // isAutoScan is true when a network connection exists. When it is false, a
                // SyncResultTask with argument 0 is posted and no login or tip is shown.
                boolean isAutoScan = AppUtils2.isNetworkConnected();
                String pageNumStr = (String) this.payload;
                ArrayList xResultList = (ArrayList) this.source;
                ScannerPresenter pre = (ScannerPresenter) this.owner;
                if (!isAutoScan) {
                    pre.handler.post(new SyncResultTask(this, xResultList, pageNumStr, 0));
                } else {
                    ILoginModuleApi iLoginModuleApi = pre.loginApi;
                    // A null login API is treated like a logged-in user and falls through to the
                    // tip. A logged-out user gets needMoveToFolder set and a login request. A
                    // SyncResultTask with argument 1 is posted right after that request.
                    if (iLoginModuleApi != null && !iLoginModuleApi.hasLogin()) {
                        pre.needMoveToFolder = true;
                        pre.loginApi.toLogin(pre.activity, new SecurityCheckTask(19));
                        pre.handler.post(new SyncResultTask(this, xResultList, pageNumStr, 1));
                    } else {
                        Context context;
                        int textId;
                        // Example: kind "recognize" shows take_recognize text, and any other
                        // string shows table_recognize. The tip's continuation is a
                        // SafeBackgroundTask with argument 2 on this task.
                        if (((String) this.kind).equals("recognize")) {
                            context = pre.activity;
                            textId = R.string.take_recognize;
                        } else {
                            context = pre.activity;
                            textId = R.string.table_recognize;
                        }
                        String confirmText = context.getString(textId);
                        MobileDataTipHelper.showMobileDataTip(pre.activity, confirmText, new SafeBackgroundTask(this, 2));
                    }
                }
                return;
            }
        }
    }

}
