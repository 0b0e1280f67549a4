/*
 * Handles clicks on the color adjust screen, where mode 0 opens the adjust popup and any other
 * mode exits the edit, either through a recycle-bin delete or by finishing at once.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.view.View
import org.greenrobot.eventbus.EventBus
import com.dorrador.bigbang.ocr.common.base.bean.ClearDataEvent
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.cloud.network.RecycleBinDeleteSubscriber
import com.dorrador.bigbang.ocr.file.BusinessFileManager
import com.dorrador.bigbang.ocr.file.ui.view.AdjustPopupWindow
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ColorAdjustClickListener(val activity: ColorAdjustActivity, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                VCodeTracker.INSTANCE.reportFileWithExtras("adjust", activity.buildPageParams())
                // The popup is built on the first click only; later clicks reuse the stored one.
                if (activity.adjustPopupWindow == null) {
                    activity.adjustPopupWindow = AdjustPopupWindow(activity, false, ColorAdjustCallbacks(activity))
                }
                // Showing is posted to the button's message queue rather than done inline.
                activity.adjustButton.post(ColorAdjustActionRunnable(activity, 0))
            }
            else -> {
                activity.reportEditResult("3")
                if (activity.deletePicturesOnExit) {
                    BusinessFileManager.cacheManager().deleteAllPictures()
                }
                // In a multi-photo edit with a file count other than one, including zero, the
                // files go through the recycle-bin delete on io and DispatchTask(this, 2)
                // continues on the main thread. A single-photo edit or a one-file list reports
                // completion, broadcasts ClearDataEvent and finishes directly.
                if (!activity.isSinglePhotoEdit() && activity.scanFiles.size != 1) {
                    val obs = Observable.create(RecycleBinDeleteSubscriber(activity.scanFiles, 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    obs.subscribe(DispatchTask(this, 2))
                } else {
                    activity.reportEditFinished()
                    EventBus.getDefault().post(ClearDataEvent())
                    activity.finish()
                }
            }
        }
    }
}
