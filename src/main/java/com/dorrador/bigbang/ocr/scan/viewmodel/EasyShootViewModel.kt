package com.dorrador.bigbang.ocr.scan.viewmodel

import android.app.Application
import android.util.Size
import androidx.lifecycle.MutableLiveData
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.scan.ModuleApp
import option.SelectableItem

class EasyShootViewModel(application: Application) :
	BaseViewModel(application) {
	val logTag = "EasyShootViewModel"

	val sizeLiveData = MutableLiveData<Array<Size>>()

	val captureLiveData = MutableLiveData<List<SelectableItem>>()

	val statusLiveData = MutableLiveData<Int>()

	var photoPath = ""

	var lastPhotoPath = ""

	var lastError = ""

	companion object {
		/**
		 * 查找预览尺寸
		 */
		@JvmStatic
		fun findClosestFourThreeSize(targetArea: Int): Size? {
			// If the array holds no size, null is returned.
			val sizes = AppUtils2.getCameraSizes(ModuleApp.getApplication())!!
			// The starting bound is larger than any distance, so the closest 4:3 size is picked;
			// null is returned only when no size is 4:3.
			var minArea = Int.MAX_VALUE
			var foundIndex = -1
			for (i in sizes.indices) {
				val current = sizes[i]
				// Needs an exact 4:3 ratio with width as the long side, e.g. 1440x1080 gives 0.75.
				if (current.height / current.width.toFloat() == 0.75f) {
					val currentArea = Math.abs(current.height * current.width - targetArea)
					if (currentArea < minArea) {
						minArea = currentArea
						foundIndex = i
					}
				}
			}
			if (foundIndex >= 0) {
				return sizes[foundIndex]
			}
			return null
		}
	}
}
