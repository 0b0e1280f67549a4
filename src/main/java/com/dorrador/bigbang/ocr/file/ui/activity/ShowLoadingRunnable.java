package com.dorrador.bigbang.ocr.file.ui.activity;

/**
 * Shows the activity's loadingDialog; showLoadingDialog posts it with runOnUiThread.
 */
public class ShowLoadingRunnable implements Runnable {
    private final DocPictureListActivity activity;

    public ShowLoadingRunnable(DocPictureListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingDialog.show();
    }
}
