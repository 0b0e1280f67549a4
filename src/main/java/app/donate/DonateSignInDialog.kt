/*
 * Shows a centered daily sign-in donation dialog and triggers the everyday donation claim. The
 * constructor loads the promo image, picks the claimed or unclaimed view state from status,
 * registers on EventBus and sets the window size. Tapping sign-in checks the network first, then
 * login state. A logged-in user gets the claim right away. Otherwise a flag is saved and login is
 * started, and the LoginEvent that follows reaches onEvent, which runs the same claim. Each claim
 * runs on a ThreadUtils executor and its result comes back on the main thread. show starts the
 * endless rotation of the light background.
 */
package app.donate

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import app.settings.MultiTargetHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dorrador.bigbang.ocr.SecurityCheckTask
import com.dorrador.bigbang.ocr.cloud.R
import com.dorrador.bigbang.ocr.cloud.network.DonateSubscriber
import com.dorrador.bigbang.ocr.cloud.network.NetworkManager
import com.dorrador.bigbang.ocr.cloud_api.bean.CloudConfigConstant
import com.dorrador.bigbang.ocr.cloud_api.bean.DonateType
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.xiaojinzi.component.impl.service.ServiceManager
import com.dorrador.bigbang.ocr.common.base.bean.LoginEvent
import org.greenrobot.eventbus.EventBus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.dorrador.bigbang.ocr.R as UiR
import com.dorrador.bigbang.ocr.resource.R as ResR

/**
 * status selects the starting view state: 1 means already claimed, and any other value shows the
 * sign-in button.
 */
class DonateSignInDialog(@JvmField val activity: Activity, status: Int) :
    Dialog(activity, UiR.style.dialog_style),
    View.OnClickListener {
    @JvmField
    val contentView: View =
        LayoutInflater.from(activity).inflate(R.layout.donate_sign_in_dialog, null)
    @JvmField
    val lightBg: ImageView
    @JvmField
    val signInText: TextView
    @JvmField
    val markedIcon: ImageView
    @JvmField
    val markedText: TextView
    @JvmField
    var pendingTask: Runnable? = null

    /**
     * Every view field is assigned here before EventBus registration, so an event delivered later
     * never sees an unset field.
     */
    init {
        setContentView(contentView)
        val image = contentView.findViewById<ImageView>(R.id.image)
        // The image falls back to the cloud_5m placeholder while loading, and its disk cache keeps
        // both source and transformed copies.
        TextUtils.isEmpty(CloudConfigConstant.everydayLoginDonateUrl)
        Glide.with(contentView).load(CloudConfigConstant.everydayLoginDonateUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.cloud_5m)
            .into(image)
        lightBg = contentView.findViewById(R.id.light_bg)
        contentView.findViewById<View>(R.id.close).setOnClickListener(this)
        markedIcon = contentView.findViewById(R.id.marked)
        markedText = contentView.findViewById(R.id.marked_tv)
        signInText = contentView.findViewById(R.id.sign_in_tv)
        signInText.setOnClickListener(this)
        // In the claimed state the badge and its text are shown and the sign-in button is removed.
        // Otherwise the reverse applies, so exactly one of the two states is visible.
        if (status == 1) {
            markedIcon.visibility = View.VISIBLE
            markedText.visibility = View.VISIBLE
            signInText.visibility = View.GONE
        } else {
            markedIcon.visibility = View.GONE
            markedText.visibility = View.GONE
            signInText.visibility = View.VISIBLE
        }
        // Registration is paired with EventBus.getDefault().unregister(this) in dismiss, so onEvent is only received
        // while the dialog is open.
        EventBus.getDefault().register(this)
        val window = this.window
        // A transparent window background leaves only the inflated layout visible, without the
        // default dialog frame.
        window!!.setBackgroundDrawableResource(UiR.color.transparent)
        val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics)
        val params = window.attributes
        // The window size is fixed by the dp_240 and dp_280 dimension resources and does not
        // depend on the screen size.
        params.width = activity.resources.getDimensionPixelSize(UiR.dimen.dp_240)
        params.height = activity.resources.getDimensionPixelSize(UiR.dimen.dp_280)
        window.attributes = params
        window.setGravity(Gravity.CENTER)
    }

    /**
     * Unregistering after super.dismiss() means a LoginEvent posted after the dialog closes no
     * longer starts a claim.
     */
    override fun dismiss() {
        super.dismiss()
        EventBus.getDefault().unregister(this)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.close) {
            this.dismiss()
        } else if (v.id == R.id.sign_in_tv) {
            VCodeTracker.INSTANCE.reportPopupButtonSimple("get_storage")
            // The network check comes before the login check, so an offline user sees a toast and
            // is not sent to login.
            if (!AppUtils2.isNetworkConnected()) {
                ToastUtils.showToast(AppUtils2.app.getString(ResR.string.sync_no_net_tip))
            } else if (ServiceManager.get(ILoginModuleApi::class.java).hasLogin()) {
                // On the test channel a signed-in tap does nothing, and no claim request is made.
                if (!AppUtils2.isTestChannel()) {
                    val service = NetworkManager.api
                    val type = DonateType.EVERYDAY
                    val observable = Observable.create(DonateSubscriber(type, 0))
                    // The work is subscribed on a ThreadUtils executor and observed on the main
                    // thread, so the consumers can touch views. Here errors go to ErrorConsumer,
                    // unlike onEvent.
                    observable
                        .subscribeOn(
                            Schedulers.from(
                                ThreadUtils.getExecutor(-8)
                            )
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(DonateClaimConsumer(this, 2), ErrorConsumer(0))
                }
            } else {
                // The saved flag and the login source "4" are written before login opens, so they
                // are already stored when login finishes.
                MultiTargetHandler.sInstance
                    .putBoolean("login_with_sign_in_donate", true)
                VCodePrefs.setLoginSource("4")
                val api = ServiceManager.get(ILoginModuleApi::class.java)
                api.toLogin(
                    activity,
                    SecurityCheckTask(25)
                )
            }
        }
    }

    /**
     * The event's contents are ignored: any LoginEvent while the dialog is open starts a claim,
     * delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginEvent?) {
        if (AppUtils2.isTestChannel()) {
            return
        }
        val service = NetworkManager.api
        val type = DonateType.EVERYDAY
        val observable = Observable.create(DonateSubscriber(type, 0))
        observable
            .subscribeOn(Schedulers.from(ThreadUtils.getExecutor(-8)))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DonateClaimConsumer(this, 0), DonateClaimConsumer(this, 1))
    }

    override fun show() {
        super.show()
        // The pivot is at 0.5 of the view's own width and height, so the light background spins
        // around its center.
        val rotateAnimation = RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        // One full turn takes 5000 ms. With the linear interpolator and infinite repeat, the speed
        // stays constant and the spin never stops by itself.
        rotateAnimation.duration = 5000
        rotateAnimation.fillAfter = true
        rotateAnimation.repeatMode = Animation.RESTART
        rotateAnimation.interpolator = LinearInterpolator()
        rotateAnimation.repeatCount = Animation.INFINITE
        lightBg.animation = rotateAnimation
    }
}
