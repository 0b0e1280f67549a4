/*
 * Fetches the camera provider from the presenter's provider future on the first run only, adds one
 * to a static counter when that fetch returns a provider, and then has the presenter bind the
 * camera. Any exception from either step is logged, shown as a camera-error toast and sent as a
 * report event.
 */
package app.scan.task2;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.scan.R;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import report.event.model.ReportEvent;
import app.stat.report.ReportFactory;

/**
 * Runnable 工具类：绑定预览
 */
public final class BindPreviewTask implements Runnable {

    public final ScannerPresenter presenter;

    public BindPreviewTask(ScannerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        try{
            if ( this.presenter.cameraProvider== null ){
                // If this fetch throws, bindCamera is skipped and the catch block handles the
                // error.
                this.presenter.cameraProvider = this.presenter.cameraProviderFuture.get();
                if (this.presenter.cameraProvider != null){
                    ScannerPresenter.bindCount++;
                }
            }
            this.presenter.bindCamera();
        } catch (Exception e) {
            LogUtils.e("ScannerPresenter", "bind preview error", e);
            ToastUtils.show(R.string.camera_exception);
            ReportEvent event = ReportFactory.createReport(2, 1, "10094_2");
            event.send();
        }
    }

}
