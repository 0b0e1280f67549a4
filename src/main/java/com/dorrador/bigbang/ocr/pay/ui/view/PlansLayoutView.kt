/*
 * Shows a horizontally scrolling list of payment plans under a bound header. init inflates the
 * layout, attaches a PayAdapter to a single-row horizontal grid and adds a scroll listener that
 * reports a list slide when scrolling settles. refreshDatas fetches plans by type in the
 * background and hands the result to the adapter on the UI thread. PlanItemDecoration is a
 * standalone offset rule for plan items.
 */
package com.dorrador.bigbang.ocr.pay.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrador.bigbang.ocr.common.base.manager.ActivityStackManager
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.login.ui.fragment.MultiCallbackAdapter
import com.dorrador.bigbang.ocr.pay.R
import com.dorrador.bigbang.ocr.pay.databinding.IncludePlansLayoutBinding
import com.dorrador.bigbang.ocr.pay.network.NetworkManager
import com.dorrador.bigbang.ocr.pay.ui.adapter.PayAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import listener.PlanSelectListener
import java.util.Objects

class PlansLayoutView(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet) {

    val binding: IncludePlansLayoutBinding
    val recyclerView: RecyclerView?
    val adapter: PayAdapter
    /**
     * Accessing this before setListener throws UninitializedPropertyAccessException.
     */
    lateinit var listener: PlanSelectListener
        private set

    init {
        // Inflating with attachToRoot false returns the layout root itself, which the binding's
        // bind needs; addView then attaches it.
        val view = LayoutInflater.from(context).inflate(R.layout.include_plans_layout, this, false)
        addView(view)
        binding = IncludePlansLayoutBinding.bind(view)
        recyclerView = findViewById(R.id.recyclerview)
        adapter = PayAdapter(context, MultiCallbackAdapter(this, 8))
        // A span count of 1 with HORIZONTAL orientation gives one row scrolling sideways.
        recyclerView?.layoutManager = GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false)
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Set on the first onScrolled call and never reset.
            private var hasScrolled: Boolean = false
            private var isScrolling: Boolean = false
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reports only on the move from dragging or settling to idle, and only once the
                // list has moved at least once.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isScrolling && hasScrolled) {
                        VCodeTracker.INSTANCE.reportPaymentBtn("slide_product_list")
                    }
                }
                // Updated after the check so that the check sees the previous state.
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                hasScrolled = true
            }
        })

        recyclerView?.isVerticalScrollBarEnabled = false
        recyclerView?.isHorizontalScrollBarEnabled = false
        recyclerView?.adapter = adapter

    }

    @SuppressLint("CheckResult")
    fun refreshDatas(type: Int) {
        // There is no observeOn, so the callbacks arrive off the main thread; the success path
        // posts to the UI thread itself.
        NetworkManager.fetchPlans(type)
            .subscribeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Objects.toString(it)
                // Uses the top activity of the stack manager, not this view's context. The update
                // is skipped when there is none or when it is destroyed, and errors are only
                // printed.
                ActivityStackManager.getInstance().top()?.let { a ->
                    if (!a.isDestroyed) {
                        a.runOnUiThread {
                            // An unchecked cast; the adapter receives whatever list result holds,
                            // or null.
                            adapter?.setPlans(it.result as List<*>?)
                        }
                    }
                }
            }, {
                it.printStackTrace()
            })
    }

    fun setListener(listener: PlanSelectListener) {
        this.listener = listener
    }

    fun setPriceDescStart(start: Int) {
        (binding.tvPriceDesc.layoutParams as LinearLayout.LayoutParams?)?.let {
            it.marginStart = start
        }
    }

    /**
     * Gives leftOffset only to adapter position 0 and gives rightOffset to every item. With 16 and
     * 8, the first item gets 16 left and 8 right, and later items get 0 and 8.
     */
    class PlanItemDecoration(private val leftOffset: Int, private val rightOffset: Int) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Views without an adapter position, which reports -1, get only the right offset.
            if (parent.getChildAdapterPosition(view) == CONTENT_PADDING_INDEX) {
                outRect.left = leftOffset
            }
            outRect.right = rightOffset
        }
    }

    companion object {
        private const val CONTENT_PADDING_INDEX = 0
    }
}
