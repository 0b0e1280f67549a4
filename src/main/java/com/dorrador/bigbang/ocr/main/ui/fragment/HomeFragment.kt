/*
 * Runs the home screen: it binds the scan cards and AI tool entries to onClick, and sends every
 * scan entry through openScan. openScan either routes to "scan/main" at once or asks for the
 * camera and resumes in onPermissionsGranted from the companion fields. Banners come first from a
 * cached file and then from the network via LaunchPresenter, for which this fragment is the
 * BannerView. EventBus subscriptions last from initData until onDestroy and drive the red dot, the
 * sign-in mark, poster fetches and bubble dismissal. viewDestroyed holds back the share-dialog
 * callbacks between onDestroyView and the next initView.
 */
package com.dorrador.bigbang.ocr.main.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.huantansheng.easyphotos.setting.Setting
import com.dorrador.bigbang.ocr.cynodex_api.events.ShowFragment
import com.dorrador.bigbang.ocr.algoLibs.model.bean.BannerBean
import com.dorrador.bigbang.ocr.algoLibs.model.bean.BannersBean
import com.dorrador.bigbang.ocr.common.ModuleApplication
import com.dorrador.bigbang.ocr.common.base.bean.AddNewFileEvent
import com.dorrador.bigbang.ocr.common.base.bean.AgreePolicyEvent
import com.dorrador.bigbang.ocr.common.base.bean.BaseEventBus
import com.dorrador.bigbang.ocr.common.base.bean.DrawerLayoutEventBus
import com.dorrador.bigbang.ocr.common.base.bean.GetPosterEventBus
import com.dorrador.bigbang.ocr.common.base.bean.LoginActionEventBus
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent
import com.dorrador.bigbang.ocr.common.base.bean.RefreshThemeRedDotEvent
import com.dorrador.bigbang.ocr.common.base.bean.UpdateVersionRedDotEvent
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig
import com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment.BaseMvpFragment
import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.common.webview.BBKWebActivity
import com.dorrador.bigbang.ocr.R
import com.dorrador.bigbang.ocr.main.ui.adapter.HomeBannerAdapter
import com.dorrador.bigbang.ocr.share.dialog.ShareAppDialog
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent
import com.dorrador.bigbang.ocr.vcodeless.VCodeLess
import com.xiaojinzi.component.anno.FragmentAnno
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener
import com.huantansheng.easyphotos.Builder.AlbumBuilder
import album.ImageEngineProvider
import app.cynodex.api.PaintService
import app.api.ApiHolder
import app.api.banner.BannerLoader
import app.cloud.api.CloudManager
import app.util2.AppUtils
import app.storage.KeyValueStore
import app.bean.event.CancelEvent
import app.bean.event.CloseEvent
import app.bean.event.ErrorEvent
import app.bean.event.NetworkEvent
import app.bean.event.StartEvent
import app.bean.event.ToggleEvent
import app.report.EventReporter
import app.report.VcodePrefs
import app.ui.popup.BubblePopupWindow
import app.common.ClickThrottle
import app.common.DisplayUtils
import app.common.FileUtils
import com.dorrador.bigbang.ocr.common.utils.JsonUtils
import app.common.ThemeColors
import app.common.TouchAreaExpander
import com.dorrador.bigbang.ocr.common.utils.ViewUtils
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager
import app.home.listener.DonateSignConsumer
import app.home.listener.DonateSignErrorConsumer
import app.home.listener.DonateSignErrorWithCallbackConsumer
import app.home.listener.DonateSignVisibilityConsumer
import app.home.listener.NoOpHomeClickListener
import app.home.listener.OpenAppSettingsClickListener
import app.home.listener.PhotoSettingHolder
import app.home.listener.ShowRecommendPopupTask
import app.launch.presenter.BannerObserver
import app.launch.presenter.LaunchPresenter
import app.home.banner.view.BannerView
import app.login.api.LoginApi
import app.permission.PermissionUtils
import app.share.dialog2.ShareDialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.WindowManager
import app.home.listener.DismissShareDialogTask
import app.share.dialog2.ShareImageBindTask
import app.share.dialog2.ShareWidthCalcTask
import app.share.model.ShareLink
import app.share3.ShareItemClickListener
import app.share3.ShareOption
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import app.skin.callback.SkinRefresher
import app.resource.ThemeManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectStreamClass
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.EasyPermissions

/**
 * Serves as LaunchPresenter's BannerView, its own click listener, the EasyPermissions callback
 * target, the scroll-change listener of scrollView, a SkinRefresher and the share sheet's item
 * listener.
 */
