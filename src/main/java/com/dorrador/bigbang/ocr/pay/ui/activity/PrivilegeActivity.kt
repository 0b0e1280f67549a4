/*
 * Runs the membership privilege page: it shows the signed-in user's avatar, nickname and
 * membership status, a plan list wired to a pay layout and coupon row, a four-column privilege
 * grid and a FAQ list. onCreate builds every view first, then renders the user, then starts the
 * FAQ and coupon requests on RxJava's io scheduler; their results are pushed back with
 * runOnUiThread into the adapters and dialog helpers. The user field is shared state:
 * updateQuestions reads it when filtering FAQ entries, and an AccountSwitchEvent from EventBus
 * replaces the rendered user and refetches plans. The "check_renewal_status" flag is kept in
 * MultiTargetHandler so a renewal toast can be shown once when the user is rendered.
 */
package com.dorrador.bigbang.ocr.pay.ui.activity

import org.greenrobot.eventbus.EventBus
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.SecurityCheckTask
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity
import com.dorrador.bigbang.ocr.common.net.NetCallback
import com.dorrador.bigbang.ocr.common.net.bean.RspMsg
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import app.common.DateUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.common.webview.BBKWebActivity
import com.dorrador.bigbang.ocr.file.ui.activity.ClickDispatcher
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.login.bean.User
import com.dorrador.bigbang.ocr.pay.PayModule
import com.dorrador.bigbang.ocr.pay.R
import com.dorrador.bigbang.ocr.pay.bean.CouponListBean
import com.dorrador.bigbang.ocr.pay.bean.PlanBean
import com.dorrador.bigbang.ocr.pay.bean.QuestionBean
import com.dorrador.bigbang.ocr.pay.databinding.ActivityPrivilegeBinding
import com.dorrador.bigbang.ocr.pay.network.NetworkManager
import com.dorrador.bigbang.ocr.pay.network.PayRequestSubscriber
import com.dorrador.bigbang.ocr.pay.ui.adapter.PrivilegeAdapter
import com.dorrador.bigbang.ocr.pay.ui.adapter.QuestionAdapter
import com.dorrador.bigbang.ocr.pay.ui.view.CouponLayoutView
import com.dorrador.bigbang.ocr.pay.ui.view.PlansLayoutView
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.service.ServiceManager
import com.dorrador.bigbang.ocr.common.R as CommonR
import com.dorrador.bigbang.ocr.common.ui.R as CommonUiR
import com.dorrador.bigbang.ocr.resource.R as ResourceR

import api.PayConstants
import app.tasks.DialogUtils
import listener.PlanSelectListener
import privilege.OnPrivilegeClickListener
import events.AccountSwitchEvent
import config.PayUrls
import app.settings.MultiTargetHandler

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RouterAnno(path = "privilege_activity", host = "Router", desc = "我的特权页面")
class PrivilegeActivity : BaseActivity(), View.OnClickListener {

