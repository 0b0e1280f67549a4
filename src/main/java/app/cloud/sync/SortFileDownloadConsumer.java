/*
 * Handles the reply to a sort-file download, and every path ends in service.downloadByName with
 * the same local path and listener; only the name changes. On code 0 the reply data is a
 * comma-separated string, and its first field plus "-ocr" becomes the name. For 100404 (file not
 * found) and for any other code, docName is used.
 */
package app.cloud.sync;

import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.functions.Consumer;

public final class SortFileDownloadConsumer implements Consumer {
    public final String docName;
    public final String localPath;
    public final DownloadListener listener;
    public final CloudSyncService service;

    public SortFileDownloadConsumer(CloudSyncService cloudSyncService, String localPath, DownloadListener downloadListener, String docName) {
        this.service = cloudSyncService;
        this.localPath = localPath;
        this.listener = downloadListener;
        this.docName = docName;
    }

    @Override
    public final void accept(Object obj) {
        RspMsg rspMsg = (RspMsg) obj;
        if (rspMsg.code == 0) {
            LogUtils.a(true, "CloudModule", "<getRecycleBinThumbnail> download sort file success");
            // Example: data "abc,2,3" gives "abc-ocr", and data with no comma gives the whole
            // string plus "-ocr"; data is cast to String.
            String[] parts = ((String) rspMsg.data).split(",");
            if (parts != null) {
                this.service.downloadByName(parts[0] + "-ocr", this.localPath, this.listener);
            } else {
                this.service.downloadByName(this.docName, this.localPath, this.listener);
            }
        } else if (rspMsg.code == 100404) {
            LogUtils.c(true, "CloudModule", "<getRecycleBinThumbnail> download sort file fail, file is not found");
            this.service.downloadByName(this.docName, this.localPath, this.listener);
        } else {
            boolean isDebug = true;
            String tag = "CloudModule";
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("<getRecycleBinThumbnail> download sort file fail, code = ");
            stringBuilder.append(rspMsg.code);
            stringBuilder.append(" message = ");
            stringBuilder.append(rspMsg.desc);
            LogUtils.c(isDebug, tag, stringBuilder.toString());
            this.service.downloadByName(this.docName, this.localPath, this.listener);
        }
    }
}
