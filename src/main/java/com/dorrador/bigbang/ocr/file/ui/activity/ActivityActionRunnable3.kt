/*
 * Runs one of sixteen small UI actions, picked by taskType, so that each can be posted as a
 * Runnable and run later. The owner is cast to the object the action works on (an activity,
 * callback holder, web bridge or Ref), and the payload to the action's argument (a tag, path, URL,
 * ScanFile, folder list or dialog builder). The actions send an analytics event, route to the scan
 * screen for a retake or to add pages, share a file, scroll the correction view to a question,
 * build a folder breadcrumb, start a table recognition upload or open a folder. Nothing is shared
 * between instances. Each instance reads only its own three fields, which the init block sets.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.view.View
import android.widget.ImageView
import com.dorrador.bigbang.ocr.algoLibs.manager.RecognitionNetUtils
import com.dorrador.bigbang.ocr.common.net.uploader.DrawUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.SpanBuilder
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.R.drawable
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager
import com.dorrador.bigbang.ocr.file.manager.SignatureInfoManager
import com.dorrador.bigbang.ocr.file.protocol.UploadImgAndRecognizeRequest
import com.dorrador.bigbang.ocr.file.views.CustomShareToDialog
import com.dorrador.bigbang.ocr.file.views.MoveFolderDialog
import com.dorrador.bigbang.ocr.file.views.oralcorrection.CorrectionImageView
import com.dorrador.bigbang.ocr.resource.R
import com.xiaojinzi.component.impl.Router
import kotlin.jvm.internal.Ref
import java.util.HashMap

/**
 * The types of owner and payload depend on taskType, and nothing checks them when the object is
 * built. A wrong pairing fails with ClassCastException only when run executes.
 */
class ActivityActionRunnable3(owner: Any?, payload: Any?, taskType: Int) : Runnable {

    val owner: Any?
    val payload: Any?
    val taskType: Int