    /**
     * Public so code holding the activity can reach the plan list; set in onCreate before any
     * request is started.
     */
    lateinit var planLayoutView: PlansLayoutView
    private lateinit var moreLayout: View
    private lateinit var privilegeRecyclerView: RecyclerView
    private lateinit var privilegeAdapter: PrivilegeAdapter
    private lateinit var faqRecyclerView: RecyclerView
    private lateinit var questionAdapter: QuestionAdapter
    /**
     * Null until the login module returns a user; updateQuestions treats a null user as neither
     * userType 1 nor 2.
     */
    private var user: User? = null
    private lateinit var vipLogoView: ImageView
    private lateinit var vipTimeoutLogoView: ImageView
    private lateinit var couponLayoutView: CouponLayoutView
    private lateinit var binding: ActivityPrivilegeBinding
    /**
     * Holds the FAQ and coupon subscriptions so onDestroy can cancel them together.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils2.setLightStatusBar(this)
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.BLACK
        }
        //顶部颜色
        val statusBarView = View(this)
        // Starts at AppUtils2's status bar height; the insets listener below replaces it with the
        // window's actual top inset once insets are applied.
        statusBarView.setBackgroundResource(R.drawable.bg_more_status_color)
        val statusBarLayoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            AppUtils2.getStatusBarHeight()
        )
        (window.decorView as ViewGroup).addView(statusBarView, statusBarLayoutParams)
        // The strip lies under the status bar: it is as tall as the window's status-bar inset.
        ViewCompat.setOnApplyWindowInsetsListener(statusBarView) { view, insets ->
            view.layoutParams.height = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            // Insets are returned unconsumed, so the content views added later still receive them.
            insets
        }

        binding = ActivityPrivilegeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        EventBus.getDefault().register(this)

        // Cleared when the page opens, so updateUserInfo only shows a renewal toast if the flag is
        // set again after this point.
        MultiTargetHandler.sInstance.putBoolean("check_renewal_status", false)

        findViewById<TextView>(R.id.tv_title).text = getString(ResourceR.string.privilege)
        findViewById<ImageView>(CommonUiR.id.iv_back).setOnClickListener(FinishClickListener(this, 0))
        planLayoutView = findViewById(R.id.plan_layout_view)
        // The chosen plan is bound to this page's own pay layout, and the coupon its total takes off
        // to the coupon row, which a plan without one hides.
        planLayoutView.setListener(PlanSelectListener { bean ->
            binding.payLayout.bindPlan(bean, bean.plan_renewal_status)
            binding.payLayout.showCouponOn(couponLayoutView)
        })

        planLayoutView.apply {
            recyclerView?.addItemDecoration(
                PlansLayoutView.PlanItemDecoration(
                    AppUtils2.dpToPx(12f),
                    AppUtils2.dpToPx(0f)
                )
            )
        }

        moreLayout = findViewById(R.id.more_layout)
        moreLayout.setOnClickListener(this)
        privilegeRecyclerView = findViewById(R.id.privilege_recyclerview)
        faqRecyclerView = findViewById(R.id.faq_recyclerview)
        vipLogoView = findViewById(R.id.vip_logo_iv)
        vipTimeoutLogoView = findViewById(R.id.vip_timeout_logo_iv)
        findViewById<View>(R.id.pay_record_iv)?.setOnClickListener(this)
        findViewById<View>(R.id.pay_record_tv)?.setOnClickListener(this)
        findViewById<View>(R.id.faq_iv)?.setOnClickListener(this)

        binding.payLayout.setRunnable(SecurityCheckTask(18))

        couponLayoutView = findViewById(R.id.coupon_view)
        couponLayoutView.setOnClickListener(ClickDispatcher(19))

        // Cached plans are shown at once; the beans go into a fresh list, so later changes to the
        // module's list don't reach it.
        val newPlans = PayModule.getmPlanBeans()
        if (newPlans != null) {
            val planBeans = arrayListOf<PlanBean>()
            planBeans.addAll(newPlans)
            runOnUiThread(
                ActivityActionRunnable(
                    this,
                    planBeans,
                    2
                )
            )
        }
        // A tapped privilege opens the privilege comparison page, as the "more" row does.
        privilegeAdapter = PrivilegeAdapter(this, PrivilegeAdapter.getPrivilegeItems(), OnPrivilegeClickListener {
            VCodeTracker.INSTANCE.reportPaymentBtn("permission_comparison")
            openWebPage(this, PayConstants.Pay_PRIVILEGE_URL, "")
        })
        // Four privileges per row.
        privilegeRecyclerView.layoutManager = GridLayoutManager(this, 4)
        privilegeRecyclerView.adapter = privilegeAdapter

        questionAdapter =
            QuestionAdapter(this, QuestionAdapter.AnswerListener(this))
        faqRecyclerView.layoutManager = LinearLayoutManager(this)
        faqRecyclerView.adapter = questionAdapter

        val loginModuleApi = ServiceManager.get(ILoginModuleApi::class.java)
        // The user is rendered before the FAQ request starts, so updateQuestions normally sees it
        // when filtering.
        user = loginModuleApi?.userInfo
        user?.let {
            updateUserInfo(it)
        }
        //查询问题
        val questionSubscribe =
            Observable.create(PayRequestSubscriber(6)) as Observable<RspMsg<List<QuestionBean>?>>
        disposables.add(questionSubscribe.subscribeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only code 0 shows anything; any other code is dropped without a message and a
                // stream error is only printed.
                if (it.code == DEFAULT_CODE) {
                    val faqList = it.result as ArrayList<QuestionBean>
                    // Nothing in the chain moves the callback back to the main thread, so the
                    // adapter update is posted with runOnUiThread.
                    runOnUiThread { updateQuestions(this, faqList) }
                }
            }, {
                it.printStackTrace()
            }))

        //查询优惠券
        if (!AppUtils2.isTestChannel()) {
            // Test-channel builds never request coupons; the payment-record URL below marks the
            // same channel as "Overseas".
            queryCoupons()
        }
    }

    override fun onResume() {
        super.onResume()
        VCodeTracker.INSTANCE.reportPageEnter(AppUtils2.getStringRes(CommonR.string.vcode_page_payment))
    }


    /**
     * Asks the server for coupons and passes a code-0 result to showCouponDialog on the UI thread;
     * the subscription joins disposables, so onDestroy cancels it.
     */
    fun queryCoupons() {
        //查询优惠券
        val couponSubscribe =
            Observable.create(PayRequestSubscriber(5)) as Observable<RspMsg<CouponListBean?>>
        disposables.add(couponSubscribe.subscribeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == DEFAULT_CODE) {
                    val listBean = it.result as CouponListBean
                    runOnUiThread { showCouponDialog(this, listBean) }
                }
            }, {
                it.printStackTrace()
            }))
    }


    /**
     * Fetches the plan list, copies the beans into a new list and hands it to the same runnable
     * onCreate uses for cached plans; it runs again after an account switch.
     */
    fun queryPlants() {
        //请求套餐信息
        NetworkManager.fetchPlans(0)
            .subscribeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == DEFAULT_CODE) {
                    val data = it.result as ArrayList<PlanBean>
                    val planBeans = arrayListOf<PlanBean>()
                    planBeans.addAll(data)
                    runOnUiThread(
                        ActivityActionRunnable(
                            this@PrivilegeActivity,
                            planBeans,
                            2
                        )
                    )
                }
            }, {
                it.printStackTrace()
            })
    }

    /**
     * Rendered both from onCreate and after an account switch, so every view it touches is set on
     * each path rather than left from the previous user.
     */
    private fun updateUserInfo(user: User) {
        binding.thumb.let { Glide.with(this).load(user.avatar).into(it) }
        binding.nickNameTv.text = user.nick
        //设置会员到期时间
        binding.timeTv.setTextColor(
            ContextCompat.getColor(
                AppUtils2.app, CommonUiR.color.Quaternary_info
            )
        )
        binding.timeTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        // Any type other than 0 and -1 with an end time shows member_end_time; for example
        // userType 1 with an empty endTime reaches the final else and shows blank text.
        if (!TextUtils.isEmpty(user.endTime) && user.userType != 0 && user.userType != -1) {
            //会籍且到期时间不为空，设置即将到期时间
            binding.timeTv.text = getString(ResourceR.string.member_end_time, user.endTime)
        } else if (user.userType == 0) {
            if (!TextUtils.isEmpty(user.endTime)) {
                // Type 0 with an end time shows the life_roles text, two spaces, then the end-time
                // text.
                val str =
                    getString(ResourceR.string.life_roles) + "  " + getString(
                        ResourceR.string.member_end_time,
                        user.endTime
                    )
                binding.timeTv.text = str
            } else {
                binding.timeTv.text = getString(ResourceR.string.life_roles)
            }
        } else if (user.userType == -1) {
            // 会籍过期普通提示语, 提示用户续订
            if (!TextUtils.isEmpty(user.endTime)) {
                // An expired user with an end time sees the day count from DateUtils2.getDayDiff
                // in the tertiary colour, plus the timeout logo.
                val days = DateUtils2.getDayDiff(user.endTime)
                binding.timeTv.setTextColor(
                    ContextCompat.getColor(
                        AppUtils2.app, CommonUiR.color.Tertiary_info
                    )
                )
                binding.timeTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                binding.timeTv.text = getString(ResourceR.string.member_had_end_time, days)
                vipTimeoutLogoView.visibility = View.VISIBLE
            } else {
                binding.timeTv.text = getString(ResourceR.string.normal_roles)
                vipTimeoutLogoView.visibility = View.GONE
            }
        } else {
            binding.timeTv.text = ""
        }
        // Any type except -1 shows the VIP logo and hides the timeout logo; for -1 the VIP logo is
        // hidden and the timeout logo keeps the visibility set above.
        if (user.userType != -1) {
            vipLogoView.visibility = View.VISIBLE
            vipTimeoutLogoView.visibility = View.GONE
        } else {
            vipLogoView.visibility = View.GONE
        }

        // Type 0 users get no pay section: root1 and the pay layout are hidden.
        if (user.userType == 0) {
            binding.root1.visibility = View.GONE
            binding.payLayout.visibility = View.GONE
        } else {
            binding.root1.visibility = View.VISIBLE
            binding.payLayout.visibility = View.VISIBLE
        }
        //检测是否可以取消了
        val needCheckRenewalStatus =
            (MultiTargetHandler.sInstance.target as MMKV).decodeBool("check_renewal_status", false)
        if (needCheckRenewalStatus) {
            // The flag is cleared before the toast, so each set of the flag produces one toast;
            // renewalStatus 1 gives the cannot-cancel text, any other value the cancel-success
            // text.
            MultiTargetHandler.sInstance.putBoolean("check_renewal_status", false)
            if (user.renewalStatus == 1) {
                ToastUtils.showToastById(ResourceR.string.subscrbe_can_not_cancel, 0)
            } else {
                ToastUtils.showToastById(ResourceR.string.subscrbe_cancel_success, 0)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.more_layout -> {
                VCodeTracker.INSTANCE.reportPaymentBtn("permission_comparison")
                openWebPage(this, PayConstants.Pay_PRIVILEGE_URL, "")
            }

            R.id.faq_iv -> {
                openWebPage(this, URL_FAQ, AppUtils2.getStringRes(ResourceR.string.faq_title))
            }

            // The record page gets an empty title and a query string; for example language "en" on
            // the test channel yields "?language=en&nation=Overseas".
            R.id.pay_record_tv, R.id.pay_record_iv -> {
                val intent = Intent(this, PaymentRecordWebActivity::class.java)
                intent.putExtra("title_name", "")
                intent.putExtra(
                    "resUrl",
                    PayUrls.paymentRecordUrl
                        .plus("?language=${AppUtils2.getLanguage2()}&nation=${if (AppUtils2.isTestChannel()) "Overseas" else "China"}")
                )
                intent.putExtra("enable_swipe_refresh", 0)
                startActivity(intent)
            }
        }
    }


    fun showCouponDialog(activity: PrivilegeActivity, listBean: CouponListBean) {
        // Coupons whose is_created is false open no dialog.
        if (listBean.is_created) {
            DialogUtils.showCouponDialog(activity, listBean, WebActivityTask(activity, 4))
        }
    }

    /**
     * Delivered on the main thread, so updateUserInfo can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(accountSwitchEvent: AccountSwitchEvent) {
        val loginModuleApi = ServiceManager.get(ILoginModuleApi::class.java)
        loginModuleApi?.let { api ->
            api.checkLogin(accountSwitchEvent.appData)
            // A null user from the switch leaves the page as it was and no plans are fetched.
            val accountUser = api.switchAppData(accountSwitchEvent.appData)
            accountUser?.let {
                updateUserInfo(it)
                //查询套餐
                queryPlants()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in onCreate, so no further account events reach this activity.
        EventBus.getDefault().unregister(this)
        // Cancels pending FAQ and coupon requests, so their callbacks no longer post UI work.
        disposables.dispose()
        couponLayoutView.apply {
            // The coupon countdown is stopped, then its finish handler is called directly, since
            // cancel alone does not run onFinish.
            couponCountDownTimer?.cancel()
            couponCountDownTimer?.onFinish()
        }
    }

    companion object {

        private const val DEFAULT_CODE = 0

        /**
         * Opened from the FAQ icon with the localized FAQ title.
         */
        private const val URL_FAQ = "https://help.example/scanner/faq"

        fun openWebPage(context: Context?, resUrl: String?, titleName: String?) {
            // An empty or null URL returns before anything happens, so the banner id is left as it
            // was.
            if (TextUtils.isEmpty(resUrl)) return

            //跳转前bannerId置空
            VCodePrefs.setBannerId("")

            val intent = Intent(context, BBKWebActivity::class.java)
            // Callers that pass an empty title add no title extra at all.
            if (!TextUtils.isEmpty(titleName)) {
                intent.putExtra("title_name", titleName)
            }
            intent.putExtra("resUrl", resUrl)
            intent.putExtra("enable_swipe_refresh", 0)
            context?.startActivity(intent)
        }

        fun updateQuestions(
            activity: PrivilegeActivity,
            questions: ArrayList<QuestionBean>
        ) {
            var questionList = questions
            // An unset key reads as 0, which counts as not renewed.
            val has_renewal = (MultiTargetHandler.sInstance.target as MMKV).decodeInt("has_renewal", 0)

            // 未续订且非订阅会员时，隐藏续订相关问题
            if (has_renewal != 1
                && activity.user?.userType != 1
                && activity.user?.userType != 2
            ) {
                val list = questionList.filter { questionBean ->
                    questionBean.plan_renewal_status != 1
                }
                questionList = ArrayList(list)
            }
            // The whole filtered list replaces the adapter's data; the caller must be on the UI
            // thread.
            activity.questionAdapter.let {
                it.setDate(
                    questionList
                )
            }
        }
    }
}
