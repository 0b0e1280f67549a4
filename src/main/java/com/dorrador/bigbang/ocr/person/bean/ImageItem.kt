/*
 * Holds an image's name, path and MIME type, compared by value.
 */
package com.dorrador.bigbang.ocr.person.bean

data class ImageItem(
    var name: String = "",
    var path: String = "",
    var mimeType: String = ""
)
