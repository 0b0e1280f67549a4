/*
 * Receives the id-photo detection answer for IdPhotoViewModel. A failure clears imagePath and
 * reports its code and message in the view model's scope. A success stores the returned path and
 * asks the view model to make the photo. Either way the held bitmap is recycled.
 */
package com.dorrador.bigbang.ocr.file.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import com.dorrador.bigbang.ocr.file.manager.IIdPhoto
import kotlinx.coroutines.launch

class IdPhotoCallbackImpl(idPhotoViewModel: IdPhotoViewModel, bitmap: Bitmap) : IIdPhoto.IdPhotoCallback {
    @JvmField
    val viewModel: IdPhotoViewModel
    @JvmField
    val bitmap: Bitmap

    init {
        viewModel = idPhotoViewModel
        this.bitmap = bitmap
    }

    override fun onFailure(errorCode: Int, message: String) {
        viewModel.imagePath = ""
        System.currentTimeMillis()
        viewModel.viewModelScope.launch {
            viewModel.onDetectFailure(errorCode, message)
        }
        bitmap.recycle()
    }

    override fun onSuccess(str: String) {
        viewModel.imagePath = str
        bitmap.recycle()
        viewModel.makePhoto(str)
    }
}
