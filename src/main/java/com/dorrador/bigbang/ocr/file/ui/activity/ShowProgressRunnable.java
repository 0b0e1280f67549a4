package com.dorrador.bigbang.ocr.file.ui.activity;

/** Shows count of total in the progress dialog, closing it once every page is done. */
public final class ShowProgressRunnable implements Runnable {
    public final ShareFileActivity activity;
    public final int count;
    public final int total;

    public ShowProgressRunnable(ShareFileActivity activity, int count, int total) {
        this.activity = activity;
        this.count = count;
        this.total = total;
    }

    @Override
    public void run() {
        if (activity.progressDialog == null || activity.isFinishing()) {
            return;
        }
        if (count >= total) {
            activity.progressDialog.dismiss();
            return;
        }
        if (!activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
        activity.progressDialog.updateProgress(count, total);
    }
}
