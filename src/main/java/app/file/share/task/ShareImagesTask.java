/*
 * Collects the ScanFiles picked by position and sends them to one share target. Positions index
 * the handler's folder list, where each folder expands into its files, and its scan file list,
 * whose entries are taken directly. For a single file going to WeChat, files over 10 MB are shared
 * by path through AppInstallChecker, and other files through the handler's WeChat share. Custom
 * targets run the "more" share or save to the album. WeChat with several files and the listed
 * JumpActivity target go through shareImages. Null or empty positions, no collected files, or a
 * null ShareBean only log an error.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import app.common.AppInstallChecker;
import app.util2.AppUtils;
import app.scan.file.business.ScanFileUtils;
import app.stat.report.ReportFactory;

import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.bean.ShareBean;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class ShareImagesTask implements Runnable {
    public final ShareHandler handler;
    public final ShareBean shareBean;
    public final List positions;

    public ShareImagesTask(ShareHandler shareHandler, ShareBean shareBean, List list) {
        this.handler = shareHandler;
        this.shareBean = shareBean;
        this.positions = list;
    }

    @Override
    public final void run() {
        ShareHandler handler = this.handler;
        ShareBean shareBean = this.shareBean;
        List positions = this.positions;
        ArrayList list;
        // Null or empty positions leave list null, which ends in the error log at the bottom.
        if (positions != null && positions.size() >= 1) {
            list = new ArrayList<>();
            List<ScanFolderFile> folderList = handler.folderList;
            // Folders are expanded into their files when at least one folder is listed. Each
            // position is bounds-checked first.
            if (folderList != null && folderList.size() > 0) {
                for (Integer position : (List<Integer>) positions) {
                    int index = position;
                    if (AppUtils.isValidIndex(index, handler.folderList)
                            && handler.folderList.get(index).getScanFileList() != null) {
                        ScanFolderFile folder = handler.folderList.get(index);
                        list.addAll(ScanFileUtils.getInstance().getScanFilesByFolderId(folder.getId()));
                    }
                }
            }
            // Scan file positions are used as indices with no bounds check. Both lists contribute
            // when both are filled: positions [0, 2] add the files of folders 0 and 2, plus scan
            // files 0 and 2.
            List<ScanFile> scanFileList = handler.scanFileList;
            if (scanFileList != null && scanFileList.size() > 0) {
                for (Integer position : (List<Integer>) positions) {
                    int index = position;
                    list.add(handler.scanFileList.get(index));
                }
            }
        } else {
            list = null;
        }
        if (list != null && !list.isEmpty() && shareBean != null) {
            boolean isWeChat = handler.isWeChatTarget(shareBean);
            if (isWeChat && list.size() == 1) {
                Context context = handler.getContext();
                ScanFile scanFile = (ScanFile) list.get(0);
                Context applicationContext = context.getApplicationContext();
                String path = ShareHandler.getSharePath(scanFile);
                File imageFile = new File(path);
                boolean result;
                // 10 MB
                if (imageFile.exists() && imageFile.length() > 10485760L) {
                    // Large files skip the handler's WeChat share and go through AppInstallChecker
                    // with the raw file path.
                    AppInstallChecker.shareFileToWeChat(applicationContext, path);
                    result = true;
                } else {
                    // From API 30 the path is replaced by a FileProvider content Uri string, and
                    // the WeChat package is granted that Uri before sharing.
                    if (Build.VERSION.SDK_INT >= 30) {
                        Uri uriForFile = FileProvider.getUriForFile(applicationContext,
                                ModuleApplication.getApplication().getPackageName() + ".fileProvider", imageFile);
                        applicationContext.grantUriPermission("com.tencent.mm", uriForFile, 1);
                        path = uriForFile.toString();
                    }
                    result = handler.shareToWeChat(applicationContext, path, "");
                }
                app.util2.AppUtils.logWithFlag("share single image to wechat, result:", result, true, "ShareHandler");
                // A failed single share is only reported as an event; no message is shown here.
                if (!result) {
                    ReportFactory.createEvent(2, 1, "10094_9").send();
                }
            } else if (!isWeChat && !"com.tencent.mobileqq.activity.JumpActivity".equals(shareBean.getClassName())) {
                if (shareBean.isCustom()) {
                    if (handler.getProgressCallback() != null) {
                        handler.getProgressCallback().onStart();
                        handler.getProgressCallback().onProgress(0, list.size());
                    }
                    // Custom targets are matched by app name against localized strings, so a
                    // custom bean with any other name only starts and finishes progress.
                    if (handler.getContext().getString(R.string.share_more).equals(shareBean.getAppName())) {
                        // onFinish below comes right after ThreadUtils.execute returns, not after
                        // ShareMoreTask itself completes.
                        ThreadUtils.execute(new ShareMoreTask(handler, list));
                        LogUtils.info(true, "ShareHandler", "share images to more app");
                    } else if (handler.getContext().getString(R.string.save_to_album).equals(shareBean.getAppName())) {
                        handler.logShareEvent("share_album");
                        AlbumSaver.save(list, new WeakReference<>(handler.getContext()), new SaveAlbumCallback(handler));
                        // onShareFinished runs as soon as AlbumSaver.save returns; the save result
                        // goes to SaveAlbumCallback.
                        handler.onShareFinished();
                    }
                    if (handler.getProgressCallback() != null) {
                        handler.getProgressCallback().onFinish();
                    }
                } else {
                    LogUtils.error(true, "ShareHandler", "share images to invalid target:" + shareBean);
                }
            } else {
                if (handler.getProgressCallback() != null) {
                    handler.getProgressCallback().onStart();
                    handler.getProgressCallback().onProgress(0, list.size());
                }
                // Progress is started here but not finished within this method.
                handler.shareImages(isWeChat, list);
            }
        } else {
            LogUtils.error(true, "ShareHandler", "shareImageToTarget() params error");
        }
    }
}
