/*
 * Hands the guide's scanned file to the color filter page and routes there; the companion closes
 * the guide. When invoked, the activity's scanFile is stored as a one-item list under the
 * "color_filter_activity" key in ScanFileListTransManager. Then the router opens that page with
 * guide-specific extras and attaches ScanImageTask with mode 0 as its after action.
 */
package com.dorrador.bigbang.ocr.activity

import android.content.Intent
import app.settings.MultiTargetHandler
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager
import com.xiaojinzi.component.impl.Router

/**
 * 保存引导示例图后跳转到滤镜页面
 */
class NewGuideSaveEditAndToNextActivity2(private val activity: NewGuideActivity) : (Boolean) -> Unit {
    /**
     * The Boolean argument is not read, so navigation happens for both true and false.
     */
    override fun invoke(result: Boolean) {
        // A null scanFile gives a null list, and that null is what gets stored for the target
        // page.
        val scanFileList = activity.scanFile?.let { arrayListOf(it) }
        ScanFileListTransManager.putDataList(
            "color_filter_activity", scanFileList
        )
        // The extras mark the launch as coming from the guide, as a single document scan allowing
        // up to 200 photos. crop_pic_t carries the crop view's move count, or 0 when cropView is
        // null. FLAG_ACTIVITY_CLEAR_TOP is added and the request code is random.
        Router.with(activity).host("file").path("color_filter_activity")
            .putInt(
                "retake_pos",
                0
            )
            .putString(
                "retake_from", null
            )
            .putBoolean(
                "from_guide",
                true
            )
            .putString("type", null)
            .putString("document_type", "doc_scan")
            .putInt("card_type", 2)
            .putInt("number_of_photos_allowed", 200)
            .putBoolean("is_single_photo_from_scan", true)
            .putString("from_activity_path", null)
            .putInt("crop_pic_t", activity.cropView?.cropPhotoViewMoveTimes ?: 0)
            .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .requestCodeRandom()
            .afterAction(ScanImageTask(activity, 0))
            .forward()
    }
    companion object{
        @JvmStatic
        fun finishGuide(activity: NewGuideActivity){
            reportAndFinish(activity)
        }

        /**
         * Reports guide user type "10" with the stored guide type, which defaults to empty, and
         * then finishes the activity.
         */
        private fun reportAndFinish(activity: NewGuideActivity) {
            VCodeTracker.INSTANCE.reportGuidUserType("10", (MultiTargetHandler.sInstance.target as MMKV)
                        .decodeString(
                            "new_user_guide_type",
                            ""
                        ))
            activity.finish()
        }
    }
}
