/*
 * Shows a guide card for one scan sub-mode and starts that mode when its button is pressed.
 * bindSubMode fills private fields (icon, background, tip texts, start label, guide key, click
 * flag) and then pushes them into the child views. For four modes the start button first needs a
 * network connection and a PayService check, and reaches the start callback only through a
 * GuideActionRunnable. The other modes call the callback directly. Whether the guide was seen is
 * stored per mode under guideKey through MultiTargetHandler. An EventBus subscription re-queries
 * free-use counts whenever the account switches.
 */
package com.dorrador.bigbang.ocr.scan.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.makeramen.roundedimageview.RoundedImageView
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.base.manager.ActivityStackManager
import com.dorrador.bigbang.ocr.common.net.NetCallback
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.file.views.oralcorrection.onClick
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.login.bean.User
import com.dorrador.bigbang.ocr.scan.R
import com.dorrador.bigbang.ocr.resource.R as ResR
import com.xiaojinzi.component.impl.service.ServiceManager
import events.AccountSwitchEvent
import org.greenrobot.eventbus.EventBus
import app.settings.MultiTargetHandler
import app.resource.ThemeManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import payment.PayService

class CommonGuideView : LinearLayout {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * An empty key means the mode keeps no guide state (certificate sets it empty), so nothing is
     * written.
     */
    private fun setGuideShow(isShow: Boolean) {
        if (TextUtils.isEmpty(guideKey)) {
            return
        }
        MultiTargetHandler.sInstance.putBoolean(guideKey, isShow)
    }

    var checkContentLayout: LinearLayout? = null
    var checkBox: AppCompatCheckBox? = null
    var btnStart: Button? = null
    var beta_tv: TextView? = null
    var tips: TextView? = null
    var tips2: TextView? = null
    var limit_free_tv: TextView? = null
    var limit_free_layout: LinearLayout? = null
    var count_linearLayout: LinearLayout? = null
    var count_tv: TextView? = null
    var translateGif: ImageView? = null
    var image: RoundedImageView? = null

    /**
     * These defaults stay in effect until bindSubMode overwrites them; the doc_scan, table and
     * recognize branches overwrite none of them.
     */
    private var iconRes = R.drawable.ic_a4_single_card
    private var backgroundRes = R.drawable.bg_guide_oral_top_r16
    private var tipsText = ""
    private var tips2Text = ""
    private var guideKey = ""

