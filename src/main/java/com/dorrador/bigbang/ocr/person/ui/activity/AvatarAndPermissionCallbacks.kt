/*
 * Gathers three callbacks for different screens in one object, and each method casts the stored
 * activity to the class it serves. uploadAvatar serves AccountActivity, onAction serves
 * FeedBackActivity, and run serves RemoveAccountActivity. Building the object with any other
 * activity makes the casts in the other methods throw.
 */
package com.dorrador.bigbang.ocr.person.ui.activity

import app.device2.ActionCallback
import android.Manifest
import app.account.listeners.EmptyAccountAction
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity
import com.xiaojinzi.component.support.Action
import api.PermissionConstants
import crop.CropCallback
import app.tasks.PermissionPurposeDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.permission.PermissionUtils

class AvatarAndPermissionCallbacks(val activity: BaseActivity) :
    CropCallback,
    ActionCallback,
    Action {
    override fun uploadAvatar(cropImagePath: String) {
        val accountActivity = activity as AccountActivity
        // AccountActivityTask type 4 is posted to the UI thread before the upload request is
        // built. The request runs on the IO scheduler, and its result or error is handled on the
        // main thread.
        accountActivity.runOnUiThread(AccountActivityTask(accountActivity, 4))
        // If cynoDexApi is null, no upload happens and nothing is subscribed.
        accountActivity.cynoDexApi
            ?.updateAvatar(cropImagePath)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { AccountActivityUpdateAvatar1(accountActivity)(it as String) },
                { AccountActivityUpdateAvatar2(accountActivity)(it) },
                EmptyAccountAction.INSTANCE,
            )
    }

    /**
     * Read and write storage permissions gate the photo picker. When both are granted, the picker
     * opens with the adapter's current photos. Nothing happens if the adapter or its photos are
     * null.
     */
    override fun onAction() {
        val permissions =
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
        val aiActivity = activity as FeedBackActivity
        if (PermissionUtils.hasPermissions(aiActivity, *permissions)) {
            aiActivity.feedbackAdapter?.let { adapter ->
                adapter.photos?.let { aiActivity.openPhotoPicker(it) }
            }
        } else {
            // Without these permissions, the purpose dialog is shown and the storage permissions
            // are requested with code 996. The activity's permission-result handler receives that
            // code.
            PermissionPurposeDialog.showPermissionPurposeDialog(aiActivity)
            aiActivity.requestPermissions(
                PermissionConstants.STORAGE_PERMISSIONS,
                996,
            )
        }
    }

    override fun run() {
        (activity as RemoveAccountActivity).finish()
    }
}
