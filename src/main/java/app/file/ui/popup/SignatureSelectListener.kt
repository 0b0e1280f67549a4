/*
 * Callback interface through which a chosen signature image path, its ImageSignature and the image
 * tool size are delivered.
 */
package app.file.ui.popup

import com.dorrador.bigbang.ocr.file.bean.ImageSignature

interface SignatureSelectListener {
    /**
     * 签名选中回调
     *
     * @param imagePath 图片文件路径
     */
    fun onSignatureSelected(
        imagePath: String?,
        imageSign: ImageSignature?,
        imageToolWidth: Int,
        imageToolHeight: Int
    )
}
