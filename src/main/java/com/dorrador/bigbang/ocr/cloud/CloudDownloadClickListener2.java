/*
 * Handles the confirm button of the sync-closed dialog built by CloudDialogTask mode 0. It starts
 * the held folder download with mobile data allowed.
 */
package com.dorrador.bigbang.ocr.cloud;

import android.view.View;

import com.dorrador.bigbang.ocr.cloud.file.CloudFileSync;
import com.dorrador.bigbang.ocr.cloud_api.ICloudApi;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadType;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.util.List;

public final class CloudDownloadClickListener2 implements View.OnClickListener {

    public final CloudDialogTask task;

    public final int position;

    public final List files;

    public final DownloadType downloadType;

    public final DownloadListener listener;

    /**
     * The position, list, type and listener are passed unchanged to downloadFoldersWrapped.
     */
    public CloudDownloadClickListener2(CloudDialogTask cloudDialogTask, int i, List list, DownloadType downloadType, DownloadListener downloadListener) {
        this.task = cloudDialogTask;
        this.position = i;
        this.files = list;
        this.downloadType = downloadType;
        this.listener = downloadListener;
    }

    /**
     * Records sync report (1, 5), sets the cloud API's only-wifi setting to 0 and clears the
     * module's notice flag before downloading. The setting is therefore already stored when the
     * download starts.
     */
    @Override
    public final void onClick(View view) {
        CloudDialogTask task = this.task;
        VCodeTracker.INSTANCE.reportSync(1, 5);
        ServiceManager.get(ICloudApi.class).setOnlyWifiSync(0);
        CloudModule.setHasShowNoticeDialog((CloudModule) task.owner, false);
        CloudFileSync.downloadFoldersWrapped(position, files, downloadType, listener);
    }

}
