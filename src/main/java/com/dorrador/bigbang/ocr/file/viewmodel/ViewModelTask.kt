/*
 * Runs one background job picked by taskType, and run() casts the two untyped inputs to what that
 * job expects, so a mismatched pair fails with a cast exception. The id-photo jobs build an
 * IdPhotoRequest and hand it with a callback to the id-photo logic, which answers later. The A4
 * and folder jobs rewrite ScanFile state and save it or post it through LiveData. A number with no
 * case of its own copies a table result to the clipboard.
 */
package com.dorrador.bigbang.ocr.file.viewmodel

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common2.AppUtils2 as FolderUtils
import app.helpers.ScanFileHelper
import app.model.ScanList
import app.transform.CropTransformation
import app.transform.TransformationModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dorrador.bigbang.ocr.common.base.bean.TableRecg
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils as TableUtils
import com.dorrador.bigbang.ocr.file.BusinessFileManager
import com.dorrador.bigbang.ocr.file.bean.FileInfoBean
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.bean.SpecificationBean
import com.dorrador.bigbang.ocr.file.protocol.IdPhotoRequest
import com.dorrador.bigbang.ocr.resource.R
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.Serializable

class ViewModelTask : Runnable {
    @JvmField
    val taskType: Int
    @JvmField
    val paramObj: Any?
    @JvmField
    val view: Any?

    constructor(activity: ViewModel?, paramResultBeam: Serializable?, paramViewModel: Int) {
        // This constructor stores its first argument in view and its second in paramObj, the
        // reverse of the other constructor.
        taskType = paramViewModel
        view = activity
        paramObj = paramResultBeam
    }

    /**
     * First argument goes to paramObj and second to view.
     */
    constructor(baseImpl: Any?, observer: Any?, paramBaseImpl: Int) {
        taskType = paramBaseImpl
        paramObj = baseImpl
        view = observer
    }

