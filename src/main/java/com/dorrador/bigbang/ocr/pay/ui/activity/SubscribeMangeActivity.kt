/*
 * Shows a subscription management screen. It fills the views with the logged-in user's plan,
 * renewal state and cloud space usage, and lets the user switch auto-renewal on or off. onCreate
 * finds the views, wires the click and check listeners and passes the login module's user to
 * bindUserInfo. bindUserInfo sets text and visibility from userType and renewalStatus, then loads
 * planList through NetworkManager. switchAutoPay reacts to the switch by showing a plan dialog, a
 * cancel confirmation or a request result, and cancelAutoRenewal sends the cancel request and
 * resets the switch. Pending Rx work, the delayed coroutine and the EventBus registration all live
 * until onDestroy releases them, and account-switch events rebind the whole screen.
 */
package com.dorrador.bigbang.ocr.pay.ui.activity

import com.dorrador.bigbang.ocr.pay.network.PayRequestSubscriber
import io.reactivex.Observable
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity
import com.dorrador.bigbang.ocr.common.ui.R.color
import com.dorrador.bigbang.ocr.common.ui.views.TitleView
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.SpanBuilder
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.webview.BBKWebActivity
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.login.bean.User
import com.dorrador.bigbang.ocr.pay.R
import com.dorrador.bigbang.ocr.pay.bean.PlanBean
import com.dorrador.bigbang.ocr.pay.databinding.ActivitySubscribeMangeBinding
import com.dorrador.bigbang.ocr.pay.network.NetworkManager
import com.dorrador.bigbang.ocr.pay.ui.adapter.PrivilegeAdapter
import com.dorrador.bigbang.ocr.pay.ui.error.PayThrowable
import com.dorrador.bigbang.ocr.resource.R.string
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.service.ServiceManager
import app.ui2.LoadingDialogBuilder
import app.ui2.TipDialog
import events.AccountSwitchEvent
import event.PayStatusEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.settings.MultiTargetHandler

/**
 * The router resolves this screen by the path in this annotation, so renaming the path changes how
 * other modules open it.
 */
@RouterAnno(path = "subscribe_manage_activity", desc = "订阅管理页面", host = "Router")
class SubscribeMangeActivity : BaseActivity() {
    /**
     *订阅产品标题
     */
    private var subscribeProductTv: TextView? = null

    /**
     *下次续费时间样式
     */
    var nextPayTimeLayout: View? = null

    /**
     *下次续费时间
     */
    private var nextPayTimeTitle: TextView? = null

    /**
     *下次续费时间
     */
    private var nextPayTime: TextView? = null

    /**
     *下次续费价格样式
     */
    var nextPayPriceLayout: View? = null

    /**
     *下次续费价格
     */
    private var nextPayPrice: TextView? = null

    /**
     * 开关
     */
    var autoPaySwitch: SwitchCompat? = null

    /**
     * 开关
     */
    var autoPaySwitchView: View? = null

    /**
     * 开关与名字
     */
    var switchSpace: View? = null

    /**
     * 特权
     */
    private var privilegeRecyclerView: RecyclerView? = null

    /**
     * Shows the items from PrivilegeAdapter.getPrivilegeItems in the four-column grid set up in
     * onCreate.
     */
    private var privilegeAdapter: PrivilegeAdapter? = null

    /**
     * 了解更多
     */
    var moreView: View? = null

    /**
     * 云空间使用情况显示
     */
    private var cloudSpaceTv: TextView? = null
    /**
     * Filled by the fetchPlans result in bindUserInfo. switchAutoPay reads it when auto-renewal is
     * turned on, and a non-empty list with the switch checked lets bindUserInfo skip the fetch.
     */
    private var planList: List<PlanBean>? = null
    /**
     * Caches the plan list from the cancel-side request in switchAutoPay. Once it holds more than
     * one plan, later switch-offs open the plan dialog without a new request.
     */
    private var renewalPlanList: List<PlanBean>? = null

