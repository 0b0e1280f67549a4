/*
 * Zero-argument action whose invoke does nothing, filling a () -> Unit slot.
 */
package com.dorrador.bigbang.ocr.cloud.file

object DownloadImageFile1NoopAction : () -> Unit{

    override fun invoke() {

    }
}
