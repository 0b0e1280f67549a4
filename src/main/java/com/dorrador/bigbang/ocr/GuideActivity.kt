/*
 * Shows a three-page onboarding banner to new users and, when either button is clicked, records
 * how the guide was left before handing off to MainActivity. onCreate sends returning users
 * straight to MainActivity, may start login, then sets up the banner and a page listener that
 * fills pageExposure. onResume reports the stored guide type each time the screen returns to the
 * foreground. onClick turns the exit button, the 1-based page and the exposure flags into a JSON
 * record in the shared store, reports the click, marks the guide completed and opens MainActivity.
 */
package com.dorrador.bigbang.ocr

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import app.guide.GuidePageListener
import app.settings.MultiTargetHandler

import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.adapter.GuideBannerAdapter
import com.dorrador.bigbang.ocr.cynodex.R as CynodexR
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.JsonUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.main.R as MainR
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.service.ServiceManager
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator

import java.util.HashMap

@RouterAnno(path = "guide_activity", host = "Router", desc = "引导页")
class GuideActivity : BaseActivity(), View.OnClickListener {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private var guideBanner: Banner<Int, GuideBannerAdapter>? = null
    private lateinit var bannerAdapter: GuideBannerAdapter
    private var goMainImage: View? = null
    private var closeImage: View? = null
    private var currentPage = DEFAULT_INDEX
    private var isOldUser = false
    private var exitType = "close"
    /**
     * One slot per guide image, in page order; the first page starts marked because it is visible
     * on open.
     */
    private val pageExposure = intArrayOf(1, 0, 0)
    private val loginModuleApi =
        ServiceManager.get(ILoginModuleApi::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it applies to the views inflated below.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        AppUtils2.setLightStatusBar(this)
        setContentView(R.layout.activity_guide_a)
        val intent = getIntent()
        // False when the intent or the extra is missing, so the guide is shown by default.
        isOldUser = null != intent && intent.getBooleanExtra("guide_is_old_user", false)
        // Returning users skip the guide entirely; returning here leaves the banner unset, and
        // onResume's isOldUser check stops any report.
        if (isOldUser) {
            MultiTargetHandler.sInstance.putBoolean("new_user_guide_completed", true)
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("from_guide", true)
            startActivity(intent)
            finish()
            return
        }
        val loginIntent = getIntent()
        var needLogin = null != loginIntent && loginIntent.getBooleanExtra("guide_is_need_login", false)
        // Login starts only when requested, the login service is available and the user is not
        // logged in; banner setup still runs, and the login callback finishes this screen.
        if (needLogin && null != loginModuleApi && !loginModuleApi.hasLogin()) {
            loginModuleApi.toLogin(this) {
                finish()
            }
        }
        guideBanner = findViewById<Banner<Int, GuideBannerAdapter>>(R.id.banner)
        goMainImage = findViewById<View>(R.id.go_main)
        closeImage = findViewById<View>(R.id.close_btn)
        goMainImage?.setOnClickListener(this)
        closeImage?.setOnClickListener(this)
        val guideImages = listOf(R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3)
        bannerAdapter = GuideBannerAdapter(guideImages)
        guideBanner!!.addBannerLifecycleObserver(this)
        // Looping is off both here and via isAutoLoop(false), so currentItem maps directly onto
        // the three images, which onClick's page number relies on. The indicator width call takes
        // the normal width first, then the selected width.
        guideBanner!!.setAdapter(bannerAdapter, false).
            setIndicator(RectangleIndicator(this)).
            isAutoLoop(false).
            setIndicatorHeight(resources.getDimensionPixelSize(CynodexR.dimen.guide_indicator_height)).
            setIndicatorWidth(
                resources.getDimensionPixelSize(CynodexR.dimen.guide_indicator_height),
                resources.getDimensionPixelSize(CynodexR.dimen.guide_indicator_select_width)
            ).
            setIndicatorRadius(resources.getDimensionPixelSize(CynodexR.dimen.guide_indicator_radius)).
            setIndicatorNormalColor(
                ContextCompat.getColor(AppUtils2.app, MainR.color.guide_indicator_normal)
            ).
            setIndicatorSelectedColor(
                ContextCompat.getColor(AppUtils2.app, MainR.color.indicator_select)
            ).
            setIndicatorSpace(resources.getDimensionPixelSize(CynodexR.dimen.indicator_margin))
        // Each page reached is marked in pageExposure.
        guideBanner?.addOnPageChangeListener(GuidePageListener(pageExposure))
    }

    override fun onResume() {
        super.onResume()
        if (!isOldUser) {
            // Reported on every resume of a new user's guide, so returning from another screen
            // reports again.
            VCodeTracker.INSTANCE.reportGuidUserType(
                "4", (MultiTargetHandler.sInstance.target as MMKV).decodeString("new_user_guide_type", "")
            )
        }
    }

    override fun onClick(v: View?) {
        // Only the go-main view counts as start_use; any other clicked view, including the close
        // button, is recorded as close.
        exitType = if (v == goMainImage) "start_use" else "close"
        // Converts the zero-based item to a 1-based page: leaving from the second image gives
        // exit_page "2". A missing banner gives DEFAULT_INDEX.
        currentPage = guideBanner?.currentItem?.plus(1) ?: DEFAULT_INDEX
        val params = HashMap<String, String>()
        params["exit_type"] = exitType
        params["exit_page"] = currentPage.toString()
        // One flag per page joined by bars; a user who reached only the second page gives "1|1|0".
        params["page_exp_t"] = "${pageExposure[0]}|${pageExposure[1]}|${pageExposure[2]}"
        val old = VCodePrefs.pendingUpload
        // Stores the exit record as a JSON string under a fixed key in the shared store.
        MultiTargetHandler.sInstance.putString("A553|15|1|7", JsonUtils.gson.toJson(params))
        VCodeTracker.INSTANCE.reportGuidFunc(
            "4", "start_use",
            (MultiTargetHandler.sInstance.target as MMKV).decodeString("new_user_guide_type", "")
        )
        // Set on both exit paths, so the guide is treated as finished whichever button was used.
        MultiTargetHandler.sInstance.putBoolean("new_user_guide_completed", true)
        // Compared ignoring case; every guide type except A also sets the every-present flag.
        if (!"A".equals((MultiTargetHandler.sInstance.target as MMKV).decodeString("new_user_guide_type", ""), true)) {
            MultiTargetHandler.sInstance.putBoolean("new_user_guide_every_present", true)
        }
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("from_guide", true)
        startActivity(intent)
        finish()
    }

    /**
     * onClick compares against this reference, so replacing it changes which view counts as close.
     */
    fun setCloseIV(view: View?) {
        closeImage = view
    }

    /**
     * onClick compares against this reference to decide start_use, so replacing it changes the
     * recorded exit type.
     */
    fun setGoMainImage(view: View?) {
        goMainImage = view
    }
}