@FragmentAnno("home_fragment")
class HomeFragment : BaseMvpFragment<LaunchPresenter>(), BannerView, View.OnClickListener,
    EasyPermissions.PermissionCallbacks, ViewTreeObserver.OnScrollChangedListener,
    SkinRefresher, ShareItemClickListener {

    companion object {
        /** The permission settings dialog's cancel button: nothing to do, the dialog closes itself. */
        @JvmStatic
        fun onSettingsCancel(view: View) {
        }

        /**
         * Kept in the companion so they survive the permission round trip: openScan writes them
         * before asking for the camera, and onPermissionsGranted reads them back when it forwards
         * to "scan/main". Being static, they are shared by every HomeFragment instance, and the
         * last openScan call wins.
         */
        var documentType: String = ""
        var documentPosition: Int = 0

        /** Whether the storage sign-in mark (giftMark) still shows: not signed in today. */
        @JvmStatic
        fun isSignInMark(fragment: HomeFragment): Boolean = fragment.giftMark.visibility != View.GONE

        /** The share-app tips bubble was closed: it is not offered again. */
        @JvmStatic
        fun markShareAppTipsShown() {
            // The share click in onClick writes the same key, and onResume offers the recommend
            // popup only while it is still false.
            KeyValueStore.store.putBoolean("is_show_share_app_tips", true)
        }

        /** Hides the storage sign-in mark once the donate-sign dialog has signed in. */
        @JvmStatic
        fun clearSignInMark(fragment: HomeFragment) {
            // Same effect as a CancelEvent. The gift click and onResume read giftMark's visibility
            // as the signed-in state, so hiding it switches them to the "received" mode.
            fragment.giftMark.setVisibility(View.GONE)
        }

        /**
         * The photo picked for magic erasure (the album's done button) opens in the AI erase
         * screen of the CynoDex module.
         */
        @JvmStatic
        fun jumpToAIErase(fragment: HomeFragment, path: String?) {
            // The path goes out under "image_path", and forward starts the CynoDex screen from the
            // fragment's activity.
            Router.with(fragment.activity).host("CynoDex").path("ai_erase_activity")
                .putString("image_path", path).forward()
        }
    }

    lateinit var loginHead: ImageView
    lateinit var cardScanLayout: View
    lateinit var passportScanLayout: View
    lateinit var docScanLayout: View
    lateinit var textScanLayout: View
    /**
     * Created in initView and rebuilt by refresh. show3 shows it, hide cancels it, and onDestroy
     * dismisses it and sets it to null.
     */
    @JvmField
    var loadingDialog: LoadingDialog? = null
    lateinit var shareView: View
    lateinit var aiRepairTv: View
    lateinit var aiTranslateTv: View
    lateinit var aiOralCorrectionTv: View
    lateinit var aiMagicErasure: View
    lateinit var aiMagicErasureTv: View
    lateinit var aiPaperErasureTv: View
    /**
     * Bound in initView and configured by showBanners. refresh checks isInitialized before it
     * touches it.
     */
    lateinit var banner: Banner<BannerBean, HomeBannerAdapter>
    lateinit var giftView: View

    lateinit var cynoDexLabel: View
    lateinit var aiPhoto: View
    lateinit var aiPhotoTv: View
    lateinit var aiTools: ConstraintLayout
    /**
     * Replaced on every showBanners call, so the cached list and the network list each get their
     * own adapter.
     */
    lateinit var bannerAdapter: HomeBannerAdapter
    lateinit var topLayout: ConstraintLayout
    lateinit var scrollView: View
    lateinit var noticeCynoDex: ImageView
    /**
     * Set by openScan and forwarded again by onPermissionsGranted. Unlike documentType it is per
     * instance.
     */
    var isHomeAlbumImport: Boolean = false
    @JvmField
    var shareAppDialog: ShareAppDialog? = null
    lateinit var rootView: FrameLayout
    /**
     * Created lazily by onShareItemClick and reused. Each click overwrites its share type, items
     * and content view.
     */
    var shareDialog: ShareDialog? = null
    lateinit var giftMark: View
    @JvmField
    var bubblePopup: BubblePopupWindow? = null

    var pendingItems: MutableList<Any>? = ArrayList<Any>()
    /**
     * Built once by showPermissionSettingDialog and reused for later denials; onDestroy dismisses
     * it and clears it.
     */
    var permissionDialog: AlertDialog? = null
    lateinit var giftFailNotice: View
    /**
     * Time of the last fetchPoster(true) that GetPosterEventBus triggered; it starts at 0, so the
     * first event always passes the 3000 ms check.
     */
    var lastPosterTime: Long = 0
    lateinit var redDot: ImageView
    var viewDestroyed: Boolean = false

    override fun initPresenter() {
        // initData hands this presenter to BannerObserver and reads its view to show the cached
        // banners.
        mPresenter = LaunchPresenter()
    }

    /**
     * Binds the views and sets this fragment as their click listener, widens the tool labels'
     * touch areas and builds the loading dialog. It ends with initData, which needs redDot and the
     * AI tool views bound first.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflate = inflater.inflate(R.layout.fragment_home, null)
        // Cleared here because the same fragment can inflate a new view after onDestroyView has
        // set the flag.
        viewDestroyed = false

        rootView = inflate.findViewById(R.id.root_view)
        topLayout = inflate.findViewById(R.id.cl_top)
        loginHead = inflate.findViewById(R.id.fragment_home_login_head)
        loginHead.setOnClickListener(this)
        shareView = inflate.findViewById(R.id.fragment_home_share)
        shareView.setOnClickListener(this)
        giftView = inflate.findViewById(R.id.fragment_home_gift)
        giftView.setOnClickListener(this)
        giftFailNotice = inflate.findViewById(R.id.pop_gift_fail_notice)
        // tv_i_know only hides giftFailNotice in onClick.
        inflate.findViewById<View>(R.id.tv_i_know).setOnClickListener(this)
        giftMark = inflate.findViewById(R.id.fragment_home_gift_mark)

        banner = inflate.findViewById(R.id.banner)
        docScanLayout = inflate.findViewById(R.id.fragment_home_doc_scant_layout)
        docScanLayout.setOnClickListener(this)

        textScanLayout = inflate.findViewById(R.id.fragment_home_text_scant_layout)
        textScanLayout.setOnClickListener(this)

        cardScanLayout = inflate.findViewById(R.id.fragment_home_card_scant_layout)
        cardScanLayout.setOnClickListener(this)
        passportScanLayout = inflate.findViewById(R.id.fragment_home_passport_scant_layout)
        passportScanLayout.setOnClickListener(this)

        aiTools = inflate.findViewById(R.id.ai_tools)

        inflate.findViewById<View?>(R.id.ai_repair)
        aiRepairTv = inflate.findViewById(R.id.ai_repair_tv)
        aiRepairTv.setOnClickListener(this)

        inflate.findViewById<View?>(R.id.ai_translate)
        aiTranslateTv = inflate.findViewById(R.id.ai_translate_tv)
        aiTranslateTv.setOnClickListener(this)

        //口算矫正
        inflate.findViewById<View?>(R.id.notice6)
        inflate.findViewById<View?>(R.id.ai_oral_correction)
        aiOralCorrectionTv = inflate.findViewById(R.id.ai_oral_correction_tv)
        aiOralCorrectionTv.setOnClickListener(this)

        //试题消除
        inflate.findViewById<View?>(R.id.ai_paper_erasure)
        aiPaperErasureTv = inflate.findViewById(R.id.ai_paper_erasure_tv)
        aiPaperErasureTv.setOnClickListener(this)

        //魔法消除
        aiMagicErasure = inflate.findViewById(R.id.ai_magic_erasure)
        aiMagicErasureTv = inflate.findViewById(R.id.ai_magic_erasure_tv)
        aiMagicErasureTv.setOnClickListener(this)

        // AI绘画
        inflate.findViewById<View?>(R.id.ai_paint)
        cynoDexLabel = inflate.findViewById(R.id.ai_paint_lable)
        cynoDexLabel.setOnClickListener(this)

        // AI照片
        aiPhoto = inflate.findViewById(R.id.ai_photo)
        aiPhotoTv = inflate.findViewById(R.id.ai_photo_tv)
        aiPhotoTv.setOnClickListener(this)

        noticeCynoDex = inflate.findViewById(R.id.notice_ai_paint)

        scrollView = inflate.findViewById(R.id.scrollView)
        redDot = inflate.findViewById(R.id.iv_red_dot)
        (scrollView.getLayoutParams() as ViewGroup.MarginLayoutParams).topMargin = 0
        scrollView.getViewTreeObserver().addOnScrollChangedListener(this)

        // One setTextWeight call gives every title, subtitle and tool label the same value.
        ViewUtils.setTextWeight(
            60,
            inflate.findViewById<TextView>(R.id.title1),
            inflate.findViewById<TextView>(R.id.title2),
            inflate.findViewById<TextView>(R.id.title3),
            inflate.findViewById<TextView>(R.id.title4),

            inflate.findViewById<TextView>(R.id.subtitle1),
            inflate.findViewById<TextView>(R.id.subtitle2),
            inflate.findViewById<TextView>(R.id.subtitle3),
            inflate.findViewById<TextView>(R.id.subtitle4),

            inflate.findViewById<TextView>(R.id.ai_paper_erasure_tv),
            inflate.findViewById<TextView>(R.id.ai_magic_erasure_tv),
            inflate.findViewById<TextView>(R.id.ai_repair_tv),
            inflate.findViewById<TextView>(R.id.ai_tool_title),
            inflate.findViewById<TextView>(R.id.ai_paint_lable),
            inflate.findViewById<TextView>(R.id.ai_photo_tv)
        )

        // Cancelable, so the user can back out of it while it shows.
        loadingDialog = LoadingDialog.Builder(requireActivity()).apply { cancelable = true }.create()

        // Pushes the top bar's content below the status bar. This pairs with the zeroed scroll
        // margin above.
        topLayout.setPadding(0, DisplayUtils.getStatusBarHeight(), 0, 0)

        // The pixel value dpToPx returns for 10f; each TouchAreaExpander receives it.
        val expandDp: Int = AppUtils.dpToPx(10f)
        val viewsToExpand: Array<View?> = arrayOf<View?>(
            aiRepairTv,
            aiTranslateTv,
            aiOralCorrectionTv,
            aiPaperErasureTv,
            cynoDexLabel,
            aiPhotoTv,
            aiMagicErasureTv
        )

        // Each expander is posted on the label's parent so it runs after layout, when the label
        // has bounds to widen. The array holds only the lateinit labels assigned above, so view!!
        // does not meet a null.
        for (view in viewsToExpand) {
            val parentView = view!!.parent as View
            parentView.post(TouchAreaExpander(view, expandDp, parentView))
        }

        initData()
        return inflate
    }

    /**
     * Every scan card and most AI tools open through here. It stores the type, position and album
     * flag, and routes straight to "scan/main" when the camera permissions are held. Otherwise it
     * shows the explanation dialog and requests them with code 999, the code onPermissionsGranted
     * and onPermissionsDenied match to resume or to show the settings dialog.
     */
    fun openScan(type: String, position: Int, isHomeAlbumImport: Boolean) {
        // Puts null under the "scan/main" key before a new scan starts.
        ScanFileListTransManager.putDataList("scan/main", null)
        VcodePrefs.setVcodeSource("1")
        HomeFragment.documentPosition = position
        HomeFragment.documentType = type
        this.isHomeAlbumImport = isHomeAlbumImport
        if (PermissionUtils.hasPermissions(
                activity,
                *ModuleConfig.PermissionGroups.CAMERA_PERMISSIONS
            )
        ) {
            // A fresh vcode path id for each launch; onPermissionsGranted makes one too before its
            // own forward.
            VcodePrefs.createVcodePathId()
            Router.with(activity).hostAndPath("scan/main")
                .putString("document_type", type)
                .putInt("document_position", position)
                .putBoolean("is_home_album_import", isHomeAlbumImport).forward()
        } else {
            LogUtils.b("cz_test", "requestPermissions")
            // The explanation dialog shows only on a live activity. Both permission callbacks call
            // AppUtils.dismissDialog to close it.
            if (getActivity() != null && !getActivity()!!.isFinishing) {
                AppUtils.showPermissionDialog(getActivity())
            }
            // Uses the fragment's requestPermissions, so the result comes to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(ModuleConfig.PermissionGroups.CAMERA_PERMISSIONS, 999)
        }
    }

    /**
     * The cancel button uses a no-op listener, and the confirm button gets
     * OpenAppSettingsClickListener with this fragment. show is called only when the dialog is not
     * already up, so repeated denials reuse one visible dialog.
     */
    fun showPermissionSettingDialog() {
        if (permissionDialog == null) {
            permissionDialog = AppUtils.showConfirmDialog(
                activity,
                getString(R.string.permission_setting),
                getString(R.string.permission_cancel),
                getString(R.string.permission_go_open),
                NoOpHomeClickListener.instance,
                OpenAppSettingsClickListener(this)
            )
        }
        if (!permissionDialog!!.isShowing()) {
            permissionDialog!!.show()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String?>) {
        // Only the camera request from openScan leads to the settings dialog; denials under other
        // codes are ignored here.
        if (requestCode == 999) {
            AppUtils.dismissDialog()
            showPermissionSettingDialog()
        }
    }

    /**
     * Reapplies the banner indicator with the current ThemeColors and rebuilds loadingDialog. The
     * indicator work is posted to the banner's queue, so it runs after the calls already pending
     * on that view.
     */
    override fun refresh() {
        // Null when initView has not bound banner yet; the isInitialized check keeps refresh from
        // throwing then.
        val b = if (::banner.isInitialized) banner else null
        b?.post(object : Runnable {
            override fun run() {
                banner.setIndicator(RectangleIndicator(activity))
                    .setIndicatorHeight(requireContext().resources.getDimensionPixelSize(R.dimen.indicator_height))
                    .setIndicatorWidth(
                        requireContext().resources.getDimensionPixelSize(R.dimen.indicator_height),
                        requireContext().resources
                            .getDimensionPixelSize(R.dimen.indicator_select_width)
                    )
                    .setIndicatorRadius(requireContext().resources.getDimensionPixelSize(R.dimen.indicator_radius))
                    .setIndicatorSpace(requireContext().resources.getDimensionPixelSize(R.dimen.indicator_margin))
                    .setIndicatorNormalColor(ThemeColors.getDisabledThemeColor())
                    .setIndicatorSelectedColor(ThemeColors.getThemeColor())
            }
        })
        loadingDialog = LoadingDialog.Builder(requireActivity()).apply { cancelable = true }.create()
    }

    /**
     * Uses cancel rather than dismiss on the loading dialog, and does nothing when none exists.
     * show3 is its counterpart.
     */
    override fun hide() {
        if (loadingDialog != null) {
            loadingDialog!!.cancel()
        }
    }

    /**
     * Called with the cached list from initData and again with lists from the presenter; each call
     * builds a new adapter and resets the indicator. setIndicatorWidth takes the normal width,
     * then the selected one. Unselected dots are therefore indicator_height wide, as tall as they
     * are wide, and the selected dot is indicator_select_width wide. Banners turn every 5000 ms.
     */
    @SuppressLint("ResourceAsColor")
    override fun showBanners(bannerBeans: ArrayList<BannerBean?>) {
        bannerAdapter = HomeBannerAdapter(bannerBeans)
        // Ties the banner's auto-loop to this fragment's lifecycle.
        banner.addBannerLifecycleObserver(this)
        banner.setAdapter(bannerAdapter)
            .setIndicator(RectangleIndicator(activity)).setLoopTime(5000)
            .setIndicatorHeight(requireContext().resources.getDimensionPixelSize(R.dimen.indicator_height))
            .setIndicatorWidth(
                requireContext().resources
                    .getDimensionPixelSize(R.dimen.indicator_height),
                requireContext().resources
                    .getDimensionPixelSize(R.dimen.indicator_select_width)
            )
            .setIndicatorRadius(requireContext().resources.getDimensionPixelSize(R.dimen.indicator_radius))
            .setIndicatorSpace(requireContext().resources.getDimensionPixelSize(R.dimen.indicator_margin))
            .setIndicatorNormalColor(ThemeColors.getDisabledThemeColor())
            .setIndicatorSelectedColor(ThemeColors.getThemeColor())
        banner.setOnBannerListener(OnBannerListener { data: Any?, position: Int ->
            PluginAgent.aop(
                "button_click",
                "jumpFunctionPage",
                null,
                this,
                arrayOf(data)
            )

            // data is the clicked item of bannerBeans; the cast needs it to be a non-null
            // BannerBean.
            val bannerBean = data as BannerBean
            EventReporter.instance.reportBannerClick(bannerBean.name, "")
            VcodePrefs.setBannerId(bannerBean.name)
            // A banner with check_login prompts logged-out users to log in instead of opening its
            // link.
            val loginApi = ServiceManager.get(LoginApi::class.java)
            // check_login comes from the parsed data. A logged-out user gets a LoginActionEventBus
            // and the link is not opened; a logged-in user falls through to the link.
            if (bannerBean.parseDataBean().check_login && !loginApi.isLoggedIn()) {
                EventBus.getDefault().post(LoginActionEventBus())
            } else {
                val h5link = bannerBean.h5link
                // Exactly this h5link opens the native points page through Router, and the handler
                // returns before any web intent is built.
                if ("reward_points_center_activity" == h5link) {
                    Router.with(this)
                        .host("person_host")
                        .path("reward_points_center_activity")
                        .navigate()
                    return@OnBannerListener
                }
                val dataBean = bannerBean.parseDataBean()
                val bbkWebIntent: Intent?
                val activity = getActivity()
                val mNeedShare = dataBean.need_share
                val title = dataBean.share_title
                val subTitle = dataBean.share_sub_title
                val shareUrl = dataBean.share_url
                // Any other link opens in BBKWebActivity with the share fields of the parsed data,
                // and "enable_swipe_refresh" is set to 0.
                bbkWebIntent = Intent(activity, BBKWebActivity::class.java)
                if (!TextUtils.isEmpty("")) {
                    bbkWebIntent.putExtra("title_name", "")
                }
                bbkWebIntent.putExtra("resUrl", h5link)
                bbkWebIntent.putExtra("enable_swipe_refresh", 0)
                bbkWebIntent.putExtra("need_share", mNeedShare)
                bbkWebIntent.putExtra("share_title", title)
                bbkWebIntent.putExtra("share_sub_title", subTitle)
                bbkWebIntent.putExtra("share_url", shareUrl)
                activity?.startActivity(bbkWebIntent)
            }
        })
    }

    /**
     * Shows the loading dialog unless it is already up; loadingDialog must not be null here.
     */
    override fun show3() {
        if (!loadingDialog!!.isShowing()) {
            loadingDialog!!.show()
        }
    }

    /**
     * Shows the share-app dialog's own loading dialog, but only while the view exists and after
     * showLoading has created that dialog.
     */
    override fun hideBanners() {
        if (viewDestroyed) {
            return
        }
        if (shareAppDialog != null) {
            shareAppDialog!!.loadingDialog.show()
        }
    }

    /**
     * Runs from initView and again on AgreePolicyEvent. It registers for events and sets the red
     * dot, then stops while is_first_entry_app is still true. Past that check it loads the cached
     * banners and starts the network banner load and a poster fetch. It also calls onLogout and,
     * below Android O, rearranges the tool grid.
     */
    fun initData() {
        // EventBus rejects a second registration of the same subscriber, and initData can run
        // twice, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val showRed = KeyValueStore.store
            .getBoolean("should_show_my_ai_paint_red_dot", true)

        val hasNewVer = KeyValueStore.store
            .getBoolean("app_update_need", false)

        // Either flag lights the dot. The AI paint flag defaults to true, so the dot shows until
        // false is stored. RefreshThemeRedDotEvent uses the same rule.
        redDot.setVisibility(if (showRed || hasNewVer) View.VISIBLE else View.GONE)

        // The default is true, so a fresh install stops here: no banners, no poster and no old-SDK
        // layout until the flag is false and initData runs again.
        if (KeyValueStore.store
                .getBoolean("is_first_entry_app", true)
        ) {
            return
        }


        val launchPresenter = mPresenter
        val repository = ApiHolder.repository
        // Both streams are declared outside the try so that finally can close whatever was opened.
        var streamBanner: ObjectInputStream? = null
        var fileStreamBanner: FileInputStream? = null
        var bannersBean: BannersBean? = null

        try {
            // externalCacheDir!! throws when no external cache is available; the catch below logs
            // it, and only the network load still runs.
            val path =
                ModuleApplication.getModuleApplication().externalCacheDir!!.path
            val lastBannerDataFile = File(path)
            if (lastBannerDataFile.exists()) {
                // The cached list is banner_last.json in the external cache dir. It is a
                // Java-serialized String that holds JSON, not plain JSON text.
                val fileBanner =
                    File(lastBannerDataFile.absolutePath, "banner_last.json")
                if (fileBanner.exists()) {
                    val inputStreamBanner = FileInputStream(fileBanner)
                    fileStreamBanner = inputStreamBanner
                    // resolveClass rejects every class but String, so readObject can only yield a
                    // String. Anything else throws InvalidClassException into the catch, and no
                    // cached banners are shown.
                    streamBanner = object : ObjectInputStream(inputStreamBanner) {
                        override fun resolveClass(desc: ObjectStreamClass): Class<*> {
                            if (desc.name != String::class.java.name) {
                                throw InvalidClassException(desc.name, "Unexpected class")
                            }
                            return super.resolveClass(desc)
                        }
                    }
                    // toString on the String read back gives the JSON, which JsonUtils turns into
                    // BannersBean.
                    val bannerDataBeanString = streamBanner.readObject().toString()
                    bannersBean = JsonUtils.fromJson(bannerDataBeanString, BannersBean::class.java)
                }
            }
        } catch (e: Exception) {
            // Any failure here, such as a bad stream or bad JSON, is only logged, and bannersBean
            // stays null.
            LogUtils.e("e $e")
        } finally {
            // Closing the ObjectInputStream also closes the file stream beneath it, and the second
            // close has no effect. If the ObjectInputStream constructor threw, streamBanner is
            // null and only fileStreamBanner is closed.
            if (streamBanner != null) {
                streamBanner.close()
            }
            fileStreamBanner?.close()
        }

        // Cached banners show first, through the presenter's view, and only when a view is
        // attached.
        if (bannersBean != null) {
            val view = launchPresenter.view
            if (view != null) {
                (view as BannerView).showBanners(bannersBean.banners as java.util.ArrayList<BannerBean?>?)
            }
        }

        // BannerLoader runs on the io scheduler, and its results reach BannerObserver with the
        // presenter on the main thread.
        Observable.create(BannerLoader(repository)).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BannerObserver(launchPresenter))

        // Passes false here. GetPosterEventBus calls fetchPoster(true) under its own 3000 ms
        // throttle.
        launchPresenter.fetchPoster(false)

        (ServiceManager.get(LoginApi::class.java)).onLogout()

        // 低版本隐藏魔法消除与AI照片，并重新排布其余工具入口
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            aiMagicErasure.visibility = View.GONE
            aiPhoto.visibility = View.GONE
            // Cloned from aiTools' current constraints, so only the connections set below change.
            // A target id of 0 is ConstraintSet.PARENT_ID, the aiTools layout itself.
            val constraintSet = ConstraintSet()
            constraintSet.clone(aiTools)
            // With magic erase and AI photo gone, paint and translate fill parent start to
            // line_2_0, and repair fills line_2_0 to line_2_1. Paper erasure fills line_2_1 to
            // line_2_2, and oral correction fills line_2_2 to parent end. Both of the last two are
            // top-aligned to space_ai_tool_top_align.
            constraintSet.connect(R.id.ai_paint, ConstraintSet.START, 0, ConstraintSet.START)
            constraintSet.connect(
                R.id.ai_paint,
                ConstraintSet.END,
                R.id.line_2_0,
                ConstraintSet.END
            )
            constraintSet.connect(
                R.id.ai_paper_erasure,
                ConstraintSet.START,
                R.id.line_2_1,
                ConstraintSet.START
            )
            constraintSet.connect(
                R.id.ai_paper_erasure,
                ConstraintSet.END,
                R.id.line_2_2,
                ConstraintSet.END
            )
            constraintSet.connect(
                R.id.ai_paper_erasure,
                ConstraintSet.TOP,
                R.id.space_ai_tool_top_align,
                ConstraintSet.TOP
            )
            constraintSet.connect(
                R.id.ai_oral_correction,
                ConstraintSet.START,
                R.id.line_2_2,
                ConstraintSet.START
            )
            constraintSet.connect(
                R.id.ai_oral_correction,
                ConstraintSet.END,
                0,
                ConstraintSet.END
            )
            constraintSet.connect(
                R.id.ai_oral_correction,
                ConstraintSet.TOP,
                R.id.space_ai_tool_top_align,
                ConstraintSet.TOP
            )

            constraintSet.connect(R.id.ai_translate, ConstraintSet.START, 0, ConstraintSet.START)
            constraintSet.connect(
                R.id.ai_translate,
                ConstraintSet.END,
                R.id.line_2_0,
                ConstraintSet.END
            )

            constraintSet.connect(
                R.id.ai_repair,
                ConstraintSet.START,
                R.id.line_2_0,
                ConstraintSet.START
            )
            constraintSet.connect(
                R.id.ai_repair,
                ConstraintSet.END,
                R.id.line_2_1,
                ConstraintSet.END
            )

            // Writes the edited constraints back to aiTools; the cloned set changes nothing until
            // this runs.
            constraintSet.applyTo(aiTools)
        }
    }

    /**
     * Every grant is broadcast first. Under code 999 the pending scan resumes only when CAMERA is
     * among the granted permissions, using the companion's type and position and this instance's
     * album flag. Code 110 only closes the explanation dialog.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        PermissionGrantedEvent.send(perms)
        if (requestCode == 999 && perms.contains(Manifest.permission.CAMERA)) {
            AppUtils.dismissDialog()
            LogUtils.b("cz_test", "onPermissionsGranted")
            VcodePrefs.createVcodePathId()
            Router.with(activity).hostAndPath("scan/main")
                .putString("document_type", documentType)
                .putInt("document_position", documentPosition)
                .putBoolean("is_home_album_import", isHomeAlbumImport)
                .forward()
        } else if (requestCode == 110) {
            AppUtils.dismissDialog()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Handing the raw result to PermissionUtils with this fragment as target is what leads on
        // to onPermissionsGranted and onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionUtils.onPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a return under code 995, the settings dialog comes back if any of camera, read
        // storage or write storage is still missing.
        if (requestCode == 995) {
            if (!PermissionUtils.hasPermissions(
                    activity,
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                showPermissionSettingDialog()
            }
        }
    }

    /**
     * Reports the click through PluginAgent before any guard, so blocked and throttled clicks are
     * reported too. While new_user_guide_every_present is true every click stops there; rapid
     * repeats stop at ClickThrottle.
     */
    @VCodeLess(eventId = "fragment_home_click", moduleId = "button_click")
    override fun onClick(view: View?) {
        PluginAgent.onClick(view)
        PluginAgent.aop("button_click", "fragment_home_click", null, this, arrayOf(view))
        if (KeyValueStore.store
                .getBoolean("new_user_guide_every_present", false)
        ) {
            return
        }
        val id = view!!.id
        if (ClickThrottle.isRapidClick()) {
            return
        }
        if (id == R.id.fragment_home_login_head) { //头像点击
            LogUtils.b("home head click")
            EventBus.getDefault().post(DrawerLayoutEventBus(DrawerLayoutEventBus.Action.OPEN))
        } else if (R.id.fragment_home_share == id) { //分享
            // Share: the presenter checks login and invitation. The tips flag is set, so onResume
            // stops offering the recommend popup, and the oral-correction share flag is cleared.
            mPresenter.checkLoginAndInvitation()
            KeyValueStore.store
                .putBoolean("is_show_share_app_tips", true)
            KeyValueStore.store
                .putBoolean("is_oral_correction_share", false)
        } else if (R.id.fragment_home_doc_scant_layout == id) {//文档识别入口
            // The scan entries differ only in the type string given to openScan and the card name
            // reported. Each passes -1 as the position and false for album import.
            VcodePrefs.setStartPhotoType(1)
            openScan("doc_scan", -1, false)
            VcodePrefs.setVcodeExpPhotoType("2")
            EventReporter.instance
                .reportCardShow("card_docscan")
        } else if (R.id.fragment_home_text_scant_layout == id) { //文字扫描入口
            VcodePrefs.setStartPhotoType(1)
            openScan("recognize", -1, false)
            VcodePrefs.setVcodeExpPhotoType("2")
            EventReporter.instance
                .reportCardShow("card_textrec")
        } else if (R.id.fragment_home_card_scant_layout == id) { //卡证扫描入口
            openScan("card_scan", -1, false)
            VcodePrefs.setVcodeExpPhotoType("2")
            VcodePrefs.setStartPhotoType(1)
            EventReporter.instance
                .reportCardShow("card_cdscan")
        } else if (R.id.fragment_home_passport_scant_layout == id) { //护照扫描入口
            openScan("table", -1, false)
            VcodePrefs.setVcodeExpPhotoType("2")
            VcodePrefs.setStartPhotoType(1)
            EventReporter.instance
                .reportCardShow("card_tbscan")
        } else if (R.id.ai_repair_tv == id) { //图片增清
            openScan(
                "photo_repair_scan",
                -1,
                false
            )

            VcodePrefs.setVcodeExpPhotoType("2")
            VcodePrefs.setStartPhotoType(1)
            EventReporter.instance
                .reportCardShow("card_repic")
        } else if (R.id.ai_oral_correction_tv == id) { //口算矫正
            // Oral correction also sets should_show_oral_red_dot before its scan opens.
            KeyValueStore
                .store.putBoolean("should_show_oral_red_dot", true)
            openScan(
                "photo_oral_correction",
                -1,
                false
            )

            VcodePrefs.setVcodeExpPhotoType("2")
            VcodePrefs.setStartPhotoType(1)
            EventReporter.instance
                .reportCardShow("card_oralcheck")
        } else if (R.id.ai_translate_tv == id) { //图片翻译
            openScan(
                "photo_translate",
                -1,
                false
            )

            VcodePrefs.setVcodeExpPhotoType("2")
            VcodePrefs.setStartPhotoType(1)
            EventReporter.instance
                .reportCardShow("card_photo_translate")
        } else if (R.id.ai_paper_erasure_tv == id) { //试题消除
            openScan(
                "paper_erasure",
                -1,
                false
            )
            VcodePrefs.setVcodeExpPhotoType("2")
            VcodePrefs.setStartPhotoType(1)
            EventReporter.instance
                .reportCardShow("card_paper_erasure")
        } else if (R.id.ai_paint_lable == id) { // AI绘画

            EventReporter.instance
                .reportCardShow("card_ai_paint")

            // 26 is Android O, the cutoff initData uses for the tool layout. Newer systems open
            // the paint history, and older ones show the paint fragment with ShowFragment(0, 0,
            // false).
            if (Build.VERSION.SDK_INT >= 26) {
                ServiceManager.get(PaintService::class.java).openHistory(getContext())
            } else {
                (ServiceManager.get(PaintService::class.java))
                    .showFragment(getActivity(), ShowFragment(0, 0, false))
            }
        } else if (R.id.ai_photo_tv == id) { // AI照片

            EventReporter.instance
                .reportCardShow("card_aiphoto")

            // A logged-out user gets a LoginActionEventBus. A logged-in user, or a null LoginApi,
            // goes to PaintService.openLogin.
            val loginApi = ServiceManager.get(LoginApi::class.java)
            if (loginApi != null && !loginApi.isLoggedIn()) {
                EventBus.getDefault().post(LoginActionEventBus())
            } else {
                ServiceManager.get(PaintService::class.java).openLogin(getContext())
            }
        } else if (R.id.ai_magic_erasure_tv == id) { // 魔法消除

            // The scan mode is set and the card reported before the login check, so both happen
            // even when runIfLoggedIn does not run the picker.
            VcodePrefs.setScanMode("magic_erase")
            EventReporter.instance
                .reportCardShow("card_magic_erase")

            (ServiceManager.get(LoginApi::class.java)).runIfLoggedIn(activity, 13,
                Runnable {
                    val builder = AlbumBuilder.createAlbum(
                        activity,
                        false,
                        true,
                        ImageEngineProvider.getInstance()
                    )
                    // Setting's fields are global and are all set before builder.start, so this
                    // pick is a single still photo with no puzzle, clean, GIF, video or original
                    // menus. It closes on pick and reports to PhotoSettingHolder, which holds this
                    // fragment. The values stay for later album opens until something resets them.
                    Setting.count = 1
                    Setting.showPuzzleMenu = false
                    Setting.showCleanMenu = false
                    Setting.showGif = false
                    Setting.showVideo = false
                    Setting.showOriginalMenu = false
                    Setting.source = "CynoDex"
                    Setting.singleSelect = true
                    Setting.finishOnPick = true
                    Setting.callback = PhotoSettingHolder(this)
                    builder.start(50)
                })
        } else if (R.id.fragment_home_gift == id) { //签到

            EventReporter.instance.reportBtnSimpleThree("sign")

            // Hides a failure notice left over from an earlier attempt before the new sign
            // attempt.
            giftFailNotice.setVisibility(View.GONE)

            // The mode follows giftMark: when it is gone (already signed), the report is
            // "sign_for_storage_received" and checkLoginThen gets 1; when it shows,
            // "sign_for_storage" and 0. The callback hides giftMark afterwards.
            val run = object : Runnable {
                override fun run() {
                    EventReporter.instance.reportPopupSubMode(
                        if (giftMark.visibility == View.GONE) "sign_for_storage_received" else "sign_for_storage",
                        false
                    )

                    (ServiceManager.get(CloudManager::class.java)).checkLoginThen(
                        if (giftMark.visibility == View.GONE) 1 else 0,
                        activity,
                        Runnable { giftMark.setVisibility(View.GONE) })
                }
            }

            // Without a network the action runs at once. Otherwise it waits on the donate sign
            // state, and both consumers get the same runnable.
            if (!FileUtils.isNetworkAvailable()) {
                run.run()
            } else {
                (ServiceManager.get(CloudManager::class.java)).observeSyncState()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        DonateSignConsumer(this, run),
                        DonateSignErrorWithCallbackConsumer(this, run)
                    )
            }
        } else if (R.id.tv_i_know == id) {
            // tv_i_know only closes the failure notice.
            giftFailNotice.setVisibility(View.GONE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.b("cz_test", "onCreate")
        getContext()
    }

    /**
     * Dismisses every dialog it owns and then unregisters from EventBus. shareAppDialog is torn
     * down only when getActivity()?.isFinishing() equals false. A null activity gives null, which
     * is not false, so the dialog is kept then.
     */
    override fun onDestroy() {
        super.onDestroy()
        ThemeManager.getInstance().unregister(this)
        if (permissionDialog != null) {
            permissionDialog!!.dismiss()
            permissionDialog = null
        }
        if (shareAppDialog != null && getActivity()?.isFinishing() == false) {
            shareAppDialog!!.dismiss()
            shareAppDialog!!.onDestroy()
            shareAppDialog = null
        }
        if (shareDialog != null) {
            shareDialog!!.dismiss()
            shareDialog = null
        }
        if (pendingItems != null) {
            pendingItems!!.clear()
            pendingItems = null
        }
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
            loadingDialog = null
        }
        // Registration lasts from initData until here, so it survives view recreation between
        // onDestroyView and initView.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // hideBanners and showLoading check this flag; initView clears it again.
        viewDestroyed = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(agreePolicyEvent: AgreePolicyEvent?) {
        // Reruns initData; its register guard keeps the second pass from registering twice.
        initData()
    }

    /**
     * Sticky, so it also gets the last BaseEventBus posted before registration. The sticky
     * onEvent(BaseEventBus) below gets each BaseEventBus as well, and each handler acts only on
     * its own subclasses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventBus(eventBus: BaseEventBus?) {
        if (eventBus == null) {
            return
        }
        // Same rule as initData: the AI paint flag or a pending update shows the dot.
        if (eventBus is RefreshThemeRedDotEvent) {
            val showRed = KeyValueStore.store
                .getBoolean("should_show_my_ai_paint_red_dot", true)
            val hasNewVer = KeyValueStore.store
                .getBoolean("app_update_need", false)

            redDot.setVisibility(if (showRed || hasNewVer) View.VISIBLE else View.GONE)
        } else if (eventBus is UpdateVersionRedDotEvent) {
            //如果AI绘画有小红点，就不需要更新
            val showRed = KeyValueStore
                .store.getBoolean("should_show_my_ai_paint_red_dot", true)
            // Unlike the theme event, this ignores app_update_need and uses the event's showDot.
            // Flag true with showDot false gives VISIBLE; flag false with showDot false gives
            // GONE.
            if (showRed || eventBus.showDot) {
                redDot.setVisibility(View.VISIBLE)
            } else if (!eventBus.showDot) {
                redDot.setVisibility(View.GONE)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The bubble is closed whenever the fragment pauses, so it is never up on a paused screen.
        if (bubblePopup != null) {
            bubblePopup!!.dismiss()
        }
    }

    /**
     * Home page reports run only when the first entry is over, the guide is done and
     * erasure_import is false. Under the same gate, the recommend popup is posted when the doc
     * scan card is shown, the tips are not yet marked and user_guide_share is 1. On every resume
     * it also consumes add_new_file, resets PaintService and reads the sign state again.
     */
    override fun onResume() {
        super.onResume()
        LogUtils.b("cz_test", "onResume")
        if (!KeyValueStore
                .store.getBoolean("is_first_entry_app", true) &&
            KeyValueStore.store
                .getBoolean("new_user_guide_completed", false) &&
            !KeyValueStore
                .store.getBoolean("erasure_import", false)
        ) {
            VcodePrefs.setVcodeDialogPageId(FileUtils.getStringById(R.string.vcode_page_hp))
            // While syncing, the sign popup mode is reported with the same giftMark rule as the
            // gift click.
            if ((ServiceManager.get(CloudManager::class.java)).isSyncing()) {
                EventReporter.instance.reportPopupSubMode(
                    if (giftMark.visibility == View.GONE) "sign_for_storage_received" else "sign_for_storage",
                    false
                )
            }
            EventReporter.instance
                .reportPageViewSimple(VcodePrefs.getVcodeDialogPageId())
            // The cards are reported through reportCardShowOnce, one call per card.
            EventReporter.instance.reportCardShowOnce("card_tbscan")
            EventReporter.instance
                .reportCardShowOnce("card_docscan")
            EventReporter.instance.reportCardShowOnce("card_cdscan")
            EventReporter.instance.reportCardShowOnce("card_textrec")
            EventReporter.instance
                .reportCardShowOnce("card_textrec_mid")
            EventReporter.instance
                .reportCardShowOnce("card_repic")
            EventReporter.instance
                .reportCardShowOnce("card_oralcheck")
            EventReporter.instance
                .reportCardShowOnce("card_photo_translate")
            EventReporter.instance
                .reportCardShowOnce("card_paper_erasure")
            EventReporter.instance.reportCardShowOnce("doc_read")
            if (docScanLayout.isShown() && !KeyValueStore
                    .store.getBoolean("is_show_share_app_tips", false)
            ) {
                val guideStep = KeyValueStore
                    .store.getInt("user_guide_share", -1)
                if (guideStep == 1 && rootView != null) {
                    rootView!!.post(ShowRecommendPopupTask(this))
                }
            }
        }

        if (KeyValueStore.store.getBoolean("add_new_file", false)) {
            // A one-shot flag: it is cleared before AddNewFileEvent is posted, so each time it is
            // set gives one event.
            KeyValueStore.store.putBoolean(
                "add_new_file",
                false
            )
            EventBus.getDefault().post(AddNewFileEvent())
        }

        ServiceManager.get(PaintService::class.java).reset()

        (ServiceManager.get(CloudManager::class.java)).observeSyncState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DonateSignVisibilityConsumer(this), DonateSignErrorConsumer(this))
    }

    fun onNetworkChanged() {
    }

    /**
     * The share-app sheet's targets it leaves to the home screen: friends (a poster with the QR
     * code of the first link), QQ and more (the link, copied at once) open the share type dialog
     * over the pending links. Fewer than nine links leave the dialog without them.
     */
    override fun onShareItemClick(view: View, shareOption: ShareOption, shareList: List<*>?) {
        val shareType = shareOption.key
        // Returns when the list is null or the key is none of friends, QQ or more.
        // "share_type_friens" gets the poster layout; the other two get the message layout.
        if (shareList == null || !(TextUtils.equals(shareType, "share_type_friens")
                    || TextUtils.equals(shareType, "share_type_qq") || TextUtils.equals(shareType, "share_type_more"))
        ) {
            return
        }
        // One dialog is reused across clicks; setContentView replaces its content each time.
        if (shareDialog == null) {
            shareDialog = ShareDialog(requireActivity())
        }
        val dialog = shareDialog!!
        dialog.shareType = shareType
        @Suppress("UNCHECKED_CAST")
        dialog.shareItems = shareList as List<ShareLink>
        val inflater = LayoutInflater.from(dialog.activityRef.get())
        if (TextUtils.equals(shareType, "share_type_friens")) {
            val root = inflater.inflate(R.layout.dialog_share_app_type_friend, null)
            dialog.setContentView(root)
            val adjustView = root.findViewById<View>(R.id.ll_share_friend)
            dialog.shareView = root.findViewById(R.id.rl_share_view)
            dialog.bgImage = root.findViewById(R.id.iv_share_friend_bg)
            dialog.adjustBgSize(0)
            dialog.friendIcon = root.findViewById(R.id.iv_share_friend_qr_code)
            dialog.cancelText = root.findViewById(R.id.tv_share_friend_change)
            dialog.msgIcon = root.findViewById(R.id.iv_share_type_friend_cancle)
            dialog.divider = root.findViewById(R.id.share_type_friend_click_view)
            dialog.msgIcon.setOnClickListener(dialog)
            dialog.cancelText.setOnClickListener(dialog)
            dialog.divider.setOnClickListener(dialog)
            // With nine or more links, the saved background position is read from
            // "share_type_friend_bg_position", default 0. The QR code of the first link is bound
            // through a task on the UI thread.
            if (dialog.shareItems.size >= 9) {
                dialog.bgResIds = ArrayList()
                dialog.bgPosition = KeyValueStore.store.decodeInt("share_type_friend_bg_position", 0)
                // createQrCode runs on the current thread before the task is posted; only the
                // binding is handed to runOnUiThread.
                ThreadUtils.runOnUiThread(ShareImageBindTask(dialog, dialog.shareItems[0].createQrCode()))
                dialog.bgImage.setImageResource(AppUtils.getItemOrDefault(dialog.bgPosition, dialog.bgResIds, 0))
            }
            // Usable height: the screen height less the status bar.
            val height = DisplayUtils.getScreenSize(AppUtils.application)[1] - DisplayUtils.getStatusBarHeight()
            // Posted so adjustView has been measured before ShareWidthCalcTask sizes it against
            // that height.
            adjustView.post(ShareWidthCalcTask(dialog, adjustView, height))
        } else {
            val root = inflater.inflate(R.layout.dialog_share_app_type_msg, null)
            dialog.setContentView(root)
            dialog.iconView = root.findViewById(R.id.iv_share_type_msg_cancle)
            dialog.msgContainer = root.findViewById(R.id.share_type_msg_click_view)
            dialog.msgTitle = root.findViewById(R.id.tv_share_type_msg_link)
            dialog.friendTitle = root.findViewById(R.id.tv_share_type_msg_copy)
            dialog.iconView.setOnClickListener(dialog)
            dialog.msgContainer.setOnClickListener(dialog)
            if (dialog.shareItems.size >= 9) {
                // QQ shows the third link and "more" the fourth; it is copied at once.
                val isQq = TextUtils.equals(shareType, "share_type_qq")
                dialog.msgContainer.background = AppUtils.application
                    .getDrawable(if (isQq) R.mipmap.share_type_msg_btn_qq else R.mipmap.share_type_msg_btn_more)
                dialog.friendTitle?.text =
                    FileUtils.getString(if (isQq) R.string.share_app_type_msg_to_qq else R.string.share_app_type_msg_to_more)
                // Nine or more links make both indices valid: QQ uses index 2 and more uses index
                // 3.
                val link = dialog.shareItems[if (isQq) 2 else 3].buildUrl()
                // Copied as soon as the dialog is built, before it shows.
                AppUtils.copyToClipboard(dialog.activityRef.get(), link, "")
                dialog.msgTitle?.text = link
            }
        }
        val window = dialog.window
        if (window != null) {
            // Full display size, transparent, anchored to the bottom.
            window.setBackgroundDrawableResource(android.R.color.transparent)
            val manager = dialog.activityRef.get()?.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            val dm = DisplayMetrics()
            manager?.defaultDisplay?.getMetrics(dm)
            val attr = window.attributes
            // Width and height come from the display metrics of the activity's WindowManager, so
            // the window spans the whole display.
            attr.width = dm.widthPixels
            attr.height = dm.heightPixels
            window.attributes = attr
            window.setGravity(Gravity.BOTTOM)
        }
        dialog.show()
        // DismissShareDialogTask runs with this fragment on the main handler 100 ms after the
        // dialog shows.
        ThreadUtils.mainHandler.postDelayed(DismissShareDialogTask(this), 100L)
    }

    /**
     * Shows ShareAppDialog in the child fragment manager. It is skipped after onDestroyView and
     * when the dialog is already added, which FragmentManager would refuse a second time.
     */
    @VCodeLess(eventId = "showShareAppDialog", moduleId = "dialog_exposure")
    override fun showLoading() {
        PluginAgent.aop("dialog_exposure", "showShareAppDialog", null, this, arrayOf())
        if (viewDestroyed) {
            return
        }
        if (shareAppDialog == null) {
            // Created once; homeFragment links it back here, and hideBanners and onDestroy reach
            // it through this field.
            shareAppDialog = ShareAppDialog()
            shareAppDialog!!.homeFragment = this
        }
        if (shareAppDialog!!.isAdded) {
            return
        }
        shareAppDialog!!.show(getChildFragmentManager(), "ShareAppDialog")
    }

    override fun onScrollChanged() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StartEvent?) {
        // The dismiss is posted on shareView, so it runs from that view's message queue after the
        // current event.
        shareView.post(object : Runnable {
            override fun run() {
                if (bubblePopup != null && bubblePopup!!.isShowing()) {
                    bubblePopup!!.dismiss()
                }
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventBus: CloseEvent?) {
        // A CloseEvent reruns the same login and invitation check as the share click.
        mPresenter.checkLoginAndInvitation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventBus: ErrorEvent?) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ToggleEvent) {
        // isEnabled shows the AI paint notice, and anything else hides it.
        if (event.isEnabled) {
            noticeCynoDex.setVisibility(View.VISIBLE)
        } else {
            noticeCynoDex.setVisibility(View.GONE)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventBus: CancelEvent?) {
        // Hides the sign-in mark, as clearSignInMark does.
        giftMark.setVisibility(View.GONE)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(eventBus: BaseEventBus?) {
        if (eventBus is GetPosterEventBus) {
            val now: Long = System.currentTimeMillis()
            // The throttle uses the last fetch time, not the last event. Events at 0, 2000 and
            // 4000 ms fetch at 0 and 4000, because 2000 - 0 < 3000 is skipped and 4000 - 0 is not.
            if (now - lastPosterTime < 3000) {
                return
            }
            mPresenter.fetchPoster(true)
            // Updated only after a fetch, so skipped events do not push the window back.
            lastPosterTime = now
        } else if (eventBus is NetworkEvent) {
            // NetworkEvent calls onNetworkChanged.
            onNetworkChanged()
        }
    }
}
