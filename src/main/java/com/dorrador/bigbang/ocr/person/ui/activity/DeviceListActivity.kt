/*
 * Device management screen that loads the account's devices into a RecyclerView. onCreate wires
 * the title, adapter and a non-cancellable loading dialog, then calls getDeviceList. getDeviceList
 * builds a GET request with fresh request_id and request_time parameters and hands it to the
 * person module manager with a DeviceListCallback. When the screen is opened from login, the
 * activity registers on EventBus for the whole of its life. An AccountSwitchEvent then clears the
 * device-limit flag and closes the page. DividerItemDecoration draws inset separators between
 * rows.
 */
package com.dorrador.bigbang.ocr.person.ui.activity

import android.content.Context
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.settings.MultiTargetHandler
import app.ui2.LoadingDialogBuilder
import app.ui2.TipDialog
import com.google.gson.Gson
import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.BaseHttpLogicManagerPortal
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity
import com.dorrador.bigbang.ocr.common.ui.views.TitleView
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.file.ui.presenter.TaskRunnable
import com.dorrador.bigbang.ocr.person.R
import com.dorrador.bigbang.ocr.person.manager.IPersonModuleManager
import com.dorrador.bigbang.ocr.person.manager.PersonModuleManager
import com.dorrador.bigbang.ocr.person.protocol.DeviceListRequest
import com.dorrador.bigbang.ocr.person.ui.adapter.DeviceListAdapter
import com.dorrador.bigbang.ocr.resource.R as ResourceR
import com.xiaojinzi.component.anno.RouterAnno
import events.AccountSwitchEvent
import event.DeviceListEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description :设备管理UI类
 */
@RouterAnno(
    desc = "设备管理页面"
    , host = "person_host"
    , path = "device_list_activity"
)
/**
 * Device management page. When opened with from_login, it registers on the app event bus and posts
 * DeviceListEvent when back is pressed.
 */
class DeviceListActivity : BaseActivity(), View.OnClickListener {

    var recyclerView: RecyclerView? = null
    var adapter: DeviceListAdapter? = null
    /**
     * Resolved in onCreate from BaseHttpLogicManagerPortal; if lookup yields null, getDeviceList
     * sends nothing.
     */
    @JvmField
    var personModuleManager: IPersonModuleManager? = null

    /** Whether the device the user is unbinding is this phone; read by the unbind confirmation. */
    @JvmField
    var isCurrentDevice = false
    /**
     * Must be built before getDeviceList runs, since that method reads isShowing(); onCreate
     * builds it first.
     */
    lateinit var loadingDialog: TipDialog
    /**
     * Set only after the first getDeviceList call in onCreate, so anything reading it during that
     * call sees null.
     */
    var activity: DeviceListActivity? = null
    private var titleView: TitleView? = null
    /**
     * Read once from the from_login extra (default false); the same value decides register in
     * onCreate and unregister in onDestroy.
     */
    var fromLogin = false
    /**
     * The Gson instance is created on first access, not when the activity is created.
     */
    val gson: Gson by lazy { Gson() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.setLightStatusBar(this)
        setContentView(R.layout.activity_device_list)
        personModuleManager = BaseHttpLogicManagerPortal.getInstance()
            .findByLogicManagerClass(PersonModuleManager::class.java)
        fromLogin = intent.getBooleanExtra("from_login",false)
        titleView = findViewById(R.id.title_view)
        titleView?.let {
            it.setTitleText(getString(ResourceR.string.device_mange))
        }
        recyclerView = findViewById(R.id.device_list_recyclerView)
        titleView?.setLeftIconClickListener(NavBackClickListener(this, 1))
        // 初始化适配器并设置数据
        adapter = DeviceListAdapter().apply {
            this.activity = this@DeviceListActivity
            this.deviceList = ArrayList() // 初始显示空列表
            // Gives the adapter this phone's id from DeviceIdManager alongside the list.
            this.currentPhoneId = DeviceIdManager.getPhoneId()
        }
        adapter?.deviceList = ArrayList()

        // Row events go to DeviceListCallback with index 1, while the network response uses index
        // 0.
        adapter?.itemListener = DeviceListCallback(this,1)

        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.adapter = adapter
        val builder = LoadingDialogBuilder(this)
        builder.cancelable = false
        builder.canceledOnTouchOutside = false
        // Neither back nor an outside tap dismisses the dialog; code has to close it.
        loadingDialog = builder.build()

        // 从网络获取数据
        getDeviceList()
        activity = this
        if(fromLogin){
            EventBus.getDefault().register(this)
        }
    }

