/*
 * Fetches the camera provider from the future on the first run only, caches it on the activity,
 * then binds the camera; any exception, including a failed get, is only printed.
 */
package app.cynodex.callback

import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.common.util.concurrent.ListenableFuture
import com.dorrador.bigbang.ocr.cynodex.ui.activity.AIPhotoCameraActivity

class CameraProviderCallback(private val activity: AIPhotoCameraActivity, private val future: ListenableFuture<ProcessCameraProvider>) : Runnable {

    override fun run() {
        try {
            if (activity.cameraProvider == null) {
                activity.cameraProvider = future.get()
            }
            AIPhotoCameraActivity.bindCamera(activity, activity.cameraProvider)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
