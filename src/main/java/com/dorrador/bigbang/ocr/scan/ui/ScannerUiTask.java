/*
 * Observer that, once the observed work completes, posts a ScanResultNavigator with the same
 * files, path and type to the UI thread. The constructor takes type before path, while
 * ScanResultNavigator takes path before type.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import java.util.ArrayList;

import app.rx.SimpleObserver;

public final class ScannerUiTask extends SimpleObserver {

    private final ArrayList files;

    private final String type;

    private final String path;

    private final ScannerActivity activity;

    public ScannerUiTask(ScannerActivity scannerActivity, ArrayList files, String type, String path) {
        this.activity = scannerActivity;
        this.files = files;
        this.type = type;
        this.path = path;
    }

    @Override
    public final void onCompleted() {
        ScannerActivity scannerActivity = activity;
        scannerActivity.runOnUiThread(new ScanResultNavigator(scannerActivity, files, path, type));
    }
}
