/*
 * Holds the photo paths and last error for a capture screen, plus a static helper that picks a
 * camera size by aspect ratio and by closeness to a target pixel count.
 */
package com.dorrador.bigbang.ocr.scan.viewmodel

import android.app.Application
import android.content.Context
import android.util.Size
import androidx.lifecycle.MutableLiveData
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import kotlin.math.abs

class InterviewViewModel(application: Application) :
	BaseViewModel(application) {
	val logTag = "InterviewViewModel"

	init {
		MutableLiveData<Any?>()
		MutableLiveData<Any?>()
		MutableLiveData<Any?>()
	}

	var photoPath = ""

	var lastPhotoPath = ""

	var lastError = ""

	/**
	 * Pixel budgets of 12,000,000, 8,000,000 and 5,000,000.
	 */
	val maxPixelsHigh = 3000 * 4000

	val maxPixelsMid = 2000 * 4000

	val maxPixelsLow = 5000000

	companion object {
		/**
		 * 查找所需要的预览尺寸宽高比例(0.75或者0.5625)
		 */
		@JvmStatic
		fun findClosestPreviewSize(context: Context?, targetArea: Int, isSixNing: Boolean): Size? {
			// The bound starts unset so that any qualifying size can be chosen.
			val sizes: Array<Size?> = AppUtils2.getCameraSizes(context!!)!! as Array<Size?>
			// Starting at Int.MAX_VALUE means the first size with a fitting ratio is always taken.
			var minArea = Int.MAX_VALUE
			var foundIndex = -1
			for (i in sizes.indices) {
				val currentSize = sizes[i]
				if (currentSize != null) {
					// 符合比例的前提下选取面积最接近目标的
					val currentWidth = currentSize.width.toFloat()
					val currentHeight = currentSize.height.toFloat()
					val isCurrentFourThrems = currentWidth / currentHeight == 4f / 3f
					val isCurrentLiuJiu = currentWidth / currentHeight == 16f / 9f
					// With isSixNing only 4:3 (width over height) fits; otherwise 4:3 or 16:9
					// does.
					val mightFit = if (isSixNing) isCurrentFourThrems else isCurrentFourThrems || isCurrentLiuJiu
					if (mightFit) {
						var currentArea = abs((currentSize.height * currentSize.width - targetArea).toDouble())
							.toInt()
						// With <=, ties go to the later size. For a target of 2,000,000 with 16:9
						// allowed, 1920x1080 is 73,600 off and beats 1600x1200 at 80,000.
						if (currentArea <= minArea) {
							minArea = currentArea
							foundIndex = i
						}
					}
				}
			}
			// Null when no size has a fitting ratio.
			if (foundIndex >= 0) {
				return sizes[foundIndex]
			}
			return null
		}
	}
}
