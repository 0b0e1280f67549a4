/*
 * Runs one permission-related step picked by mode, posted as a Runnable. Modes 0 and 1 record
 * permissionRequestType on the JS interface before requesting with code 999, so the result handler
 * can tell the two apart. Mode 2 only sets canGetAppInfo in the web page. Modes 3 and above
 * request all permissions with code 110 and leave the type unchanged. Every requesting mode uses
 * activity!!, so it throws if the interface has no activity.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.activity

import androidx.core.app.ActivityCompat
import api.PermissionConstants
import app.tasks.PermissionPurposeDialog

class CynoDexPermissionRunnable2(
    val jsInterface: AIInterviewWebActivity.CynoDexJsInterface,
    val mode: Int
) : Runnable {
    override fun run() {
        val PERMISSIONS = PermissionConstants.ALL_PERMISSIONS // 需要的权限
        when (mode) {
            0 -> {
                val activity = jsInterface.activity!!
                PermissionPurposeDialog.showPermissionPurposeDialog(activity)
                jsInterface.permissionRequestType = 3
                ActivityCompat.requestPermissions(activity, PERMISSIONS, 999)
            }
            1 -> {
                val activity = jsInterface.activity!!
                PermissionPurposeDialog.showPermissionPurposeDialog(activity)
                jsInterface.permissionRequestType = 2
                activity.requestPermissions(PermissionConstants.STORAGE_PERMISSIONS, 999)
            }
            2 -> {
                // Runs only if webViewActivity is set; otherwise nothing happens.
                jsInterface.webViewActivity?.evaluateJavascript("javascript:canGetAppInfo='1'", null)
            }
            3 -> {
                val activity = jsInterface.activity!!
                PermissionPurposeDialog.showPermissionPurposeDialog(activity)
                activity.requestPermissions(PERMISSIONS, 110)
            }
            else -> {
                val activity = jsInterface.activity!!
                PermissionPurposeDialog.showPermissionPurposeDialog(activity)
                activity.requestPermissions(PERMISSIONS, 110)
            }
        }
    }
}
