/*
 * Shows a paged list of Topic items for one list type (mType), with pull-to-refresh, load-more, an
 * optional banner and empty or no-network placeholders. TopicListPresenter.queryData is called
 * with the type, a page number, a refresh flag and an anchor topic, and results come back through
 * onLoadData and onLoadBanner. Loaded topics live in mList, and the adapter keeps its own items
 * list that is updated in step, index for index. EventBus subscribers apply edits, uncollects,
 * deletions and new paint tasks made elsewhere to both lists. Time on screen and the number of
 * topics loaded are reported from hide().
 */
package com.dorrador.bigbang.ocr.cynodex.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.dorrador.bigbang.ocr.cynodex.R
import com.dorrador.bigbang.ocr.cynodex.ui.GridLayoutManager
import com.dorrador.bigbang.ocr.cynodex.ui.adapter.PiantBannerAdapter
import com.dorrador.bigbang.ocr.cynodex.ui.adapter.TopicListAdapter
import com.dorrador.bigbang.ocr.cynodex.ui.dialog.PaintTaskDialog
import com.dorrador.bigbang.ocr.cynodex.ui.present.TopicListPresenter
import com.dorrador.bigbang.ocr.cynodex.ui.view.TopicRecyclerView
import com.dorrador.bigbang.ocr.cynodex_api.ICynoDexApi
import com.dorrador.bigbang.ocr.cynodex_api.bean.PaintTask
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic
import com.dorrador.bigbang.ocr.algoLibs.model.bean.BannerBean
import com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment.BaseMvpFragment
import com.dorrador.bigbang.ocr.common.ui.views.MyClassicHeader
import com.dorrador.bigbang.ocr.common.ui.views.TopicClassicFooter
import com.dorrador.bigbang.ocr.common.ui.views.TopicClassicHeader
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ThemeColors
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.common.webview.BBKWebActivity
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.login.bean.User
import com.xiaojinzi.component.anno.FragmentAnno
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.indicator.RectangleIndicator

import app.topic.PaintImageEvent
import app.bean.event.RefreshEvent
import app.topic.IndexedLabel
import app.topic.TopicEntry
import app.topic.LabelHolder

import app.feed.FeedDataView

import app.topic.tasks.ResultCallback
import app.topic.tasks.TopicShareHelper

import app.ui2.LoadingDialogBuilder
import app.ui2.TipDialog

import org.greenrobot.eventbus.EventBus

import app.share2.ShareContent

import app.share3.DismissListener
import app.share3.ShareEntry
import com.dorrador.bigbang.ocr.share.dialog.ShareTopicDialog

import app.settings.MultiTargetHandler

import paint.task.PaintTaskHolder

import java.lang.reflect.Method

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered under the route name in FragmentAnno, and serves as the presenter's FeedDataView and
 * the share dialog's DismissListener.
 */
@FragmentAnno("ai_paint_list_fragment")
class TopicListFragment : BaseMvpFragment<TopicListPresenter>(), FeedDataView, DismissListener {

    /**
     * Holds the recycler; its refresh and load-more switches follow isEnable, except that an empty
     * refresh turns load-more off.
     */
    var refreshLayout: SmartRefreshLayout? = null
    /**
     * Selects the layout, empty view, source code and page id. 0 gives a vertical linear list and
     * every other value a two-column staggered grid; 2 and 3 have their own empty views. It is
     * saved and restored under the key "type".
     */
    @JvmField
    var mType = 0
    var mRecycler: TopicRecyclerView? = null
    /**
     * Keeps its own items list. Any change to mList must be mirrored in adapter.items and
     * notified, or positions from events point at different topics in the two lists.
     */
    private var mAdapter: TopicListAdapter? = null
    /**
     * Built in initView as a non-cancelable dialog; showLoading dereferences it with !!, so it
     * expects initView to have run.
     */
    private var loadingDialog: TipDialog? = null

    private var mRefreshHeader: MyClassicHeader? = null
    /**
     * Cached inflated view. When the fragment's view is created again, initView reuses it and only
     * rebuilds the adapter and layout manager.
     */
    private var rootView: View? = null

    /**
     * Topics loaded so far, in display order. initData passes the last one to queryData as the
     * anchor for the next page.
     */
    @JvmField
    var mList: MutableList<Topic> = ArrayList()

