/*
 * Picks a sync badge for one scanned file: the ImageView is hidden unless a CloudManager reports a
 * cloud type and the file's local status is not 1; otherwise the syncStatus bits choose a done,
 * syncing or waiting icon. Only the syncing icon gets the endless spin from startRotateAnimation,
 * and the other two icons animate the view's rotation property back to 0.
 */
package app.file.share.task

import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import app.cloud.api.CloudManager
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile
import com.xiaojinzi.component.impl.service.ServiceManager

object SyncIconHelper {
    @JvmStatic
    fun startRotateAnimation(view: ImageView) {
        // Pivots at the view's centre and makes one linear turn per second, restarting forever.
        val rotateAnimation = RotateAnimation(
            0f, 360f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation.duration = 1000
        rotateAnimation.fillAfter = true
        rotateAnimation.repeatMode = Animation.RESTART
        rotateAnimation.interpolator = LinearInterpolator()
        rotateAnimation.repeatCount = Animation.INFINITE
        view.animation = rotateAnimation
    }

    @JvmStatic
    fun updateSyncIcon(scanFolderFile: ScanFolderFile, imageView: ImageView) {
        val cloudManager = ServiceManager.get(CloudManager::class.java)
        // A missing CloudManager yields -1, which takes the hidden branch.
        val cloudType = cloudManager?.getCloudType() ?: -1
        val localStatus = scanFolderFile.getLocalStatus()
        if (localStatus != 1 && cloudType != -1) {
            imageView.visibility = View.VISIBLE
            val syncStatus = scanFolderFile.syncStatus
            // && binds before ||, so this reads (bit 1 and bit 2) or bit 4, and 7 already meets
            // the first pair. Traced: 3, 4 and 5 show success; 1, 2 or 8 reach the syncing branch;
            // 0 ends in the waiting branch.
            if ((syncStatus and 1) == 1 &&
                (syncStatus and 2) == 2 ||
                (syncStatus and 4) == 4 ||
                syncStatus == 7
            ) {
                imageView.setImageResource(R.drawable.ic_sync_success)
                imageView.animate().rotation(0f)
            } else if (syncStatus != 0 &&
                !((syncStatus and 1) == 1 &&
                    (syncStatus and 2) == 2 ||
                    (syncStatus and 4) == 4 ||
                    syncStatus == 7)
            ) {
                imageView.setImageResource(R.drawable.ic_sync_ing)
                SyncIconHelper.startRotateAnimation(imageView)
            } else if ((syncStatus and 0) == 0) {
                imageView.setImageResource(R.drawable.ic_waiting_upload)
                imageView.animate().rotation(0f)
            }
        } else {
            imageView.visibility = View.GONE
        }
    }

}
