/*
 * Records a choice when the toggle is checked: in one mode, that signs should be cleared after
 * cropping, in the other, that stickers should be. It then finishes the current edit.
 */
package com.dorrador.bigbang.ocr.file.ui.controller

import android.view.View
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustCropController
import app.tasks.CheckedClickListener
import app.settings.MultiTargetHandler

internal class ClearAfterCropListener(
    private val activity: ColorAdjustCropController,
    private val mode: Int
) : CheckedClickListener() {
	override fun onToggle(v: View, isChecked: Boolean) {
        // Mode 0 writes the signs key and any other mode writes the sticker key. Unchecking writes
        // nothing, so an earlier true stays stored, and onEditFinished runs either way.
        when (mode) {
			0 -> {
				//印章
				if (isChecked) {
					MultiTargetHandler.sInstance.putBoolean("clear_signs_after_crop", true)
				}
				activity.editController.onEditFinished()
			}
			else -> {
				//贴纸
				if (isChecked) {
					MultiTargetHandler.sInstance.putBoolean("clear_sticker_after_crop", true)
				}
				activity.editController.onEditFinished()
			}
		}
	}
}
