/*
 * Deletes every entry in the temporary recycle-bin directory whose last-modified time is more than
 * five days ago. The activity reference is only null-checked and not otherwise used.
 */
package app.cloud.sync.listener;

import com.dorrador.bigbang.ocr.cloud.ui.activity.RecycleBinActivity;

import app.util2.AppUtils;
import app.common.FileUtils;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

/**
 * 每次打开回收站将五天之前的文件删除
 */
public final class RecycleBinCleanupTask implements Runnable {

    public final RecycleBinActivity activity;

    @Override
    public final void run() {
        int i = RecycleBinActivity.defaultCount;
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        String tempRecyclebinDir = AppUtils.getServiceProvider().getTempRecycleBinDir();
        Intrinsics.checkNotNullExpressionValue(tempRecyclebinDir, "fileContentsManager().getTempRecyclebinDir()");
        File file = new File(tempRecyclebinDir);
        // listFiles returns null when the path is not a directory or cannot be read; in that case
        // nothing is deleted.
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (File f : listFiles) {
                // 5*24*60*60*1000 is 432,000,000 ms and fits in an int. A file modified six days
                // ago gives about 518,400,000 ms, so it is deleted. A file whose lastModified
                // returns 0 always passes the test.
                if (System.currentTimeMillis() - f.lastModified() > 5 * 24 * 60 * 60 * 1000) {
                    FileUtils.deleteFile(f);
                }
            }
        }
    }

    public RecycleBinCleanupTask(final RecycleBinActivity activity) {
        this.activity = activity;
    }
}
