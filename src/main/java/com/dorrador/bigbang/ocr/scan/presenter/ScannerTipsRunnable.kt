/*
 * Carries out three presenter actions chosen by mode. Mode 0 ends a scan session: it passes
 * resultFiles to RecycleBinDeleteSubscriber with argument 1, or, when there are none, clears
 * photos and restarts the camera. Mode 1 shows a tip on the thumbnail and tints its stroke, and
 * other modes dismiss that tip and clear the tint. Both tip modes run only while IS_SHOW_NEXT_TIPS
 * is false, and each schedules a follow-up runnable on presenter.handler after 3000 ms. The tip
 * window is kept on the presenter so the dismiss mode closes the same instance.
 */
package com.dorrador.bigbang.ocr.scan.presenter

import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.CallbackAdapter
import com.dorrador.bigbang.ocr.cloud.network.RecycleBinDeleteSubscriber
import com.dorrador.bigbang.ocr.common.ui.neumorphism.NeumorphImageView
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.resource.R
import com.dorrador.bigbang.ocr.scan.ModuleApp
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.settings.MultiTargetHandler
import ui.tips.TipsPopupWindow
import ui.tips.TipsPositionTask

class ScannerTipsRunnable(
    val presenter: ScannerPresenter,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val list = presenter.resultFiles
                if (list != null && list.size > 0) {
                    // subscribeOn and observeOn are each chained twice. In RxJava the subscribeOn
                    // nearest the source decides where the subscription runs, and results reach
                    // CallbackAdapter with code 3 on the main thread.
                    Observable.create(RecycleBinDeleteSubscriber(list, 1))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.from(presenter.threadPool)).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(CallbackAdapter(presenter, 3))
                } else {
                    // With no results, the photo list is emptied and dropped.
                    if (presenter.photos != null) {
                        presenter.photos?.clear()
                        presenter.photos = null
                    }
                    // Resetting analyzing stops ScanFileCreator from returning early on the next
                    // capture. The UI refresh runs before the camera restarts.
                    presenter.analyzing = false
                    (presenter.view as ScannerActivity).postUiRefreshAndWait()
                    (presenter.view as ScannerActivity).startCameraIfGranted()
                }
            }
            1 -> {
                if (!(MultiTargetHandler.sInstance.target as MMKV).decodeBool("IS_SHOW_NEXT_TIPS", false)) {
                    if (presenter.view != null) {
                        val thumbnailView = (presenter.view as ScannerActivity).getThumbnailView()
                        val sourceList = (presenter.view as ScannerActivity).allPhotoList
                        // The tip shows only when the activity has at least one photo and is not
                        // finishing. A null list counts as zero.
                        if ((sourceList?.size?:0) > 0 && !(presenter.view as ScannerActivity).isFinishing) {
                            // The window is created once and reused on later calls, while
                            // focusable is turned off every time.
                            if (presenter.tipWindow == null) {
                                presenter.tipWindow = TipsPopupWindow(
                                    ModuleApp.getApplication(), thumbnailView,
                                    AppUtils2.getStringRes(R.string.tap_to_next), ""
                                )
                            }
                            presenter.tipWindow?.isFocusable = false
                            // Positioning is posted to the anchor's queue, so it runs later rather
                            // than during this call.
                            presenter.tipWindow!!.anchor.post(TipsPositionTask(presenter.tipWindow!!, 1))
                            if (thumbnailView is NeumorphImageView) {
                                val color = ModuleApp.getApplication().resources
                                    .getColorStateList(com.dorrador.bigbang.ocr.scan.R.color.green_annular)
                                // Showing uses green_annular with 0, while hiding uses transparent
                                // with 3.
                                thumbnailView.post(StrokeColorTask(thumbnailView as NeumorphImageView, color, 0))
                            }
                        }
                    }
                    // Scheduled even when no tip was shown, as long as the setting is still false.
                    presenter.handler.postDelayed(presenter.hideRunnable, 3000L)
                }
            }
            else -> {
                if (!(MultiTargetHandler.sInstance.target as MMKV).decodeBool("IS_SHOW_NEXT_TIPS", false)) {
                    // Only a window that was already created is dismissed. The object stays on the
                    // presenter for reuse by mode 1.
                    if (presenter.tipWindow != null && presenter.view != null) {
                        presenter.tipWindow?.dismiss()
                        val thumbnailView2 = (presenter.view as ScannerActivity).getThumbnailView()
                        if (thumbnailView2 is NeumorphImageView) {
                            val color2 = ModuleApp.getApplication().resources
                                .getColorStateList(com.dorrador.bigbang.ocr.common.ui.R.color.transparent)
                            thumbnailView2.post(StrokeColorTask(thumbnailView2 as NeumorphImageView, color2, 3))
                        }
                    }
                    // hideTipRunnable is scheduled 3000 ms later whenever the setting is false,
                    // even if there was nothing to dismiss.
                    presenter.handler.postDelayed(presenter.hideTipRunnable, 3000L)
                }
            }
        }
    }
}
