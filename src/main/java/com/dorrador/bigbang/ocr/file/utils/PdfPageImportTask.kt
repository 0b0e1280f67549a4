/*
 * Builds the ScanFile for one PDF page as an ObservableOnSubscribe. It renders the page to a
 * bitmap, fills in the file's naming and index fields, and then gets corner points in one of two
 * ways. For the "recognize" and "table" types it posts the page to the recognition server, stores
 * the returned text or table, and uses zero corner points. For every other type it detects the
 * corners locally. The bitmap is then saved into three folders, share sizes are computed, the
 * record is inserted and the file is emitted. All of this, including the blocking network call,
 * runs on the subscribing thread.
 */
package com.dorrador.bigbang.ocr.file.utils

import android.graphics.Bitmap
import android.graphics.Point
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.dorrador.bigbang.ocr.algoLibs.manager.RecognitionNetUtils
import com.dorrador.bigbang.ocr.common.base.bean.TableRecognizeResult
import com.dorrador.bigbang.ocr.common.base.bean.UploadImageRecognizeResult
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.JsonUtils
import com.dorrador.bigbang.ocr.file.BusinessFileManager
import com.dorrador.bigbang.ocr.file.bean.PointList
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.protocol.UploadImgAndRecognizeRequest
import com.dorrador.bigbang.pdfium.PdfDocument
import com.dorrador.bigbang.pdfium.PdfiumCore
import com.xiaojinzi.component.impl.service.ServiceManager
import app.common2.AppUtils2 as PathUtils
import app.imaging2.ScanImageProcessor
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import app.scanutil.ScanUtils

/**
 * 单页渲染+坐标识别+文字/表格识别任务
 */
