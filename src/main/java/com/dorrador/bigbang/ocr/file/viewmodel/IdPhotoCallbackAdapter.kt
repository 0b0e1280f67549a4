/*
 * Relays the results of an IIdPhoto request into IdPhotoViewModel: a success stores the returned
 * path as recognizedText and emits success, and each failure is emitted from viewModelScope.
 */
package com.dorrador.bigbang.ocr.file.viewmodel

import androidx.lifecycle.viewModelScope
import com.dorrador.bigbang.ocr.file.manager.IIdPhoto
import kotlinx.coroutines.launch

class IdPhotoCallbackAdapter(val viewModel: IdPhotoViewModel) : IIdPhoto.IdPhotoCallback {
    override fun onSuccess(imagePath: String) {
        viewModel.recognizedText = imagePath
        viewModel.viewModelScope.launch {
            viewModel.emitSuccess()
        }
    }

    override fun onFailure(errorCode: Int, message: String) {
        // Only error code 30024 passes its message on to onMakePhotoFailure; every other code
        // emits a bare error code, and its message is dropped.
        if (errorCode == 30024) {
            viewModel.viewModelScope.launch {
                viewModel.onMakePhotoFailure(message)
            }
        } else {
            viewModel.viewModelScope.launch {
                viewModel.emitErrorCode()
            }
        }
    }
}
