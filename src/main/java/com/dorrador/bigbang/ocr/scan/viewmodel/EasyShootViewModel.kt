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
			// The array must hold at least one size, or indexing the first entry throws.
			val sizes = AppUtils2.getCameraSizes(ModuleApp.getApplication())!!
			// The starting bound is the first size's distance even if it is not 4:3. A 4:3 size
			// must be strictly closer than that, or null is returned.
			var minArea = Math.abs(sizes[0].height * sizes[0].width - targetArea)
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
