/*
 * Shows two TopicListFragment lists in a ViewPager2, the first set up with setType(2) and the
 * second with setType(3), and switches between them with a two-tab TabLayout. Inflating the view
 * builds the pager. initViewPager gets both lists, installs the adapter and a page-change
 * callback, then labels the tabs. Each page change updates the tab highlight and mPosition and
 * reports a page-enter event. show() reports the same event for the remembered page, but only on
 * calls after the first. scrollToTop and showFragment pass the call to whichever list matches the
 * page.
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
import app.ui.listeners.ValueListener

/**
 * 我的
 **/
@FragmentAnno("my_paint_fragment")
class MyPaintFragment : BaseMvpFragment<IndexedTask>() {
    private var tabLayout: TabLayout? = null
    @JvmField
    var viewPager: ViewPager2? = null
    var adapter: FragmentStateAdapter? = null
    var mMyFragment: TopicListFragment? = null
    var mCollectFragment: TopicListFragment? = null
    /**
     * The page last passed to onPageSelected, starting at 0; show() reads it to choose which
     * page-enter event to report.
     */
    private var mPosition = 0
    /**
     * Stays true until the first show() call, so that call only clears it and reports nothing.
     */
    private var mIsCreate = true

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_topic, null)
        initView(rootView)
        return rootView
    }

    private fun initView(rootView: View) {
        viewPager = rootView.findViewById(R.id.viewPager)
        viewPager?.overScrollMode = View.OVER_SCROLL_NEVER
        // Touch paging stays off until initViewPager has attached the adapter; it is switched back
        // on there.
        viewPager?.isUserInputEnabled = false
        tabLayout = rootView.findViewById(R.id.file_tab_layout)
        initViewPager()
    }

    /**
     * 初始化tabLayout
     */
    private fun initTabLayout() {
        tabLayout?.apply {
            val typeMe = getString(ResourceR.string.my_paint_1)
            val typeCollect = getString(ResourceR.string.my_paint_2)
            val tabAll: TextView? = tab1
            tabAll?.text = typeMe
            val tabTopic: TextView? = tab2
            tabTopic?.text = typeCollect
        }
        // Sets the page; a page change reports through onPageSelected, a tap on the current page reports here.
        tabLayout?.setListener(ValueListener { position: Int ->
            when (position) {
                0 -> {
                    if (viewPager?.currentItem == 0) {
                        VCodeTracker.INSTANCE.reportPageEnterSimple(
                            AppUtils2.getStringRes(CommonR.string.page_mypaint)
                        )
                    }
                    // ViewPager2's one-argument setter scrolls smoothly to the page; when the page
                    // actually changes, onPageSelected does the reporting and updates the tab.
                    viewPager?.currentItem = 0
                }
                1 -> {
                    if (viewPager?.currentItem == 1) {
                        VCodeTracker.INSTANCE.reportPageEnterSimple(
                            AppUtils2.getStringRes(CommonR.string.page_mypaint_collect)
                        )
                    }
                    viewPager?.currentItem = 1
                }
            }
        })
    }

    private fun initViewPager() {
        // Both lists are taken from the pager's restored fragments or created up front, so
        // scrollToTop and showFragment can reach them.
        mMyFragment = childFragmentManager.findFragmentByTag("f0") as? TopicListFragment
            ?: Router.with("ai_paint_list_fragment").navigate() as TopicListFragment
        // setType runs on restored instances as well as new ones, so the list type is set again
        // after the fragment is recreated.
        mMyFragment?.setType(2)
        mCollectFragment = childFragmentManager.findFragmentByTag("f1") as? TopicListFragment
            ?: Router.with("ai_paint_list_fragment").navigate() as TopicListFragment
        mCollectFragment?.setType(3)
        adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return 2
            }

            override fun createFragment(position: Int): Fragment {
                if (position == 0) {
                    // Returns the held instances rather than new ones, so the pager shows the same
                    // objects that scrollToTop and showFragment call; with an item count of 2, the
                    // final return is only reached for positions other than 0 and 1.
                    return this@MyPaintFragment.mMyFragment as TopicListFragment
                } else if (position == 1) {
                    return this@MyPaintFragment.mCollectFragment as TopicListFragment
                }
                return this@MyPaintFragment.mCollectFragment as TopicListFragment
            }
        }
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the tab highlight in step with swipes and programmatic page changes, not
                // only taps.
                tabLayout?.selectTab(position)
                mPosition = position
                when (position) {
                    0 -> {
                        VCodeTracker.INSTANCE.reportPageEnterSimple(
                            AppUtils2.getStringRes(CommonR.string.page_mypaint)
                        )
                    }
                    1 -> {
                        VCodeTracker.INSTANCE.reportPageEnterSimple(
                            AppUtils2.getStringRes(CommonR.string.page_mypaint_collect)
                        )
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
        // A null viewPager, or any page other than 0, falls through to the collect list.
        if (viewPager != null && viewPager?.currentItem == 0) {
            mMyFragment?.scrollToTop()
        } else {
            mCollectFragment?.scrollToTop()
        }
    }

    /**
     * 显示
     */
    fun show() {
        // For example, the first call only clears mIsCreate; a later call with mPosition 1 reports
        // the collect page again even though the pager did not move.
        if (!mIsCreate) {
            when (mPosition) {
                0 -> {
                    VCodeTracker.INSTANCE.reportPageEnterSimple(
                        AppUtils2.getStringRes(CommonR.string.page_mypaint)
                    )
                }
                1 -> {
                    VCodeTracker.INSTANCE.reportPageEnterSimple(
                        AppUtils2.getStringRes(CommonR.string.page_mypaint_collect)
                    )
                }
            }
        }
        mIsCreate = false
    }

    /**
     * 切换到指定页，可选刷新数据
     */
    fun showFragment(fragmentId: Int, refresh: Boolean) {
        // Passing false jumps straight to the page without animating. Any fragmentId other than 0
        // refreshes the collect list.
        viewPager?.setCurrentItem(fragmentId, false)
        if (refresh) {
            if (fragmentId == 0) {
                mMyFragment?.refreshData()
            } else {
                mCollectFragment?.refreshData()
            }
        }
    }
}
