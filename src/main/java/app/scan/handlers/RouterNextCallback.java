/*
 * Router callback for the return from the next screen. It re-enables clicks and clears the
 * selected point. In retake mode or with the torch on, it also empties the scan files, blanks the
 * preview and restarts capture and cropping through the presenter.
 */
package app.scan.handlers;

import androidx.annotation.NonNull;

import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;
import com.xiaojinzi.component.bean.ActivityResult;
import com.xiaojinzi.component.impl.BiCallback;
import com.xiaojinzi.component.impl.RouterResult;

public class RouterNextCallback extends BiCallback.BiCallbackAdapter {
    public final ScannerActivity activity;

    public RouterNextCallback(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(@NonNull RouterResult result, @NonNull Object value) {
        // The cast requires value to be an ActivityResult; any other type throws
        // ClassCastException.
        super.onSuccess(result, (ActivityResult) value);
        activity.setDisableAllClick(false);
        activity.resetSelectedPoint();
        if (activity.isRetakeMode() || activity.isTorchOn()) {
            if (activity.scanFiles != null) {
                activity.scanFiles.clear();
            }
            activity.ivPreview.setImageBitmap(null);
            // Caching is asked for only when not retaking, which here means the torch condition
            // led into this block.
            boolean isSetCache = !activity.isRetakeMode();
            activity.presenter.reCaptureAndCrop(isSetCache, "routerToNextActivity forwardForResult");
            activity.presenter.clearCachedPreviewSize();
            activity.presenter.startCrop();
        }
    }
}
