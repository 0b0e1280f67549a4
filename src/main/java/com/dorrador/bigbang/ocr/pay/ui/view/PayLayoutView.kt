/*
 * Shows a payment panel, lets the user pick a payment method, prices the bound plan and turns a
 * tap on the pay button into an order. bindPlan stores the plan, its first coupon and the renewal
 * status, and startPayment later sends these to PayOrderSubscriber; without a bound plan the order
 * carries an empty plan id. A pay tap in onClick first checks the agreement box, the network and
 * the user's current subscription, then either shows a dialog or calls startPayment. On the test
 * channel startPayment launches a Google Play billing flow; otherwise it parses the returned
 * pay_params into a PrePayRequest that MultiTaskRunnable runs on the top activity.
 */
package com.dorrador.bigbang.ocr.pay.ui.view

import com.dorrador.bigbang.ocr.login.utils.ShakeAnimUtils
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import app.common.TouchAreaExpander
import androidx.core.content.ContextCompat
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.dorrador.bigbang.ocr.common.net.bean.RspMsg
import com.vivo.wallet.pay.plugin.model.PrePayRequest
import com.dorrador.bigbang.ocr.cloud.ui.activity.SyncCloudCheckedListener
import com.dorrador.bigbang.ocr.common.base.manager.ActivityStackManager
import com.dorrador.bigbang.ocr.common.ui.R as CommonR
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.SpanBuilder
import com.dorrador.bigbang.ocr.common.utils.ToastUtils.showToastById
import com.dorrador.bigbang.ocr.common.utils.ToastUtils.showToastFormat
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.common.webview.BBKWebActivity
import com.dorrador.bigbang.ocr.file.ui.presenter.MultiTaskRunnable
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.pay.R
import com.dorrador.bigbang.ocr.pay.bean.CouponBean
import com.dorrador.bigbang.ocr.pay.bean.PlanBean
import com.dorrador.bigbang.ocr.pay.databinding.IncludePayLayoutBinding
import com.dorrador.bigbang.ocr.pay.network.NetworkManager
import com.dorrador.bigbang.ocr.pay.network.PayOrderSubscriber
import com.dorrador.bigbang.ocr.pay.ui.error.PayThrowable
import com.dorrador.bigbang.ocr.resource.R as ResR
import com.xiaojinzi.component.impl.service.ServiceManager
import app.ui2.LoadingDialogBuilder
import app.ui2.TipDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.UnsupportedEncodingException
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.net.URLDecoder
import java.util.regex.Pattern