    override fun run() {
        when (taskType) {
            // Job 0: the photo saved under rootDir/createTime/tempPhoto/fileName is sent for
            // detection; a missing or recycled bitmap makes the view model emit its error code and
            // nothing is sent.
            0 -> {
                val scanFile = paramObj as ScanFile
                val idPhotoViewModel = view as IdPhotoViewModel
                val createTime = scanFile.createTime
                val fileName = scanFile.fileName
                val filePath = StringBuilder().append(app.file.api.FilePaths.rootDir).append("/").append(createTime).append("/tempPhoto/").append(fileName).toString()
                val bitmap = BitmapUtils.decodeBitmapFile(filePath)
                if (bitmap == null || bitmap.isRecycled) {
                    idPhotoViewModel.viewModelScope.launch {
                        idPhotoViewModel.emitErrorCode()
                    }
                    return
                }
                val idPhotoRequest = IdPhotoRequest()
                IdPhotoViewModel.addRequestParams(idPhotoRequest)
                idPhotoRequest.urlType = 0
                val byteArrayOutputStream = ByteArrayOutputStream()
                // JPEG at quality 80; flag 0 is Base64.DEFAULT, which breaks the text into lines.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream)
                val byteArray = byteArrayOutputStream.toByteArray()
                BitmapUtils.recycleBitmap(bitmap)
                val encodeToString = Base64.encodeToString(byteArray, 0)
                idPhotoRequest.addParamStringValue("image", encodeToString)
                System.currentTimeMillis()
                // This request has urlType 0 and the image bytes, where job 3 sends urlType 1 and
                // an image url; the answer comes back through IdPhotoCallbackImpl.
                BusinessFileManager.idPhotoLogic().detectImage(idPhotoRequest, IdPhotoCallbackImpl(idPhotoViewModel, bitmap))
            }

            // Job 1: for each file in the set, a new crop is applied if its corners changed. The
            // pending rotation is then folded in, the display image is re-rendered into tempByte,
            // and the file id is recorded before the file is posted to exportLive.
            1 -> {
                val a4AdjustViewModel = paramObj as A4AdjustViewModel
                val hashSet = view as HashSet<ScanFile>
                if (hashSet.isNotEmpty()) {
                    val it: Iterator<ScanFile> = hashSet.iterator()
                    while (it.hasNext()) {
                        val scanFile2 = it.next()
                        val fileModel = a4AdjustViewModel.getFileModel(scanFile2)
                        val cropCoordsPoints = scanFile2.cropCoordsPoints
                        val index = fileModel.getIndex(1)
                        val transformation = fileModel.getTransformation(index, CropTransformation::class.java) as CropTransformation
                        var changed = false
                        // Only changed corners mark the model dirty from the crop's index and
                        // trigger the first render.
                        if (!CropTransformation.sameCorners(transformation.corners, cropCoordsPoints)) {
                            transformation.corners = cropCoordsPoints
                            fileModel.markDirtyFrom(index)
                            changed = true
                        }
                        if (changed) {
                            val buffer = fileModel.renderDisplay(scanFile2, false)
                            scanFile2.tempByte = buffer
                        }
                        // The pending angle is added and then cleared, without wrapping: angle 270
                        // with tempAngle 180 gives 450.
                        scanFile2.angle = scanFile2.angle + scanFile2.tempAngle
                        scanFile2.tempAngle = 0
                        fileModel.applyChange(4, scanFile2)
                        val buffer3 = fileModel.renderDisplay(scanFile2, false)
                        scanFile2.tempByte = buffer3
                        a4AdjustViewModel.pendingFileIds.add(scanFile2.fileId)
                        a4AdjustViewModel.exportLive.postValue(scanFile2)
                    }
                }
            }

            // Job 2: drops cached bitmaps and every model's transformations, and clears tempByte
            // on all files of the ScanList in view when one is given.
            2 -> {
                (paramObj as A4AdjustViewModel?)!!.cachedBitmaps.clear()
                val it2: Iterator<TransformationModel> =
                    (paramObj as A4AdjustViewModel?)!!.fileModels.values.iterator() as Iterator<TransformationModel>
                while (it2.hasNext()) {
                    it2.next().clearAll()
                }
                val scanList = view as ScanList?
                if (scanList != null) {
                    for (scanFile3 in scanList.allFiles) {
                        scanFile3.tempByte = null
                    }
                }
            }

            3 -> {
                // Job 3: asks for the finished id photo from the image url in paramObj; size,
                // colour and dpi parameters are added only when the view model has a
                // specification.
                val idPhotoViewModel2 = view as IdPhotoViewModel
                val str = paramObj as String
                val idPhotoRequest2 = IdPhotoRequest()
                IdPhotoViewModel.addRequestParams(idPhotoRequest2)
                idPhotoRequest2.urlType = 1
                idPhotoRequest2.addParamStringValue("img_url", str)
                val myIdSpecification: SpecificationBean? = idPhotoViewModel2.specification
                if (myIdSpecification != null) {
                    // pixel is width x height: "295x413" gives sd_width 295 and sd_height 413.
                    val split = (myIdSpecification.pixel).split("x")
                    idPhotoRequest2.addParamStringValue("name", myIdSpecification.specificationContent)
                    idPhotoRequest2.addParamStringValue("back_color", idPhotoViewModel2.fillColor)
                    idPhotoRequest2.addParamIntValue2("back_mode", 0)
                    idPhotoRequest2.addParamIntValue2("size_unit", 1)
                    idPhotoRequest2.addParamIntValue2("sd_width", split[0].toInt())
                    idPhotoRequest2.addParamIntValue2("sd_height", split[1].toInt())
                    idPhotoRequest2.addParamIntValue2("sd_dpi", 300)
                    val sizeMin: Int = myIdSpecification.sizeMin
                    // A sizeMin or sizeMax of 0 falls back to 2 or 1024 respectively.
                    if (sizeMin == 0) {
                        idPhotoRequest2.addParamIntValue2("sd_size_min", 2)
                    } else {
                        idPhotoRequest2.addParamIntValue2("sd_size_min", sizeMin)
                    }
                    val sizeMax: Int = myIdSpecification.sizeMax
                    if (sizeMax == 0) {
                        idPhotoRequest2.addParamIntValue2("sd_size_max", 1024)
                    } else {
                        idPhotoRequest2.addParamIntValue2("sd_size_max", sizeMax)
                    }
                    idPhotoRequest2.addParamIntValue2("hd_dpi", 1000)
                }
                System.currentTimeMillis()
                // The result comes back through IdPhotoCallbackAdapter on the view model.
                BusinessFileManager.idPhotoLogic().makePhoto(idPhotoRequest2, IdPhotoCallbackAdapter(idPhotoViewModel2))
            }

            // Job 4: deletes every file in the list, then posts true to transformProgressLive; a
            // null list throws.
            4 -> {
                val officeTransformViewModel = paramObj as OfficeTransformViewModel
                val arrayList = view as ArrayList<FileInfoBean>?
                val it3: Iterator<FileInfoBean> = arrayList!!.iterator()
                while (it3.hasNext()) {
                    AppUtils2.deleteFileByPath(it3.next().filePath)
                }
                officeTransformViewModel.transformProgressLive.postValue(true)
            }

            // Job 5: seq becomes each file's 1-based place in the list, and only files whose seq
            // changed are saved. For A(seq 1), C(seq 3), B(seq 2), C gets 2 and B gets 3; both are
            // saved and A is untouched. indexOf finds the first equal entry, so a file listed
            // twice gets the first place both times.
            5 -> {
                val arrayList2 = ArrayList<ScanFile?>()
                val list = paramObj as List<ScanFile?>?
                for (scanFile4 in list!!) {
                    if (scanFile4 != null) {
                        val indexOf = list.indexOf(scanFile4) + 1
                        if (scanFile4.seq != indexOf) {
                            scanFile4.seq = indexOf
                            arrayList2.add(scanFile4)
                        }
                    }
                }
                if (!arrayList2.isEmpty()) {
                    BusinessFileManager.pictureManager().updatePictures(false,
                        *arrayOfNulls<ScanFile>(arrayList2.size).also {
                            arrayList2.toArray(it)
                        }
                    )
                }

                // 获取第一张图片的有效路径
                val firstScanFile = list[0]
                // After the pages are saved, the first page's image is compressed into the
                // folder's thumbnail; the folder is then updated and a sort operation is recorded
                // for sync.
                val filePath = ScanFileHelper.getFilePath(firstScanFile)
                BitmapUtils.compressImageFile(filePath, FolderUtils.getFolderThumbPath((view as Folder?)!!)!!)
                BusinessFileManager.folderManager().updateFolder((view as Folder?)!!)
                BusinessFileManager.fileSyncManager().createSortOperation((view as Folder?)!!)
            }

            else -> {
                // Any other job: copies the excel result of the ScanFile in paramObj to the
                // clipboard. JSON with a v_box or h_box key is read as a TableRecg grid; anything
                // else is read as sheetHeader, html and sheetFooter strings.
                val slideRecognitionResultViewModel = view as SlideRecognitionResultViewModel
                val showToast = slideRecognitionResultViewModel.toastLiveData
                val mContext: Context = slideRecognitionResultViewModel.appContext
                val tableResult = (paramObj as ScanFile?)!!.excelResult
                if (TextUtils.isEmpty(tableResult)) {
                    slideRecognitionResultViewModel.showClipFailed("copyTable failed, excel result is empty")
                    return
                }
                var containBox = false
                // The box check reads the excel result of the file being copied. A parse failure
                // leaves containBox false and takes the HTML path.
                try {
                    val jsonObject =
                        JSONObject(tableResult)
                    containBox = jsonObject.has("v_box") || jsonObject.has("h_box")
                } catch (e: Exception) {
                }

                // HTML path: <br> tags in the header and footer become line breaks, and every tag
                // in html is stripped, so cells run together: "<td>1</td><td>2</td>" gives "12". A
                // missing key or bad JSON lands in the catch and reports a failure.
                if (!containBox) {
                    try {
                        val stringBuilder = StringBuilder()
                        val jsonObject = Gson().fromJson(
                            (paramObj as ScanFile?)!!.excelResult, JsonObject::class.java
                        )
                        stringBuilder.append(
                            jsonObject.get("sheetHeader").asString.replace("(?i)<br\\s*/?>".toRegex(), "\n"))
                            .append(jsonObject.get("html").asString.replace("<[^>]*>".toRegex(), ""))
                            .append(jsonObject.get("sheetFooter").asString.replace("(?i)<br\\s*/?>".toRegex(), "\n"))
                        // With no clipboard service it returns with neither a toast nor a failure
                        // message.
                        val clipboardManager = mContext.getSystemService(
                            Context.CLIPBOARD_SERVICE) as ClipboardManager?
                        if (clipboardManager != null) {
                            clipboardManager.setPrimaryClip(ClipData.newPlainText(null,
                                stringBuilder.toString()))
                            showToast.postValue(mContext.getString(R.string.clip_success))
                            return
                        }
                        return
                    } catch (e2: Exception) {
                        slideRecognitionResultViewModel.showClipFailed(
                            "copyTable serializeTableRecg exception:${e2.toString()}")
                        return
                    }
                }
                val parse: TableRecg? = TableRecg.parse(tableResult)
                if (parse == null) {
                    slideRecognitionResultViewModel.showClipFailed("copyTable failed, parse tableRecg null")
                    return
                }
                // Rows come from the hBox count and columns from the vBox count; a grid with
                // either at 0 is refused.
                val row: Int = parse.hBox.size
                val column: Int = parse.vBox.size
                if (row == 0 || column == 0) {
                    slideRecognitionResultViewModel.showClipFailed("copyTable failed, struct invalid")
                    return
                }

                try {
                    // The toast shows only when the clipboard service exists; any exception while
                    // building the text is reported as a failure.
                    val sb = TableUtils.tableToText(parse, row, column)
                    val clipboardManager = mContext.getSystemService(
                        Context.CLIPBOARD_SERVICE) as ClipboardManager?
                    if (clipboardManager != null) {
                        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, sb))
                        showToast.postValue(mContext.getString(R.string.clip_success))
                    }
                } catch (e4: Exception) {
                    slideRecognitionResultViewModel.showClipFailed(
                        "copyTable serializeTableRecg exception:${e4.toString()}")
                }
            }
        }
    }
}
