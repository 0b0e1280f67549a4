/*
 * Handles the reply to a thumbnail download for a single scan file. On code 0 it logs success.
 * When the file's seq is 1, it also copies the downloaded thumbnail at path to the thumbnail path
 * of the folder named by the file's parent id, and then calls listener.end(). Any other code is
 * passed with its desc to listener.error and then logged. The listener may be null, and each call
 * on it is guarded.
 */
package app.cloud.sync;

import app.common.FileUtils;
import app.file.api.FilePaths;
import app.file.store.ScanFileService;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.xiaojinzi.component.impl.service.ServiceManager;

import io.reactivex.functions.Consumer;

public final class ScanFileThumbnailConsumer implements Consumer {
    public final DownloadListener listener;
    /**
     * Local file that already holds the downloaded thumbnail; it is only used as the copy source.
     */
    public final String path;
    public final ScanFile scanFile;

    public ScanFileThumbnailConsumer(ScanFile scanFile, String path, DownloadListener downloadListener) {
        this.scanFile = scanFile;
        this.path = path;
        this.listener = downloadListener;
    }

    @Override
    public final void accept(Object obj) {
        RspMsg rspMsg = (RspMsg) obj;
        if (rspMsg.code == 0) {
            boolean isDebug = true;
            String tag = "CloudModule";
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("<getThumbnail> thumbnail image has download success, scanFile id = ");
            stringBuilder.append(this.scanFile.getFileId());
            stringBuilder.append(", seq = ");
            stringBuilder.append(this.scanFile.getSeq());
            LogUtils.a(isDebug, tag, stringBuilder.toString());
            // Only the file with seq 1 updates the folder thumbnail; other files leave it
            // untouched.
            if (this.scanFile.getSeq() == 1) {
                ScanFileService scanFileService = ServiceManager.get(ScanFileService.class);
                // If no folder matches the parent id, the copy is skipped and end() is still
                // called.
                Folder folder = scanFileService.getFolderByName(this.scanFile.getParentFileId());
                if (folder != null) {
                    isDebug = true;
                    tag = "CloudModule";
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("<getThumbnail> copy scanFile thumb to folder, ret = ");
                    // The copy result is only logged, so a failed copy still leads to end() below.
                    stringBuilder.append(FileUtils.copyFile(this.path, FilePaths.folderThumbPath(folder)));
                    LogUtils.a(isDebug, tag, stringBuilder.toString());
                }
            }
            if (this.listener != null) {
                this.listener.end();
            }
            return;
        }
        // The listener hears of the failure before it is logged.
        if (this.listener != null) {
            this.listener.error(rspMsg.code, rspMsg.desc);
        }
        boolean isDebug = true;
        String tag = "CloudModule";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<getThumbnail> thumbnail image download fail, error code = ");
        stringBuilder.append(rspMsg.code);
        stringBuilder.append(" message = ");
        stringBuilder.append(rspMsg.desc);
        LogUtils.c(isDebug, tag, stringBuilder.toString());
    }
}
