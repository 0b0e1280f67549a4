/*
 * Offers a bottom sheet with two ways to start a creation task, plus cancel. Tapping my_paint
 * reports 0 and tapping paint reports 1 through callback, then the dialog dismisses, but only
 * while submitEnabled is true. Otherwise a task-unavailable toast shows and the dialog stays open.
 * Every show() runs a CountFetcher observable on the io scheduler and delivers its result or error
 * on the main thread to a LeftTimesConsumer that receives this dialog.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.dialog

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.dorrador.bigbang.ocr.cynodex.R
import cynodex.api.CountFetcher
import io.reactivex.Observable
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.dorrador.bigbang.ocr.common.ui.R as UiR
import com.dorrador.bigbang.ocr.resource.R as ResR

/**
 * 创作任务
 */
class PaintTaskDialog(val hostContext: Context, val callback: (Int) -> Unit) :
        Dialog(hostContext, UiR.style.dialog_style), View.OnClickListener {
    /**
     * Starts false and is never set in this class, so both task choices only show a toast until
     * code outside this class enables them.
     */
    @JvmField
    var submitEnabled = false
    /**
     * A public handle to the notice text, so code outside the dialog can fill it.
     */
    @JvmField
    var noticeView: TextView? = null

    init {
        val contentView = LayoutInflater.from(hostContext).inflate(R.layout.dialog_paint_task, null)
        setContentView(contentView)
        val cancelView: View = contentView.findViewById(R.id.cancel)
        cancelView.setOnClickListener(this)
        val chooseFree: View = contentView.findViewById(R.id.my_paint)
        chooseFree.setOnClickListener(this)
        val choosePaid = contentView.findViewById<View>(R.id.paint)
        choosePaid.setOnClickListener(this)
        noticeView = contentView.findViewById(R.id.notice) as TextView
        setCanceledOnTouchOutside(true)
        //设置dialog 从底部弹
        val window = window
        //设置窗口弹出动画
        window!!.setWindowAnimations(UiR.style.AppTipDialog)
        //设置window背景
        window.setBackgroundDrawableResource(android.R.color.transparent)
        // 获取屏幕宽度
        val wm = hostContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)
        val width = dm.widthPixels
        // The window is full display width, wraps its height and sits at the bottom.
        val lp = window.attributes
        lp.width = width
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = lp
        window.setGravity(Gravity.BOTTOM)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.cancel) {
            this.dismiss()
        } else if (v.id == R.id.my_paint) {
            if (submitEnabled) {
                callback(0)
                this.dismiss()
            } else {
                ToastUtils.showToastById(ResR.string.task_unavailable, 1)
            }
        } else if (v.id == R.id.paint) {
            if (submitEnabled) {
                callback(1)
                this.dismiss()
            } else {
                ToastUtils.showToastById(ResR.string.task_unavailable, 1)
            }
        }
    }

    override fun show() {
        // The dialog appears before the fetch starts, and submitEnabled keeps its earlier value
        // until a result arrives.
        super.show()
        Observable.create(CountFetcher.instance)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LeftTimesConsumer(this, 0), LeftTimesConsumer(this, 1))
    }
}
