/*
 * Shows a horizontal row of color swatches, built from the sign_colors string array with a
 * transparent "back" entry placed first, and reports color picks to a caller. Each swatch tap runs
 * through the adapter, which moves its selection and then calls this view back as
 * OnColorSelectListener. The view adds the file id and ImageSignature stored by setData and passes
 * the event on to the listener it was given. Until setData or setDataLessOrigin runs, that
 * listener is null and picks are dropped. The selected index lives only in the adapter.
 */
package com.dorrador.bigbang.ocr.file.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.resource.ThemeManager
import com.dorrador.bigbang.ocr.common.ui.R as CommonR
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.ImageSignature
import com.dorrador.bigbang.ocr.resource.R as ResourceR

class StickerColorView : RecyclerView, OnColorSelectListener {

    /**
     * All three constructors run the same setup. Property initializers run after the super call
     * and before this body, so mAdapter already exists here even though it is declared further
     * down.
     */
    constructor(context: Context) : super(context) {
        val padding: Int = AppUtils2.dpToPx(6f)
        setPadding(padding, 0, padding, 0)
        clipToPadding = false

        // Each entry becomes a pair of (parsed color, original string), and that string later
        // serves as the swatch's contentDescription. An entry that Color.parseColor cannot read
        // throws and stops construction.
        mColors = resources.getStringArray(R.array.sign_colors).map {
            Color.parseColor(it)
        }.zip(resources.getStringArray(R.array.sign_colors).asIterable()).toMutableList()

        // 添加返回透明颜色
        mColors.add(0, Pair(Color.TRANSPARENT, context.getString(ResourceR.string.back)))

        mLayoutManager = LinearLayoutManager(context)
        mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        layoutManager = mLayoutManager
        adapter = mAdapter
        // The adapter is given mColors itself, so a later removeAt on mColors changes what it
        // shows.
        mAdapter.submitList(mColors)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val padding: Int = AppUtils2.dpToPx(6f)
        setPadding(padding, 0, padding, 0)
        clipToPadding = false

        mColors = resources.getStringArray(R.array.sign_colors).map {
            Color.parseColor(it)
        }.zip(resources.getStringArray(R.array.sign_colors).asIterable()).toMutableList()

        // 添加返回透明颜色
        mColors.add(0, Pair(Color.TRANSPARENT, context.getString(ResourceR.string.back)))

        mLayoutManager = LinearLayoutManager(context)
        mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        layoutManager = mLayoutManager
        adapter = mAdapter
        mAdapter.submitList(mColors)
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr) {
        val padding: Int = AppUtils2.dpToPx(6f)
        setPadding(padding, 0, padding, 0)
        clipToPadding = false

        mColors = resources.getStringArray(R.array.sign_colors).map {
            Color.parseColor(it)
        }.zip(resources.getStringArray(R.array.sign_colors).asIterable()).toMutableList()

        // 添加返回透明颜色
        mColors.add(0, Pair(Color.TRANSPARENT, context.getString(ResourceR.string.back)))

        mLayoutManager = LinearLayoutManager(context)
        mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        layoutManager = mLayoutManager
        adapter = mAdapter
        mAdapter.submitList(mColors)
    }

    private lateinit var mLayoutManager: LinearLayoutManager

    /**
     * Passing this as the listener routes every adapter pick into onColorSelect.
     */
    private val mAdapter = ColorAdapter(this)

    private var mFileId: String? = null

    private var mSign: ImageSignature? = null

    private var mColors: MutableList<Pair<Int, String>> = mutableListOf()

    private var mColorSelectListener: OnColorSelectListener? = null

    //----------------- Public -----------------//

    override fun onColorSelect(stickerColorBean: StickerColorBean) {
        // The adapter always sends null file id and sign, and they are replaced here with the
        // values from the last setData call.
        mColorSelectListener?.onColorSelect(
            StickerColorBean(
                mFileId,
                mSign,
                stickerColorBean.lastColor,
                stickerColorBean.color,
                stickerColorBean.currentPosition
            )
        )
    }

    /**
     * Null when no signature was given to setData, or after setDataLessOrigin.
     */
    fun getSignId(): Long? {
        return mSign?.timeId
    }