class PdfPageImportTask(
    val params: PdfImportTask2,
    val pdfiumCore: PdfiumCore,
    val pdfDocument: PdfDocument,
    val pageIndex: Int,
    val scale: Float,
    val indexBase: Int,
    val createTime: Long,
    val type: String
) : ObservableOnSubscribe<ScanFile> {

    /**
     * On cancellation the stream ends with an error. The onComplete that follows has no effect,
     * because the emitter is already terminated by onError.
     */
    override fun subscribe(emitter: ObservableEmitter<ScanFile>) {
        if (params.cancelled) {
            emitter.onError(Throwable("cancel"))
            emitter.onComplete()
            return
        }
        val curIndex = pageIndex.toLong()
        var pageBitmap: Bitmap? = null

        // Locking on the shared PdfiumCore serializes rendering across page tasks that use the
        // same core. The page is opened three times, and each use block closes it again.
        synchronized(pdfiumCore) {
            // Pixel size is the page size times scale divided by 2.0. For example, a width of 600
            // with scale 2 gives a bitmap 600 pixels wide.
            val pageWidth = pdfDocument.openPage(pageIndex).use { it.getWidth() } * scale / 2.0
            val pageHeight = pdfDocument.openPage(pageIndex).use { it.getHeight() } * scale / 2.0
            pageBitmap = Bitmap.createBitmap(pageWidth.toInt(), pageHeight.toInt(), Bitmap.Config.ARGB_8888).also { bitmap ->
                pdfDocument.openPage(pageIndex).use { page ->
                    page.render(bitmap, pageWidth.toInt(), pageHeight.toInt(), pdfDocument.renderFlag)
                }
            }
        }

        val validBitmap = BitmapUtils.isBitmapValid(pageBitmap)
        // An invalid render completes the stream without emitting anything, so this page yields no
        // ScanFile.
        if (!validBitmap) {
            emitter.onComplete()
            return
        }

        // The import's create time plus the page index, so pages rendered at once get different
        // names: 1000 + page 3 gives "1003.jpg".
        val pagePath = "${createTime + curIndex}.jpg"
        val scanFile = ScanFile.createTempDefault("")
        // The index is offset by indexBase: page 2 with an indexBase of 5 gets index 7.
        scanFile.index = pageIndex + indexBase
        scanFile.createTime = createTime
        scanFile.updateTime = createTime
        scanFile.syncStatus = 0
        scanFile.fileName = pagePath
        scanFile.type = type
        val byteData = BitmapUtils.compressToBytes(pageBitmap, Bitmap.CompressFormat.JPEG, 100)
        // The id is derived from the JPEG byte array's hashCode, or is empty when compression
        // returns null.
        scanFile.imageId = if (byteData != null) "${byteData.hashCode()}" else ""

        // 四角点
        val coordList = if (type == "recognize" || type == "table") {
            val map = HashMap<String, String>()
            val builder = Request.Builder()

            // The table request is built with the true argument, and the form field recg_type is
            // set to "text" or "table" to match.
            val recognizeRequest: UploadImgAndRecognizeRequest = if (type == "recognize") {
                val recognitionRequest = UploadImgAndRecognizeRequest()
                map["recg_type"] = "text"
                recognitionRequest
            } else {
                val recognitionRequest = UploadImgAndRecognizeRequest(true)
                map["recg_type"] = "table"
                recognitionRequest
            }

            val bodyBuilder = MultipartBody.Builder()
            bodyBuilder.setType(MultipartBody.FORM)
            for (key in map.keys) {
                val value = map[key]
                bodyBuilder.addFormDataPart(key, value!!)
            }

            // A copy of the bitmap is compressed and encoded as the "img" part, leaving pageBitmap
            // itself intact for saving below.
            val pageBitmapCopy = BitmapUtils.copyBitmap(pageBitmap)
            val scanStreamData = RecognitionNetUtils.compressBitmap(pageBitmapCopy!!).let { bitmap ->
                BitmapUtils.toJpegBytes(bitmap, 100)
            }

            bodyBuilder.addFormDataPart(
                "img",
                scanFile.fileName,
                RequestBody.create(
                    RecognitionNetUtils.MEDIA_TYPE_PNG, scanStreamData
                )
            )

            val requestBody = bodyBuilder.build()

            builder.url(recognizeRequest.url!!)
            builder.post(requestBody)

            val request = builder.build()

            // A synchronous call. An IOException thrown here leaves subscribe, and Rx's create
            // operator delivers it to the subscriber as onError.
            val response = RecognitionNetUtils.getInstance().mOkHttpClient.newCall(request).execute()

            // On an unsuccessful response nothing is stored, but the page is still saved and
            // emitted.
            if (response.isSuccessful && response.body != null) {
                var responseString = ""
                val gson = Gson()
                if (type == "recognize") {
                    var uploadImageRecognizeResult: UploadImageRecognizeResult? = null

                    with(response) {
                        responseString = this.body!!.string()
                    }

                    // A malformed body is only printed. The result then stays null and the check
                    // below skips setting any text.
                    try {
                        uploadImageRecognizeResult = gson.fromJson(
                            responseString, object : TypeToken<UploadImageRecognizeResult?>() {

                            }.type
                        )
                    } catch (e: JsonSyntaxException) {
                        e.printStackTrace()
                    }

                    if (uploadImageRecognizeResult != null && uploadImageRecognizeResult.code == 0 &&
                        uploadImageRecognizeResult.result != null && uploadImageRecognizeResult.result.size > 0
                    ) {
                        // Only the first result is used, and each paragraph is followed by a
                        // newline: ["a","b"] becomes "a\nb\n".
                        val paragraphs: MutableList<String> = uploadImageRecognizeResult.result[0].paragraphs
                        with(StringBuilder()) {
                            for (i in paragraphs.indices) {
                                this.append(paragraphs[i])
                                this.append("\n")
                            }
                            scanFile.recognize = this.toString()
                        }
                    }
                } else {
                    var tableRecognizeResult: TableRecognizeResult? = null

                    with(response) {
                        responseString = this.body!!.string()
                    }

                    try {
                        tableRecognizeResult = gson.fromJson(
                            responseString, object : TypeToken<TableRecognizeResult?>() {
                            }.type
                        )
                    } catch (e: JsonSyntaxException) {
                        e.printStackTrace()
                    }

                    // Only the first table result is kept, stored as its toString form and only
                    // when tableRecg is present.
                    if (tableRecognizeResult != null && tableRecognizeResult.code == 0 && tableRecognizeResult.tableResults != null && tableRecognizeResult.tableResults.size > 0) {
                        val tableResultList: TableRecognizeResult.TableResult = tableRecognizeResult.tableResults[0]
                        if (tableResultList.tableRecg != null) {
                            scanFile.excelResult = tableResultList.tableRecg.toString()
                        }
                    }
                }
            }
            // Closed after the body string has been read, on both the success and failure paths.
            response.close()

            val coords = arrayOfNulls<Point>(4)
            // Fills all four slots with Point(0,0). requireNoNulls then turns the array into a
            // non-null Array<Point>.
            coords.map { Point(0, 0) }.mapIndexed { index, ele ->
                coords[index] = ele
            }
            coords.requireNoNulls()
        } else {
            // Detected corners are clamped to the bitmap. Each float coordinate is truncated to an
            // int when converted, so 12.7 becomes 12.
            val pfPointPdf = ServiceManager.get<ScanImageProcessor>(ScanImageProcessor::class.java)
                .documentCheckPointsAlbum(pageBitmap, null)
            val fullImageRect = ScanUtils.clampCornerPoints(pageBitmap!!, pfPointPdf)
            val points = arrayOfNulls<Point>(fullImageRect.size)
            fullImageRect.map { Point(it.x.toInt(), it.y.toInt()) }.mapIndexed { index, ele -> points[index] = ele }
            points.requireNoNulls()
        }


        val pfPointNerFile = PointList()
        pfPointNerFile.points = coordList

        // coords holds the corner list as JSON, while cropCoords is the whole image derived from
        // the bitmap's size.
        scanFile.coords = JsonUtils.gson.toJson(pfPointNerFile)
        scanFile.cropCoords = PointList.getFullImgCropPoints(pageBitmap!!.width, pageBitmap!!.height)

        // Folders are keyed by createTime, so all pages of one import share them. The same bitmap
        // is saved as the photo, temp and temp-photo images.
        AppUtils2.createDirectory(PathUtils.getRootDir2() + "/${scanFile.createTime}/photo/")
        BitmapUtils.saveJpeg(pageBitmap, PathUtils.getPhotoPath(scanFile), true)

        AppUtils2.createDirectory(PathUtils.getRootDir2() + "/${scanFile.createTime}/tempPath/")
        BitmapUtils.saveJpeg(pageBitmap, PathUtils.getTempPath(scanFile), true)

        AppUtils2.createDirectory(PathUtils.getRootDir2() + "/${scanFile.createTime}/tempPhoto/")
        BitmapUtils.saveJpeg(pageBitmap, PathUtils.getTempPhotoPath(scanFile), true)

        // Recycled only after the last save, since every step above reads it.
        pageBitmap?.recycle()

        // Runs after the images are written and before the record is inserted and emitted.
        ShareHelper.computeShareSizes(scanFile)

        BusinessFileManager.pictureManager().insertPicture(scanFile)
        // A successfully rendered page emits exactly one ScanFile before completing.
        emitter.onNext(scanFile)
        emitter.onComplete()
    }


}
