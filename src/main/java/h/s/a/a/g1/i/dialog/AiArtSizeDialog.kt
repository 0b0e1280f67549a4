/*
 * Bottom dialog listing five fixed aspect ratios in a grid; tapping one passes its value to
 * onSizeClickAction and dismisses the dialog. selectSize marks the current ratio and shows the
 * dialog, and the cancel text or a touch outside closes it with no choice.
 */
package h.s.a.a.g1.i.dialog

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import h.s.a.a.g1.i.model.SizeItem
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.cynodex.R
import com.dorrador.bigbang.ocr.cynodex.ui.adapter.AiArtSizeListAdapter
import com.dorrador.bigbang.ocr.common.ui.widget.GridSpacingItemDecoration
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent

class AiArtSizeDialog(val mContext: Context, @JvmField val onSizeClickAction: (String) -> Unit) : Dialog(mContext, R.style.dialog_style), View.OnClickListener {
    val sizeList: List<SizeItem> = ArrayList()
    var adapter: AiArtSizeListAdapter? = null

    init {
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_ai_art_size, null))
        findViewById<TextView>(R.id.tvCancel)?.setOnClickListener(this)

        // Five columns for five items keeps every ratio on one row; the spacing decoration uses
        // the same span count and 12dp converted to pixels.
        findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager = GridLayoutManager(mContext, 5)
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(GridSpacingItemDecoration(mContext, 1, 5, AppUtils.dpToPx(12f), false))
        (sizeList as ArrayList<SizeItem>).clear()
        (sizeList as ArrayList<SizeItem>).add(SizeItem("4:3", "4 : 3", false))
        (sizeList as ArrayList<SizeItem>).add(SizeItem("3:4", "3 : 4", false))
        (sizeList as ArrayList<SizeItem>).add(SizeItem("1:1", "1 : 1", false))
        (sizeList as ArrayList<SizeItem>).add(SizeItem("16:9", "16 : 9", false))
        (sizeList as ArrayList<SizeItem>).add(SizeItem("9:16", "9 : 16", false))
        adapter = AiArtSizeListAdapter(sizeList) { size ->
            onSizeClickAction(size)
            dismiss()
        }
        findViewById<RecyclerView>(R.id.recyclerView)?.adapter = adapter
        setCanceledOnTouchOutside(true)
        // Full display width, wrapped height, bottom gravity and a transparent background place
        // the dialog as a bottom sheet; window!! throws if the dialog has no window.
        window!!.apply {
            setWindowAnimations(R.style.AppTipDialog)
            setBackgroundDrawableResource(android.R.color.transparent)
            val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val dm = DisplayMetrics()
            wm.defaultDisplay.getMetrics(dm)
            val width: Int = dm.widthPixels
            val lp = attributes
            lp.width = width
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = lp
            setGravity(Gravity.BOTTOM)
        }
    }

    fun selectSize(currentSize: String) {
        // Only the item equal to currentSize is selected and all others are cleared; an unknown
        // value such as "2:1" selects none.
        for (sizeItem in sizeList) {
            sizeItem.selected = sizeItem.size == currentSize
        }
        adapter?.notifyDataSetChanged()
        show()
    }

    override fun onClick(v: View) {
        // Every click is first passed to PluginAgent; only the cancel view is then handled.
        PluginAgent.onClick(v)
        when (v.id) {
            R.id.tvCancel -> {
                dismiss()
            }
        }
    }
}
