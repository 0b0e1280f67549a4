/*
 * Shows the account-removal screen. onCreate inflates the layout, registers with EventBus, builds
 * a loading dialog, wires the clickable views and reads two intent extras. If the login module
 * returns a current user, bindUserStatus picks one of two layouts by renewalStatus and a 30-second
 * countdown starts on the positive button. onClick opens subscription management, closes the
 * screen or shows an AccountRemoveDialog, and an AccountSwitchEvent re-binds the screen with the
 * switched user. onDestroy unregisters from EventBus and cancels the countdown.
 */
package com.dorrador.bigbang.ocr.person.ui.activity

import threading.FoldUtils
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import org.greenrobot.eventbus.EventBus
import app.common.CountDownButtonTimer
import events.AccountSwitchEvent
import app.person.crop.AccountRemoveDialog
import app.resource.ThemeManager
import app.ui2.LoadingDialogBuilder
import app.ui2.TipDialog
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity
import com.dorrador.bigbang.ocr.common.ui.R as CommonUiR
import com.dorrador.bigbang.ocr.common.ui.views.TitleView
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.login.bean.User
import com.dorrador.bigbang.ocr.person.R
import com.dorrador.bigbang.ocr.person.databinding.RemoveAccountActivityBinding
import com.dorrador.bigbang.ocr.resource.R as ResourceR
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 注销账号
 */
@RouterAnno(
    host = "person_host",
    path = "remove_account_activity",
    desc = "注销账号页面",
)
/**
 * The same instance is the click listener for the positive button, account_status, sure_tv and
 * negative.
 */
class RemoveAccountActivity : BaseActivity(), View.OnClickListener {
    private var binding: RemoveAccountActivityBinding? = null
    /**
     * Built in onCreate with cancelable and canceledOnTouchOutside both false, so the back key and
     * outside taps cannot close it; dismissLoading does.
     */
    var loadingDialog: TipDialog? = null
    /**
     * Null when the "msm_code" extra is absent.
     */
    var msmCode:String ?=null
    /**
     * Null when the "activity_from" extra is absent.
     */
    var activityFrom:String?=null
    private var positiveButton: TextView? = null

    private var countDownTimer: CountDownButtonTimer? = null

    /**
     * Does nothing unless the dialog exists and is showing, so repeated calls are harmless.
     */
    fun dismissLoading() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils2.setLightStatusBar(this)
        val binding = RemoveAccountActivityBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        // Paired with the unregister in onDestroy; onEvent is the @Subscribe method EventBus needs
        // to accept this registration.
        EventBus.getDefault().register(this)
        //弹窗
        val dialogBuilder = LoadingDialogBuilder(this)
        dialogBuilder.cancelable = false
        dialogBuilder.canceledOnTouchOutside = false
        loadingDialog = dialogBuilder.build()
        val titleView = findViewById<TitleView>(R.id.title_view)
        titleView.setTitleText(getString(ResourceR.string.remove_acount))
        titleView.setLeftIconClickListener(RemoveAccountClickListener(this, 1))
        positiveButton = findViewById(R.id.positive)
        positiveButton?.apply {
            setTextColor(ThemeManager.getInstance().getColor(CommonUiR.color.white))
            background = ThemeManager.getInstance().getDrawable(CommonUiR.drawable.danger_btn_bg)
            setOnClickListener(this@RemoveAccountActivity)
        }
        binding.accountStatusRightTv.setTextColor(ThemeManager.getInstance().getColor(CommonUiR.color.Brand_function))
        findViewById<View>(R.id.account_status).setOnClickListener(this)
        findViewById<View>(R.id.sure_tv).setOnClickListener(this)
        findViewById<View>(R.id.negative).setOnClickListener(this)
        msmCode=intent.getStringExtra("msm_code")
        activityFrom=intent.getStringExtra("activity_from")

        val rootWaring = findViewById<TextView>(R.id.root_waring_tv)
        // This text is set only here; an account switch later does not change it.
        if (FoldUtils.isOverseas()) {
            rootWaring.setText(ResourceR.string.account_tip_1_5_oversea)
        } else {
            rootWaring.setText(ResourceR.string.account_tip_1_5)
        }

