/*
 * Runnable that takes the camera provider from the future only when the activity has none yet,
 * then binds the preview; any exception is printed and swallowed.
 */
package app.guide

import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.common.util.concurrent.ListenableFuture
import com.dorrador.bigbang.ocr.activity.NewGuideActivity

class CameraBindTask(private val activity: NewGuideActivity, private val future: ListenableFuture<ProcessCameraProvider>) : Runnable {

    override fun run() {
        try {
            if (activity.cameraProvider == null) {
                // future.get() blocks until the provider is ready.
                activity.cameraProvider = future.get()
            }
            NewGuideActivity.bindPreview(activity, activity.cameraProvider)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
