/*
 * Reads the free space of the root directory off the main thread and, when it is below a fixed
 * threshold, shows a dialog on the main thread. The dialog's confirm action routes to the main
 * screen, finishes the current activity and posts a SignatureEvent; no cancel callback is given.
 */
package com.dorrador.bigbang.ocr.file.manager

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings

import com.dorrador.bigbang.ocr.resource.R
import com.xiaojinzi.component.impl.Router

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import app.tasks.DialogUtils
import app.util3.CommonUtils2

import event.SignatureEvent

object DeviceSpaceManager {
    private val TAG = "DeviceSpaceManager"

    /**
     * 10 * 1024 * 1024 = 10,485,760; it is compared directly with rootDirAvailableBlocks, with no
     * unit conversion.
     */
    private const val MIN_SPACE = 10 * 1024 * 1024

    /**
     * The space read runs on the io scheduler and the comparison and dialog run on the main
     * thread, which the dialog needs.
     */
    @SuppressLint("CheckResult")
    fun checkAvailableSpace(activity: Activity) {
        Observable.create<Long> {
            // 获取根目录的可用空间
            val availableBlocks = CommonUtils2.getFileContentsManager().rootDirAvailableBlocks
            it.onNext(availableBlocks)
            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it < MIN_SPACE) {
                    DialogUtils.buildDialog(
                            activity,
                            activity.resources.getString(R.string.no_available_local),
                            activity.resources.getString(R.string.no_available_notice_1),
                            activity.resources.getString(R.string.go_to_delete),
                            activity.resources.getString(R.string.cancel_download),
                            null,
                            0,
                            { toFolderManage(activity) },
                            null,
                            false)
                }
            })
    }

    /**
     * Opens the system Settings screen; FLAG_ACTIVITY_NEW_TASK lets it start from any Context.
     */
    private fun toFileManager(context: Context) {
        val intent = Intent(Settings.ACTION_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * CLEAR_TOP brings an existing main_activity to the front, and the calling activity is
     * finished only after the route is forwarded.
     */
    private fun toFolderManage(context: Activity) {
        Router.with(context).host("Router").path("main_activity")
            .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .afterAction { context.finish() }
            .forward()

        EventBus.getDefault().post(SignatureEvent(false))
    }


}
