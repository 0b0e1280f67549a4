/*
 * Routes three callbacks through one object whose behaviour depends on the mode, target and
 * position fixed at construction. On a zoom change, it sends a one-time "enlarge" tracking event
 * per file ID. The once-per-file map and the tracking extras live on the adapter in target, not
 * here. On a navigation-bar change, it forwards position and the insets to the BaseActivity in
 * target. When subscribed, it treats target as a post ID, fetches one page of 20 comments for the
 * page in position, and emits the data or an error.
 */
package com.vivo.wallet.pay.plugin.ui.activity

import android.view.View
import android.view.WindowInsets

import com.tencent.mmkv.MMKV
import com.vivo.wallet.pay.plugin.util.common.NavigationListener
import cynodex.api.CynoDexRepository
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.ui.adapter.ColorAdjustAdapter
import com.dorrador.bigbang.ocr.file.ui.adapter.PaperErasureAdapter
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFileState
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanItem
import com.dorrador.bigbang.ocr.resource.R

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.io.IOException

import app.log2.Logger

import app.settings.MultiTargetHandler

import com.github.chrisbanes.photoview.OnScaleChangedListener

class CommentLoader : NavigationListener, ObservableOnSubscribe<Any?>, OnScaleChangedListener {

    /**
     * In onScaleChange, 2 selects the ColorAdjustAdapter branch; every other value, including the
     * 3 set by the second constructor, casts target to PaperErasureAdapter.
     */
    @JvmField
    val mode: Int
    @JvmField
    val target: Any?
    @JvmField
    val position: Int

    constructor(position: Int, mode: Int, target: Any?) {
        this.mode = mode
        this.target = target
        this.position = position
    }

    /**
     * Fixes mode at 3, which sends onScaleChange down its PaperErasureAdapter branch.
     */
    constructor(position: Int, target: PaperErasureAdapter?) {
        this.mode = 3
        this.position = position
        this.target = target
    }

    // Reports the first enlargement of each picture
    override fun onScaleChange(scaleFactor: Float, focusX: Float, focusY: Float) {
        // Example: mode 2, file "a" not yet in mapCache, scaleFactor 1.5, so the event is reported
        // and "a" is marked true. A later 2.0 for "a" finds true and reports nothing.
        when (mode) {
            2 -> {
                val adapter = target as ColorAdjustAdapter
                // When the lookup gives null, or the item has no scanFile, the method ends without
                // reporting.
                val item = AppUtils2.getListItemOrDefault(adapter.items, position, null) as ScanItem?
                if (item != null) {
                    val scanFile = item.scanFile
                    if (scanFile != null) {
                        val fileId = scanFile.fileId
                        val map = adapter.mapCache
                        // A null map turns reporting off. An absent or false entry counts as not
                        // yet reported. A scale of exactly 1.0 or below neither reports nor marks
                        // the file, so only a real enlargement uses up the one report.
                        if (map != null && (map[fileId] == null || !(map[fileId] as Boolean)) && scaleFactor > 1.0f) {
                            val tracker = VCodeTracker.INSTANCE
                            if (adapter.resultMap == null) {
                                // The map is created once and reused, so each report overwrites
                                // only "shot_mode" and keeps any other extras already stored.
                                adapter.resultMap = HashMap<String, String>()
                            }
                            val decodeBool = (MultiTargetHandler.sInstance.target as MMKV)
                                .decodeBool("single_photo_select", true)
                            // The stored flag defaults to true, which gives "1"; false gives "2".
                            adapter.resultMap!!["shot_mode"] = if (decodeBool) "1" else "2"
                            tracker.reportFileWithExtras("enlarge", adapter.resultMap!!)
                            // Marked only after reporting, so later scale changes for this file
                            // take the skip path.
                            map[fileId] = true
                        }
                    }
                }
                return
            }
            else -> {
                val adapter = target as PaperErasureAdapter
                val state = AppUtils2.getListItemOrDefault(adapter.items, position, null) as ScanFileState?
                if (state?.scanFile != null) {
                    val scanFile = state.scanFile!!
                    val fileId = scanFile.fileId
                    val map = adapter.enlargeReported
                    if (map != null) {
                        // Same once-per-file rule as the mode-2 branch, written as an early return
                        // when the entry is already true.
                        if (map[fileId] != null) {
                            if (map[fileId]!! as Boolean) {
                                return
                            }
                        }
                        if (scaleFactor > 1.0f) {
                            val tracker = VCodeTracker.INSTANCE
                            if (adapter.trackExtras == null) {
                                adapter.trackExtras = HashMap()
                            }
                            val decodeBool = (MultiTargetHandler.sInstance.target as MMKV)
                                .decodeBool("single_photo_select", true)
                            adapter.trackExtras!!["shot_mode"] = if (decodeBool) "1" else "2"
                            tracker.reportFileWithExtras("enlarge", adapter.trackExtras!!)
                            map[fileId] = true
                        }
                    }
                }
                return
            }
        }
    }

    override fun isNavigationIsRaised(isRaised: Boolean, view: View, windowInsets: WindowInsets) {
        // The same step BaseActivity.adjustNavigationBar runs without a view, with position as
        // its isSystemJustifyNavigationBar value.
        (target as BaseActivity).applyStatusBarStyle(position, isRaised, view, windowInsets)
    }

    @Throws(IOException::class)
    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        // The cast throws ClassCastException unless target is a String. position is used as the
        // page number.
        val pid = target as String
        // execute() is synchronous and blocks the subscribing thread. An IOException propagates
        // out of subscribe. The arguments are the request id, post id, page, count and request time.
        val response = CynoDexRepository.service.getCommentList(
            AppUtils.generateUuid(), pid, position, 20, System.currentTimeMillis().toString()
        ).execute()
        // A successful HTTP response whose body or data is null takes the error path too.
        if (response.isSuccessful && response.body()?.data != null) {
            emitter.onNext(response.body()!!.data)
        } else {
            response.code()
            response.message()
            val tag = Logger.TAG
            // The error text depends on connectivity at failure time: the no-network tip when
            // offline, the server-error tip otherwise.
            val tip: String = if (!AppUtils2.isNetworkConnected()) {
                AppUtils2.app.getString(R.string.sync_no_net_tip)
            } else {
                AppUtils2.app.getString(R.string.sync_server_error_tip)
            }
            emitter.onError(Throwable(tip))
        }
        emitter.onComplete()
    }
}
