/*
 * Shows one of two cloud sync dialogs on an Activity, much like CloudDialogTask's dialog modes but
 * with typed fields and an ICloudApi handed in by the caller. Both branches mark the module's
 * notice dialog as shown before displaying it. The listeners created here receive this task, so
 * they can reuse its api, folder list, type and listener to start a download.
 */
package com.dorrador.bigbang.ocr.cloud;

import android.app.Activity;
import android.content.Context;

import com.vivo.wallet.pay.plugin.ui.fragment.ClickDispatchListener;
import com.dorrador.bigbang.ocr.cloud_api.ICloudApi;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadType;
import com.dorrador.bigbang.ocr.resource.R;

import java.util.List;

import app.tasks.DialogUtils;

public final class CloudSyncTask implements Runnable {

    // 0 shows the "sync is closed" dialog, any other value the mobile data notice
    public final int mode;

    public final CloudModule module;

    public final Activity activity;

    /**
     * Passed to the confirm listener and used by WifiChoiceListener to store the only-wifi
     * setting, instead of a service lookup.
     */
    public final ICloudApi cloudApi;

    public final int position;

    public final List files;

    public final DownloadType downloadType;

    public final DownloadListener listener;

    public CloudSyncTask(CloudModule cloudModule, Activity act, ICloudApi iCloudApi, int position, List list, DownloadType downloadType, DownloadListener downloadListener, int mode) {
        this.mode = mode;
        this.module = cloudModule;
        this.activity = act;
        this.cloudApi = iCloudApi;
        this.position = position;
        this.files = list;
        this.downloadType = downloadType;
        this.listener = downloadListener;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                CloudModule.setHasShowNoticeDialog(module, true);
                Context context = this.activity;
                String titleStr = context.getString(R.string.sync_close_title);
                String descStr = context.getString(R.string.sync_close_dsp);
                String confirmStr = context.getString(R.string.start_syncs);
                String cancelStr = context.getString(R.string.dialog_cancel);
                // The confirm listener gets the api and download arguments directly. Cancel is a
                // dispatch listener tagged 3 that holds this task.
                CloudDownloadClickListener confirmListener = new CloudDownloadClickListener(this, cloudApi, position, files, downloadType, listener);
                ClickDispatchListener cancelListener = new ClickDispatchListener(this, 3);
                DialogUtils.showImageDialog(context, context.getDrawable(com.dorrador.bigbang.ocr.common.ui.R.drawable.cloud_method), confirmListener, cancelListener, titleStr, descStr, confirmStr, cancelStr);
                return;
            }
            default: {
                CloudModule.setHasShowNoticeDialog(module, true);
                Context context = this.activity;
                // Two WifiChoiceListener instances on this task, with actions 0 and 1, follow the
                // 0 argument. Both clear the notice flag set just above.
                DialogUtils.buildDialog(context, "", context.getString(R.string.sync_file_notice), context.getString(R.string.syncs), context.getString(R.string.dialog_cancel), context.getString(R.string.use_traffic_always), 0, new WifiChoiceListener(this, 0), new WifiChoiceListener(this, 1), false);
                return;
            }
        }
    }

}