    private var startText = ""
    private var checkContentVisible = false
    private var useGif = false
    private var subMode = ""
    @JvmField
    var guideShow = false
    @JvmField
    var clickFlag = true
    @JvmField
    var clickCallback: ScanMarker? = null
    /**
     * Recomputed on every bind. Only the id_photo branch can set it to true.
     */
    private var hasVipUser = false

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.layout_common_guide, this)
        // The view registers here, and onAttachedToWindow registers again only if it is not
        // already registered. EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this)
        checkContentLayout = findViewById<LinearLayout>(R.id.checkContentLayout)
        checkBox = findViewById<AppCompatCheckBox>(R.id.checkBox)
        btnStart = findViewById<Button>(R.id.btnStart)
        beta_tv = findViewById<TextView>(R.id.beta_tv)
        tips = findViewById<TextView>(R.id.tips)
        tips2 = findViewById<TextView>(R.id.tips2)
        limit_free_tv = findViewById<TextView>(R.id.limit_free_tv)
        limit_free_layout = findViewById<LinearLayout>(R.id.limit_free_layout)
        count_linearLayout = findViewById<LinearLayout>(R.id.count_linearLayout)
        // Uses a horizontal row for a Chinese locale and a vertical stack for all other locales.
        count_linearLayout?.apply {
            orientation = if (AppUtils2.isChineseLocale()) {
                HORIZONTAL
            } else {
                VERTICAL
            }
        }
        count_tv = findViewById<TextView>(R.id.count_tv)
        translateGif = findViewById<ImageView>(R.id.translateGif)
        image = findViewById<RoundedImageView>(R.id.image)

        // Toggles the checkbox so the whole row works as its tap target, not just the box itself.
        checkContentLayout?.setOnClickListener {
            val checked = checkBox?.isChecked ?: false
            checkBox?.isChecked = !checked
        }

        // Branches on the subMode stored by bindSubMode. The module numbers passed here (5, 7, 12,
        // 18) match the ones checkModuleFree uses for the same modes.
        btnStart?.onClick {
            if (subMode == "photo_oral_correction") {
                if (AppUtils2.isNetworkConnected()) {
                    // The start callback does not run here; it runs only if PayService invokes the
                    // GuideActionRunnable it is given.
                    val payService = ServiceManager.get(PayService::class.java)
                    payService?.checkModule(
                        this.context,
                        5,
                        GuideActionRunnable(this, GuideActionRunnable.ACTION_ORAL_CORRECT),
                        false
                    )
                } else {
                    ToastUtils.showToastById(ResR.string.sync_no_net_tip, 0)
                }
            } else if (subMode == "photo_translate") {
                if (AppUtils2.isNetworkConnected()) {
                    val payService = ServiceManager.get(PayService::class.java)
                    payService?.checkModule(
                        this.context,
                        7,
                        GuideActionRunnable(this, GuideActionRunnable.ACTION_PHOTO_TRANSLATION),
                        false
                    )
                } else {
                    ToastUtils.showToastById(ResR.string.sync_no_net_tip, 0)
                }
            } else if (subMode == "transform_word") {
                if (AppUtils2.isNetworkConnected()) {
                    val payService = ServiceManager.get(PayService::class.java)
                    payService?.checkModule(
                        this.context,
                        12,
                        GuideActionRunnable(this, GuideActionRunnable.ACTION_WORD_SCAN),
                        false
                    )
                } else {
                    ToastUtils.showToastById(ResR.string.sync_no_net_tip, 0)
                }
            } else if (subMode == "id_photo") {
                if (AppUtils2.isNetworkConnected()) {
                    val payService = ServiceManager.get(PayService::class.java)
                    payService?.checkModuleVip(
                        this.context,
                        18,
                        GuideActionRunnable(this, GuideActionRunnable.ACTION_ID_PHOTO),
                        false
                    )
                } else {
                    ToastUtils.showToastById(ResR.string.sync_no_net_tip, 0)
                }
            } else {
                clickCallback?.onStartUse(clickFlag)
                setGuideShow(!guideShow)
            }
        }
    }

    /**
     * Sets up this view for one sub-mode. typePosition is read only for "certificate". view must
     * be laid out inside a ConstraintLayout, because its layout params are cast to
     * ConstraintLayout.LayoutParams and the cast throws otherwise. After the mode branch, the
     * shared tail applies the margin, image, tips, checkbox row and button. The oral correction,
     * translate, transform_word and id_photo branches also start a free-count query.
     */
    fun bindSubMode(mode: String, typePosition: Int, view: CommonGuideView) {
        // Base bottom margin: 32dp when the real screen height is under 1080 px, otherwise 80dp.
        // Oral correction overrides it to 30dp, certificate to 16dp and id_photo to 1dp.
        val marginDp = if (AppUtils2.getScreenRealHeight() < 1080) 32f else 80f
        var margin = AppUtils2.dpToPx(marginDp)
        subMode = mode
        // Cleared first so that a previous id_photo binding cannot carry over to another mode.
        hasVipUser = false
        when (mode) {
            "photo_oral_correction" -> {
                iconRes = R.drawable.oral_correction
                backgroundRes = R.drawable.bg_guide_oral_top_r16
                useGif = true
                tipsText = AppUtils2.getStringRes(ResR.string.oral_unlock_notice)!!
                tips2Text = ""
                checkContentVisible = false
                guideKey = "show_oral_correction_guide"
                startText = AppUtils2.getStringRes(ResR.string.begin_take_photo)!!
                clickFlag = false
                margin = AppUtils2.dpToPx(30f)
                checkModuleFree()
            }
            "photo_translate" -> {
                iconRes = R.drawable.photo_translate
                backgroundRes = R.drawable.bg_guide_translate_top_r16
                useGif = true
                if (AppUtils2.isTestChannel())
                    tipsText = AppUtils2.getStringRes(ResR.string.photo_translate_tips_2)!!
                else
                    tipsText = AppUtils2.getStringRes(ResR.string.photo_translate_tips)!!
                tips2Text = ""
                checkContentVisible = false
                guideKey = "show_photo_translate_guide"
                startText = AppUtils2.getStringRes(ResR.string.begin_take_photo)!!
                // Reads the stored "check_document" flag and falls back to true when it has never
                // been written.
                clickFlag = (MultiTargetHandler.sInstance.target as MMKV).decodeBool("check_document", true)
                checkModuleFree()
            }
            "photo_repair_scan" -> {
                iconRes = com.dorrador.bigbang.ocr.common.ui.R.drawable.old_repair_tip1
                backgroundRes = R.drawable.bg_guide_translate_top_r16
                useGif = false
                tipsText = AppUtils2.getStringRes(ResR.string.repair_old_photo_tips)!!
                tips2Text = AppUtils2.getStringRes(ResR.string.repair_old_photo_tip)!!
                checkContentVisible = true
                guideKey = "show_repair_pic_guide"
                startText = AppUtils2.getStringRes(ResR.string.begin_make)!!
                clickFlag = false
            }
            "certificate" -> {
                tipsText = AppUtils2.getStringRes(ResR.string.a4_card_notice)!!
                tips2Text = ""
                checkContentVisible = false
                // With an empty key, getGuideShow returns false and setGuideShow stores nothing
                // for certificate.
                guideKey = ""
                startText = AppUtils2.getStringRes(ResR.string.begin_make)!!
                clickFlag = false
                // Positions 1, 8 and 9 use an animated GIF on the oral-style background; 2 to 7
                // and 10 use a static image on the card background. Any other position keeps the
                // icon, GIF flag and background from the previous binding.
                when (typePosition) {
                    1, 8 -> {
                        iconRes = R.drawable.bank_card_demo
                        useGif = true
                        backgroundRes = R.drawable.bg_guide_oral_top_r16
                    }
                    2 -> {
                        iconRes = R.drawable.ic_a4_multi_card_demo
                        useGif = false
                        backgroundRes = R.drawable.bg_guide_card_1_top_r16
                    }
                    3 -> {
                        iconRes = R.drawable.ic_household_register_demo
                        useGif = false
                        backgroundRes = R.drawable.bg_guide_card_1_top_r16
                    }
                    4 -> {
                        iconRes = R.drawable.ic_passport_demo
                        useGif = false
                        backgroundRes = R.drawable.bg_guide_card_1_top_r16
                    }
                    5 -> {
                        iconRes = R.drawable.ic_vehicle_license_demo
                        useGif = false
                        backgroundRes = R.drawable.bg_guide_card_1_top_r16
                    }
                    6 -> {
                        iconRes = R.drawable.ic_driving_licence_demo
                        useGif = false
                        backgroundRes = R.drawable.bg_guide_card_1_top_r16
                    }
                    7 -> {
                        iconRes = R.drawable.ic_household_register_joint_demo
                        useGif = false
                        backgroundRes = R.drawable.bg_guide_card_1_top_r16
                    }
                    9 -> {
                        iconRes = R.drawable.id_card_demo
                        useGif = true
                        backgroundRes = R.drawable.bg_guide_oral_top_r16
                    }
                    10 -> {
                        iconRes = R.drawable.ic_business_demo
                        useGif = false
                        backgroundRes = R.drawable.bg_guide_card_1_top_r16
                    }
                }
                margin = AppUtils2.dpToPx(16f)
            }
            "paper_erasure" -> {
                iconRes = R.drawable.paper_erasure
                backgroundRes = R.drawable.bg_guide_oral_top_r16
                useGif = true
                tipsText = AppUtils2.getStringRes(ResR.string.paper_erasure_tip)!!
                tips2Text = ""
                checkContentVisible = true
                guideKey = "show_paper_erasure_guide"
                startText = AppUtils2.getStringRes(ResR.string.begin_use)!!
                clickFlag = true
            }
            //基本扫描模式
            "doc_scan" -> {

            }
            //表格识别，沿用doc_scan的逻辑
            "table" -> {

            }
            //识别，沿用doc_scan的逻辑
            "recognize" -> {

            }
            "transform_word" -> {
                iconRes = R.drawable.word_transform
                backgroundRes = R.drawable.bg_guide_oral_top_r16
                useGif = true
                tipsText = AppUtils2.getStringRes(ResR.string.transform_word_tips)!!
                tips2Text = ""
                checkContentVisible = false
                guideKey = "show_transform_word_guide"
                startText = AppUtils2.getStringRes(ResR.string.begin_use)!!
                beta_tv?.text = "NEW"
                clickFlag = false

                checkModuleFree()
            }
            "id_photo" -> {
                iconRes = com.dorrador.bigbang.ocr.common.ui.R.drawable.id_photo
                useGif = false
                backgroundRes = R.drawable.bg_guide_card_1_top_r16
                tipsText = AppUtils2.getStringRes(ResR.string.id_photo_tips)!!
                tips2Text = ""
                checkContentVisible = false
                guideKey = "show_repair_pic_guide"
                startText = AppUtils2.getStringRes(ResR.string.begin_make)!!
                clickFlag = false
                margin = AppUtils2.dpToPx(1f)
                val iLoginModuleApi = ServiceManager.get(ILoginModuleApi::class.java)
                if (iLoginModuleApi?.hasLogin() == true) {
                    val userInfo: User? = iLoginModuleApi.getUserInfo()
                    // Counts a logged-in user as VIP when the user info is missing or its userType
                    // is anything other than -1; a logged-out user stays false.
                    if (userInfo == null || userInfo.userType != -1) {
                        hasVipUser = true
                    }
                }
                checkModuleFree()
            }
        }
        // Writing the params back triggers a new layout pass with the updated bottom margin.
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.bottomMargin = margin
        view.layoutParams = layoutParams
        updateImage()
        // An empty text hides its TextView, so modes with tips2Text "" show a single tip line.
        tips?.visibility = if (TextUtils.isEmpty(tipsText)) GONE else VISIBLE
        tips?.text = tipsText
        tips2?.visibility = if (TextUtils.isEmpty(tips2Text)) GONE else VISIBLE
        tips2?.text = tips2Text
        checkContentLayout?.visibility = if (checkContentVisible) View.VISIBLE else View.GONE
        // Unchecks the box and clears guideShow on every bind, so no state from the previous mode
        // carries into the next one.
        checkBox?.isChecked = false
        guideShow = false
        updateStartButton()
        postRefresh()
    }

    /**
     * Queries the remaining free uses for the current subMode. For example, "photo_translate"
     * passes the outer test, matches none of the inner tests, and ends on 7. "id_photo" uses 18
     * through the VIP variant. Any other mode sends no request. The result comes back through
     * NetCallback(this, 15).
     */
    fun checkModuleFree() {
        var module = 12
        if (subMode == "photo_oral_correction" || subMode == "photo_translate" || subMode == "transform_word") {
            module = if (subMode == "photo_oral_correction") {
                5
            } else if (subMode == "photo_repair_scan") {
                8
            } else if (subMode == "paper_erasure") {
                6
            } else if (subMode == "transform_word") {
                12
            } else {
                7
            }
            val payService = ServiceManager.get(PayService::class.java)
            payService?.checkModuleFreeCount(module, NetCallback(this, 15))
        } else if (subMode == "id_photo") {
            module = 18
            if (module == 18) {
                val payService = ServiceManager.get(PayService::class.java)
                payService?.checkModuleVipFreeCount(
                    module,
                    NetCallback(this, 15)
                )
            }
        }
    }


    /**
     * A key that was never written reads as true. An empty guideKey always reads as false.
     */
    fun getGuideShow(): Boolean {
        if (TextUtils.isEmpty(guideKey)) {
            return false
        }
        return (MultiTargetHandler.sInstance.target as MMKV).decodeBool(guideKey, true)
    }

    /**
     * Public entry to the private setter; GuideActionRunnable uses it to record the guide state
     * after starting a mode.
     */
    fun applyGuideShow(guideShow: Boolean) {
        setGuideShow(guideShow)
    }

    /**
     * useGif selects which of the two image views is shown, and the other is hidden. Either way,
     * backgroundRes is resolved through ThemeManager and iconRes is loaded with Glide, as a GIF or
     * as a plain drawable. The `!!` throws if the layout lacks the chosen view.
     */
    fun updateImage() {
        if (useGif) {
            translateGif?.visibility = View.VISIBLE
            image?.visibility = View.GONE
            translateGif?.background = ThemeManager.getInstance().getThemeDrawable(backgroundRes)
            Glide.with(this).asGif().load(iconRes).into(translateGif!!)
        } else {
            translateGif?.visibility = View.GONE
            image?.visibility = View.VISIBLE
            image?.background = ThemeManager.getInstance().getThemeDrawable(backgroundRes)
            Glide.with(this)
                .asDrawable()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false)
                .load(iconRes)
                .into(image!!)
        }
    }

    /**
     * Always hides beta_tv, including after the transform_word branch has set its text.
     */
    fun updateStartButton() {
        btnStart?.text = startText
        beta_tv?.visibility = View.GONE
    }

    fun setStartCallBack(callback: ScanMarker?) {
        clickCallback = callback
    }

    /**
     * Runs the button update on the UI thread of the activity at the top of ActivityStackManager.
     * It throws a NullPointerException if the manager or the top activity is null.
     */
    fun postRefresh() {
        val activity = ActivityStackManager.getInstance()!!.top()
        activity!!.runOnUiThread { updateStartButton() }
    }

    /**
     * Called on the main thread after an account switch, so the free-count query reflects the new
     * account for the current subMode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AccountSwitchEvent) {
        checkModuleFree()
    }

    /**
     * Re-registers after a detach/attach cycle; the isRegistered check prevents a duplicate
     * registration with the one made in the constructor.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregisters on every detach, so the view receives no account events while off screen.
     */
    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

}
