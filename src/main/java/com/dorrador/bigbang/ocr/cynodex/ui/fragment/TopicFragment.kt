/*
 * Shows two TopicListFragment lists, one set up with setType(0) and one with setType(1), in a
 * ViewPager2 with a two-tab TabLayout. initViewPager gets both lists, connects each list's scroll
 * callback to this fragment's scrollListener, installs the adapter and a page-change callback,
 * then labels the tabs. Each page change updates the tab highlight and mPosition, reports a
 * page-enter event and calls show() on the newly selected list. show() repeats that step for the
 * remembered page on calls after the first. scrollToTop and showFragment pass the call to the list
 * matching the page.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dorrador.bigbang.ocr.cynodex.R
import com.dorrador.bigbang.ocr.cynodex.ui.present.IndexedTask
import com.dorrador.bigbang.ocr.cynodex.ui.view.TabLayout
import com.dorrador.bigbang.ocr.common.R as CommonR
import com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment.BaseMvpFragment
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.resource.R as ResourceR
import com.xiaojinzi.component.anno.FragmentAnno
import com.xiaojinzi.component.impl.Router
import app.common2.AppUtils2.setViewPagerTouchSlop
import app.topic.tasks.ResultCallback
import app.ui.listeners.ValueListener

/**
 * 话题页（热门，最新）
 **/
@FragmentAnno("ai_paint_fragment")
class TopicFragment : BaseMvpFragment<IndexedTask>() {
    private var tabLayout: TabLayout? = null
    @JvmField
    var viewPager: ViewPager2? = null
    var adapter: FragmentStateAdapter? = null
    var mCynoDexHotFragment: TopicListFragment? = null
    var mCynoDexNewFragment: TopicListFragment? = null
    /**
     * The page last passed to onPageSelected, starting at 0; show() uses it to pick the event and
     * the list to show.
     */
    private var mPosition = 0
    /**
     * True until show() first runs, so the first call neither reports nor shows a child list.
     */
    private var mIsCreate = true
    private val tabTitles = ArrayList<String>()
    /**
     * Set by the owner; either child list's scroll callback invokes it, and it is skipped while
     * null.
     */
    var scrollListener : (() -> Unit)? = null

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_topic, null)
        initView(rootView)
        return rootView
    }

    private fun initView(rootView: View) {
        viewPager = rootView.findViewById(R.id.viewPager)
        viewPager?.overScrollMode = View.OVER_SCROLL_NEVER
        // Touch paging stays off until the adapter is attached in initViewPager.
        viewPager?.isUserInputEnabled = false
        tabLayout = rootView.findViewById(R.id.file_tab_layout)
        initViewPager()
    }

    /**
     * 初始化tabLayout
     */
    private fun initTabLayout() {
        tabLayout?.apply {
            val typeHot = getString(ResourceR.string.my_paint_3)
            val typeNew = getString(ResourceR.string.my_paint_4)
            val tabHot: TextView? = tab1
            tabHot?.text = typeHot
            val tabNew: TextView? = tab2
            tabNew?.text = typeNew
        }
        // Tab taps only move the pager; reporting happens in onPageSelected. Tapping the tab of
        // the page already shown changes nothing and reports nothing.
        tabLayout?.setListener(ValueListener { position: Int ->
            when (position) {
                0 -> {
                    viewPager?.currentItem = 0
                }
                1 -> {
                    viewPager?.currentItem = 1
                }
            }
        })
    }

    private fun initViewPager() {
        // Both lists are created once, up front, or taken back from the pager's restored state, so
        // scrollToTop, show and showFragment call them directly.
        mCynoDexHotFragment = (childFragmentManager.findFragmentByTag("f0") as? TopicListFragment)
            ?: Router.with("ai_paint_list_fragment").navigate() as TopicListFragment
        mCynoDexHotFragment?.setType(0)
        // The callback reads scrollListener when it fires rather than when it is set here, so the
        // owner can assign it after this runs.
        mCynoDexHotFragment?.scrollListener = ResultCallback {
            scrollListener?.invoke()
        }
        mCynoDexNewFragment = (childFragmentManager.findFragmentByTag("f1") as? TopicListFragment)
            ?: Router.with("ai_paint_list_fragment").navigate() as TopicListFragment
        mCynoDexNewFragment?.setType(1)
        mCynoDexNewFragment?.scrollListener = ResultCallback {
            scrollListener?.invoke()
        }
        adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return 2
            }

            override fun createFragment(position: Int): Fragment {
                if (position == 0) {
                    // Returns the held instances, so the pager displays the same objects that
                    // scrollToTop, show and showFragment call. Positions other than 0 and 1 fall
                    // back to the second list.
                    return mCynoDexHotFragment as TopicListFragment
                } else if (position == 1) {
                    return mCynoDexNewFragment as TopicListFragment
                }
                return mCynoDexNewFragment as TopicListFragment
            }
        }
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the tab highlight in step with swipes and programmatic moves as well as
                // taps.
                tabLayout?.selectTab(position)
                mPosition = position
                when (position) {
                    0 -> {
                        VCodeTracker.INSTANCE.reportPageEnterSimple(
                            AppUtils2.getStringRes(CommonR.string.page_cynodex_featured)
                        )
                        // The selected list is told it is visible each time its page is selected.
                        mCynoDexHotFragment?.show()
                    }
                    1 -> {
                        VCodeTracker.INSTANCE.reportPageEnterSimple(
                            AppUtils2.getStringRes(CommonR.string.page_cynodex_latest)
                        )
                        mCynoDexNewFragment?.show()
                    }
                }
            }
        })
        viewPager!!.adapter = adapter
        viewPager!!.isUserInputEnabled = true
        setViewPagerTouchSlop(viewPager!!)
        initTabLayout()
    }

    override fun initPresenter() {
        mPresenter = IndexedTask(3)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 回到顶部
     */
    fun scrollToTop() {
        // A null viewPager, or any page other than 0, scrolls the second list.
        if (viewPager != null && viewPager?.currentItem == 0) {
            mCynoDexHotFragment?.scrollToTop()
        } else {
            mCynoDexNewFragment?.scrollToTop()
        }
    }

    /**
     * 显示
     */
    fun show() {
        // For example, if the second page was selected before, a later call reports the
        // latest-topics event and shows the second list again.
        if (!mIsCreate) {
            when (mPosition) {
                0 -> {
                    VCodeTracker.INSTANCE.reportPageEnterSimple(
                        AppUtils2.getStringRes(CommonR.string.page_cynodex_featured)
                    )
                    mCynoDexHotFragment?.show()
                }
                1 -> {
                    VCodeTracker.INSTANCE.reportPageEnterSimple(
                        AppUtils2.getStringRes(CommonR.string.page_cynodex_latest)
                    )
                    mCynoDexNewFragment?.show()
                }
            }
        }
        mIsCreate = false
    }

    /**
     * 切换到指定页，可选刷新数据
     */
    fun showFragment(fragmentId: Int, refresh: Boolean) {
        // Jumps without animation. The onPageSelected callback still handles the page change if
        // the page differs. Any fragmentId other than 0 refreshes the second list.
        viewPager?.setCurrentItem(fragmentId, false)
        if (refresh) {
            if (fragmentId == 0) {
                mCynoDexHotFragment?.refreshData()
            } else {
                mCynoDexNewFragment?.refreshData()
            }
        }
    }
}
