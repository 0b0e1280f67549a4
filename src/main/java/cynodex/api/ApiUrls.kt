/*
 * Holds four page addresses as mutable JVM static fields, so Java code reads them directly and any
 * code may reassign them at runtime.
 */
package cynodex.api

/**
 * 跳转链接
 */
object ApiUrls {
    @JvmField
    var aiPaintingUrl = "https://www.vendor.example/ai_painting/"

    @JvmField
    var galleryUrl = "https://art.vendor.example/index.html#/home/gallery"

    @JvmField
    var portrayUrl = "https://art.vendor.example/portray/index.html#/portrayList"

    @JvmField
    var eraseUrl = "https://art.vendor.example/erase-v1/index.html#/erase"
}
