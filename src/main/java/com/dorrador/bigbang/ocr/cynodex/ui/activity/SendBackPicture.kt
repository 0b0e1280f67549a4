/*
 * Sends Base64 image data to the page's getBackPicture function.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.activity

/** 将拍摄图片的Base64数据回传给网页 */
internal fun AIInterviewWebActivity.sendBackPicture(base64Data: String) {
    systemWebView.evaluateJavascript("javascript:getBackPicture('$base64Data')", null)
}
