/*
 * Runs one presenter action, picked by mode, on whatever thread executes it. Mode 0 gets the
 * CameraX provider if needed and binds the camera, mode 1 initializes the camera for the
 * presenter's activity, and any other value hides both scan-tips views.
 */
package com.dorrador.bigbang.ocr.scan.presenter;

import android.view.View;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.resource.R;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

import app.log2.Logger;
import ffpm.report.FfpmReportFactory;

/**
 * Runs one of the scanner presenter's actions, chosen by {@code mode}.
 */
public final class ScannerActionTask implements Runnable {

    public final ScannerPresenter presenter;
    public final int mode;

    public ScannerActionTask(ScannerPresenter presenter, int mode) {
        this.presenter = presenter;
        this.mode = mode;
    }

    @Override public final void run() {
        switch (mode) {
            case 0: {
                // Bind the camera, fetching the provider first if it is not there yet
                ScannerPresenter p = presenter;
                try {
                    // get() waits for the provider future; the shared cameraUsers count goes up
                    // only when a non-null provider is first stored, so a cached provider is not
                    // counted again.
                    if (p.cameraProvider == null) {
                        p.cameraProvider = p.cameraProviderFuture.get();
                        if (p.cameraProvider != null) ScannerPresenter.cameraUsers++;
                    }
                    p.bindCamera();
                } catch (Exception e2) {
                    Logger.logErrorArgs("ScannerPresenter", "bind preview error", e2);
                    ToastUtils.showToastById(R.string.camera_exception, 0);
                    FfpmReportFactory.newReport("").submit();
                }
                return;
            }
            case 1: {
                presenter.initCamera(presenter.activity);
                return;
            }
            default: {
                // Hide the scan tips
                ScannerPresenter p = presenter;
                // Without a view nothing is hidden; each tips view is checked on its own because
                // either one may be null.
                IBaseView view = p.view;
                if (view != null) {
                    View scanTipsView = ((ScannerActivity) view).getScanTipsView();
                    if (scanTipsView != null) {
                        scanTipsView.setVisibility(View.GONE);
                    }
                    View scanTipsView2 = ((ScannerActivity) p.view).getScanTipsView2();
                    if (scanTipsView2 != null) {
                        scanTipsView2.setVisibility(View.GONE);
                    }
                }
                return;
            }
        }
    }
}
