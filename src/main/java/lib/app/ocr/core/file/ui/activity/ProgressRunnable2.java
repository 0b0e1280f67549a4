package lib.app.ocr.core.file.ui.activity;

import com.dorrador.bigbang.ocr.file.ui.activity.CardsCollectionActivity;

/**
 * Moves the card screen's progress dialog to taskNum of totalNum; showProgress posts it to the
 * main thread.
 */
public final class ProgressRunnable2 implements Runnable {
    public final CardsCollectionActivity activity;
    public final int taskNum;
    public final int totalNum;

    public ProgressRunnable2(CardsCollectionActivity activity, int taskNum, int totalNum) {
        this.activity = activity;
        this.taskNum = taskNum;
        this.totalNum = totalNum;
    }

    @Override
    public final void run() {
        if (activity.progressDialog != null) {
            activity.progressDialog.updateProgress(taskNum, totalNum);
        }
    }
}
