package com.dorrador.bigbang.ocr.scan.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.resource.R
import com.dorrador.bigbang.ocr.scan.ai.AIManager
import s2.a_2
import s2.b_2

/**
 * 点击相关dos
 */
class EasyShootClickListener(private val activity: EasyShootActivity, private val kind: Int) : View.OnClickListener {

    /**
     * 实现click：点击拍照
     */
    override fun onClick(view: View) {
        // kind picks the action: 0 shoots, 1 closes, 2 opens app settings, any other value opens
        // the album.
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
                    // Reached only once the document-region model is loaded; otherwise a toast
                    // shows and an ActivityActionListener with kind 1 is registered instead.
                    activity.takePhoto()
                }
            }
            1 -> activity.finish()
            2 -> {
                //跳转应用详情设置页
                val intent = Intent()
                // Opens this app's details page in system settings; the result returns with
                // request code 995.
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                val uri = Uri.fromParts("package", activity.packageName, null)
                intent.data = uri
                activity.startActivityForResult(intent, 995)
            }
            else -> {
                // The nullable cast lets a missing "params" extra pass through as null.
                val params = activity.intent.getSerializableExtra("params") as HashMap<String, String>?
                VCodeTracker.reportFileWithExtras("import_sign", params)
                val intent = com.huantansheng.easyphotos.Builder.b_2.c(activity, a_2.k())
                //主动调起相册属性
                b_2.a = 1
                b_2.h = false
                b_2.m = false
                b_2.s = false
                b_2.r = false
                b_2.o = "CynoDex"
                b_2.p = true
                b_2.t = true
                intent.f(activity.requestCodeAlbum)
            }
        }
    }
}
