/*
 * Handles a pick from a size menu. It marks the picked ScanParams as selected, stores its size on
 * the activity and in preferences, and pushes it into the presenter's camera setup. The
 * presenter's previous captureSize decides between tearing everything down and rebinding through a
 * posted CameraRebindTask, or swapping only the ImageCapture use case in place. Every accepted
 * pick ends by writing false for the "flashlight" key and refreshing the flashlight state.
 */
package app.scan.handlers;

import android.util.Rational;
import android.util.Size;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LifecycleOwner;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

import java.util.List;

import app.util2.AppUtils;
import app.scan.task2.CameraRebindTask;
import app.scan.task2.PreviewTouchListener;
import app.scan.task2.ScannerPresenter;
import app.scanner.params.model.ScanParams;
import app.scanner.popup.FlashlightSelectMenu;
import app.scanner.view.ScannerView;
import app.storage.KeyValueStore;
import app.ui.image2.ImageUtils;
import mvp.view.DialogView;

// Applies the chosen capture size; rebuilds the whole camera when the aspect ratio changes.
public class CameraSizeSelectListener implements FlashlightSelectMenu.FlashlightItemClickListener {
    public final ScannerActivity activity;
    public final List<ScanParams> items;

    public CameraSizeSelectListener(ScannerActivity activity, List<ScanParams> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(int index) {
        ScannerActivity scannerActivity = activity;
        // Picking the index that is already selected returns at once, leaving the camera, the
        // preference and the flashlight untouched.
        if (scannerActivity.selectedSizeIndex == index) {
            return;
        }
        scannerActivity.selectedSizeIndex = index;
        List<ScanParams> items = this.items;
        // A null or empty list skips the flag update, but the size lookup below still calls
        // items.get(index), so index must be valid for the list.
        if (items != null && items.size() != 0) {
            for (int i = 0; i < items.size(); i++) {
                if (i == index) {
                    items.get(i).selected = true;
                } else {
                    items.get(i).selected = false;
                }
            }
        }
        activity.cameraSize = this.items.get(index).size;
        AppUtils.putPreference(activity, "size", this.items.get(index).name);
        Size size = activity.cameraSize;
        ScannerPresenter presenter = activity.presenter;
        Size currentSize = presenter.captureSize;
        LogUtils.d(String.format("setCameraSize old size:%s, new Size: %s ",
                currentSize == null ? "null" : currentSize.toString(), size));
        Size oldSize = presenter.captureSize;
        // Sizes are compared by reference, so an equal but distinct Size object still goes through
        // the ratio check below.
        if (oldSize != size) {
            // A missing old size gets -1, but the null test in ratioChanged already forces a full
            // rebuild in that case.
            int oldRatio = oldSize == null ? -1 : ImageUtils.getAspectRatio(oldSize.getWidth(), oldSize.getHeight());
            int newRatio = ImageUtils.getAspectRatio(size.getWidth(), size.getHeight());
            // The aspect ratio, or a missing previous size, decides between a full camera rebuild
            // and swapping just the capture use case.
            boolean ratioChanged = oldSize == null || oldRatio != newRatio;
            presenter.captureSize = size;
            if (ratioChanged) {
                // The surface provider is detached and all use cases are unbound before
                // resetCamera. Pending messages with what 0, the cached preview frame and the
                // cached points are dropped so that nothing taken at the old ratio is reused.
                presenter.previewView.setSurfaceProvider(null);
                ProcessCameraProvider provider = presenter.cameraProvider;
                if (provider != null) {
                    provider.unbindAll();
                }
                presenter.resetCamera();
                presenter.handler.removeMessages(0);
                presenter.cachedPreviewFrame = null;
                presenter.cachedPreviewPoints = null;
                // The rebind is posted on the presenter's handler instead of running inline, so it
                // runs after this click handler returns.
                presenter.handler.post(new CameraRebindTask(presenter));
            } else {
                ProcessCameraProvider provider = presenter.cameraProvider;
                if (provider != null) {
                    ImageCapture imageCapture = presenter.imageCapture;
                    if (imageCapture != null) {
                        provider.unbind(imageCapture);
                    }
                }
                // In CameraX, capture mode 0 is CAPTURE_MODE_MAXIMIZE_QUALITY, flash mode 2 is
                // FLASH_MODE_OFF and target rotation 1 is Surface.ROTATION_90. The maximum
                // resolution is capped at the newly chosen size.
                ImageCapture.Builder builder = new ImageCapture.Builder().setCaptureMode(0).setTargetAspectRatio(newRatio)
                        .setMaxResolution(presenter.captureSize).setFlashMode(2).setIoExecutor(presenter.cameraExecutor)
                        .setTargetRotation(1);
                CameraSelector selector = CameraSelector.DEFAULT_BACK_CAMERA;
                presenter.imageCapture = builder.setCameraSelector(selector).build();
                // The crop ratio is the exact width:height of captureSize, so captures take the
                // chosen size's shape even though the target ratio value is coarser.
                presenter.imageCapture.setCropAspectRatio(
                        new Rational(presenter.captureSize.getWidth(), presenter.captureSize.getHeight()));
                DialogView view = presenter.view;
                // The preview touch listener is attached again each time the capture use case is
                // rebuilt.
                if (view != null) {
                    ((ScannerView) view).getPreviewContainer().setOnTouchListener(new PreviewTouchListener(presenter));
                }
                DialogView lifecycleView = presenter.view;
                if (lifecycleView != null) {
                    try {
                        // Only the new imageCapture is bound here, because preview was never
                        // unbound on this path. If binding throws, the error is logged and
                        // presenter.camera keeps its earlier value; on success the zoom goes back
                        // to 1.0.
                        presenter.camera = presenter.cameraProvider.bindToLifecycle((LifecycleOwner) lifecycleView,
                                selector, presenter.imageCapture);
                        presenter.camera.getCameraControl().setZoomRatio(1.0F);
                    } catch (Exception e) {
                        LogUtils.e("ScannerPresenter", "setCameraSize: bind error", e);
                    }
                }
            }
        }
        // Reached on both branches, and also when the new size is the same object as the old one.
        KeyValueStore.putBoolean("flashlight", false);
        activity.presenter.refreshFlashlight();
    }
}
