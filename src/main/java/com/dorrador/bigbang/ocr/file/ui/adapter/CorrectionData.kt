/*
 * Holds one recognition correction: image id, scanned text, corrected text and index.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter

data class CorrectionData(
    var imageId: String,
    var scanResult: String,
    var rightResult: String,
    var wrongIndex: Int
)