    private var banner: Banner<BannerBean, *>? = null

    var noPaintIcon: ImageView? = null
    var noPaintTip: TextView? = null
    var noNetworkLayout: View? = null
    var onPaintBtn: TextView? = null
    var topicNoPaint: View? = null
    var refresh_header: TopicClassicHeader? = null
    var paintTaskDialog: PaintTaskDialog? = null

    // 分享弹窗
    private var mShareDialog: ShareTopicDialog? = null

    /**
     * Start of the current tracking window; reset by setType and show(), and read by hide().
     */
    private var start_time: Long = 0
    /**
     * Count of topics received since the last reset; grows by the size of each non-empty page in
     * onLoadData.
     */
    private var topic_num: Int = 0

    /**
     * Looked up once when the instance is built and may be null; checkLogin and onLogin treat null
     * as not logged in.
     */
    private var mLoginApi: ILoginModuleApi? = ServiceManager.get(ILoginModuleApi::class.java)

    /**
     * These are static defaults on SmartRefreshLayout, so any refresh layout created after this
     * without its own header or footer gets the Topic classic ones.
     */
    init {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout -> TopicClassicHeader(context, null) }

        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> TopicClassicFooter(context, null) }
    }

    /**
     * Last page that returned data. It changes only when a non-empty page arrives, so an empty
     * load-more asks for the same next page again.
     */
    @JvmField
    var mCurPage: Int = 1

    private var mGridLayoutManager: GridLayoutManager? = null

    /**
     * Reflective handle on StaggeredGridLayoutManager's private checkForGaps; set only in grid
     * mode.
     */
    private var mCheck: Method? = null

    /**
     * Reflective handle on RecyclerView's private markItemDecorInsetsDirty; set only in grid mode.
     */
    private var mMark: Method? = null

    /**
     * The one scroll listener that keepScrollListener has attached, so a rebuild can remove it
     * first.
     */
    private var mScrollListener: RecyclerView.OnScrollListener? = null

    @SuppressLint("InflateParams")
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // On the first call the view is inflated and set up. Later calls reuse the cached view and
        // rebuild only the recycler. Data is queried in both cases.
        val rootView: View? = this.rootView
        if (rootView == null) {
            // Inflated without a parent and returned as the fragment's view.
            val rootview: View = inflater.inflate(R.layout.fragment_topic_list, null)
            this.rootView = rootview
            initView(rootview)
            initData()
        } else {
            initRecycler()
            initData()
        }
        return this.rootView!!
    }

    /**
     * The registration check stops a second register when initView runs again on a cached view.
     * With mCurPage 1 this asks for page 1 as a refresh. After three pages and a view rebuild it
     * asks for page 3, not as a refresh, with the last loaded topic.
     */
    private fun initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val topic = if (mList.size > 0) mList.last() else null
        mPresenter.queryData(mType, mCurPage, mCurPage <= 1, topic)
    }


    private var mUser: User? = null

    /**
     * A non-empty page updates the counters, the placeholders, the enable flags and mCurPage. A
     * refresh then replaces mList; otherwise the page is appended. Adapter updates are posted
     * through the activity's UI thread. An empty load-more only shows the footer and returns
     * before the finish calls below. An empty refresh clears everything and shows the empty view.
     */
    override fun onLoadData(data: ArrayList<*>?, page: Int, isRefresh: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val list = data as ArrayList<Topic>?
        hideNoNetwork()
        if (!list.isNullOrEmpty()) {
            addTopicCount(list!!)
            showTopicContainer()
            // isEnable is false on the test channel, so there both gestures stay off even after
            // data loads.
            applySmartLayoutState(isEnable)
            mCurPage = page
            if (isRefresh) {
                mList.clear()
                mList.addAll(list)
                activity?.runOnUiThread {
                    refreshAdapter()
                }
            } else {
                mList.addAll(list)
                activity?.runOnUiThread {
                    appendAdapter(list)
                }
            }
        } else {
            if (!isRefresh) {
                loadEmptyData()
                return
            } else {
                mList.clear()
                refreshAdapter()
                showEmptyView()
                refreshLayout?.setEnableRefresh(isEnable)
                refreshLayout?.setEnableLoadMore(false)
            }
        }
        // Runs for non-empty pages and for empty refreshes. finishLoadMore(true) reports a
        // successful load to the layout.
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore(true)
    }

    private fun addTopicCount(list: ArrayList<Topic>) {
        topic_num += list.size
    }

    private fun showTopicContainer() {
        topicNoPaint?.visibility = View.GONE
    }

    private fun applySmartLayoutState(isEnable: Boolean) {
        refreshLayout?.setEnableRefresh(isEnable)
        refreshLayout?.setEnableLoadMore(isEnable)
    }

    /**
     * Turns on the adapter's footer and rebinds the last row so the footer state is drawn.
     * finishLoadMore(false) reports the load-more as unsuccessful to the layout.
     */
    private fun loadEmptyData() {
        val adapter = mAdapter
        if (adapter != null) {
            adapter.hasFooter = true
            if (adapter.items.size > 0) {
                adapter.notifyItemChanged(adapter.items.size - 1)
            }
        }
        refreshLayout?.finishLoadMore(false)
    }

    /**
     * When not logged in it posts the String "login". That event also reaches onLogin in this
     * class, which only reads the user once login has succeeded.
     */
    fun checkLogin(): Boolean {
        return if (mLoginApi?.hasLogin() == true) {
            true
        } else {
            EventBus.getDefault().post("login")
            false
        }
    }

    /**
     * Builds the loading and share dialogs, binds the layout views, sets up the recycler and
     * configures both gestures of the refresh layout.
     */
    private fun initView(view: View) {
        val dialogBuilder = LoadingDialogBuilder(requireActivity())
        dialogBuilder.showCancel = false
        dialogBuilder.showTipText = true
        dialogBuilder.cancelable = false
        loadingDialog = dialogBuilder.build()
        mShareDialog = activity?.let { ShareTopicDialog(it) }

        mRecycler = view.findViewById<TopicRecyclerView>(R.id.recycler)
        refreshLayout = view.findViewById(R.id.refresh_layout)
        banner = view.findViewById(R.id.banner)
        refresh_header = view.findViewById<TopicClassicHeader>(R.id.refresh_header)
        topicNoPaint = view.findViewById<View>(R.id.topicNoPaint)
        onPaintBtn = view.findViewById<TextView>(R.id.onPaintBtn)
        noPaintIcon = view.findViewById<ImageView>(R.id.noPaintIcon)
        noPaintTip = view.findViewById<TextView>(R.id.noPaintTip)
        noNetworkLayout = view.findViewById<View>(R.id.noNetworkLayout)
        initRecycler()

        isEnable = !AppUtils2.isTestChannel()
        refreshLayout?.setEnableLoadMore(isEnable)
        refreshLayout?.setEnableRefresh(isEnable)

        // Lets load-more fire even when a short first page does not fill the screen.
        refreshLayout?.setEnableLoadMoreWhenContentNotFull(true)
        refreshLayout?.let { layout ->
            // One listener serves both pull-to-refresh and load-more
            val listener = object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // A pull always restarts at page 1 with no anchor topic, and onLoadData
                    // replaces the list.
                    mPresenter.queryData(mType, 1, true, null)
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Asks for the page after the last successful one: after page 2 loads, this
                    // requests 3. mCurPage itself moves only when data comes back.
                    mPresenter.queryData(mType, mCurPage + 1, false, null)
                }
            }
            layout.setOnRefreshLoadMoreListener(listener)
        }
    }

    private fun hideNoNetwork() {
        noNetworkLayout?.visibility = View.GONE
    }

    /**
     * Replaces the adapter's items with a copy of mList, hides the footer and rebinds every row.
     */
    private fun refreshAdapter() {
        val adapter = mAdapter
        if (adapter != null) {
            adapter.hasFooter = false
            val target = adapter.items
            target.clear()
            target.addAll(mList)
            adapter.notifyDataSetChanged()
        }
    }

    fun scrollToTop() {
        if (mRecycler != null) {
            mRecycler?.scrollToPosition(0)
        }
    }

    /**
     * Shows the banner only for a non-empty list, but builds and attaches the adapter in every
     * case. Clicking an item goes through jumpFunctionPage.
     */
    fun onShowBanner(bannerBeans: ArrayList<BannerBean>?) {
        if (bannerBeans != null && !bannerBeans.isEmpty()) {
            if (banner != null) {
                banner?.visibility = View.VISIBLE
            }
        } else {
            if (banner != null) {
                banner?.visibility = View.GONE
            }
        }
        val context = context
        val adapter = PiantBannerAdapter(bannerBeans)
        adapter.context = context
        // Ties banner playback to this fragment's lifecycle. The chain sets indicator size,
        // spacing, margins and colours, a 5000 ms auto-loop and a gallery effect.
        banner!!.addBannerLifecycleObserver(this).setAdapter(adapter)//添加观察者
            .setIndicator(RectangleIndicator(activity))
            .setLoopTime(5000)
            .setIndicator(CircleIndicator(context))
            .setIndicatorHeight(requireContext().resources.getDimensionPixelSize(R.dimen.indicator_height))
            .setIndicatorWidth(
                requireContext().resources.getDimensionPixelOffset(com.dorrador.bigbang.ocr.common.ui.R.dimen.dp_6),
                requireContext().resources.getDimensionPixelSize(R.dimen.indicator_select_width)
            )
            .setIndicatorRadius(requireContext().resources.getDimensionPixelSize(R.dimen.indicator_radius))
            .setIndicatorSpace(requireContext().resources.getDimensionPixelSize(R.dimen.indicator_margin))
            .setIndicatorGravity(0)
            .setIndicatorMargins(
                IndicatorConfig.Margins(
                    requireContext().resources.getDimensionPixelOffset(com.dorrador.bigbang.ocr.common.ui.R.dimen.dp_34),
                    0,
                    0,
                    requireContext().resources.getDimensionPixelOffset(com.dorrador.bigbang.ocr.common.ui.R.dimen.dp_13)
                )
            )
            .setBannerGalleryEffect(12, 8, 1f)
            .setIndicatorNormalColor(requireContext().resources.getColor(com.dorrador.bigbang.ocr.common.ui.R.color.white))
            .setIndicatorSelectedColor(ThemeColors.getThemeColor())
        banner!!.setPadding(
            0,
            requireContext().resources.getDimensionPixelOffset(com.dorrador.bigbang.ocr.common.ui.R.dimen.dp_6),
            0,
            requireContext().resources.getDimensionPixelOffset(com.dorrador.bigbang.ocr.common.ui.R.dimen.dp_18)
        )
        banner!!.setOnBannerListener { data, _ ->
            jumpFunctionPage(data!!)
        }
    }

    /**
     * The presenter receives a Handler on the main looper, so it can post its work back to the UI
     * thread.
     */
    override fun initPresenter() {
        val presenter = TopicListPresenter()
        presenter.handler = Handler(Looper.getMainLooper())
        mPresenter = presenter
    }


    /**
     * Reports the banner's name to tracking and stores it as the banner id, then opens its h5link
     * in the web activity with no title.
     */
    fun jumpFunctionPage(banner: BannerBean) {
        VCodeTracker.INSTANCE.reportBanner(banner.name, "")
        VCodePrefs.setBannerId(banner.name)
        jumpToH5Page("", banner.h5link)
    }

    /**
     * The title extra is added only when the title is non-empty. Swipe refresh in the web page is
     * turned off with 0.
     */
    private fun jumpToH5Page(title: String, url: String) {
        val context = requireContext()
        val intent = Intent(context, BBKWebActivity::class.java)
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title_name", title)
        }
        intent.putExtra("resUrl", url)
        intent.putExtra("enable_swipe_refresh", 0)
        context.startActivity(intent)
    }

    /**
     * Also resets the tracking window and picks page_id: 0 featured, 1 latest, 3 collect, and 2 or
     * any other value the my-paint page. The layout reads mType only when the recycler is built,
     * so a later call changes queries but not the current layout.
     */
    fun setType(type: Int) {
        mType = type
        start_time = System.currentTimeMillis()
        topic_num = 0
        page_id = when (mType) {
            0 -> {
                AppUtils2.getStringRes(com.dorrador.bigbang.ocr.common.R.string.page_cynodex_featured)!!
            }
            1 -> {
                AppUtils2.getStringRes(com.dorrador.bigbang.ocr.common.R.string.page_cynodex_latest)!!
            }
            3 -> {
                AppUtils2.getStringRes(com.dorrador.bigbang.ocr.common.R.string.page_mypaint_collect)!!
            }
            else -> {
                AppUtils2.getStringRes(com.dorrador.bigbang.ocr.common.R.string.page_mypaint)!!
            }
        }
    }

    @JvmField
    var page_id: String = ""

    /**
     * Set in initView from the test-channel check and false until then.
     */
    var isEnable = false

    /**
     * Starts a new tracking window; hide() later reports it.
     */
    fun show() {
        start_time = System.currentTimeMillis()
        topic_num = 0
    }

    /**
     * Builds a new adapter from a copy of mList each time, so a rebuilt view shows the topics
     * already loaded. itemWidth is half the screen minus four 4 dp margins. For example, a 1080 px
     * screen with 4 dp = 12 px gives (1080 − 24 − 24) / 2 = 516.
     */
    private fun initRecycler() {
        val adapter = TopicListAdapter()
        adapter.items = ArrayList(mList)
        adapter.hasFooter = false
        with(adapter) {
            context = this@TopicListFragment.requireContext()
            this.type = mType
            val margin = AppUtils2.dpToPx(4f)
            itemWidth = (AppUtils2.getScreenSize(context)[0] - 2 * margin - 2 * margin) / 2
            columnWidth = AppUtils2.getScreenSize(context)[0]
            loginApi = ServiceManager.get(ILoginModuleApi::class.java)
        }
        mAdapter = adapter

        // The linear list has no side margins; the grid gets 4 dp on each side. The cast requires
        // the recycler's parent to be the SmartRefreshLayout.
        val marginPixel = if (mType == 0) 0 else AppUtils2.dpToPx(4f)
        val recyclerLayoutParams = mRecycler?.layoutParams as SmartRefreshLayout.LayoutParams
        recyclerLayoutParams.apply {
            leftMargin = marginPixel
            rightMargin = marginPixel
        }
        mRecycler?.layoutParams = recyclerLayoutParams

        if (mType == 0) {
            mRecycler?.layoutManager = LinearLayoutManager(context)
            // In the linear list, scroll state changes are only forwarded to scrollListener.
            mRecycler?.addOnScrollListener(keepScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    scrollListener?.onResult2(newState)
                }
            }))
        } else {
            // The grid drops item animations. Gap strategy 0 is GAP_HANDLING_NONE, so the manager
            // does not close gaps by itself; the listener below runs the gap check instead.
            mRecycler?.itemAnimator = null
            val manager = GridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            manager.verticalScrollLocked = false
            mGridLayoutManager = manager
            manager.setGapStrategy(0)
            mRecycler?.layoutManager = mGridLayoutManager

            // getDeclaredMethod throws if the running RecyclerView library lacks these private
            // methods, which would stop the grid setup here.
            mCheck = StaggeredGridLayoutManager::class.java.getDeclaredMethod("checkForGaps")
            mCheck?.isAccessible = true

            mMark = RecyclerView::class.java.getDeclaredMethod("markItemDecorInsetsDirty")
            mMark?.isAccessible = true
            mRecycler?.addOnScrollListener(keepScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // When checkForGaps reports that it re-laid out items, the decoration insets
                    // are marked dirty so they are measured again on the next layout.
                    if (mCheck?.invoke(mRecycler?.layoutManager) == true) {
                        mMark?.invoke(mRecycler)
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (mCheck?.invoke(mRecycler?.layoutManager) == true) {
                        mMark?.invoke(mRecycler)
                    }
                    scrollListener?.onResult2(newState)
                    //The adapter.notifyDataSetChanged() will recall the creation of each item and can solve the vertical-dividing-line issue
                    if (mRecycler?.canScrollVertically(-1) == false) {
                        mAdapter?.notifyDataSetChanged()
                    }
                }
            }))
        }
        // Share actions from rows go through a TopicShareHelper bound to this fragment.
        mAdapter?.callback = TopicShareHelper(this)
        mRecycler?.adapter = mAdapter
        // When the recycler holds a saved state, it is handed to its gridLayoutManager to restore.
        if (mRecycler?.savedState != null) {
            mRecycler?.gridLayoutManager?.onRestoreInstanceState(mRecycler?.savedState!!)
        }
    }

    /**
     * Removes the previously attached listener, so rebuilding the recycler does not stack
     * listeners, and returns the new one to be added.
     */
    private fun keepScrollListener(listener: RecyclerView.OnScrollListener): RecyclerView.OnScrollListener {
        mScrollListener?.let { mRecycler?.removeOnScrollListener(it) }
        mScrollListener = listener
        return listener
    }

    /**
     * Receives scroll state changes through onResult2 in both layouts.
     */
    var scrollListener: ResultCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the list type after recreation; without saved state mType keeps whatever
        // setType set.
        if (savedInstanceState != null) {
            mType = savedInstanceState.getInt("type", 0)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("type", mType)
    }

    /**
     * 网络请求相关回调
     */
    override fun onCollectResult(isSuccess: Boolean, isCollect: Boolean, position: Int) {
    }

    override fun onLikeResult(isSuccess: Boolean, isLike: Boolean, position: Int) {
    }

    fun onDiscussResult(isSuccess: Boolean, position: Int) {
    }

    fun onDelResult(isSuccess: Boolean, position: Int) {
    }

    /**
     * EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshTopic(event: TopicEntry?) {
        // Replaces the topic at event.index only when both mList and the adapter still hold a
        // topic with the same pid there. If the lists have shifted since the event's index was
        // taken, nothing changes.
        if (event?.topic == null) return
        val position = event.index
        val topic = AppUtils2.getListItemOrDefault(mList, position, null) ?: return
        if (!TextUtils.equals(topic.pid, event.topic!!.pid)) {
            return
        }
        if (!AppUtils2.isValidIndex(position, mList)) return
        mList[position] = event.topic!!
        val adapter = mAdapter
        if (adapter != null) {
            val items: MutableList<Topic> = adapter.items
            val catchFromList: Topic? = AppUtils2.getListItemOrDefault(items, position, null)
            // Here the pid match ignores case, while the mList check above is an exact match.
            if (catchFromList != null && AppUtils2.equalsIgnoreCaseNullable(event.topic!!.pid, catchFromList.pid)) {
                items[position] = event.topic!!
                adapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Acts only on the collect list (type 3). The topic at event.number is dropped only if its pid
     * equals event.label, and the same index is then removed from the adapter's items.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnCollectTopic(event: LabelHolder?) {
        if (event == null) return
        if (mType != 3) {
            return
        }
        val topic = AppUtils2.getListItemOrDefault(mList, event.number, null) ?: return
        if (!TextUtils.equals(topic.pid, event.label)) {
            return
        }
        if (!AppUtils2.isValidIndex(event.number, mList)) return
        mList.remove(topic)
        // When the last collected topic goes, the type-3 placeholder (or the no-network layout) is
        // shown.
        if (mList.isEmpty()) {
            showEmptyView()
        }
        val adapter = mAdapter
        if (adapter != null) {
            adapter.items.removeAt(event.number)
            adapter.notifyItemRemoved(event.number)
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        /** Posts the share-image event for the topic, as share() does once the share dialog is open. */
        @JvmStatic
        fun postShareEvent(topic: Topic?) {
            EventBus.getDefault().post(PaintImageEvent(topic?.ret_image_url, true))
        }

        /** The empty state's "paint" button: opens painting, as the button wired in showEmptyView. */
        @JvmStatic
        fun onEmptyViewClick(fragment: TopicListFragment, view: View?) {
            // Clicks within 500 ms of the previous one are ignored.
            if (ClickUtils2.isFastClick(500)) {
                return
            }
            VCodePrefs.setCausedButtonId("onPaint")
            // toPaint only posts a RefreshEvent on EventBus.
            fragment.toPaint()
        }
    }

    /**
     * Offline, only the no-network layout is shown. Online, type 2 gets a no-paint message with a
     * paint button and type 3 a no-collect message without one. Other types hide the placeholder
     * and leave the list empty.
     */
    private fun showEmptyView() {
        if (!AppUtils2.isNetworkConnected()) {
            noNetworkLayout?.visibility = View.VISIBLE
            topicNoPaint?.visibility = View.GONE
        } else {
            topicNoPaint?.visibility = View.VISIBLE
            when (mType) {
                2 -> {
                    noPaintTip?.text = AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.no_paint)
                    noPaintIcon?.setImageDrawable(context?.getDrawable(R.drawable.ic_topic_no_file))
                    onPaintBtn?.visibility = View.VISIBLE
                    // Setting the listener again on each call replaces the earlier one. Clicks
                    // within 500 ms of the previous one are ignored.
                    onPaintBtn?.setOnClickListener {
                        if (ClickUtils2.isFastClick(500)) {
                            return@setOnClickListener
                        }
                        VCodePrefs.setCausedButtonId("onPaint")
                        toPaint()
                    }
                }

                3 -> {
                    noPaintTip?.text = AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.no_collect)
                    noPaintIcon?.setImageDrawable(context?.getDrawable(R.drawable.ic_topic_collect_0))
                    onPaintBtn?.visibility = View.GONE
                }
                else -> {
                    topicNoPaint?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Any String posted on EventBus arrives here, including "login" from checkLogin. mUser is
     * refreshed only when the login API reports a login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(str: String) {
        if (mLoginApi != null && mLoginApi!!.hasLogin()) {
            mUser = mLoginApi!!.getUserInfo()
        }
    }

    /**
     * A paint-task event reloads page 1 as a refresh, but only for type 2 and only while the
     * activity is not finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(holder: PaintTaskHolder) {
        if (activity?.isFinishing!!) {
            return
        }
        if (mType == 2) {
            mPresenter.queryData(mType, 1, true, null)
        }
    }

    /**
     * Posts the same event type as share(), with no url and false, when the share dialog is
     * dismissed.
     */
    override fun onDismiss() {
        EventBus.getDefault().post(PaintImageEvent(null, false))
    }

    /**
     * Only the three listed keys, with a non-null content list, open the share dialog, which is
     * then dismissed 100 ms later.
     */
    fun onShareItemClick(view: View?, target: ShareEntry?, shareImgPathList: List<ShareContent>?) {
        if (target != null) {
            val userId = target.key
            if (shareImgPathList != null) {
                if (TextUtils.equals(userId, "share_type_friens") || TextUtils.equals(userId, "share_type_qq") || TextUtils.equals(
                        userId,
                        "share_type_more"
                    )
                ) {
                    if (mShareDialog == null) {
                        mShareDialog = activity?.let { ShareTopicDialog(it) }
                    }
                    mShareDialog!!.show()
                    ThreadUtils.postDelayed({
                        mShareDialog?.dismiss()
                    }, 100)
                }
            }
        }
    }

    /**
     * Does nothing for an empty list or an index with no topic. Every click is reported with
     * page_id and the topic's pid.
     */
    fun routerTo(url: String?, index: Int) {
        if (AppUtils2.isListEmpty(mList)) {
            return
        }
        val topic = AppUtils2.getListItemOrDefault(mList, index, null) ?: return
        VCodeTracker.INSTANCE.reportPostBtn(
            -1,
            page_id,
            "click_post",
            "", topic.pid
        )

        // A status of -1 opens the paint task screen with a PaintTask copied from the topic; any
        // other status routes to the topic page on host CynoDex.
        if (topic.status == -1) {
            val task = PaintTask()
            task.task_id = topic.pid
            task.prompt = topic.prompt
            task.module = topic.module
            task.scale = topic.scale
            ServiceManager.get(ICynoDexApi::class.java)?.jumpToPaintTaskActivity(activity, task)
        } else {
            Router.with(this)
                .host("CynoDex")
                .putSerializable("topic_data_key", AppUtils2.getListItemOrDefault(mList, index, null))
                .putInt("topic_data_position", index)
                .putInt("topic_data_source", getSource())
                .putInt("topic_data_type", mType)
                .path(url)
                .forward()
        }
    }

    /**
     * Maps the list type to the source value sent with routerTo: 0 → 7, 1 → 8, 3 → 6, and 2 or any
     * other type → 5.
     */
    private fun getSource(): Int {
        if (mType == 0) {
            return 7
        }
        if (mType == 1) {
            return 8
        }
        if (mType == 3) {
            return 6
        }
        return 5
    }

    override fun onResume() {
        super.onResume()
        // Publishes this list's page_id as the current fragment id each time it resumes.
        MultiTargetHandler.sInstance.putString("current_fragment_id", page_id)
    }

    override fun onPause() {
        super.onPause()
        hide()
    }

    /**
     * Reports page_id, the topic count and the milliseconds since start_time; a pause 30 s after
     * show() sends "30000". start_time is not reset here, so a second pause without show()
     * measures from the same start.
     */
    fun hide() {
        val params = HashMap<String, String>()
        params["page_id"] = page_id
        params["post_num"] = topic_num.toString()
        params["duration"] = (System.currentTimeMillis() - start_time).toString()
        VCodeTracker.INSTANCE.sendEvent("A553|17|1|14", HashMap<String, Any>(params))
    }

    /**
     * Pairs with the registration in initData, which may run on each view creation but registers
     * only once.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Dismissal goes through the activity's UI thread, so it is skipped when no activity is
     * attached.
     */
    override fun hideLoading() {
        activity?.runOnUiThread {
            loadingDialog?.dismiss()
        }
    }

    /**
     * Show is posted to the UI thread and skipped if the dialog is already visible.
     */
    override fun showLoading() {
        activity?.runOnUiThread {
            if (!loadingDialog!!.isShowing) {
                loadingDialog!!.show()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteTopic(event: IndexedLabel?) {
        // Removes the topic at event.number when its pid equals event.label. The adapter's items
        // lose that index only if it is valid there, and a full rebind follows either way.
        if (event == null) return
        val item = AppUtils2.getListItemOrDefault(mList, event.number, null) ?: return
        if (!TextUtils.equals(item.pid, event.label)) return
        mList.remove(item)
        if (mList.isEmpty()) {
            showEmptyView()
        }
        val adapter = mAdapter
        if (adapter != null) {
            if (AppUtils2.isValidIndex(event.number, adapter.items)) {
                adapter.items.removeAt(event.number)
                adapter.notifyItemRemoved(event.number)
            }
            adapter.notifyDataSetChanged()
        }
    }


    fun onViewUserMsg(user: User) {
    }

    /**
     * Skipped while the activity is finishing. Otherwise it scrolls to the top first, so the
     * reloaded page 1 is shown from its start.
     */
    fun refreshData() {
        if (!activity?.isFinishing!!) {
            mRecycler?.scrollToPosition(0)
            mPresenter.queryData(mType, 1, true, null)
        }
    }

    private fun toPaint() {
        EventBus.getDefault().post(RefreshEvent())
    }

    /**
     * Notifies only the inserted range: with 20 items and 10 new ones, rows 20 to 29 are inserted.
     */
    private fun appendAdapter(list: ArrayList<Topic>?) {
        val adapter = mAdapter
        if (adapter != null) {
            adapter.hasFooter = false
            if (list != null && list.size > 0) {
                val target = adapter.items
                val size = target.size
                target.addAll(list)
                adapter.notifyItemRangeInserted(size, list.size)
            }
        }
    }

    /**
     * Offline, it shows a network-error toast and stops. The dialog is created lazily, and this
     * fragment is set as its dismiss listener so onDismiss fires. If the dialog was not showing,
     * the image event is posted 100 ms after it opens. A non-null item fills the dialog with its
     * images, module, scale, creation time and author.
     */
    fun share(item: Topic?) {
        if (!AppUtils2.isNetworkConnected()) {
            ToastUtils.showToastFormat(0, AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.network_error))
            return
        }
        if (mShareDialog == null) {
            mShareDialog = activity?.let { ShareTopicDialog(it) }
        }
        mShareDialog?.dismissListener = this
        if (!mShareDialog?.isShowing!!) {
            mShareDialog?.show()
            mRecycler?.postDelayed({
                EventBus.getDefault().post(PaintImageEvent(item?.ret_image_url, true))
            }, 100)
        }
        if (item != null) {
            // A fresh User carries only the author's avatar and nickname into the dialog.
            val user = User()
            user.avatar = item.avatar
            user.nick = item.nickname
            val module = item.module
            val scale = item.scale

            mShareDialog?.bindContent(
                item.ret_image_url,
                item.org_image_url,
                module,
                item.getScale(),
                item.create_time.toLong(),
                user,
            )
        }
    }

    /**
     * Unchecked cast of the presenter's list to BannerBean before it is shown.
     */
    override fun onLoadBanner(data: ArrayList<*>?) {
        @Suppress("UNCHECKED_CAST")
        val value = data as ArrayList<BannerBean>?
        onShowBanner(value)
    }
}
