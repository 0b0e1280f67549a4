/*
 * Runs one crop step for a CropView, picked by the action code given at construction. Code 0 and
 * any unknown code call setFullImgCrop on the view's crop image view, and code 2 hands the view to
 * CropView.applyFullImgCrop. Code 1 saves the clipped bitmap as crop.jpg beside the source image,
 * frees the bitmaps, passes the path to the controller's uploadAvatar and dismisses the loading
 * dialog.
 */
package app.person.crop

import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.person.views.CropView
import com.dorrador.doc.jni.DocPoint

class PersonCropRunnable(val cropView: CropView, val action: Int) : Runnable {
    override fun run() {
        when(action) {
            0 -> {
                cropView.cropImageView?.setFullImgCrop()
            }
            1 -> {
                // Code 1 does nothing if the crop image view or its crop points are null.
                cropView.cropImageView?.cropPoints?.let { cropPoints ->
                    val list: Array<DocPoint?> = arrayOfNulls<DocPoint>(cropPoints.size)
                    for (i in list.indices) {
                        list[i] = DocPoint(cropPoints[i].x, cropPoints[i].y)
                    }
                    val bitmap = cropView.cropImageView?.bitmap2
                    // With no clip result, the whole bitmap2 image is saved instead.
                    var cropBitmap = cropView.cropImageView?.clipResult
                    if (cropBitmap == null){
                        cropBitmap = bitmap
                    }
                    var str: String? = null
                    // Takes the file name after the last "/"; with no "/", lastIndexOf gives -1,
                    // so the whole path is taken.
                    if(cropView.sourceImagePath != null) str = cropView.sourceImagePath?.substring(cropView.sourceImagePath!!.lastIndexOf("/") + 1)
                    if (str != null && cropView.sourceImagePath != null)
                        // For example, "/sdcard/pic/photo.jpg" gives the name "photo.jpg" and the
                        // path "/sdcard/pic/crop.jpg"; replace swaps every occurrence of the name.
                        cropView.cropImagePath = cropView.sourceImagePath?.replace(str, "crop.jpg")
                    else
                        cropView.cropImagePath = null
                    // 保存截切图片
                    if (cropView.cropImagePath != null)
                        BitmapUtils.saveJpeg(cropBitmap, cropView.cropImagePath!!, true)
                    BitmapUtils.recycleBitmap(cropBitmap)
                    // 原图释放
                    BitmapUtils.recycleBitmap(bitmap)
                    // Without a source path, saving and upload are skipped, but the bitmaps are
                    // still freed and the dialog still dismissed.
                    if (cropView.cropImagePath != null && cropView.onCropController != null)
                        cropView.onCropController?.uploadAvatar(cropView.cropImagePath!!)
                    if (cropView.loadingDialog != null)
                        cropView.loadingDialog?.dismiss()
                }
            }
            2 -> {
                CropView.applyFullImgCrop(cropView)
            }
            else -> {
                cropView.cropImageView?.setFullImgCrop()
            }
        }
    }
}
