/*
 * Callback contract that hands over a bitmap together with its scan file.
 */
package app.scan.crop

import android.graphics.Bitmap
import com.dorrador.bigbang.ocr.file.bean.ScanFile

interface BitmapSaveCallback {
    fun onBitmap(bitmap: Bitmap, scanFile: ScanFile)
}
