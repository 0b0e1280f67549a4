/*
 * Shares the poster at the dialog's current position. If the required package is missing, it posts
 * a toast. Otherwise it downloads the poster through Glide, makes sure the file ends up at the
 * poster's local path, and hands that path to ShareManager. DismissTask is posted on both success
 * and failure, and the dialog itself is dismissed only when shareImageToWx returns true.
 */
package app.share.dialog2;

import android.os.Build;

import com.bumptech.glide.Glide;
import com.dorrador.bigbang.ocr.common.base.bean.PosterBean;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import app.util2.AppUtils;
import app.common.AppInstallChecker;
import app.common.FileUtils;
import app.share.ShareManager;

import strings.StringHelper;

import java.io.File;
import java.io.IOException;

public final class PosterShareTask implements Runnable {

    public final ShareDialog2 dialog;

    public PosterShareTask(ShareDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        PosterBean posterUrlBean = dialog.posters.get(dialog.position);
        if (!AppInstallChecker.isAppInstalled(dialog.activityRef.get(), "com.tencent.mm")) {
            dialog.activityRef.get().runOnUiThread(NotInstallWechatTask.INSTANCE);
        } else {
            try {
                FileUtils.prepareFile(posterUrlBean.getLocalPath());
                // The timestamp query makes each request string new, so Glide fetches again
                // instead of reusing a cached file. get() blocks until the download ends, so this
                // task must not run on the UI thread.
                File download_cache = Glide.with(AppUtils.application).downloadOnly().load(posterUrlBean.getUrl() + "?" + System.currentTimeMillis()).submit().get();
                // From API 30 the Glide cache file becomes the local path. Below it, the file is
                // copied to the existing local path, and a failed copy becomes an IOException so
                // the catch below handles it.
                if (Build.VERSION.SDK_INT > 29) {
                    posterUrlBean.setLocalPath(download_cache.getAbsolutePath());
                } else {
                    String absolutePath = download_cache.getPath();
                    final String localFileUrl = posterUrlBean.getLocalPath();
                    boolean copied = FileUtils.copyFile(FileUtils.toFile(absolutePath), FileUtils.toFile(localFileUrl), FileCopyFilter.INSTANCE);
                    LogUtils.debug("shareToFriend isCopy " + copied);
                    if (!copied) {
                        throw new IOException("poster copy failed");
                    }
                }
            } catch (Exception e) {
                // A failed download or copy is logged and the share is not attempted.
                LogUtils.e(StringHelper.appendExceptionString(e, StringHelper.newBuilderWith("shareToFriend ")));
                ThreadUtils.runOnUiThread(new DismissTask(dialog));
                return;
            }
            ThreadUtils.runOnUiThread(new DismissTask(dialog));
            boolean isShared = ShareManager.getInstance().shareImageToWx(dialog.activityRef.get(), posterUrlBean.getLocalPath(), true);
            if (isShared) {
                dialog.activityRef.get().runOnUiThread(() -> dialog.dismiss());
            }
        }
    }
}