    //loading弹窗
    private var loadingDialog: TipDialog? = null

    /**
     * Nullable until onCreate inflates it, so bindUserInfo reaches the avatar and nickname views
     * only through safe calls.
     */
    private var binding: ActivitySubscribeMangeBinding? = null

    /**
     * Holds every Rx subscription made here so onDestroy can dispose them, which stops late
     * results from touching a destroyed screen.
     */
    private val disposables = CompositeDisposable()

    /**
     * Runs in GlobalScope, which is not tied to this activity, so only the cancel in onDestroy
     * stops it.
     */
    private var renewalJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.setLightStatusBar(this)
        binding = ActivitySubscribeMangeBinding.inflate(layoutInflater)
        // Must run before the findViewById calls below, or they would return null and the fields
        // would stay empty.
        setContentView(binding!!.root)
        // Required for onEvent to receive AccountSwitchEvent. It is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this)
        findViewById<TitleView>(R.id.title_view).run {
            setTitleText(getString(string.subscribe))
            setLeftIconClickListener {
                finish()
            }
        }
        subscribeProductTv = findViewById(R.id.subscribe_product_tv)
        nextPayTimeLayout = findViewById(R.id.next_pay_time_root)
        nextPayTimeTitle = findViewById(R.id.next_pay_time_title_tv)
        nextPayTime = findViewById(R.id.next_pay_time_tv)
        nextPayPriceLayout = findViewById(R.id.next_pay_price_root)
        nextPayPrice = findViewById(R.id.next_pay_price_tv)
        autoPaySwitch = findViewById(R.id.switch_auto_pay)
        autoPaySwitchView = findViewById(R.id.switch_auto_pay_view)
        switchSpace = findViewById(R.id.space_switch)

        // Hides the root_3 section on the test channel and shows it on all others.
        findViewById<View>(R.id.root_3).visibility =
            if (AppUtils.isTestChannel()) View.GONE else View.VISIBLE

        // Android also calls this listener when code changes isChecked, so bindUserInfo and
        // resetAutoPaySwitch can trigger it too.
        autoPaySwitch?.setOnCheckedChangeListener(AutoRenewalCheckListener(this))
        autoPaySwitchView?.setOnClickListener(SubscribeClickListener(this, 5))

        /**
         * 特权
         */
        privilegeRecyclerView = findViewById(R.id.privilege_recyclerview)
        moreView = findViewById(R.id.more_layout)
        moreView?.setOnClickListener(SubscribeClickListener(this, 6))

        cloudSpaceTv = findViewById(R.id.cloud_space_tv)
        findViewById<ImageView>(R.id.cloud_more_iv)?.setOnClickListener(
            SubscribeClickListener(
                this, 7
            )
        )

