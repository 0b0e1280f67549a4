package com.dorrador.bigbang.ocr.cynodex.ui.activity

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

/**
 * The AI photo page's buttons: kind 0 the title bar's back, kind 1 "open settings" of the
 * permission dialog (the camera permission is checked again on return).
 */
class AiPhotoWebClickListener(private val activity: AIPhotoWebActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            activity.onBackPressed()
        } else {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", activity.packageName, null)
            activity.startActivityForResult(intent, AIPhotoWebActivity.CAMERA_PERMISSION_CODE)
        }
    }
}
