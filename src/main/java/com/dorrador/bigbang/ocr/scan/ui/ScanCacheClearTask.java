/*
 * Runs once the clear-cache observable completes: it reports exit reason 3, empties the activity's
 * photo list, asks the file module to clear cached scan files and, when built with true, finishes
 * the activity.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import app.rx.SimpleObserver;

import com.dorrador.bigbang.ocr.file.FileModule;
import com.xiaojinzi.component.impl.service.ServiceManager;

/**
 * 清空扫描缓存的回调，可选择清空后结束页面
 */
public final class ScanCacheClearTask extends SimpleObserver {
    public final ScannerActivity activity;
    /**
     * 清空后是否结束页面
     */
    public final boolean finishAfterClear;

    public ScanCacheClearTask(ScannerActivity activity, boolean finishAfterClear) {
        this.activity = activity;
        this.finishAfterClear = finishAfterClear;
    }

    @Override
    public final void onCompleted() {
        ScannerActivity activity = this.activity;
        activity.reportExit("3");
        activity.allPhotoList.clear();
        ServiceManager.get(FileModule.class).clearScanFileCaches();
        if (finishAfterClear) {
            activity.finish();
        }
    }
}