        // The dialog cannot be dismissed by touch or back, so only dismissLoading closes it.
        loadingDialog = LoadingDialogBuilder(this).apply {
            canceledOnTouchOutside = false
            cancelable = false
        }.build()
        privilegeAdapter = PrivilegeAdapter(
            this,
            PrivilegeAdapter.getPrivilegeItems(),
            MultiTargetHandler(this, 13)
        )
        privilegeRecyclerView?.layoutManager = GridLayoutManager(this, 4)
        privilegeRecyclerView?.adapter = privilegeAdapter
        // If the login service or its user is null, nothing is bound, the views keep their layout
        // defaults and no plan fetch starts.
        ServiceManager.get(ILoginModuleApi::class.java)?.userInfo?.also {
            bindUserInfo(it)
        }
    }


    /**
     * Copies one User into the views. It runs from onCreate and again after every account switch,
     * and it ends by fetching plans unless they are already loaded with auto-renewal on.
     */
    fun bindUserInfo(it: User) {
        val nickName = it.nick
        // Writes the clamped value back into the passed User, so a negative usage shows as zero
        // and stays zero on that object.
        if (it.usedCloudSpace < 0) {
            it.usedCloudSpace = 0
        }
        // Red only when the space is full and userType is -1. For example, 5 GB used of 5 GB is
        // red for userType -1 but normal for userType 1.
        val isOverdue = it.usedCloudSpace >= it.totalUserCloudSpace && it.userType == -1
        val usedText = ToastUtils.formatFileSize(it.usedCloudSpace)
        val totalText = "/" + ToastUtils.formatFileSize(it.totalUserCloudSpace)
        // Appends the used size and then "/total", setting 12 dip and a colour after each append.
        // Only the used part switches colour on isOverdue.
        cloudSpaceTv?.let {
            val spanBuilder = SpanBuilder.create(cloudSpaceTv)
            spanBuilder.append(usedText)
            spanBuilder.absoluteSize = 12
            spanBuilder.absoluteSizeDip = true
            spanBuilder.foregroundColor = ContextCompat.getColor(
                this@SubscribeMangeActivity,
                if (isOverdue)
                    color.color_F36C6C
                else
                    color.Quaternary_info
            )
            spanBuilder.append(totalText)
            spanBuilder.absoluteSize = 12
            spanBuilder.absoluteSizeDip = true
            spanBuilder.foregroundColor = ContextCompat.getColor(
                this@SubscribeMangeActivity,
                color.Quaternary_info
            )
            spanBuilder.apply()
        }
        binding?.apply {
            Glide.with(this@SubscribeMangeActivity).load(it.avatar).into(thumb)
        }
        binding?.nickNameTv?.apply { text = nickName }

        // userType -1 or 0 hides both next-payment rows. The renewalStatus branch below runs later
        // and has the last word on the price row.
        if (it.userType == -1 || it.userType == 0) {
            nextPayTimeLayout?.visibility = View.GONE
            nextPayPriceLayout?.visibility = View.GONE
        } else {
            nextPayTimeLayout?.visibility = View.VISIBLE
            nextPayPriceLayout?.visibility = View.VISIBLE
        }
        // userType 0 hides the switch and its spacer, so a lifetime user has no renewal toggle.
        if (it.userType == 0) {
            autoPaySwitch?.visibility = View.GONE
            switchSpace?.visibility = View.GONE
        } else {
            autoPaySwitch?.visibility = View.VISIBLE
            switchSpace?.visibility = View.VISIBLE
        }
        //下次付款金额
        val payPriceStr =
            if (it.isYuanSymbol) "¥" + it.nextPayPrice
            else "$" + it.nextPayPrice
        // For example, nextPayPrice 12 becomes "¥12" when isYuanSymbol is true and "$12" when it
        // is false.
        nextPayPrice?.text = payPriceStr
        // For example, userType 1 with renewalStatus 0 keeps the time row, titled as the end time
        // and showing endTime, and hides the price row.
        if (it.renewalStatus == 1) {
            nextPayPriceLayout?.visibility = View.VISIBLE
            nextPayTimeTitle?.text = getString(string.subscribe_next_time)
            nextPayTime?.text = it.nextPayTime
        } else {
            nextPayPriceLayout?.visibility = View.GONE
            nextPayTimeTitle?.text = getString(string.subscribe_end_time)
            nextPayTime?.text = it.endTime
        }
        //初始化自动续费状态
        autoPaySwitch?.isChecked = it.renewalStatus == 1
        //续费名称
        subscribeProductTv?.text = when (it.userType) {
            // userType 2, 1 and 0 pick their own title strings. Any other value, including -1,
            // falls to the member title.
            2 -> getString(string.year_renewal_roles)

            1 -> getString(string.month_renewal_roles)

            0 -> getString(string.life_roles)

            else -> getString(string.member_roles)
        }
        // A one-shot flag read from MMKV, so the target must be an MMKV instance or the cast
        // throws. It is cleared at once, and the toast appears only if renewal is still on.
        val hasRenewal = (MultiTargetHandler.sInstance.target as MMKV).decodeBool(
            "check_renewal_status",
            false
        )
        if (hasRenewal) {
            MultiTargetHandler.sInstance.putBoolean(
                "check_renewal_status", false
            )
            if (it.renewalStatus == 1) {
                ToastUtils.showToastById(
                    string.subscrbe_can_not_cancel,
                    0
                )
            }
        }

        //续费列表初始化
        if (autoPaySwitch?.isChecked == true && planList?.isNotEmpty() == true) {
            // Returning here also skips the loading dialog, so a rebind after an account switch
            // reuses the earlier planList.
            return
        }

        // Both callbacks below dismiss this dialog, so it cannot stay open after the request ends.
        showLoading("")
        disposables.add(NetworkManager.fetchPlans(2)
            .subscribeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                dismissLoading()
                // A null result leaves planList null, which later makes switching renewal on do
                // nothing.
                planList = result.result as List<PlanBean>?
                if (autoPaySwitch?.isChecked != true && planList.isNullOrEmpty()) {
                    // With auto-renewal off and no plans to offer, stores -1 under has_renewal and
                    // locks the switch so it cannot be turned on.
                    MultiTargetHandler.sInstance.putInt("has_renewal", -1)
                    runOnUiThread { applyRenewalLockStyle() }
                }
            },
                { error ->
                    dismissLoading()
                    error.printStackTrace()
                    ToastUtils.showToastById(string.sync_server_error_tip, 0)
                }
            ))
    }

    /**
     * 自动续费变化自动续费
     */
    fun switchAutoPay(isChecked: Boolean) {
        // When offline, returns before any dialog or request.
        if (!AppUtils.isNetworkConnected()) {
            ToastUtils.showToastById(string.sync_no_net_tip, 0)
            return
        }
        if (isChecked) {
            // 引导续费
            planList?.let {
                if (it.isNotEmpty()) {
                    // Mode 0 is the plan dialog for turning renewal on. A null or empty planList
                    // shows nothing.
                    runOnUiThread(PlanDialogRunnable(this@SubscribeMangeActivity, it, 0))
                }
            }
        } else {
            //取消自动续费
            val renewalPlans = renewalPlanList
            // A cache of two or more plans opens the plan dialog in mode 1 at once. A null, empty
            // or single-plan cache sends the request below.
            if (renewalPlans != null && renewalPlans.size > 1) {
                runOnUiThread(PlanDialogRunnable(this@SubscribeMangeActivity, renewalPlans, 1))
            } else {
                showLoading("")
                // Stores the result in renewalPlanList, so a multi-plan answer is reused on later
                // switch-offs.
                disposables.add(Observable.create(PayRequestSubscriber(3))
                    .subscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        dismissLoading()
                        val plans = result.result as List<PlanBean>?
                        renewalPlanList = plans
                        // With no plan or a single plan, the user sees a cancel confirmation that
                        // names the end time. Otherwise they choose from the plan dialog.
                        if (plans.isNullOrEmpty() || plans.size == 1) {
                            val endTime =
                                ServiceManager.get(ILoginModuleApi::class.java)
                                    ?.userInfo?.endTime ?: ""
                            val userType =
                                ServiceManager.get(ILoginModuleApi::class.java)
                                    ?.userInfo?.userType ?: -1
                            var content = AppUtils.getStringFormatted(
                                string.dialog_content_2,
                                endTime
                            )
                            // userType 2 uses dialog_content and every other type uses
                            // dialog_content_2. When no user is found, endTime falls back to ""
                            // and userType to -1.
                            if (userType == 2) {
                                content = AppUtils.getStringFormatted(
                                    string.dialog_content,
                                    endTime
                                )
                            }
                            runOnUiThread(
                                AutoCancelActiveDialogRunnable(
                                    this@SubscribeMangeActivity,
                                    content
                                )
                            )
                        } else {
                            runOnUiThread(
                                PlanDialogRunnable(
                                    this@SubscribeMangeActivity,
                                    plans, 1
                                )
                            )
                        }
                    }, { error ->
                        error.printStackTrace()
                        dismissLoading()
                        ToastUtils.showToastById(
                            string.sync_server_error_tip,
                            0
                        )
                    }))
            }
        }
    }

    /**
     * Shows the dialog only if it is not already showing, so calls made in a row open just one
     * dialog.
     */
    fun showLoading(message: String) {
        if (loadingDialog != null && !loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
    }

    /**
     * Checks isShowing first, so success and error paths can both call this without harm.
     */
    fun dismissLoading() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    /**
     * Unchecking fires the switch's check listener, and the posted PayStatusEvent informs other
     * EventBus subscribers.
     */
    private fun resetAutoPaySwitch() {
        autoPaySwitch?.isChecked = false
        EventBus.getDefault().post(PayStatusEvent())
    }


    /**
     * Turns the switch into a fixed, disabled look. Only a new activity instance restores it,
     * since nothing here enables it again.
     */
    private fun applyRenewalLockStyle() {
        autoPaySwitch?.run {
            setTextColor(ContextCompat.getColor(this@SubscribeMangeActivity, color.secondary_info_30))
            setThumbResource(R.drawable.switch_thumb_enabled)
            setTrackResource(R.drawable.switch_track_enabled)
            isEnabled = false
            isClickable = false
        }
    }

    /**
     * Sends the cancel request with the same loading dialog as the other requests. The switch is
     * reset either after a delayed success toast or right away for two specific error codes.
     */
    fun cancelAutoRenewal() {
        showLoading("")
        disposables.add(Observable.create(PayRequestSubscriber(1))
            .subscribeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                // 延迟后提示取消成功并复位开关
                renewalJob = GlobalScope.launch {
                    // The loading dialog stays up for 2700 ms. After the toast, the view posts the
                    // reset 300 ms later, so it runs on the main thread about 3 s after success.
                    delay(2700)
                    dismissLoading()
                    ToastUtils.showToastById(
                        string.auto_renewal_cancel,
                        1
                    )
                    autoPaySwitch?.postDelayed(
                        { resetAutoPaySwitch() }, 300
                    )
                }
            }, { error ->
                dismissLoading()
                error.printStackTrace()
                // Code 60009 locks and resets the switch, and 60020 only resets it. Any other
                // error, or a non-PayThrowable, leaves the switch as it was after the loading
                // dialog closes.
                if (error is PayThrowable) {
                    if (error.code == 60009) {
                        runOnUiThread {
                            applyRenewalLockStyle()
                            resetAutoPaySwitch()
                        }
                    } else if (error.code == 60020) {
                        runOnUiThread {
                            resetAutoPaySwitch()
                        }
                    }
                }
            }))
    }

    /**
     * 账号数据切换后刷新订阅信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(switchAccoutBean: AccountSwitchEvent) {
        // ThreadMode.MAIN delivers this on the main thread. A null result from switchAppData
        // leaves the screen showing the previous account.
        ServiceManager.get(ILoginModuleApi::class.java)
            ?.switchAppData(switchAccoutBean.account)
            ?.also {
                bindUserInfo(it)
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes what onCreate and the requests set up: the EventBus registration, pending Rx
        // callbacks and the delayed reset job.
        EventBus.getDefault().unregister(this)
        disposables.dispose()
        renewalJob?.cancel()
    }

    companion object {
        /**
         * Passed as the enable_swipe_refresh extra of the web screen.
         */
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun startWebActivity(mContext: Context, url: String?) {
            VCodePrefs.setBannerId("")
            if (TextUtils.isEmpty(url)) {
                return
            }
            val webIntent = Intent(mContext, BBKWebActivity::class.java)
            if (!TextUtils.isEmpty("")) {
                webIntent.putExtra("title_name", "")
            }
            // The web screen receives the URL under resUrl, using a non-activity context as given.
            webIntent.putExtra("resUrl", url)
            webIntent.putExtra("enable_swipe_refresh", DEFAULT_VALUE)
            mContext.startActivity(webIntent)
        }
    }
}
