/*
 * Shows the wrong answers from a correction result as a horizontally paged list, with a row of
 * indicators kept in step with it. updateCard is the entry point: it stores the bean, inflates the
 * layout, builds the wrong-item list and makes the inflated root this view's only child. The
 * content list and the indicator list share mCurrentPosition and mLastPosition. Swiping the
 * content moves the indicator, tapping an indicator scrolls the content, and both report the new
 * index through mItemChangeCallback. changeCard jumps to an index from outside, and
 * CardViewListener carries button and expand or collapse events back out. Until updateCard has
 * run, the views are null and the ?. calls in the other public methods do nothing.
 */
package com.dorrador.bigbang.ocr.file.views.oralcorrection

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.log2.Logger
import app.resource.ThemeManager
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.CorrectionBean
import com.dorrador.bigbang.ocr.file.ui.adapter.CorrectionAdapter
import com.dorrador.bigbang.ocr.file.ui.adapter.CorrectionData
import com.dorrador.bigbang.ocr.file.ui.adapter.CorrectionIndicatorAdapter
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * @Description: 扫题批改结果展示
 */
class CorrectionCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private var mCorrectionRootView: View? = null
    private var mQuestionContentRecyclerView: RecyclerView? = null
    private var mWrongQuestionLayout: LinearLayout? = null
    internal var mIndicatorView: RecyclerView? = null
    /**
     * Added to by updateCard for every item whose expType is 2, and not reset there.
     */
    private var mWrongQuestionNum = 0
    private var mRightAnswer = 0
    var mContext: Context? = null
    /**
     * Reused list, cleared and refilled on each initWrongQuestionLayout, and passed by reference
     * to the CorrectionAdapter.
     */
    private val mWrongQuestionInfos = ArrayList<CorrectionData>()
    private var mCorrectionBean: CorrectionBean? = null
    private var mCorrectionIndicatorRl: RelativeLayout? = null
    private var mIndicatorViewAdapter: CorrectionIndicatorAdapter? = null
    private var mRightAnswerNum = 0
    internal var snapHelper: PagerSnapHelper? = null
    internal var mItemChangeCallback: ((Int) -> Unit)? = null
    internal var mCurrentPosition = 0
    /**
     * Index last reported from a settled swipe or a tap, so a scroll that settles on the same page
     * fires no second update.
     */
    internal var mLastPosition = 0
    private var mTotalSize = 0
    private var mCardViewListener: CardViewListener? = null
    /**
     * Returns the index of the first ASCII digit, or -1 when there is none or the string is null;
     * for "ab3c" the result is 2.
     */
    private fun findFirstIndexNumberOfStr(s: String?): Int {
        var flag = -1
        var n = -1
        var m: Matcher? = null
        if (s != null) {
            m = Pattern.compile("[0-9]").matcher(s)
        }
        if (m != null) {
            n = if (m.find())
                m.start()
            else
                flag
        }
        flag = n
        return flag
    }

    /**
     * Swaps the adapter's selected index and rebinds both the old and the new item, so moving from
     * 2 to 5 redraws items 2 and 5; -1 means no earlier selection.
     */
    internal fun indicatorNotifyChange(selectedPosition: Int) {
        var tempPosition: Int
        mIndicatorViewAdapter?.apply {
            tempPosition = this.selectedPosition
            this.selectedPosition = selectedPosition
            if (tempPosition != -1) {
                notifyItemChanged(tempPosition)
            }
            notifyItemChanged(this.selectedPosition)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun inflateCard() {
        // Inflated without a parent, so the root's own XML layout params are dropped and
        // updateCard supplies width and height when adding it.
        mCorrectionRootView = LayoutInflater.from(mContext)
            .inflate(R.layout.vision_card_layout_correction, null)
        mWrongQuestionLayout = mCorrectionRootView?.findViewById(R.id.rp_wrong_question_layout)
        mQuestionContentRecyclerView = mCorrectionRootView?.findViewById(R.id.vision_card_correction_question_content)
        mCorrectionIndicatorRl = mCorrectionRootView?.findViewById(R.id.correction_indicator_ll)
        mIndicatorView = mCorrectionRootView?.findViewById(R.id.correction_result_indication_view)
        mCorrectionRootView?.findViewById<FrameLayout?>(R.id.fl_take_again)?.apply {
            background = ThemeManager.getInstance().getDrawable(com.dorrador.bigbang.ocr.common.ui.R.drawable.priamary_btn_bg)
        }
        mCorrectionRootView?.findViewById<TextView?>(R.id.tv_take_again)?.apply {
            setTextColor(ThemeManager.getInstance().getColor(com.dorrador.bigbang.ocr.common.ui.R.color.text_main_color))
        }

        // Both buttons only forward to the listener; with none set, taps do nothing.
        mCorrectionRootView?.findViewById<FrameLayout?>(R.id.fl_take_again)?.onClick {
           mCardViewListener?.onTakeAgain()
        }
        mCorrectionRootView?.findViewById<FrameLayout?>(R.id.fl_handle)?.onClick {
            mCardViewListener?.toCollapsed()
        }
        initWrongQuestionLayout()
    }

    private fun initWrongQuestionLayout() {
        val context = context
        // Orientation 0 is horizontal, so each wrong question is one page side by side.
        mQuestionContentRecyclerView?.layoutManager = LinearLayoutManager(context, 0, false)
        val temp = mCorrectionBean?.examArray ?: ArrayList()
        mWrongQuestionInfos.clear()
        mRightAnswer = 0
        for (examExpInfo in temp) {
            // Only items with expType 2 are shown, and mRightAnswer counts those that also carry a
            // non-empty rightAnswer.
            if (examExpInfo.expType == 2) {
                mWrongQuestionInfos.add(
                    CorrectionData(
                        examExpInfo.expUuid,
                        examExpInfo.word,
                        examExpInfo.rightAnswer,
                        examExpInfo.wrongIndex
                    )
                )
                if(!TextUtils.isEmpty(examExpInfo.rightAnswer)) mRightAnswer++
            }
        }
        mQuestionContentRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only acts once the fling has fully stopped, after the snap helper has settled on
                // a page.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return
                }
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // snapHelper is assigned further down, but this listener only runs on a later
                // scroll, by which time it is set.
                val snapView = snapHelper?.findSnapView(layoutManager) ?: return
                val position = layoutManager.getPosition(snapView)

                // RecyclerView滑动后的索引和上一次相同，直接返回
                if (mLastPosition == position) {
                    return
                }
                mLastPosition = position
                mCurrentPosition = position
                indicatorNotifyChange(mCurrentPosition)
                mItemChangeCallback?.invoke(mCurrentPosition) ?: Unit

                // Posted so the indicator scroll runs after this callback and the item rebinds
                // above have finished.
                mIndicatorView?.post {
                    mIndicatorView?.layoutManager?.smoothScrollToPosition(
                        mIndicatorView,
                        RecyclerView.State(),
                        mCurrentPosition
                    )
                }
            }
        })
        if (mCorrectionBean != null) {
            // A bean without currentIndex starts at page 0, and a null bean keeps the earlier
            // position.
            mCurrentPosition = mCorrectionBean?.currentIndex ?: 0
        }
        mQuestionContentRecyclerView?.adapter =
            CorrectionAdapter(context, mWrongQuestionInfos, mRightAnswer)
        // Ignored if the stored index is past the end of the new list.
        moveToPosition(mQuestionContentRecyclerView, mCurrentPosition)
        snapHelper = PagerSnapHelper()
        snapHelper?.attachToRecyclerView(mQuestionContentRecyclerView)
        mTotalSize = mWrongQuestionInfos.size
        // With no wrong items the whole indicator strip is hidden and no indicator adapter is
        // created.
        if (mTotalSize >= 1) {
            mIndicatorView?.layoutManager = CenterLayoutManager(context, 0, false)
            mIndicatorViewAdapter = CorrectionIndicatorAdapter(context, mTotalSize)
            mIndicatorView?.adapter = mIndicatorViewAdapter
            // -- 将扩展的指示器recyclerview滑动到正确的位置
            moveToPosition(mIndicatorView, mCurrentPosition)
            // -- 当然也要设置指示器选中的位置
            indicatorNotifyChange(mCurrentPosition)
            // Tap path: update both positions first, so the scroll listener treats the jump as
            // already handled, then scroll the content, center the tapped indicator and tell the
            // caller.
            mIndicatorViewAdapter?.callback = { v: View, position: Int ->
                mCurrentPosition = position
                mLastPosition = position
                moveToPosition(mQuestionContentRecyclerView, mCurrentPosition)
                moveToCenter(v)
                indicatorNotifyChange(position)
                mItemChangeCallback?.invoke(mCurrentPosition)

                val current = mCurrentPosition
                if (current < mWrongQuestionInfos.size) {
                    TextUtils.isEmpty(mWrongQuestionInfos[current].rightResult)
                    mWrongQuestionInfos[current]
                }
            }
        } else {
            mCorrectionIndicatorRl?.visibility = GONE
        }
    }

    /**
     * Computes how far to scroll so the item's center lands at the screen's horizontal middle.
     * With x 600, width 100 and a 1080-pixel screen, dx is 600 - 540 + 50 = 110, moving the center
     * from 650 to 540.
     */
    private fun moveToCenter(itemView: View) {
        val location = IntArray(2)
        itemView.getLocationOnScreen(location)
        val x = location[0]
        val w = itemView.width
        val windowService = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        val outMetrics = DisplayMetrics()
        windowService?.defaultDisplay?.getMetrics(outMetrics)
        val widthPixels = outMetrics.widthPixels / 2
        val dx = x - widthPixels + w / 2
        mIndicatorView?.smoothScrollBy(dx, 0)
    }

    /**
     * Treats a missing view or adapter as zero items, so the scroll is skipped instead of going
     * past the end.
     */
    private fun moveToPosition(recyclerView: RecyclerView?, mIndex: Int) {
        val adapter = recyclerView?.adapter
        val itemCount = if (recyclerView == null || adapter == null) {
            0
        } else {
            adapter.itemCount
        }
        if (mIndex >= itemCount) {
            return
        }
        recyclerView?.scrollToPosition(mIndex)
    }

    /**
     * Only Int arguments act. A non-negative one shows the panel and jumps to that page, a
     * negative one hides the panel, and anything else is ignored.
     */
    fun changeCard(obj: Any?) {
        Logger.lineSeparator
        if (obj is Int) {
            val currentIndex = obj
            if (currentIndex >= 0) {
                mWrongQuestionLayout?.visibility = View.VISIBLE
                mCurrentPosition = currentIndex
                // Posted so the jump happens after any pending layout of the lists.
                mIndicatorView?.post {
                    moveToPosition(mQuestionContentRecyclerView, currentIndex)
                    mIndicatorView?.layoutManager?.smoothScrollToPosition(
                        mIndicatorView,
                        RecyclerView.State(),
                        mCurrentPosition
                    )
                    indicatorNotifyChange(currentIndex)
                }
            } else {
                mWrongQuestionLayout?.visibility = GONE
            }
        }
    }

    /**
     * Listener receiving button clicks and the collapse or expand notices from the two show
     * methods.
     */
    fun setCardViewListener(cardViewListener: CardViewListener) {
        mCardViewListener = cardViewListener
    }

    fun setItemChangeCallback(changeCallback: (Int) -> Unit) {
        mItemChangeCallback = changeCallback
    }

    /**
     * Hides the wrong-question panel and reports it as collapsed; showQuestionLayout below does
     * the reverse.
     */
    fun showCorrectionResultLayout() {
        mWrongQuestionLayout?.visibility = GONE
        mCardViewListener?.collapsed()
    }

    fun showQuestionLayout() {
        mWrongQuestionLayout?.visibility = VISIBLE
        mCardViewListener?.expanded()
    }

    /**
     * Must run before the other public methods; it may be called again, and each call rebuilds the
     * card from the new bean.
     */
    fun updateCard(context: Context, correctionBean: CorrectionBean?) {
        mContext = context
        mCorrectionBean = correctionBean
        val examArray = correctionBean?.examArray
        if (null != examArray && examArray.isNotEmpty()) {
            for (examExpInfo in examArray) {
                if (examExpInfo.expType == 2) {
                    mWrongQuestionNum++
                    if(!TextUtils.isEmpty(examExpInfo.rightAnswer))  mRightAnswerNum++
                }
            }
        }

        inflateCard()
        // A null bean leaves the visibility set by the layout XML.
        if (null != mCorrectionBean && mCorrectionBean!!.isShowWrongAnswer) {
            mWrongQuestionLayout?.visibility = VISIBLE
        } else if (null != mCorrectionBean && !mCorrectionBean!!.isShowWrongAnswer) {
            mWrongQuestionLayout?.visibility = GONE
        }
        ResourceUtils.getColor(com.dorrador.bigbang.ocr.file.R.color.rp_card_bg_color).let {
           setBackgroundColor(
               it
           )
        }
        // Drops any earlier card, so repeated updates do not stack roots.
        removeAllViews()
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, ResourceUtils.getDimen(R.dimen.wrong_question_panel_height))
        addView(mCorrectionRootView, layoutParams)
    }

    /**
     * collapsed and expanded report panel changes made by this view, while toCollapsed and
     * onTakeAgain come from the handle and take-again clicks.
     */
    interface CardViewListener {
        fun collapsed()
        fun expanded()
        fun toCollapsed()
        fun onTakeAgain()
    }

    companion object {
        private const val TAG = "CorrectionCardView"
    }
}
