package com.dorrador.bigbang.ocr.scan.ui;

import java.util.ArrayList;

import app.rx.SimpleObserver;

public final class ScannerUiTask extends SimpleObserver {

    private final ArrayList files;

    private final String type;

    private final String path;

    private final ScannerActivity activity;

    public ScannerUiTask(ScannerActivity scannerActivity, ArrayList arrayList, String str, String str2) {
        this.activity = scannerActivity;
        this.files = arrayList;
        this.type = str;
        this.path = str2;
    }

    @Override
    public final void onCompleted() {
        ScannerActivity scannerActivity = activity;
        // Navigation touches views, so it runs on the UI thread. The navigator takes (files, path,
        // type), not this constructor's order.
        scannerActivity.runOnUiThread(new ScanResultNavigator(scannerActivity, files, path, type));
    }
}
