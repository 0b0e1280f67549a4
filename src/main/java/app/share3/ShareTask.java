/*
 * Runnable driving the share dialog's poster actions: type 0 downloads the current poster, updates
 * its local file and hands it to ImageShare.shareImageToWx, and any other type dismisses the
 * dialog. Type 0 blocks on a Glide download, so it must run on a background thread, and it returns
 * to the UI thread through runOnUiThread and ThreadUtils.post. After a successful share, it
 * schedules a type 1 instance on the UI thread to close the dialog.
 */
package app.share3;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import action.DialogAction;

import app.share.ImageShare;
import app.log2.Logger;
import app.update.PendingUpdate;
import cloud.welterex.SyncFileCleaner;

import com.bumptech.glide.Glide;
import com.dorrador.bigbang.ocr.common.base.bean.PosterBean;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;

import java.io.File;
import java.lang.ref.Reference;

/**
 * 分享任务：分享海报到微信或关闭对话框
 */
public final class ShareTask implements Runnable {
    public final int taskType;
    public final ShareOralDialog dialog;

    public ShareTask(ShareOralDialog dialog, int taskType) {
        this.taskType = taskType;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0:   // 分享到微信
                // dialog.currentPosition must be a valid index into posters, and the cast assumes
                // the entry is a PosterBean.
                PosterBean poster = (PosterBean) dialog.posters.get(dialog.currentPosition);
                // This weak reference is dereferenced several times below, so the activity must
                // stay alive through the whole share.
                Reference activityRef = dialog.activityRef;

                // 检查微信是否安装
                if (!AppUtils2.hasShareTarget((Context) activityRef.get(), "com.tencent.mm")) {
                    ((Activity) activityRef.get()).runOnUiThread(new DialogAction(26));
                } else {
                    // 微信已安装，准备分享
                    try {
                        // 删除现有的本地临时文件
                        AppUtils2.deleteFileByPath(poster.getLocalPath());

                        // 下载指定URL的图片
                        File downloadedFile = Glide.with(AppUtils2.app)
                                .downloadOnly()
                                .load(poster.getUrl() + "?" + System.currentTimeMillis())
                                .submit().get();

                        // 处理下载后的文件
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                            // Above API 29, the poster points straight at Glide's downloaded file.
                            // The timestamp query appended to the URL makes each request distinct,
                            // so Glide does not reuse a copy cached under the same URL.
                            poster.setLocalPath(downloadedFile.getAbsolutePath());
                        } else {
                            // 复制到目标位置
                            String fromPath = downloadedFile.getPath();
                            // On API 29 and below, the download is copied onto the poster's
                            // existing path, which was deleted above; a null source file means
                            // nothing is copied.
                            String toPath = poster.getLocalPath();
                            SyncFileCleaner cleaner = new SyncFileCleaner();
                            File fromFile = AppUtils2.newFileOrNull(fromPath);
                            File toFile = AppUtils2.newFileOrNull(toPath);
                            if (fromFile != null) {
                                if (fromFile.isDirectory()) {
                                    AppUtils2.copyDirectory(fromFile, toFile, cleaner, false);
                                } else {
                                    AppUtils2.copyFileTo(fromFile, toFile, cleaner, false);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Failures are logged and the share is skipped, since the local file was
                        // already removed.
                        Logger.logErrorArgs("shareToFriend " + e.toString());
                        // PendingUpdate with code 23 is posted on both the failure and success
                        // paths, so it runs whether or not the download worked.
                        ThreadUtils.post(new PendingUpdate(dialog, 23));
                        return;
                    }

                        ThreadUtils.post(new PendingUpdate(dialog, 23));
                        // 执行微信分享
                        ImageShare imageShare = ImageShare.getInstance();
                        Context context = (Context) activityRef.get();
                        String path = poster.getLocalPath();
                        imageShare.getClass();
                        // Shares the path set or copied above; a false result leaves the dialog
                        // open.
                        boolean shareSuccess = ImageShare.shareImageToWx(context, path, true);
                        if (shareSuccess) {
                            // 分享成功后关闭对话框
                            ((Activity) activityRef.get()).runOnUiThread(new ShareTask(dialog, 1));
                        }
                    }
                    break;

            // Reached by the type 1 task posted from the success path above, or by any type other
            // than 0.
            default:
                dialog.dismiss();
                break;

        }
    }
}
