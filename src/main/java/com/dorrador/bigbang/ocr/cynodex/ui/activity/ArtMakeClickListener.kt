package com.dorrador.bigbang.ocr.cynodex.ui.activity

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import album.ImageEngineProvider
import app.settings.MultiTargetHandler
import app.tasks.SelectDialogs
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.cynodex_api.bean.PaintTask
import com.dorrador.bigbang.ocr.resource.R
import com.huantansheng.easyphotos.Builder.AlbumBuilder
import com.huantansheng.easyphotos.setting.Setting
import com.xiaojinzi.component.impl.Router
import cynodex.api.CreatePaintTaskSource
import cynodex.api.ImageUploader
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The painting page's buttons, by kind: 0 pick the photo again, 1 and 2 drop the photo (2 is the
 * confirmation before a size change), 3 open the app's settings page, 4 back, 5 clear the prompt,
 * 6 publish the task, 7 take a photo, 8 choose one from the album.
 */
class ArtMakeClickListener(private val activity: AIArtMakeActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.photoSourceDialog = SelectDialogs.createCameraPhotoDialog(
                activity, ArtMakeClickListener(activity, 7), ArtMakeClickListener(activity, 8)
            )
            1, 2 -> {
                activity.paintTask.imagePath = ""
                activity.binding.gAiArtWithPhotoBefore.visibility = View.VISIBLE
                activity.binding.gAiArtWithPhotoAfter.visibility = View.GONE
                activity.binding.ivAiArtWithPhoto.setImageDrawable(null)
            }
            3 -> {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivityForResult(intent, activity.requestCodeSettings)
            }
            4 -> activity.onBackPressed()
            5 -> {
                activity.binding.etKeyword.text.clear()
                activity.keywordList.forEach { it.checked = false }
                activity.keywordAdapter?.notifyDataSetChanged()
            }
            6 -> publish()
            7 -> activity.takePhotoWithPermission()
            else -> {
                val builder = AlbumBuilder.createAlbum(activity, ImageEngineProvider.getInstance())
                Setting.count = 1
                Setting.showCamera = false
                Setting.showGif = false
                Setting.showVideo = false
                builder.start(activity.requestCodeEasyPhotos)
            }
        }
    }

    /**
     * Fills the task from the page, keeps its style and size for next time, uploads the photo when
     * there is one and creates the task; the task page then follows it. Failures end the loading
     * with the server's message.
     */
    private fun publish() {
        val prompt = activity.binding.etKeyword.text.toString()
        if (TextUtils.isEmpty(prompt)) {
            ToastUtils.showToastById(R.string.no_dsp, 0)
            return
        }
        val task = activity.paintTask
        task.prompt = prompt
        task.similarity = activity.binding.seekBar.progress
        task.style_id = activity.selectedStyle?.style_id ?: ""
        if (TextUtils.isEmpty(task.imagePath)) {
            task.pic_source = 0
            task.image = null
        }
        MultiTargetHandler.sInstance.putString("task_ai_paint_style_id", task.style_id)
        MultiTargetHandler.sInstance.putString("task_scale", task.scale)
        activity.loadingDialog?.show()
        val upload: Observable<Any> = if (TextUtils.isEmpty(task.imagePath)) {
            Observable.just(Any())
        } else {
            Observable.create(ImageUploader(task.imagePath)).map { url -> task.image = url as String?; url }
        }
        upload.flatMap { Observable.create<Any>(CreatePaintTaskSource(task)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ created ->
                activity.loadingDialog?.dismiss()
                Router.with(activity).host("CynoDex").path("paint_task_activity")
                    .putSerializable("paint_task", (created as PaintTask?) ?: task).forward()
            }, { error ->
                activity.loadingDialog?.dismiss()
                ToastUtils.showToast(error.message)
            })
    }
}
