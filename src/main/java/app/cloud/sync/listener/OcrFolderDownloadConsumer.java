/*
 * Consumes a folder list from an Rx stream and asks the activity's cloud manager to download those
 * folders as OCR data. A SyncDownloadListener bound to the same activity receives the results. The
 * download starts only if the device has enough space and the list is non-empty. Each failed check
 * is logged and ends the call.
 */
package app.cloud.sync.listener;

import com.dorrador.bigbang.ocr.cloud.ui.activity.SyncCloudActivity;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadType;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import app.cloud.api.CloudManager;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Ocr文件下载
 */
public final class OcrFolderDownloadConsumer implements Consumer {

    public final SyncCloudActivity activity;

    public OcrFolderDownloadConsumer(SyncCloudActivity syncCloudActivity) {
        this.activity = syncCloudActivity;
    }

    @Override
    public final void accept(Object it) {
        SyncCloudActivity activity = this.activity;
        int i = SyncCloudActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The space check comes first, so even a valid list is dropped when storage is short.
        if (!activity.hasEnoughSpace()) {
            LogUtils.info(true, activity.TAG, "<downloadOcrFile> space unavailable");
            return;
        }
        // Unchecked cast; an item that is not a List throws ClassCastException here.
        List list = (List) it;
        if (list == null || list.isEmpty()) {
            LogUtils.debug(true, activity.TAG, "<downloadOcrFile> no folders");
            return;
        }
        CloudManager cloudService = activity.cloudService;
        // When the activity has no cloud service, the call ends silently after the checks have
        // passed.
        if (cloudService != null) {
            cloudService.downloadFolders(1, false, (List) it, DownloadType.OCR, new SyncDownloadListener(
                    activity));
        }
    }

}
