package com.dorrador.bigbang.ocr.cynodex.ui.activity

import android.Manifest
import app.resource.ThemeManager
import app.tasks.PermissionPurposeDialog
import com.dorrador.bigbang.ocr.common.utils.R as UtilsR
import pub.devrel.easypermissions.EasyPermissions

/**
 * UI steps the AI photo page's bridge posts to the main thread: 0 after the page read the theme,
 * the web view takes the theme's page background (chosen); 1 asks for the camera (request 999,
 * granted goes on to the camera); 2 asks for storage (request 110) before a picture is saved.
 */
class JsInterfaceRunnable(private val bridge: AIPhotoWebActivity.CynoDexJsInterface, private val kind: Int) : Runnable {
    override fun run() {
        val activity = bridge.activity ?: return
        when (kind) {
            0 -> bridge.webView?.setBackgroundColor(ThemeManager.getInstance().getColor(UtilsR.color.Primary_background))
            1 -> {
                PermissionPurposeDialog.showPermissionPurposeDialog(activity)
                EasyPermissions.requestPermissions(activity, "", 999, Manifest.permission.CAMERA)
            }
            else -> {
                PermissionPurposeDialog.showPermissionPurposeDialog(activity)
                EasyPermissions.requestPermissions(
                    activity, "", 110,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
    }
}
