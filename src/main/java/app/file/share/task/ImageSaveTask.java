/*
 * A Runnable that saves the given ScanFile list to the gallery through
 * ImageSaveUtils.saveScanFiles. It passes progress updates to the presenter through a
 * ProgressForwarder. The copying runs synchronously on whichever thread runs this task.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 图片保存任务
 */
public final class ImageSaveTask implements Runnable {
    public final ShareHandler presenter;
    public final List files;

    public ImageSaveTask(ShareHandler presenter, List files) {
        this.presenter = presenter;
        this.files = files;
    }

    @Override
    public final void run() {
        final ShareHandler p = presenter; final List f = files;
        // Only a weak reference to the presenter's Context is passed, so a long save does not keep
        // that Context alive.
        ImageSaveUtils.saveScanFiles(f, new WeakReference<Context>(p.getContext()),
                new ProgressForwarder(p));
    }
}
