/*
 * Callbacks for confirming or removing a signature and for switching editing mode on or off.
 */
package app.file.adapter.listener

import com.dorrador.bigbang.ocr.file.bean.SignatureInfo

/**
 * 签名相关的回调接口
 */
interface SignatureCallback {
    fun onSignatureConfirmed(signatureInfo: SignatureInfo)

    fun onSignatureRemoved(signatureInfo: SignatureInfo)

    fun onEditModeChanged(isEditing: Boolean)
}
