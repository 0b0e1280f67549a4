/*
 * Handles clicks for the text recognition result screen; one instance per button, with actionType
 * choosing the action. The actions are: retake the current page through the router, delete via a
 * background observable, share all text or the current page's text, copy all or the current page,
 * remove the current file through a presenter task, translate all pages or the current page, and
 * export text for all pages or the current page. Most branches report an event to VCodeTracker.
 * The per-page branches check activity.shareTextEmpty and show a short toast instead of acting
 * when the page has no text.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.view.View
import android.widget.Toast
import com.dorrador.bigbang.ocr.cloud.network.RecycleBinDeleteSubscriber
import com.dorrador.bigbang.ocr.common.net.uploader.DrawUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager
import com.dorrador.bigbang.ocr.file.ui.presenter.RecognitionPresenter
import com.dorrador.bigbang.ocr.file.ui.presenter.ScanFileRemoveTask
import com.xiaojinzi.component.impl.Router
import app.scanutil.ScanUtils
import handler.MainHandler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Collections

/**
 * Values 0 to 9 have their own branch; any other value, negative ones included, falls to the else
 * branch that exports the current page's text.
 */
class TextResultClickListener(
    private val activity: TextRecognitionResultEditActivity,
    private val actionType: Int
) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                //重拍
                TextRecognitionResultEditActivity.DEFAULT_FLAG
                VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_confirm_rephoto_define")
                // Copies the screen's start time into DrawUtils before leaving for the scan
                // screen.
                DrawUtils.cacheTime = activity.startTimeMillis

                // The file list is parked under the same key as the route path before forwarding,
                // so the target screen can fetch it by that key.
                ScanFileListTransManager.putDataList(
                    "scan/main",
                    activity.scanFiles
                )
                // retake_pos is sent as currentPage minus one, while the file to retake is read at
                // currentPosition. The list get throws if currentPosition is out of range.
                // retake_from differs only by isTableMode.
                Router.with(activity).hostAndPath("scan/main")
                    .putString("type", "type_retake")
                    .putBoolean("is_from_album", activity.isFromAlbum)
                    .putInt("retake_pos", activity.currentPage - 1)
                    .putString(
                        "retake_from",
                        if (activity.isTableMode) "retake_from_activity_table_recognition_on_text" else "retake_from_activity_recognition_on_text"
                    )
                    .putString("document_type", activity.documentType)
                    .putInt("card_type", activity.cardType)
                    .putParcelable("retake", activity.scanFiles.get(activity.currentPosition))
                    .putBoolean("is_from_detail", activity.isFromScanList)
                    .forward()
            }
            1 -> {
                // The deletion runs on the IO scheduler, and its result is delivered on the
                // Android main thread to TextEditFinishCallback.
                val observable = Observable.create(RecycleBinDeleteSubscriber(activity.scanFiles, 1))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                observable.subscribe(TextEditFinishCallback(activity, 1))
            }
            2 -> {
                TextRecognitionResultEditActivity.DEFAULT_FLAG
                VCodeTracker.INSTANCE.reportPopupButtonSimple("all_pic")
                // Exports every page: the count is the file list size, the text comes from
                // getTextByMode(true), and all image ids are joined.
                activity.slideFragment.exportShareContent(
                    activity.scanFiles.size,
                    activity.getTextByMode(true),
                    ScanUtils.joinImageIds(activity.scanFiles)
                )
            }
            3 -> {
                TextRecognitionResultEditActivity.DEFAULT_FLAG
                VCodeTracker.INSTANCE.reportPopupButtonSimple("this_pic")
                if (activity.shareTextEmpty) {
                    ToastUtils.showToastCharSequence("当前页面未找到文字", Toast.LENGTH_SHORT)
                } else {
                    activity.slideFragment.exportShareContent(
                        1,
                        activity.getTextByMode(false),
                        ScanUtils.joinImageIds(Collections.singletonList(activity.currentScanFile))
                    )
                }
            }
            4 -> {
                //复制全部
                TextRecognitionResultEditActivity.DEFAULT_FLAG
                activity.copyResult(true)
                VCodeTracker.INSTANCE.reportPopupButtonSimple("all_pic")
            }
            5 -> {
                // The delete counter increments before the null check, so it counts clicks even
                // when there is no file list.
                activity.deleteCount++
                VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_del_define")
                val selectedItems = activity.scanFiles
                if (selectedItems != null) {
                    val presenter = activity.presenter as RecognitionPresenter
                    // The task is kept on the presenter, then queued; it targets the file at
                    // currentPosition.
                    presenter.removeTask = ScanFileRemoveTask(presenter, selectedItems.get(activity.currentPosition), 1)
                    MainHandler.getHandler().post(presenter.removeTask)
                }
            }
            6 -> {
                //复制当前页
                TextRecognitionResultEditActivity.DEFAULT_FLAG
                VCodeTracker.INSTANCE.reportPopupButtonSimple("this_pic")
                if (activity.shareTextEmpty) {
                    ToastUtils.showToastCharSequence("当前页面未找到文字", Toast.LENGTH_SHORT)
                } else {
                    activity.copyResult(false)
                }
            }
            7 -> {
                //全选
                TextRecognitionResultEditActivity.DEFAULT_FLAG
                VCodeTracker.INSTANCE.reportPopupButtonSimple("all_pic")
                activity.slideFragment.translateText(true)
            }
            8 -> {
                if (activity.shareTextEmpty) {
                    ToastUtils.showToastCharSequence("当前页面未找到文字", Toast.LENGTH_SHORT)
                } else {
                    // Unlike the copy and share branches, this one reports its event only when the
                    // page has text.
                    VCodeTracker.INSTANCE.reportPopupButtonSimple("this_pic")
                    activity.slideFragment.translateText(false)
                }
            }
            9 -> {
                //分享全部文字
                activity.shareCount++
                activity.shareWordCount += activity.scanFiles?.size ?: 0
                // shareWordCount grows by the number of files, or by 0 when the list is null; the
                // same count goes to onExportClick.
                activity.slideFragment.onExportClick(activity.scanFiles?.size ?: 0, true)
                val map = HashMap<String, String>()
                map["text_type"] = "2"
                map["popup_type"] = "share_text_content"
                VCodeTracker.INSTANCE.reportPageBtnMerged("all_pic", map)
            }
            else -> {
                //分享当前页文字
                activity.shareCount++
                activity.shareWordCount++
                val map = HashMap<String, String>()
                map["text_type"] = "1"
                map["popup_type"] = "share_text_content"
                VCodeTracker.INSTANCE.reportPageBtnMerged("this_pic", map)
                // The counters and the tracking event above are updated before this check, so they
                // change even when only the toast is shown.
                if (activity.shareTextEmpty) {
                    ToastUtils.showToastCharSequence("当前页面未找到文字", Toast.LENGTH_SHORT)
                } else {
                    activity.slideFragment.onExportClick(1, false)
                }
            }
        }
    }
}
