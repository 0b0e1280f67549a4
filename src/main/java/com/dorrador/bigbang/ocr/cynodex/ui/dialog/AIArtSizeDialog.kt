/*
 * Shows a bottom sheet grid of five aspect ratios, five per row with 12 dp spacing, and reports
 * the chosen ratio key to the listener. A tap marks only that item as checked and redraws the
 * grid. After 200 ms a DeferredAction of kind 0 passes the pair's first value, such as "16:9", to
 * the listener and dismisses the dialog. setCurrentSize pre-checks the matching ratio and then
 * opens the dialog itself.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrador.bigbang.ocr.cynodex.R
import com.dorrador.bigbang.ocr.cynodex.ui.adapter.AiArtSizeListAdapter
import com.dorrador.bigbang.ocr.common.ui.widget.GridSpacingItemDecoration
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import app.model.pair.TextPair
import com.dorrador.bigbang.ocr.common.ui.R as UiR

/**
 * 尺寸选择底部弹窗
 */
class AIArtSizeDialog(context: Context, val listener: (String) -> Unit) : Dialog(context, UiR.style.dialog_style),
    View.OnClickListener {
    /**
     * In each pair, first is the key sent to the listener and matched by setCurrentSize, and
     * checked drives the selected state in the grid.
     */
    val sizes = ArrayList<TextPair>()
    val adapter: AiArtSizeListAdapter?

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_ai_art_size, null)
        setContentView(contentView)
        val textView = contentView.findViewById<TextView>(R.id.tvCancel)
        textView?.setOnClickListener(this)
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView?.setLayoutManager(GridLayoutManager(context, 5))
        recyclerView.addItemDecoration(GridSpacingItemDecoration(context, 5,
            AppUtils2.dpToPx(12.0f), false))
        sizes.clear()
        sizes.add(TextPair("4:3", "4 : 3"))
        sizes.add(TextPair("3:4", "3 : 4"))
        sizes.add(TextPair("1:1", "1 : 1"))
        sizes.add(TextPair("16:9", "16 : 9"))
        sizes.add(TextPair("9:16", "9 : 16"))
        // The click lambda reads adapter only when an item is tapped, after this assignment has
        // finished, so its refresh reaches the grid.
        adapter = AiArtSizeListAdapter(sizes) { position, bean ->
            //更新当前选中状态
            sizes.forEach { it.checked = false }
            sizes[position].checked = true
            adapter?.notifyDataSetChanged()

            val handler = Handler(Looper.getMainLooper())
            // The Handler uses the main looper, so the listener and dismiss run on the UI thread,
            // and the new checked state stays visible for 200 ms before the dialog closes.
            handler.postDelayed(DeferredAction(this, bean, 0), 200L) //延迟200ms 关闭弹窗

        }
        recyclerView?.setAdapter(adapter)

        setCanceledOnTouchOutside(true)
        // The window takes the display's full pixel width, wraps its height and is pinned to the
        // bottom edge.
        val window = window!!
        window.setWindowAnimations(UiR.style.AppTipDialog)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        // 获取屏幕宽度
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)
        val width = dm.widthPixels
        val lp = window.attributes
        lp.width = width
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = lp
        window.setGravity(Gravity.BOTTOM)
    }

    fun setCurrentSize(value: String) {
        for (item in sizes) {
            // A value that matches no first leaves every ratio unchecked.
            item.checked = item.first == value
        }
        adapter?.notifyDataSetChanged()
        show()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvCancel -> {
                this.dismiss()
            }
        }
    }

}