    /**
     * Unlike setData, this fires the color callback, but only if pos differs from the current
     * selection and both indices are in range.
     */
    fun selectColor(pos: Int) {
        mAdapter.selcetColor(pos)
    }

    fun setData(
        fileId: String?,
        sign: ImageSignature?,
        colorSelectListener: OnColorSelectListener?
    ) {
        this.mColorSelectListener = colorSelectListener
        this.mFileId = fileId
        this.mSign = sign
        // This moves the highlight without firing the callback. For example, a sign whose color
        // matches the third array entry lands at index 3, because the transparent entry occupies
        // 0.
        mAdapter.updateSelect(
            getSignColorIndex(sign)
        )
    }

    fun setDataLessOrigin(
        colorSelectListener: OnColorSelectListener?
    ) {
        this.mColorSelectListener = colorSelectListener
        this.mFileId = null
        this.mSign = null
        // The check on the first entry keeps repeated calls from removing a real color. The list
        // already handed to the adapter is changed in place, so a full refresh follows.
        if (this.mColors.firstOrNull()?.first == Color.TRANSPARENT) {
            this.mColors.removeAt(0) // 移除透明色
            this.mAdapter.notifyDataSetChanged()
        }
        // With lessOrigin set, index 0 is an ordinary color and updateSelect will show its mark.
        this.mAdapter.setLessOrigin(true)
        mAdapter.updateSelect(
            0
        )
    }

    //----------------- Private -----------------//

    private fun getSignColorIndex(sign: ImageSignature?): Int {
        return if (sign == null) {
            0
        } else {
            // A null sign, or a color not in the list, falls back to index 0.
            mColors.indexOfFirst { it.first == sign.color }.takeIf { it != -1 } ?: 0
        }
    }

    //----------------- Inner Classes -----------------//