class PayLayoutView(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet),
    View.OnClickListener {

    companion object {
        const val DEFAULT_CODE = 0

        /**
         * Posting puts the PayViewTask on the layout's message queue, so it runs on the UI thread
         * after the current work rather than inside the caller.
         */
        fun postRefresh(layout: PayLayoutView, status: Int) {
            layout.post(PayViewTask(status, 1))
        }

        /**
         * Opens the given URL in BBKWebActivity and returns silently when the context is null or
         * the URL is null or empty; the title extra is added only when a title is given.
         */
        @JvmStatic
        fun openWebPage(mContext: Context?, resUrl: String?, titleName: String?) {
            // The banner id is reset before the guard checks, so it is cleared even when no page
            // is opened.
            VCodePrefs.setBannerId("")
            if (mContext == null) {
                return
            }
            if (TextUtils.isEmpty(resUrl)) {
                return
            }
            val intent = Intent(mContext, BBKWebActivity::class.java)
            if (!TextUtils.isEmpty(titleName)) {
                intent.putExtra("title_name", titleName)
            }
            intent.putExtra("resUrl", resUrl)
            intent.putExtra("enable_swipe_refresh", 0)
            mContext.startActivity(intent)
        }
    }

    /**
     * True means WeChat is chosen and false means Alipay; switchPayWay sets it only outside the
     * test channel, and startPayment and bindPlan read it.
     */
    var wechatSelected = false
    var runnable: Runnable? = null
        private set
    /**
     * Null until bindPlan runs; its id, type, support flags and Google ids drive both onClick and
     * startPayment.
     */
    var plan: PlanBean? = null
    /**
     * Holds the first entry of the plan's coupon list, or null; its id goes into the order and its
     * amount is taken off the displayed price.
     */
    private var coupon: CouponBean? = null
    /**
     * Stored by bindPlan and passed unchanged into the order request.
     */
    private var renewalStatus = 0
    val binding: IncludePayLayoutBinding
    /**
     * May be null; when it is, the pay click skips the agreement check entirely.
     */
    val privacyCheckBox: CheckBox?
    private val privacyPolicyTv: TextView?
    val helper: TipDialog

    init {
        // Inflated without attaching and then added by hand, so the binding is created on exactly
        // the inflated root.
        val view = LayoutInflater.from(context).inflate(R.layout.include_pay_layout, this, false)
        addView(view)
        binding = IncludePayLayoutBinding.bind(view)
        // The lookup runs after addView, so it searches the inflated subtree; the cast is nullable
        // because the layout may lack this view.
        privacyCheckBox = findViewById(R.id.ck_privacy_policy) as CheckBox?
        privacyCheckBox?.buttonDrawable =
            ContextCompat.getDrawable(context, R.drawable.ck_privacy_policy_pay)
        privacyCheckBox?.let {
            val parentView = it.parent as View
            // Posted to the parent's queue so the expander runs after the view hierarchy is
            // attached and laid out, not during construction.
            parentView.post(TouchAreaExpander(it, 50, parentView))
        }
        privacyPolicyTv = findViewById(R.id.tvPrivacyPolicy) as TextView?
        privacyCheckBox?.setOnCheckedChangeListener(SyncCloudCheckedListener(this, 6))
        // The description is formatted with an empty argument until anything else sets it.
        binding.payBtnDescTv.text = context.getString(ResR.string.tong_yi_pay, "")
        // Starts without the renewal agreement link; bindPlan rebuilds the text from the plan's
        // renewal flag.
        setAgreementText(privacyPolicyTv, 0)
        binding.wechatPayLayout.setOnClickListener(this)
        binding.alipayPayLayout.setOnClickListener(this)
        binding.payBtnLayout.setOnClickListener(this)
        // The pay button is drawn at 0.35 alpha from the start.
        binding.payBtnLayout.alpha = 0.35f
        // Outside the test channel this selects Alipay by default; on the test channel it selects
        // the Google option instead.
        switchPayWay(false)
        binding.paySameRenewalBtnLayout.setOnClickListener(this)
        val helperBuilder = LoadingDialogBuilder(context)
        helperBuilder.cancelable = false
        helperBuilder.canceledOnTouchOutside = false
        helper = helperBuilder.build()
    }

    fun setRunnable(runnable: Runnable) {
        this.runnable = runnable
    }

    /**
     * 支付
     */
    fun startPayment() {
        // Defaults to WeChat (1, WECHAT_APP), switches to Alipay (2) when WeChat is not selected,
        // and a visible Google layout overrides both with 4; e.g. wechatSelected false plus a
        // visible Google layout gives 4 and GOOGLE_APP.
        var payType = 1
        var payWayCode = "WECHAT_APP"
        if (!wechatSelected) {
            payWayCode = "ALIPAY_APP"
            payType = 2
        }
        // The choice rests on visibility, not on the channel check; switchPayWay hides this layout
        // only outside the test channel.
        if (binding.googlePayLayout.visibility == View.VISIBLE) {
            payWayCode = "GOOGLE_APP"
            payType = 4
        }
        // The order carries an empty plan id when no plan is bound and a null coupon id when the
        // plan has no coupon.
        Observable.create(
            PayOrderSubscriber(
                plan?.plan_id ?: "",
                payType,
                coupon?.coupon_id,
                renewalStatus
            )
        )
            .subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                val element = (result as RspMsg<Map<String, String>>).result
                // An empty result map ends the flow silently, with no toast.
                if (element.isEmpty()) return@subscribe
                // The test channel goes through Google Play billing; every other channel uses the
                // server's pay parameters.
                if (AppUtils.isTestChannel()) {
                    val googlePlanId = element["trade_id"]
                    // The billing flow is launched from whichever activity is on top of the stack.
                    val currentActivity: Activity = ActivityStackManager.getInstance().top()!!
                    val curPlan = plan
                    // The lookup key is the Google plan id followed directly by the discount id,
                    // e.g. "monthly" and "offer1" give "monthlyoffer1"; a null part is appended as
                    // the text "null".
                    val googleTradeId: String = StringBuilder().append(curPlan?.google_plan_id).append(curPlan?.google_discount_id).toString()
                    val pruductId = java.lang.String.valueOf(googlePlanId)
                    val productDetailRecord =
                        NetworkManager.products.get(googleTradeId) as ProductDetails.SubscriptionOfferDetails?
                    if (productDetailRecord == null) {
                        showToastById(ResR.string.pay_error_google_hint, 1)
                    } else {
                        // The offer token from the cached offer is paired with the product details
                        // held in NetworkManager.billingUpdate.
                        val offerId = productDetailRecord.offerToken
                        val updateInfo = NetworkManager.billingUpdate
                        var productDetailsParams: BillingFlowParams.ProductDetailsParams? = null
                        // The product details params are built only when billingUpdate holds
                        // product details.
                        if (updateInfo != null) {
                            productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(updateInfo)
                                .setOfferToken(offerId)
                                .build()
                        }
                        val productDetailsParamsList = listOf(productDetailsParams)

                        val tradeId = pruductId
                        ServiceManager.get(ILoginModuleApi::class.java)?.getUserInfo()
                        val builder = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(productDetailsParamsList)

                        // With an existing purchase, its token is passed as the old purchase so
                        // the new subscription replaces it; the replacement mode is given as the
                        // literal 5.
                        val purchase = NetworkManager.purchase
                        if (null != purchase) {
                            builder.setSubscriptionUpdateParams(
                                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                    .setOldPurchaseToken(purchase.purchaseToken)
                                    .setSubscriptionReplacementMode(5)
                                    .build()
                            )
                        }
                        var responseCode: BillingResult? = null
                        // Without a billing client nothing is launched, responseCode stays null
                        // and the error toast below is shown.
                        val billingClient = NetworkManager.billingClient
                        if (null != billingClient) {
                            val billingParams = builder
                                .setObfuscatedAccountId("PuddingScan")
                                .setObfuscatedProfileId(tradeId)
                                .build()
                            responseCode = billingClient.launchBillingFlow(currentActivity, billingParams)
                        }
                        // Zero is the Billing library's OK code; any other code, or no launch at
                        // all, shows the Google payment error toast.
                        if (responseCode == null || responseCode.responseCode != 0) {
                            showToastById(ResR.string.pay_error_google_hint, 1)
                        }
                    }
                } else {
                    // pay_params is an &-separated list of key=value pairs; e.g.
                    // "appId=12&sign=a%3Db" gives appId "12" and sign "a=b", because each pair is
                    // split on = before its parts are URL-decoded.
                    val a = (element["pay_params"]) ?: ""
                    // Copies the payment code chosen at the start of startPayment, so later
                    // changes to the selection do not reach this request.
                    val payWayCode2 = payWayCode

                    val map = HashMap<String, String>()
                    try {
                        // Empty pay_params leave the map empty, so every request field below
                        // except payWayCode becomes null.
                        if ("" != a) {
                            val keyValues = Pattern.compile("&").split(a)
                            for (item in keyValues.indices) {
                                // A pair without =, or with a trailing =, yields a single part and
                                // an empty value; a raw = inside a value yields three parts, which
                                // also gives an empty value.
                                val keyValue = Pattern.compile("=").split(keyValues[item])
                                var key: String = keyValue[0]
                                key = if (key == null) "" else URLDecoder.decode(key, "UTF-8")
                                val value =
                                    if (keyValue.size == 2) URLDecoder.decode(
                                        keyValue[1],
                                        "UTF-8"
                                    ) else ""
                                // When a key repeats, the later value wins.
                                map[key] = value
                            }
                        }
                    } catch (e: UnsupportedEncodingException) {
                        // UTF-8 is a charset every Java platform must support, so this wrapper is
                        // not expected to run.
                        throw RuntimeException(e)
                    }

                    // Only these seven keys are copied from the map; any other key is ignored.
                    val prePayRequest = PrePayRequest()
                    prePayRequest.appId = map["appId"]
                    prePayRequest.method = map["method"]
                    prePayRequest.bizContent = map["bizContent"]
                    prePayRequest.sign = map["sign"]
                    prePayRequest.signType = map["signType"]
                    prePayRequest.version = map["version"]
                    prePayRequest.timestamp = map["timestamp"]
                    prePayRequest.payWayCode = payWayCode2
                    // The plan is captured now, so the runnable uses the plan bound when the order
                    // succeeded.
                    val curPlan = plan
                    // No task runs when there is no top activity or when it is already destroyed;
                    // otherwise MultiTaskRunnable is handed to its UI thread.
                    ActivityStackManager.getInstance().top()?.run {
                        if (!isDestroyed) run {
                            runOnUiThread(
                                MultiTaskRunnable(
                                    curPlan,
                                    this@PayLayoutView,
                                    this,
                                    prePayRequest,
                                    9
                                )
                            )
                        }
                    }
                }
            }, { throwable ->
                throwable.printStackTrace()
                // Only PayThrowable gets user feedback: code 60009 runs PayViewRunnable 3 on the
                // top activity, 80003 shows the coupon-already-used tip, and any other code shows
                // its message; every other error is only printed.
                if (throwable is PayThrowable) {
                    if (throwable.code == 60009) {
                        ActivityStackManager.getInstance().top()?.run {
                            if (!isDestroyed) run {
                                runOnUiThread(PayViewRunnable(this@PayLayoutView, 3))
                            }
                        }
                    } else if (throwable.code == 80003) {
                        showToastById(ResR.string.coupon_has_used_tip, 1)
                    } else {
                        showToastFormat(1, throwable.message)
                    }
                }
            })
    }

    /**
     * 切换支付方式
     */
    fun switchPayWay(checked: Boolean) {
        // On the test channel the argument is ignored and wechatSelected is left alone; only the
        // Google option stays visible, and it is always shown checked.
        if (AppUtils.isTestChannel()) {
            binding.wechatPayLayout.visibility = View.GONE
            binding.alipayPayLayout.visibility = View.GONE
            binding.googlePayLayout.setBackgroundResource(CommonR.drawable.bg_white_select_r8)
            binding.googleCheckbox.buttonDrawable = ContextCompat.getDrawable(context, CommonR.drawable.checkbox_select_selector_gray_normal)
            binding.googleCheckbox.isChecked = true

            // Each call on the test channel stores a new PayResultHandler for this view in
            // NetworkManager.
            NetworkManager.paymentDialog = PayResultHandler(this, 1)
        } else {
            // Hiding the Google layout is what makes startPayment choose WeChat or Alipay rather
            // than Google.
            binding.googlePayLayout.visibility = View.GONE
            wechatSelected = checked
            val alipayLayout = binding.alipayPayLayout
            val wechatLayout = binding.wechatPayLayout
            val alipayCheckBox = binding.alipayCheckbox
            val wechatCheckBox = binding.wechatCheckbox
            // Both boxes use the same drawable, so only the background and isChecked mark which
            // option is selected.
            if (checked) {
                wechatLayout.setBackgroundResource(CommonR.drawable.bg_white_select_r8)
                wechatCheckBox.buttonDrawable =
                    ContextCompat.getDrawable(context, CommonR.drawable.checkbox_select_selector_gray_normal)
                wechatCheckBox.isChecked = true
                alipayLayout.setBackgroundResource(CommonR.drawable.bg_white_normal_r8)
                alipayCheckBox.buttonDrawable =
                    ContextCompat.getDrawable(context, CommonR.drawable.checkbox_select_selector_gray_normal)
                alipayCheckBox.isChecked = false
            } else {
                alipayLayout.setBackgroundResource(CommonR.drawable.bg_white_select_r8)
                alipayCheckBox.buttonDrawable =
                    ContextCompat.getDrawable(context, CommonR.drawable.checkbox_select_selector_gray_normal)
                alipayCheckBox.isChecked = true
                wechatLayout.setBackgroundResource(CommonR.drawable.bg_white_normal_r8)
                wechatCheckBox.buttonDrawable =
                    ContextCompat.getDrawable(context, CommonR.drawable.checkbox_select_selector_gray_normal)
                wechatCheckBox.isChecked = false
            }
        }
    }

    /**
     * 隐私协议开通自动续费
     * @param tv
     * @param renewalStatus 自动续费标记,1开始自动续费
     */
    fun setAgreementText(tv: TextView?, renewalStatus: Int) {
        // A null TextView makes the call a no-op.
        tv ?: return
        // A transparent highlight stops a tapped link span from leaving the default highlight
        // colour behind.
        tv.highlightColor = ContextCompat.getColor(context, CommonR.color.transparent)
        // The text is the renewal tips followed by a member-agreement link bound to
        // PayLayoutClickListener 1; a renewalStatus of 1 adds "and" plus a renewal-agreement link
        // bound to listener 2.
        val builder = SpanBuilder.create(tv)
            .append(AppUtils.getStringRes(ResR.string.check_member_renewal_tips))
            .setAbsoluteSize(12, true)
            .setForegroundColor(ContextCompat.getColor(context, CommonR.color.Tertiary_info))
            .append(AppUtils.getStringRes(ResR.string.member_agreement))
            .setAbsoluteSize(12, true)
            .setClickSpan(
                ContextCompat.getColor(context, CommonR.color.Brand_function),
                PayLayoutClickListener(this, 1)
            )

        if (renewalStatus == 1) {
            builder.append(AppUtils.getStringRes(ResR.string.and))
                .setAbsoluteSize(12, true)
                .setForegroundColor(ContextCompat.getColor(context, CommonR.color.Tertiary_info))
                .append(AppUtils.getStringRes(ResR.string.renewal_agreemet))
                .setAbsoluteSize(12, true)
                .setClickSpan(
                    ContextCompat.getColor(context, CommonR.color.Brand_function),
                    PayLayoutClickListener(this, 2)
                )
        }
        builder.apply()
    }

    /**
     * 设置支付说明
     * @param isPayAvailable  商品是否可支付
     * @param isWeChatPay  当前选择的是否是微信支付
     */
    fun setPayHintVisible(isPayAvailable: Boolean, isWeChatPay: Boolean) {
        // The disabled description changes only when payment is unavailable, and it names the
        // method that was passed in.
        if (!isPayAvailable) {
            if (isWeChatPay) {
                binding.payDisableBtnDescTv.text = context.getString(ResR.string.not_wechat_pay)
            } else {
                binding.payDisableBtnDescTv.text = context.getString(ResR.string.not_alipay_pay)
            }
        }
        // Exactly one of the two button layouts is visible after this call.
        binding.payDisableBtnLayout.visibility = if (isPayAvailable) View.GONE else View.VISIBLE
        binding.payBtnLayout.visibility = if (isPayAvailable) View.VISIBLE else View.GONE
    }

    /** Shows the coupon the bound plan's total takes off on [row], or hides the row for a plan without one. */
    fun showCouponOn(row: CouponLayoutView?) {
        row?.visibility = if (coupon == null) View.GONE else View.VISIBLE
        coupon?.let { row?.bindCoupon(it) }
    }

    /**
     * 套餐价格
     */
    fun bindPlan(planBean: PlanBean, renewalStatus: Int) {
        // The plan and renewal status stored here are what startPayment sends, so bindPlan should
        // run before any payment.
        this.plan = planBean
        this.renewalStatus = renewalStatus
        val priceValue = binding.payPriceTv
        // The test channel shows a dollar sign and the raw price, and never subtracts a coupon.
        priceValue.text = if (AppUtils.isTestChannel())
            "$" + planBean.price else "¥" + planBean.price
        val couponList = planBean.coupon_list
        // A plan without coupons clears the field, so a coupon from a previously bound plan does
        // not carry over.
        if (couponList == null || couponList.isEmpty()) {
            coupon = null
            priceValue.setTextColor(ContextCompat.getColor(context, R.color.color_613E1D))
        } else {
            // Only the first coupon in the list is used.
            coupon = planBean.coupon_list[0]
            val fPrice = if (AppUtils.isTestChannel()) {
                "$" + planBean.price
            } else {
                // The coupon is subtracted in double, and the BigDecimal is built from the
                // result's string form; e.g. price "12.5" less coupon "2" gives 10.5, which is
                // shown as "¥10.5".
                val discounted = planBean.price.toDouble() - coupon!!.coupon_amount.toDouble()
                val decimal = BigDecimal(discounted.toString())
                // Zero is given scale 0 directly; any other value uses the scale it has after
                // trailing zeros are stripped. For example, 100.0 strips to 1E+2 with scale -2,
                // which takes the whole-number branch and prints "100".
                val scale = (if (decimal.signum() == 0) BigDecimal(BigInteger.ZERO, 0)
                else decimal.stripTrailingZeros()).scale()
                // Keep at most two decimals, truncating instead of rounding
                val priceStr = if (scale > 0) {
                    // Two or more significant decimals are cut to two, e.g. 10.255 prints "10.25".
                    if (scale > 1) {
                        decimal.setScale(2, RoundingMode.DOWN).toString()
                    } else {
                        decimal.setScale(1, RoundingMode.DOWN).toString()
                    }
                } else {
                    // Whole results drop their decimals, e.g. price "5" less coupon "5" gives 0.0
                    // and prints "¥0".
                    decimal.setScale(0, RoundingMode.DOWN).toString()
                }
                "¥" + priceStr
            }
            priceValue.text = fPrice
            // A discounted price is drawn in a different colour from an undiscounted one.
            priceValue.setTextColor(ContextCompat.getColor(context, R.color.color_F95D5D))
        }

        val renewalLayout = binding.paySameRenewalBtnLayout
        // The renewal hint is shown only when the user's type equals the plan type and that type
        // is 1 or 2; if the login service or the user info is missing, the visibility is left
        // unchanged.
        if (planBean.plan_renewal_status == 1) { //判断显示止损续费提示
            ServiceManager.get(ILoginModuleApi::class.java)?.run {
                getUserInfo()?.run {
                    if (userType == planBean.plan_type && (planBean.plan_type == 1 ||
                                planBean.plan_type == 2)
                    ) {
                        renewalLayout.visibility = View.VISIBLE
                        binding.paySameRenewalDescTv.setTextSize(
                            TypedValue.COMPLEX_UNIT_DIP,
                            if (AppUtils.isChineseLocale()) 16f else 13f
                        )
                        if (planBean.plan_type == 1) {
                            binding.paySameRenewalDescTv.text = AppUtils.getStringRes(
                                ResR.string.same_renewal_month_member
                            )
                        } else {
                            binding.paySameRenewalDescTv.text = AppUtils.getStringRes(
                                ResR.string.same_renewal_year_member
                            )
                        }
                    } else {
                        renewalLayout.visibility = View.GONE
                    }
                }
            }
        } else {
            renewalLayout.visibility = View.GONE
        }

        // Outside the test channel, payment is available only when the plan supports the selected
        // method; on the test channel it is always available.
        if (!(planBean.isSupportWechat) && wechatSelected && !AppUtils.isTestChannel()) {
            setPayHintVisible(false, wechatSelected)
        } else if (!(planBean.isSupportAlipay) && !wechatSelected && !AppUtils.isTestChannel()) {
            setPayHintVisible(false, wechatSelected)
        } else {
            setPayHintVisible(true, wechatSelected)
        }
        // The agreement text follows the plan's own renewal flag, not the renewalStatus argument.
        setAgreementText(privacyPolicyTv, this.plan?.plan_renewal_status ?: 0)
    }

    /**
     * 点击事件
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            // A null plan counts as supporting WeChat, so the pay button stays enabled; the Alipay
            // branch below works the same way.
            R.id.wechat_pay_layout -> {
                switchPayWay(true)
                val curPlan = plan
                if (curPlan != null && !curPlan.isSupportWechat) {
                    setPayHintVisible(false, true)
                } else {
                    setPayHintVisible(true, true)
                }
            }
            R.id.alipay_pay_layout -> {
                switchPayWay(false)
                val curPlan = plan
                if (curPlan != null && !curPlan.isSupportAlipay) {
                    setPayHintVisible(false, false)
                } else {
                    setPayHintVisible(true, false)
                }
            }
            // A tap first reports the event and then stops at the first failed check: the
            // agreement box, then the network, then the user info.
            R.id.pay_btn_layout -> {
                VCodeTracker.INSTANCE.reportPaymentBtn("agree_pay")
                // An unchecked agreement box shakes the agreement row, with PayViewRunnable 1 and
                // 2 passed as its callbacks, and no order is made.
                if (null != privacyCheckBox && !privacyCheckBox!!.isChecked) {
                    ShakeAnimUtils.shake(
                        binding.privacyPolicy.root,
                        PayViewRunnable(this, 1),
                        PayViewRunnable(this, 2),
                        Runnable {}
                    )
                    return
                }
                if (!AppUtils.isNetworkConnected()) {
                    showToastById(ResR.string.sync_no_net_tip, 1)
                    return
                }

                // Without a login service or user info the tap does nothing more, and no payment
                // starts.
                val userInfo = ServiceManager.get(ILoginModuleApi::class.java)?.userInfo
                if (null != userInfo) {
                    // For this subscribePayType, a type-0 plan runs PayViewRunnable 5, a type-1 or
                    // type-2 plan opens PayErrorDialogTask with false, and anything else,
                    // including no bound plan, goes to startPayment.
                    if (3 == userInfo.subscribePayType &&
                        (1 == userInfo.userType || 2 == userInfo.userType)
                    ) {
                        val curPlan = plan
                        if (curPlan != null && curPlan.plan_type == 0) {
                            ActivityStackManager.getInstance().top()?.run {
                                if (!isDestroyed) run {
                                    runOnUiThread(PayViewRunnable(this@PayLayoutView, 5))
                                }
                            }
                        } else if ((curPlan != null && curPlan.plan_type == 1) ||
                            (curPlan != null && curPlan.plan_type == 2)
                        ) {
                            val planType = curPlan?.plan_type ?: 1
                            ActivityStackManager.getInstance().top()?.run {
                                if (!isDestroyed) run {
                                    runOnUiThread(
                                        PayErrorDialogTask(
                                            this@PayLayoutView,
                                            planType, false
                                        )
                                    )
                                }
                            }
                        } else {
                            startPayment()
                        }
                    } else if (4 == userInfo.subscribePayType &&
                        (1 == userInfo.userType || 2 == userInfo.userType)
                    ) {
                        val curPlan = plan
                        if (curPlan != null && curPlan.plan_type == 0) {
                            ActivityStackManager.getInstance().top()?.run {
                                if (!isDestroyed) run {
                                    runOnUiThread(PayViewRunnable(this@PayLayoutView, 6))
                                }
                            }
                        } else if (((curPlan != null && curPlan.plan_type == 1) ||
                                    (curPlan != null && curPlan.plan_type == 2)) &&
                            !AppUtils.isTestChannel()
                        ) {
                            val planType = plan?.plan_type ?: 1
                            ActivityStackManager.getInstance().top()?.run {
                                if (!isDestroyed) run {
                                    runOnUiThread(
                                        PayErrorDialogTask(
                                            this@PayLayoutView,
                                            planType, true
                                        )
                                    )
                                }
                            }
                        } else {
                            startPayment()
                        }
                    } else {
                        // Users whose pay type and user type match neither branch go straight to
                        // payment.
                        startPayment()
                    }
                }
            }
        }
    }

}
