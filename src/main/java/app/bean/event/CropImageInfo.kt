/*
 * Holds an immutable pair: a crop image path and its source label.
 */
package app.bean.event

class CropImageInfo(signCropImgPath: String, imageFrom: String) {
    val signCropImgPath: String
    val imageFrom: String

    init {
        this.signCropImgPath = signCropImgPath
        this.imageFrom = imageFrom
    }
}
