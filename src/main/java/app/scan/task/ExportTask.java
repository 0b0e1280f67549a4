/*
 * Saves a list of scan files and routes save progress to the view of a ScanCompletePresenter. The
 * task captures the presenter, list and context when it is built, and run hands them to
 * ImageSaveUtils with a ProgressListener that reports each step.
 */
package app.scan.task;

import android.content.Context;

import app.file.share.task.ImageSaveUtils;

import com.dorrador.bigbang.ocr.file.ui.presenter.ScanCompletePresenter;

import java.lang.ref.WeakReference;
import java.util.List;

public final class ExportTask implements Runnable {
    public final ScanCompletePresenter presenter;
    public final List list;
    public final Context context;

    public ExportTask(ScanCompletePresenter presenter, List list, Context context) {
        this.presenter = presenter;
        this.list = list;
        this.context = context;
    }

    @Override
    public final void run() {
        ScanCompletePresenter presenter = this.presenter;
        List list = this.list;
        Context context = this.context;

        // The context reaches the save only through a WeakReference, so the save does not keep it
        // reachable after the screen goes away.
        ImageSaveUtils.saveScanFiles(list, new WeakReference<Context>(context), new ProgressListener(presenter));
    }
}
