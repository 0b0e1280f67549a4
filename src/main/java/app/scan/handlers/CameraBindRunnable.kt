/*
 * Binds the back camera for EasyShootActivity with a preview and a high-quality still capture. It
 * reuses the activity's camera provider or takes it from the future, then picks the capture size.
 * A saved "size" preference of the form width x height is used when present; otherwise a preview
 * size is looked up for an 8,000,000 and then a 5,000,000 pixel target. The preview, capture and
 * camera are stored on the activity, all earlier use cases are unbound before the new ones are
 * bound, and the torch is updated last.
 */
package app.scan.handlers

import android.text.TextUtils
import android.util.Size
import android.view.Surface
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.google.common.util.concurrent.ListenableFuture
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.scan.R
import com.dorrador.bigbang.ocr.scan.ui.EasyShootActivity

class CameraBindRunnable(
    private val activity: EasyShootActivity,
    private val cameraProviderFuture: ListenableFuture<*>
) : Runnable {
    override fun run() {
        if (activity.cameraProvider == null) {
            // get() blocks until the provider is ready, and because it is not inside a try, a
            // failed future's exception escapes run.
            activity.cameraProvider = cameraProviderFuture.get() as ProcessCameraProvider
        }
        val currentPreviewSizeData = AppUtils.getSharedPreference(activity, "size", "") as String
        val isPreviewSizeNull = TextUtils.isEmpty(currentPreviewSizeData)
        var preSize: Size? = null
        var targetSize: Size? = null
        if (isPreviewSizeNull) {
            // prefer an 8M resolution, fall back to 5M
            preSize = activity.findPreviewSize(activity, 8000000)
            if (preSize == null) {
                preSize = activity.findPreviewSize(activity, 5000000)
            }
            if (preSize == null) {
                ToastUtils.show(activity.getString(R.string.camera_exception), 0)
                // run does not return here, so the preview is still built and bound after the
                // toast.
                AppUtils.finishActivity(EasyShootActivity::class.java)
            }
            targetSize = preSize
        } else {
            try {
                // saved size has the form "<width>x<height>"
                if (currentPreviewSizeData.contains("x")) {
                    val result = currentPreviewSizeData.split("x".toRegex()).toTypedArray()
                    val x = result[0].toInt()
                    // For a saved "1920x1080" this gives Size(1920, 1080); a non-numeric part
                    // throws, is logged, and leaves targetSize null.
                    val y = result[1].toInt()
                    preSize = Size(x, y)
                    targetSize = preSize
                }
            } catch (e: Exception) {
                LogUtils.error(activity.logTag, e.toString())
            }
        }
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(activity.findViewById<PreviewView>(R.id.view_finder).surfaceProvider)
        activity.preview = preview
        // When no size was resolved, the camera's default capture resolution is used.
        activity.imageCapture =
            ImageCapture.Builder()
                .apply { targetSize?.let { setTargetResolution(it) } }
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                .setFlashMode(ImageCapture.FLASH_MODE_OFF)
                .setTargetRotation(Surface.ROTATION_90)
                .build()
        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        activity.findViewById<PreviewView>(R.id.view_finder).setOnTouchListener(FocusTouchListener(activity))
        try {
            // Clearing every bound use case first lets this run rebind from scratch, including
            // after CameraItemClickListener has bound its own capture.
            activity.cameraProvider?.unbindAll()
            activity.camera =
                activity.cameraProvider?.bindToLifecycle(activity, cameraSelector, activity.preview, activity.imageCapture)
            activity.updateTorch()
        } catch (e: Exception) {
            LogUtils.error(activity.logTag, e.toString())
        }
    }
}
