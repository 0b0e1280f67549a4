/*
 * Routes taps on the easy-shoot screen by kind, fixed when the listener is built. Kind 0 takes a
 * photo once the document-region model is loaded. Kind 1 closes the screen. Kind 2 opens the
 * system app details page. Any other value opens a single-photo album picker. The settings page
 * reports back under request code 995 and the picker under REQUEST_CODE_ALBUM.
 */
package com.dorrador.bigbang.ocr.scan.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.resource.R
import com.dorrador.bigbang.ocr.scan.ai.AIManager
import album.ImageEngineProvider
import com.huantansheng.easyphotos.Builder.AlbumBuilder
import com.huantansheng.easyphotos.setting.Setting

/**
 * 点击相关dos
 */
class EasyShootClickListener(private val activity: EasyShootActivity, private val kind: Int) : View.OnClickListener {

    /**
     * 实现click：点击拍照
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // 检查模型是否加载完成
                if (!AIManager.documentRegionManager().isLoaded) {
                    // 显示加载中Toast提示
                    ToastUtils.showToastById(R.string.model_loading, 0)
                    // 注册模型加载监听
                    AIManager.checkListener(
                        ActivityActionListener(
                            activity,
                            1
                        )
                    )
                } else {
                    // A capture happens only when the model is ready. Otherwise the tap shows a
                    // toast, registers ActivityActionListener with kind 1 and takes no photo.
                    activity.takePhoto()
                }
            }
            1 -> activity.finish()
            2 -> {
                //跳转应用详情设置页
                val intent = Intent()
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                // The package scheme with this app's own package name opens the settings screen on
                // this app's entry.
                val uri = Uri.fromParts("package", activity.packageName, null)
                intent.data = uri
                activity.startActivityForResult(intent, 995)
            }
            else -> {
                // The params extra may be absent, and then null is passed to the report.
                val params = activity.intent.getSerializableExtra("params") as HashMap<String, String>?
                VCodeTracker.INSTANCE.reportFileWithExtras("import_sign", params)
                val builder = AlbumBuilder.createAlbum(activity, ImageEngineProvider.getInstance())
                //主动调起相册属性: one photo, no camera, GIF or video entries
                Setting.count = 1
                // These values are assigned on the Setting class itself, not on builder. They are
                // shared, so they remain in force for any later album launch in the process.
                Setting.showCamera = false
                Setting.showGif = false
                Setting.showVideo = false
                builder.start(activity.REQUEST_CODE_ALBUM)
            }
        }
    }
}
