/*
 * Click handler that starts a cloud folder download with arguments captured when the listener was
 * built. On click it sets the API's wifi-only setting, reports a sync event, and clears the
 * module's notice-dialog flag. It then hands the stored position, item list, download type and
 * listener to CloudFileSync.downloadFolders. All fields are final, so each instance always
 * downloads the same request.
 */
package com.dorrador.bigbang.ocr.cloud;

import android.view.View;

import app.imaging2.ScanImageProcessor;

import com.dorrador.bigbang.ocr.cloud.file.CloudFileSync;
import com.dorrador.bigbang.ocr.cloud_api.ICloudApi;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadType;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;

import java.util.List;

public final class CloudDownloadClickListener implements View.OnClickListener {
    public final CloudSyncTask holder;
    public final ICloudApi api;
    public final int position;
    public final List items;
    public final DownloadType downloadType;
    public final DownloadListener listener;

    public CloudDownloadClickListener(CloudSyncTask holder, ICloudApi api, int position, List items, DownloadType downloadType, DownloadListener listener) {

        this.holder = holder;
        this.api = api;
        this.position = position;
        this.items = items;
        this.downloadType = downloadType;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {

        CloudSyncTask task = holder;
        // The wifi-only setting is changed before the download starts, so the download runs under
        // the new setting.
        api.setOnlyWifiSync(0);
        VCodeTracker.INSTANCE.reportSync(1, 5);
        // Resets the flag on the module that belongs to the captured task, so the notice dialog
        // can show again later.
        CloudModule.setHasShowNoticeDialog(task.module, false);
        ScanImageProcessor albumService = CloudFileSync.imageAlbumService;
        // The position, items, type and listener are passed unchanged from the constructor.
        CloudFileSync.downloadFolders(this.position, this.items, this.downloadType, this.listener);
    }
}
