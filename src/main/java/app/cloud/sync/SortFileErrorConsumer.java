/*
 * Error-path counterpart of SortFileDownloadConsumer: the throwable itself is never read, a fixed
 * line is logged, and the same listener receives the result of the fallback download.
 */
package app.cloud.sync;

import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.functions.Consumer;

/**
 * On a failed sort-file request, downloads the file under fid to the local path held here instead.
 */
public final class SortFileErrorConsumer implements Consumer {
    public final String localPath;
    /**
     * Passed to downloadByName as the name to fetch.
     */
    public final String fid;
    public final DownloadListener listener;
    public final CloudSyncService service;

    public SortFileErrorConsumer(CloudSyncService cloudSyncService, String fid, String localPath, DownloadListener downloadListener) {
        this.service = cloudSyncService;
        this.fid = fid;
        this.localPath = localPath;
        this.listener = downloadListener;
    }

    @Override
    public final void accept(Object obj) {
        LogUtils.c(true, "CloudModule", "<getRecycleBinThumbnail> download sort file error");
        this.service.downloadByName(this.fid, this.localPath, this.listener);
    }
}
