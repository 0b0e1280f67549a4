package com.dorrador.bigbang.ocr.file.ui.activity;

/**
 * Shows a screen's loading dialog; screens post it with runOnUiThread. Each screen's constructor
 * sets what showing means for it: the page list shows its loadingDialog.
 */
public class ShowLoadingRunnable implements Runnable {
    private final Runnable action;

    public ShowLoadingRunnable(DocPictureListActivity activity) {
        this.action = () -> activity.loadingDialog.show();
    }

    @Override
    public void run() {
        action.run();
    }
}
