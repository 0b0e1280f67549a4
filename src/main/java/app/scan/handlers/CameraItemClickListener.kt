/*
 * Applies a resolution chosen in the flashlight popup list to EasyShootActivity. A new position
 * marks only that entry enabled and replaces the activity's ImageCapture with one targeting the
 * entry's previewSize. The new capture is bound to the back camera, the torch is refreshed, and
 * the entry's path is saved under "size", the preference CameraBindRunnable reads on its next run.
 */
package app.scan.handlers

import android.view.Surface
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.view.PreviewView
import app.util2.AppUtils
import app.storage.KeyValueStore
import app.scanner.popup.FlashlightSelectPopup
import app.scanner.params.model.ScanParams
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.scan.R
import com.dorrador.bigbang.ocr.scan.ui.EasyShootActivity

class CameraItemClickListener(private val activity: EasyShootActivity, private val datas: List<ScanParams>) : FlashlightSelectPopup.ItemAdapter.FlashlightItemClickListener {
    override fun onItemClick(position: Int) {
        // Tapping the already selected entry changes nothing and skips the rebind.
        if (activity.selectedIndex == position) {
            return
        }
        activity.selectedIndex = position
        if (datas.isNotEmpty()) {
            val size = datas.size
            for (i in 0 until size) {
                datas[i].enabled = (i == position)
            }
        } else {
            LogUtils.error(activity.viewModel.tag, "datas is null")
        }
        val bestSize = datas[position].previewSize
        // Only the old capture is unbound, so any bound preview stays attached and the new capture
        // is bound alongside it.
        activity.cameraProvider?.unbind(activity.imageCapture)
        activity.imageCapture = ImageCapture.Builder()
                .setTargetRotation(Surface.ROTATION_90)
                .setTargetResolution(bestSize)
                .build()
        activity.findViewById<PreviewView>(R.id.view_finder).setOnTouchListener(FocusTouchListener(activity))
        try {
            activity.camera = activity.cameraProvider?.bindToLifecycle(activity, CameraSelector.DEFAULT_BACK_CAMERA, activity.imageCapture)
        } catch (e: Exception) {
            LogUtils.error(activity.logTag, e.toString())
        }
        KeyValueStore.db.getBoolean("flashlight", false)
        activity.refreshTorch()
        AppUtils.saveToPreferences(activity, "size", datas[position].path)
    }
}