    /**
     * 请求设备列表数据
     */
    fun getDeviceList() {
        // Each call builds a new request, so parameters never carry over between loads.
        val request = DeviceListRequest()
        addCommonUrlParams(request)
        request.setmRequestMethod("GET")
        request.urlType = 0
        // TaskRunnable is posted only while the dialog is hidden, so repeated loads don't post it
        // twice.
        if (!loadingDialog.isShowing()) {
            runOnUiThread(TaskRunnable(null, this, 23))
        }
        // With a null manager the safe call skips the request entirely.
        personModuleManager?.device(request, DeviceListCallback(this, 0))
    }

    /**
     * Posts ActivityFinishRunnable with index 1 only when the dialog is showing; otherwise does
     * nothing.
     */
    fun hideLoading() {
        if (loadingDialog.isShowing()) {
            runOnUiThread(
                ActivityFinishRunnable(
                    this,
                    1
                )
            )
        }
    }

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith("super.onBackPressed()", "com.dorrador.bigbang.ocr.common.base.ui.BaseActivity")
    )
    override fun onBackPressed() {
        super.onBackPressed()
        // DeviceListEvent is posted after the default back handling, and only for pages opened from
        // login.
        if(fromLogin){
            EventBus.getDefault().post(DeviceListEvent())
        }
    }


    override fun onClick(v: View?) {

    }

    /**
     * Replaces the request's urlParams with a new map. request_id comes from ToastUtils.getId()
     * and request_time is epoch milliseconds as a decimal string.
     */
    fun addCommonUrlParams(request: DeviceListRequest) {
        val urlParams: HashMap<String, String> = HashMap()
        val requestId: String = ToastUtils.getId()
        urlParams["request_id"] = requestId
        urlParams["request_time"] = System.currentTimeMillis().toString()
        request.urlParams = urlParams
    }

    /**
     * Draws a divider under each attached row, inset 70dp past the left padding and ending at the
     * right padding.
     */
    class DividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
        /**
         * The !! throws when device_border cannot be loaded, during construction.
         */
        private val drawable = ContextCompat.getDrawable(context, R.drawable.device_border)!!

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val left = parent.paddingLeft + AppUtils.dpToPx(70f)
            val right = parent.width - parent.paddingRight
            // childCount counts only attached views, so with 5 visible rows indexes 0 to 3 get
            // dividers and the last visible row gets none.
            val childCount = parent.childCount - 1 // 不绘制最后一个项目的分割线
            (0 until childCount).forEach { index ->
                val child: View = parent.getChildAt(index)
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The divider starts below the child's bottom margin and is intrinsicHeight pixels
                // tall; top 400 with height 2 gives bounds 400 to 402.
                val top = child.bottom + params.bottomMargin
                val bottom = top + drawable.intrinsicHeight
                drawable.setBounds(left, top, right, bottom)
                drawable.draw(c)
            }
        }
    }

    /**
     * Delivered on the main thread, and only while registered, which happens only for from_login
     * pages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AccountSwitchEvent) {
        hideLoading()
        // Clears the stored show_device_limit_dialog flag before the page closes.
        MultiTargetHandler.sInstance.putBoolean("show_device_limit_dialog" ,false)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors the onCreate condition so register and unregister stay paired.
        if(fromLogin){
            EventBus.getDefault().unregister(this)
        }
    }
}