    class ColorAdapter(val innerListener: OnColorSelectListener) :
        androidx.recyclerview.widget.ListAdapter<Pair<Int, String>, ColorAdapter.ColorViewHolder>(
            ColorDiffCallback()
        ) {

        /**
         * In normal mode index 0 is the transparent entry, which never shows a mark.
         */
        private var mSelectedIndex: Int = 0 // 默认为透明色

        private var mIsLessOrigin: Boolean = false

        /**
         * Out-of-range positions yield null instead of throwing, and callers use ?. to skip the
         * work.
         */
        public override fun getItem(position: Int): Pair<Int, String>? {
            return if (position >= 0 && position < itemCount) {
                super.getItem(position)
            } else null
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
            return ColorViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.hw_item_singature_color, parent, false)
            )
        }

        override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
            holder.bind(position)
        }

        override fun onBindViewHolder(
            holder: ColorViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // An empty payload list means a full bind. Otherwise only the mark is toggled, using
            // the last payload, and anything that is not a Boolean counts as false.
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads)
            } else {
                holder.updateSelect(payloads.lastOrNull() as? Boolean ?: false)
            }
        }

        /**
         * Selection is moved before the callback. If the old index no longer maps to an item, the
         * method returns with the selection changed but no callback. For example, with 0 selected
         * and a tap on 2: updateSelect(2), lastColor is TRANSPARENT, and the callback gets the
         * color at 2 with pos 2.
         */
        private fun notifyColorClick(pos: Int) {
            val lastIndex = mSelectedIndex
            if (lastIndex == pos) {
                return
            }
            if (lastIndex != pos) {
                updateSelect(pos)
                val lastColor = getItem(lastIndex)?.first ?: return
                getItem(pos)?.first?.let {
                    innerListener.onColorSelect(
                        StickerColorBean(null, null, lastColor, it, pos)
                    )
                }
            }
        }

        /**
         * 选择颜色
         * @param pos 颜色索引
         */
        fun selcetColor(pos: Int) {
            // Same steps as notifyColorClick, called from outside through selectColor.
            val lastIndex = mSelectedIndex
            if (lastIndex == pos) {
                return
            }
            if (lastIndex != pos) {
                updateSelect(pos)
                val lastColor = getItem(lastIndex)?.first ?: return
                getItem(pos)?.first?.let {
                    innerListener.onColorSelect(
                        StickerColorBean(null, null, lastColor, it, pos)
                    )
                }
            }
        }

        fun setLessOrigin(isLessOrigin: Boolean) {
            mIsLessOrigin = isLessOrigin
        }

        /**
         * 更新选中位置
         * @param pos 颜色索引
         */
        fun updateSelect(pos: Int) {
            // The old position receives payload false to hide its mark. The new position receives
            // payload true unless it is 0 in normal mode. For example, moving from 3 to 0 with
            // lessOrigin off notifies only position 3.
            val old = mSelectedIndex
            mSelectedIndex = pos
            // 通知旧位置更新
            if (old != pos) {
                notifyItemChanged(old, false)
            }
            // 通知新位置更新
            if (mSelectedIndex != 0 || mIsLessOrigin) {
                notifyItemChanged(mSelectedIndex, true)
            }
        }

        /**
         * Both checks compare the whole pair, so a swatch counts as unchanged only if its color
         * and label both match.
         */
        class ColorDiffCallback : DiffUtil.ItemCallback<Pair<Int, String>>() {
            override fun areItemsTheSame(
                oldItem: Pair<Int, String>,
                newItem: Pair<Int, String>
            ): Boolean {
                // 判断颜色是否相同, 如果不同则创建新的 holder
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: Pair<Int, String>,
                newItem: Pair<Int, String>
            ): Boolean {
                // 判断颜色是否相同, 如果不同则需要进行更新
                return oldItem == newItem
            }
        }


        inner class ColorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            private val iv: ImageView = itemView.findViewById(R.id.ivColor)

            /**
             * This is the layout's initial mark image, kept so it can be restored on holders that
             * were rebound from the special-color case.
             */
            private val defaultMark = iv.drawable

            private val root: FrameLayout = itemView.findViewById(R.id.fl_root)

            /**
             * Sizes are reapplied on every full bind: 24dp for the swatch and 21dp for the mark
             * inside it.
             */
            fun bind(position: Int) {
                ViewUtils2.setViewSize(
                    AppUtils2.dpToPx(24f),
                    AppUtils2.dpToPx(24f),
                    root
                )
                ViewUtils2.setViewSize(
                    AppUtils2.dpToPx(21f),
                    AppUtils2.dpToPx(21f),
                    iv
                )
                getItem(position)?.let {
                    val color = it.first
                    // If the drawable is not a GradientDrawable, dw is null and the swatch is left
                    // with no background.
                    val dw = ThemeManager.getInstance().getDrawable(CommonR.drawable.color_item_bg)
                            as? GradientDrawable
                    dw?.setColor(color)
                    root.background = dw
                    root.contentDescription = it.second
                    // The click uses the position captured at bind time. Taps that ClickThrottle
                    // reports as fast clicks within 100 ms are ignored.
                    root.setOnClickListener {
                        // 忽略快速重复点击
                        if (!app.common.ClickThrottle.isFastClick(100L)) {
                            notifyColorClick(position)
                        }
                    }
                    // Only the color matching this constant gets the animated drawable as its
                    // mark. Every other color gets the default mark back.
                    if (color == Color.parseColor("#FFFFFFFD")) {
                        val circleDrawable = AnimatedVectorDrawableCompat.create(
                            iv.context,
                            CommonR.drawable.hw_white_bg
                        )
                        iv.setImageDrawable(circleDrawable)
                    } else {
                        iv.setImageDrawable(defaultMark)
                    }
                    // The mark shows only on the selected swatch, and never on the transparent
                    // entry.
                    if (color != Color.TRANSPARENT && position == mSelectedIndex) {
                        iv.visibility = View.VISIBLE
                    } else
                        iv.visibility = View.GONE
                }
            }

            /**
             * Used by payload binds. It does not check for transparency, so it relies on
             * updateSelect never sending true for the transparent entry.
             */
            fun updateSelect(selected: Boolean) {
                if (selected) {
                    iv.visibility = View.VISIBLE
                } else
                    iv.visibility = View.GONE
            }
        }

    }

    companion object {
        /**
         * Returns the first entry of the raw array, which does not include the transparent entry
         * the view prepends. Without a context, a fixed constant is parsed instead.
         */
        fun getDefaultColor(context: Context?): Int {
            return if (context == null) {
                Color.parseColor("#FF010000")
            } else {
                Color.parseColor(context.resources.getStringArray(R.array.sign_colors)[0])
            }
        }
    }

}
