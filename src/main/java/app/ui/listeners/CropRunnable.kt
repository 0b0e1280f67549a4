/*
 * Runs one crop step for a CropView, picked by the action code. Code 0 and unknown codes call
 * setFullImgCrop, and code 2 hands the view to CropView.applyFullImageCrop. Code 1 stores the clip
 * result, or bitmap2 when there is none, in the view's clipBitmap. It limits that bitmap's size
 * and saves it at quality 70 to crop.jpg beside the source image. It then passes the path to the
 * controller's showMessage and dismisses the loading dialog. The view's clipBitmap and
 * cropImagePath stay set after the run.
 */
package app.ui.listeners

import com.dorrador.bigbang.ocr.cynodex.ui.view.CropView
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.doc.jni.DocPoint

class CropRunnable(val cropView: CropView, val action: Int) : Runnable {
    override fun run() {
        when(action) {
            0 -> {
                cropView.cropImageView?.setFullImgCrop()
            }
            1 -> {
                // Code 1 does nothing if the crop image view or its crop points are null.
                // Otherwise the points are copied into DocPoint objects of the same count.
                cropView.cropImageView?.cropPoints?.let { cropPoints ->
                    //获取用户调整后的点
                    val list: Array<DocPoint?> = arrayOfNulls<DocPoint>(cropPoints.size)
                    for (i in list.indices) {
                        list[i] = DocPoint(cropPoints[i].x, cropPoints[i].y)
                    }
                    val bitmap = cropView.cropImageView?.bitmap2
                    // The bitmap is kept on the view, not in a local, so the rescale below
                    // replaces cropView.clipBitmap itself.
                    cropView.clipBitmap = cropView.cropImageView?.clipResult
                if(cropView.clipBitmap == null) {
                        cropView.clipBitmap = bitmap
                    }
                    // If both the clip result and bitmap2 are null, nothing is saved and the
                    // loading dialog is left showing.
                    if(cropView.clipBitmap != null) {
                        if(cropView.sourceImagePath != null) {
                            // Keeps the path up to the last "/" and swaps the file name for
                            // "/crop.jpg". For example, "/data/app/x.jpg" becomes
                            // "/data/app/crop.jpg".
                            val str = cropView.sourceImagePath?.substring(cropView.sourceImagePath!!.lastIndexOf("/"))
                            cropView.cropImagePath = cropView.sourceImagePath?.replace(str!!, "/crop.jpg")
                        } else {
                            cropView.cropImagePath = null
                        }
                        var height: Int? = cropView.clipBitmap?.height
                        var width: Int? = cropView.clipBitmap?.width
                        // Aspect ratio is width over height; a 4000 by 3000 bitmap gives about
                        // 1.333.
                        val scale = cropView.clipBitmap?.let { it.width * 1.0f / it.height }
                        //按比例限制宽高不超过 MAX_BITMAP_WIDTH，尺寸变化时重新保存并按缩放尺寸重新解码
                        if (cropView.clipBitmap?.width!! > cropView.MAX_BITMAP_WIDTH) {
                            width = cropView.MAX_BITMAP_WIDTH.toInt()
                            height = (width / scale!!).toInt()
                        } else if (cropView.clipBitmap?.height!! > cropView.MAX_BITMAP_WIDTH) {
                                width = (cropView.MAX_BITMAP_WIDTH * scale!!).toInt()
                                height = cropView.MAX_BITMAP_WIDTH.toInt()
                        }
                        // Rescaling runs only when a path exists and both dimensions changed. The
                        // full-size bitmap is written first so it can be decoded back at the scaled
                        // size.
                        if(cropView.cropImagePath != null && height != cropView.clipBitmap?.height && width != cropView.clipBitmap?.width) {
                            BitmapUtils.saveBitmapWithQuality(
                                cropView.clipBitmap,
                                70,
                                cropView.cropImagePath!!,
                                true
                            )
                            // The full-size bitmap is recycled here, so clipBitmap must be
                            // reassigned by the decode before any further use. The decoded size
                            // comes from getScaledSizeFromPath reading the saved file with 2000f;
                            // the width and height above only decide whether this runs.
                            BitmapUtils.recycleBitmap(cropView.clipBitmap)
                            val scaledSize =  BitmapUtils.getScaledSizeFromPath(cropView.cropImagePath!!, 2000f)

                            cropView.clipBitmap = BitmapUtils.decodeBitmapScaled(cropView.cropImagePath!!, scaledSize)
                        }
                        // The current clipBitmap is written again at quality 70. After a rescale,
                        // the smaller decode overwrites the full-size file at the same path.
                        cropView.cropImagePath?.let { path ->
                            BitmapUtils.saveBitmapWithQuality(
                                cropView.clipBitmap,
                                70,
                                path,
                                true
                            )
                        }
                        // showMessage receives the path only when both a path and a controller
                        // exist; the dialog is dismissed either way.
                        if (cropView.cropImagePath != null && cropView.onCropController != null)
                            cropView.onCropController?.showMessage(cropView.cropImagePath!!)
                        if (cropView.loadingDialog != null)
                            cropView.loadingDialog?.dismiss()
                    }
                }
            }
            2 -> {
                CropView.applyFullImageCrop(cropView)
            }
            else -> {
                cropView.cropImageView?.setFullImgCrop()
            }
        }
    }
}