    override fun run() {
        // Any value outside 0 to 14, negatives included, falls to the else branch, which treats
        // owner as a WordTransformActivity.
        when (taskType) {
            0 -> {
                val activity = owner as ColorAdjustActivity
                // The source string maps to add_sign_type: "album_import" gives "2" and
                // "scan_handwritten" gives "1". Any other value, null included, sends no event.
                val source = payload as String?
                val str = if ("album_import" == source) {
                    "2"
                } else if ("scan_handwritten" != source) {
                    // The early return still hides the loading indicator, so every path through
                    // this branch ends with hideLoading.
                    activity.hideLoading()
                    return
                } else {
                    "1"
                }
                // The reported sign_num counts the new signature as well. With 3 not-deleted
                // signatures it sends "4".
                val size = SignatureInfoManager.get().getNotDeletedSignaturesCount() + 1
                val map = HashMap<String, String>()
                val scanMode = VCodePrefs.getScanMode()
                map["page_id"] = VCodePrefs.getDialogPageId()
                map["sub_mode"] = scanMode
                map["add_sign_type"] = str
                map["sign_num"] = size.toString()
                // Every value put in the map is a String, so the widening cast to HashMap<String,
                // Any> only changes the declared type for sendEvent.
                VCodeTracker.INSTANCE.sendEvent("A553|8|1|3280", map as HashMap<String, Any>)
                activity.hideLoading()
            }
            1 -> {
                val activity = owner as ColorAdjustActivity
                // The cache time and the scan file list are set before the route fires. The list
                // is stored under "scan/main", the same string as the route's path.
                DrawUtils.cacheTime = activity.mCacheTime
                ScanFileListTransManager.putDataList(
                    "scan/main",
                    activity.scanFiles
                )
                // The ScanFile to retake goes in as the "retake" parcelable, with its index as
                // retake_pos. retake_from names this screen so that the scan screen can tell it
                // apart from the word-transform retake in the else branch.
                Router.with(activity).hostAndPath("scan/main").putString(
                    "type",
                    "type_retake"
                ).putBoolean(
                    "is_from_album",
                    activity.isAlbumEntrance
                ).putInt(
                    "retake_pos",
                    activity.currentPosition
                ).putString(
                    "retake_from",
                    "from_color_adjust_activity"
                ).putString(
                    "document_type",
                    activity.documentType
                ).putInt(
                    "card_type",
                    activity.cardType
                ).putParcelable(
                    "retake",
                    payload as ScanFile
                ).putBoolean(
                    "is_single_photo_from_scan",
                    activity.isSinglePhotoEdit()
                ).putBoolean("is_from_detail", activity.isFromScanFileList()).forward()
            }
            2 -> {
                val activity = owner as CorrectionActivity
                val filePath = payload as String
                // If exportHelper is null, nothing is shared.
                activity.exportHelper?.shareCurrentFile(filePath)
            }
            3 -> {
                // The QuestionInfo is read from the Ref when run executes, so the value the Ref
                // holds at that moment is the one used, not the value it held when this was
                // posted.
                val objectRef = owner as Ref.ObjectRef<*>
                val activity = payload as CorrectionActivity
                val questionInfo = objectRef.element as CorrectionImageView.QuestionInfo?
                if (questionInfo != null) {
                    // counter is half the panel's top offset. For example, a panelTopOffset of 400
                    // gives a counter of 200.
                    activity.counter = activity.panelTopOffset / 2
                    val locInfo = questionInfo.locInfo
                    if (locInfo != null) {
                        val topY = locInfo.topLeft[1]
                        // centerY averages the y values of the two top corners, so it is the
                        // height of the box's top edge. For example, top-left y 300 and top-right
                        // y 320 give 310.0.
                        val centerY = (locInfo.topRight[1] + topY) / 2.0f
                        val scrollView = activity.scrollView
                        // 计算题目中心移动到面板上方中间位置所需的偏移
                        val offsetY = if (scrollView != null && scrollView.scrollY == 0) {
                            // With no scroll yet, centerY 310 and counter 200 give an offset of
                            // 110. When the view is already scrolled by 50, the else branch
                            // subtracts that too and gives 60.
                            centerY.toInt() - activity.counter
                        } else {
                            centerY.toInt() - activity.counter - activity.scrollView!!.scrollY
                        }
                        // The same offset is stored on the image view and used for the scroll. A
                        // negative offset scrolls up.
                        activity.correctionView?.getCorrectionImageView()?.mOffsetY = offsetY
                        activity.scrollView?.smoothScrollBy(0, offsetY)
                    }
                }
            }
            4 -> {
                (owner as CorrectionActivity).resetAnimatorDuration()
                (payload as ImageView).visibility = View.GONE
            }
            5 -> {
                val bridge = owner as DocReadingWebBridge
                val webpageUrl = payload as String
                // Clicks on the share dialog's items go to an ActivityActionHandler with action 3,
                // which carries the bridge and the page URL.
                val customShareToDialog = CustomShareToDialog(bridge.activity!!, true)
                customShareToDialog.setOnItemClick(ActivityActionHandler(bridge, webpageUrl, 3))
                customShareToDialog.show()
            }
            6 -> {
                val paperErasureActivity = owner as PaperErasureActivity
                val tag = payload as String
                paperErasureActivity.markProcessingSnap(tag, false)
            }
            // If translateTask is null, nothing is shared.
            7 -> (owner as PhotoTranslateActivity).translateTask?.shareCurrentFile(
                payload as String
            )
            8 -> {
                val activity = owner as ScanCompleteActivity
                // The scan screen opens at document_position 2 with the payload as the document
                // type. The ScanCompleteFileSaver after-action runs once the route has been handed
                // off.
                Router.with(activity).hostAndPath("scan/main").putInt(
                    "document_position",
                    2
                ).putString(
                    "document_type",
                    payload as String
                ).afterAction(
                    ScanCompleteFileSaver(activity, 0)
                ).forward()
            }
            9 -> {
                val moveFolderCallback = owner as MoveFolderCallback
                val openedFolders = (payload as MoveFolderDialog.Builder).openedFolders
                // If no folders are open, the save-path view is left as it was.
                if (openedFolders != null) {
                    val activity = moveFolderCallback.activity
                    val spanBuilder = SpanBuilder.create(activity.savePathView)
                    spanBuilder.centeredFlag = 2
                    spanBuilder.append(activity.getString(R.string.file_home))
                    // Folders are added in list order. Each adds a space, an image span of
                    // ic_next_folder aligned with imageAlign 2, another space and the folder name.
                    // An empty list leaves only the home label.
                    for (folder in openedFolders) {
                        spanBuilder.append(" ")
                        val iconRes = drawable.ic_next_folder
                        // 插入文件夹分隔图标
                        spanBuilder.applyPending()
                        spanBuilder.lastSpanType = 1
                        spanBuilder.imageResId = iconRes
                        spanBuilder.imageAlign = 2
                        spanBuilder.append(" ")
                        spanBuilder.append(folder.name)
                    }
                    spanBuilder.apply()
                }
            }
            10 -> {
                val activity = owner as ScanFileListActivity
                val scanFileWithBigPic = payload as ScanFile
                // The file is marked with request 99 before it is stored. The list is created
                // lazily, so a null allScanFiles never blocks the add.
                scanFileWithBigPic.request = 99
                if (activity.allScanFiles == null) {
                    activity.allScanFiles = ArrayList<ScanFile>()
                }
                activity.allScanFiles!!.add(scanFileWithBigPic)
                // The tag joins REQUEST_TAG and the current tagCount with "_". For example, a
                // tagCount of 5 gives a tag ending in "_5".
                val requestTag = UploadImgAndRecognizeRequest.REQUEST_TAG + "_" + RecognitionNetUtils.tagCount
                // The result callback is registered before the upload call, so it is in place when
                // the upload is issued.
                RecognitionNetUtils.getInstance().addOnRequestCallback(
                    TableRecognizeCallback(activity)
                )
                RecognitionNetUtils.getInstance().uploadTableRecognizeV2(
                    scanFileWithBigPic,
                    requestTag,
                    scanFileWithBigPic.imageId
                )
            }
            11 -> {
                val cb = owner as ScanFileListCloudCallback
                // The payload text is shown as a toast, then the pull-to-refresh spinner is
                // stopped.
                ToastUtils.showToastCharSequence(payload as String, 0)
                cb.activity.refreshLayout.finishRefresh()
            }
            12 -> {
                val activity = owner as SearchActivity
                // The activity's own folder comes first. Only when it is null is the first entry
                // of the payload list opened. A null or empty list opens nothing.
                val folder = activity.folder
                if (folder != null) {
                    activity.openFolder(folder)
                } else {
                    val list = payload as ArrayList<*>?
                    if (list != null && list.size > 0) {
                        activity.openFolder(list[0] as Folder)
                    }
                }
            }
            13 -> {
                val activity = owner as WordCompleteActivity
                // This mirrors action 8 for the word screen, with WordPathsLoader as the
                // after-action.
                Router.with(activity).hostAndPath("scan/main").putInt(
                    "document_position",
                    2
                ).putString(
                    "document_type",
                    payload as String
                ).afterAction(
                    WordPathsLoader(activity)
                ).forward()
            }
            14 -> {
                val wordCompleteCallback = owner as WordCompleteCopyCallback
                // This builds the same breadcrumb as action 9, but into the copy callback
                // activity's savePathText.
                val openedFolders2 = (payload as MoveFolderDialog.Builder).openedFolders
                if (openedFolders2 != null) {
                    val activity = wordCompleteCallback.activity
                    val spanBuilder2 = SpanBuilder.create(activity.savePathText)
                    spanBuilder2.centeredFlag = 2
                    spanBuilder2.append(activity.getString(R.string.file_home))
                    for (folder2 in openedFolders2) {
                        spanBuilder2.append(" ")
                        val iconRes = drawable.ic_next_folder
                        // 插入文件夹分隔图标
                        spanBuilder2.applyPending()
                        spanBuilder2.lastSpanType = 1
                        spanBuilder2.imageResId = iconRes
                        spanBuilder2.imageAlign = 2
                        spanBuilder2.append(" ")
                        spanBuilder2.append(folder2.name)
                    }
                    spanBuilder2.apply()
                }
            }
            else -> {
                // This is the retake route of action 1, built from WordTransformActivity fields,
                // with retake_from set to "from_word_transform_activity".
                val activity = owner as WordTransformActivity
                DrawUtils.cacheTime = activity.startTime
                ScanFileListTransManager.putDataList("scan/main", activity.scanFiles)
                Router.with(activity).hostAndPath("scan/main").putString(
                    "type",
                    "type_retake"
                ).putBoolean(
                    "is_from_album",
                    activity.fromAlbum
                ).putInt(
                    "retake_pos",
                    activity.currentPosition
                ).putString(
                    "retake_from",
                    "from_word_transform_activity"
                ).putString(
                    "document_type",
                    activity.documentType
                ).putInt(
                    "card_type",
                    activity.cardType
                ).putParcelable(
                    "retake",
                    payload as ScanFile
                ).putBoolean(
                    "is_single_photo_from_scan",
                    activity.isSingleEdit()
                ).putBoolean(
                    "is_from_detail",
                    activity.isFromScanList()
                ).forward()
            }
        }
    }

    init {
        this.taskType = taskType
        this.owner = owner
        this.payload = payload
    }
}
