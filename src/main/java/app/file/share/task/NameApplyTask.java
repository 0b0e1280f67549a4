/*
 * A Runnable that re-shares with a new file name. When it runs, it reads the callback's outer
 * ShareHandler's current shareType and shareBean and passes them, with the name, to
 * shareFileToTarget2.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

/**
 * 文件名应用任务
 */
public final class NameApplyTask implements Runnable {
    public final ShareHandler.TextConvertCallback task;
    public final String newName;

    public NameApplyTask(ShareHandler.TextConvertCallback task, String newName) {
        this.task = task;
        this.newName = newName;
    }

    @Override
    public final void run() {
        ShareHandler.TextConvertCallback t = task; final String name = newName;
        t.outer.shareFileToTarget2(t.outer.shareType, t.outer.shareBean, name);
    }
}
