/*
 * Handles a tap on a list of capture sizes by switching EasyShootActivity to the chosen item and
 * rebinding the camera. The steps run in order: mark the item selected, unbind the old
 * ImageCapture, build a new one at the item's size, and re-enable tap-to-focus. Then it binds the
 * new use case to the back camera, reapplies the saved torch state and stores the item's path. The
 * activity's selectedIndex, imageCapture and camera fields are shared state that this rewrites.
 */
package com.dorrador.bigbang.ocr.scan.ui

import android.view.Surface
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.activity.BaseActivity2
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.scan.viewmodel.EasyShootViewModel
import com.dorrador.bigbang.ocr.scan.ui.widget.ItemClickListener
import app.log2.Logger
import option.SelectableItem
import app.settings.MultiTargetHandler

/**
 * item点击
 */
class ShootItemClickListener(
    private val activity: BaseActivity2<*>,
    private val items: List<SelectableItem?>?,
    private val kind: Int
) : ItemClickListener {

    /**
     * kind 0 drives EasyShootActivity (the cast throws if the activity doesn't match); other kinds
     * were the interview shoot screen's, which the app does not hold.
     */
    override fun onItemClick(position: Int) {
        when (kind) {
            0 -> {
                val act = activity as EasyShootActivity
                // Tapping the already selected position does nothing, so repeated taps don't
                // rebind the camera.
                if (act.selectedIndex != position) {
                    act.selectedIndex = position
                    val viewModel = act.viewModel as EasyShootViewModel
                    //数据源
                    if (items == null || items.isEmpty()) {
                        Logger.logError(viewModel.logTag, "datas is null")
                    } else {
                        // Exactly one item ends up selected: with three items and position 2,
                        // items 0 and 1 become false and item 2 true.
                        for (i in items.indices) {
                            val item = items[i]
                            item!!.isSelected = (i == position)
                        }
                    }
                    val size = items!![position]!!.size
                    // The previous capture use case is unbound first, so it is not left bound
                    // alongside the new one.
                    if (act.cameraProvider != null) act.cameraProvider!!.unbind(act.imageCapture)
                    act.imageCapture = ImageCapture.Builder().setTargetRotation(Surface.ROTATION_90)
                        .setTargetResolution(size)
                        .build()
                    // Kind 1 gives the viewfinder the focusing variant of EasyShootFocusListener.
                    if (act.viewFinder != null) act.viewFinder!!.setOnTouchListener(
                        EasyShootFocusListener(
                            act,
                            1
                        )
                    )
                    // If binding throws, the error is logged and act.camera keeps its previous
                    // value, which the torch step below then uses.
                    try {
                        // 绑定拍照用例
                        act.camera =
                            act.cameraProvider?.bindToLifecycle(
                                act,
                                CameraSelector.DEFAULT_BACK_CAMERA,
                                act.imageCapture
                            )
                    } catch (e: Exception) {
                        Logger.logError(act.tag, e.toString())
                    }
                    val isFlashOpen = (MultiTargetHandler.sInstance.target as MMKV).decodeBool("flashlight", false)
                    if (act.imageCapture != null) {
                        val camera: Camera? = act.camera
                        val isFlashOpen2 = (MultiTargetHandler.sInstance.target as MMKV).decodeBool("flashlight", false)
                        // The torch follows the stored flashlight flag, which is false when unset,
                        // so the chosen flash state carries over to the rebound camera.
                        camera?.cameraControl?.enableTorch(isFlashOpen2)
                    }
                    //保存所选值
                    AppUtils2.saveToPreferences(act, items[position]!!.path)
                }
            }
            // The interview shoot screen (the other kinds' host) is not in the app.
            else -> {
            }
        }
    }
}