        // A new instance starts with the field null, so the timer is built here. Its tick prefix
        // and finish text are the same confirm-button string.
        if (countDownTimer == null) {
            //删除按钮倒计时30秒
            val timer = CountDownButtonTimer(30000L, 1000L)
            // The !! throws if findViewById(R.id.positive) found no view.
            timer.textView = positiveButton!!
            timer.tickPrefix = getString(ResourceR.string.remove_acount_dialog_sure_btn)
            timer.finishText = getString(ResourceR.string.remove_acount_dialog_sure_btn)
            timer.disabledAlpha = 0.45f
            countDownTimer = timer
        }

        // With no user, the layout stays as inflated and the countdown never starts.
        val userinfo = ServiceManager.get(ILoginModuleApi::class.java)?.userInfo
        if (userinfo != null) {
            bindUserStatus(userinfo)
            countDownTimer?.start()
        }
    }


    /**
     * Example: userName "" with an email set gives the email as nickname. renewalStatus 1 shows
     * the renewal block and sure layout with centered text. Any other value, including 0, shows
     * the warning block and remove layout with start-aligned text. All writes go through
     * binding?., so nothing happens while binding is null.
     */
    fun bindUserStatus(user: User) {
        var nickname = user.userName
        if (TextUtils.isEmpty(nickname)) {
            nickname = user.email
        }
        val renewalStatus = user.renewalStatus
        if (renewalStatus == 1) {
            binding?.waringTitleTv?.text = getString(ResourceR.string.remove_acount_title_1)
            binding?.waringContentTv?.text = getString(ResourceR.string.remove_acount_content_1, nickname)
            binding?.waringContentTv?.gravity = Gravity.CENTER
            binding?.rootRenewal?.visibility = View.VISIBLE
            binding?.rootWaring?.visibility = View.GONE
            binding?.sureLayout?.visibility = View.VISIBLE
            binding?.removeLayout?.visibility = View.GONE
        } else {
            binding?.waringTitleTv?.text = getString(ResourceR.string.remove_acount_title_2)
            binding?.waringContentTv?.text = getString(ResourceR.string.remove_acount_content_2, nickname)
            binding?.waringContentTv?.gravity = Gravity.START
            binding?.rootRenewal?.visibility = View.GONE
            binding?.rootWaring?.visibility = View.VISIBLE
            binding?.sureLayout?.visibility = View.GONE
            binding?.removeLayout?.visibility = View.VISIBLE
        }
    }


    override fun onClick(v: View?) {
        // Clicks that isFastClick(500L) flags are dropped before the id is read, so the guard
        // covers all four views.
        if (ClickUtils2.isFastClick(500L)){
            return
        }
        when (v?.id) {
            R.id.account_status -> {
                //跳转管理订阅
                Router.with(this)
                    .host("Router")
                    .path("subscribe_manage_activity")
                    .afterAction(AvatarAndPermissionCallbacks(this))
                    .forward()
            }
            R.id.sure_tv,
            R.id.negative ->
                //返回
                finish()
            R.id.positive -> {
                // Each tap builds a fresh dialog whose callback is a RemoveAccountClickListener
                // with code 0.
                val dialog = AccountRemoveDialog(this@RemoveAccountActivity)
                dialog.callback = RemoveAccountClickListener(this@RemoveAccountActivity, 0)
                dialog.prepareWindow().show()
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Safe-called, so teardown works even when the timer never started.
        countDownTimer?.cancel()
    }

    /**
     * Delivered on the main thread, so bindUserStatus can touch views directly. A null user, from
     * a missing service or from switchAppData, leaves the screen as it is. A new binding does not
     * restart the countdown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AccountSwitchEvent) {
        val user =  ServiceManager.get(ILoginModuleApi::class.java)?.switchAppData(event.appData)
        if (user!=null) {
            bindUserStatus(user)
        }
    }

    companion object {
        /**
         * The success notice: the Context constructor (the activity's own type would pick the
         * confirmation dialog's), with its window built by prepareWindowForContext.
         */
        @JvmStatic
        fun showCancelDialog(activity: RemoveAccountActivity){
            val dialog = AccountRemoveDialog(activity as Context)
            dialog.callback = RemoveAccountClickListener(activity, 2)
            dialog.prepareWindowForContext().show()
        }
    }

}
