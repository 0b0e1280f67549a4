/*
 * Handles FeedbackAdapter's add-picture action. The album opens only when read and write storage
 * permissions are both granted. Otherwise it shows a permission dialog and requests the storage
 * group.
 */
package app.account.listeners

import android.Manifest

import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig
import com.dorrador.bigbang.ocr.person.ui.activity.FeedBackActivity
import com.dorrador.bigbang.ocr.person.ui.adapter.FeedbackAdapter

import app.util2.AppUtils
import app.permission.PermissionUtils

class PhotoPickCallback(private val activity: FeedBackActivity)
    : FeedbackAdapter.PictureActionListener {

    override fun onAddPicture() {
        if (!PermissionUtils.hasPermissions(
                activity,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            AppUtils.showPermissionDialog(activity)
            // Request code 996 tags this request in the activity's permission result. This click
            // then returns without opening the album.
            activity.requestPermissions(
                ModuleConfig.PermissionGroups.STORAGE_PERMISSIONS,
                996
            )
            return
        }
        // If the adapter or its picture list is null, the click does nothing.
        activity.adapter?.pictures?.let {
            activity.openAlbum(it)
        }
    }

}
