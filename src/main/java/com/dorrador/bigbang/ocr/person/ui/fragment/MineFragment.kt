/*
 * Builds the personal-center screen: a header showing the login state, a set of entry rows, and
 * the logout, theme and invitation-code dialogs. Views are bound once in initView, and
 * refreshUserMsg runs on every onResume so the header follows login or logout done elsewhere.
 * Clicks go through onClick, which either routes to another screen or, when the user is not logged
 * in, starts login through showOneKeyLoading. Logout and invitation-code submission both go
 * through mPresenter, so initPresenter must run before those dialogs are used. Theme choices
 * persist through MultiTargetHandler, and a storage-permission round trip resumes the load by way
 * of currentTheme.
 */
package com.dorrador.bigbang.ocr.person.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Message
import android.text.InputFilter
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import api.PermissionConstants
import org.greenrobot.eventbus.EventBus
import cn.peldevo.commons.intent.CommonHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.mob.pushsdk.MobPush
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.base.bean.RefreshThemeRedDotEvent
import com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment.BaseMvpFragment
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.DeviceUtils
import com.dorrador.bigbang.ocr.common.utils.SpaceInputFilter
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.common.utils.ValidationUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.person.R
import com.dorrador.bigbang.ocr.person.api.IPersonModuleApi
import com.dorrador.bigbang.ocr.person.manager.IPersonModuleManager
import com.dorrador.bigbang.ocr.person.viewmodel.LogoutCallback
import com.dorrador.bigbang.ocr.person.viewmodel.PersonPresenter
import com.dorrador.bigbang.ocr.vcodeless.VCodeLess
import com.xiaojinzi.component.anno.FragmentAnno
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager
import events.RecommendFriendEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import app.docs.DocToolHolder
import app.permission.PermissionUtils
import plans.PlansListener
import network.RequestObserver
import app.resource.ThemeManager
import app.settings.MultiTargetHandler
import app.tasks.CustomDialog
import app.tasks.DialogUtils
import app.tasks.DismissListener
import app.tasks.DispatchClickListener
import app.tasks.LengthInputFilter
import app.tasks.RenameTextWatcher
import app.tasks.TaskMessageHandler
import app.person.crop.DialogListener
import com.dorrador.bigbang.ocr.person.views.ThemeSettingDialog
import app.ui2.TipDialog

@FragmentAnno("mine_fragment")
class MineFragment : BaseMvpFragment<PersonPresenter>(), View.OnClickListener, DialogListener {
    /**
     * Static entry points that call into a fragment instance or a dialog holder, so callers
     * outside this class can drive the same actions without a reference to its private members.
     */
    companion object {
        /** The invitation-code dialog's cancel button. */
        @JvmStatic
        fun onInvitationCodeCancelClick(inputDialog: RenameTextWatcher, view: View) {
            // Cancels rather than dismisses, so any dismiss listener on the dialog still runs.
            inputDialog.dialog?.cancel()
        }

        /** The logout dialog's cancel button: nothing to do, the dialog closes itself. */
        @JvmStatic
        fun onLogoutCancelClick(view: View) {
        }

        /** Shows the one-key login's loading dialog (a login started from this screen). */
        @JvmStatic
        fun showOneKeyLoadingDialog(fragment: MineFragment) {
            // Goes through the same checks as a login started on this screen: no dialog, a
            // finishing activity or a dialog already showing all make this a no-op.
            fragment.showOneKeyLoading()
        }

        /** The logout dialog's confirm button. */
        @JvmStatic
        fun onLogoutConfirmClick(fragment: MineFragment, view: View) {
            // Runs the same logout path as the confirm button built in logout().
            fragment.confirmLogout()
        }
    }

    /**
     * Header views. They are null until initView runs, and refreshUserMsg dereferences several of
     * them with !!, so it must not run before the view is created.
     */
    private var mIvIcon: ImageView? = null
    private var mTvNickName: TextView? = null
    private var mTvLoginDsp: TextView? = null
    private var mLoginBtn: View? = null

    /**
     * Badge on the center entry. Its visibility comes from the persisted
     * should_show_my_ai_paint_red_dot flag.
     */
    private var ivRedDot: ImageView? = null

    /**
     * Resolved once when the fragment is constructed and may be null. refreshUserMsg treats null
     * as logged out, while the sync and account branches of onClick treat it as logged in and
     * route straight on.
     */
    val iLoginModuleApi: ILoginModuleApi? = ServiceManager.get(ILoginModuleApi::class.java)

    private var userFeedbackIm: ImageView? = null
    private var qqHelpId: TextView? = null
    private var settingIm: ImageView? = null
    private var syncImage: ImageView? = null
    private var accountImage: ImageView? = null
    private var recommendIm: ImageView? = null
    private var themeSwitchIm: ImageView? = null
    private var centerName: TextView? = null
    private var updateDotView: View? = null
    private var invitationCodeIm: ImageView? = null
    private var icodeTv: TextView? = null

    /**
     * Host activity, captured in initView. Dialogs, Glide and permission checks are skipped or
     * guarded when it is null.
     */
    private var mContext: Activity? = null
    /**
     * Created lazily on the first logout() call and reused afterwards, so its listeners are bound
     * only once.
     */
    var loginOutTipDialog: AlertDialog? = null

    /**
     * Pairs the storage-permission request in showThemeSettingDialog with the check in
     * onRequestPermissionsResult.
     */
    private val REQUEST_CHECK_WRITE_PERMISSION_CODE = 1001
    private var themeSettingDialog: ThemeSettingDialog? = null

    /**
     * Last theme picked in the theme dialog. It is kept so the load can resume once storage
     * permission is granted.
     */
    private var currentTheme: String? = null
    private var oneKeyLoadingDialog: TipDialog? = null

    /**
     * Inflates without a parent, so the layout's root layout params are not applied against the
     * container, then binds the views.
     */
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view =
            inflater.inflate(com.dorrador.bigbang.ocr.person.R.layout.fragment_mine, null)
        initView(view)
        return view
    }

    /**
     * Binds the views and registers this fragment as the click listener for every entry row, so
     * all taps land in onClick. The login description starts out visible and refreshUserMsg hides
     * it once the user is logged in.
     */
    fun initView(view: View) {
        mContext = activity
        settingIm = view.findViewById(com.dorrador.bigbang.ocr.person.R.id.setting_image)
        syncImage = view.findViewById(com.dorrador.bigbang.ocr.person.R.id.sync_image)
        accountImage = view.findViewById(com.dorrador.bigbang.ocr.person.R.id.account_image)
        userFeedbackIm = view.findViewById(com.dorrador.bigbang.ocr.person.R.id.user_feedback_im)
        qqHelpId = view.findViewById(com.dorrador.bigbang.ocr.person.R.id.qq_help_id)
        themeSwitchIm = view.findViewById(com.dorrador.bigbang.ocr.person.R.id.theme_switch_im)
        recommendIm = view.findViewById(com.dorrador.bigbang.ocr.person.R.id.recommend_friend_im)
        centerName = view.findViewById(com.dorrador.bigbang.ocr.person.R.id.center_name)
        invitationCodeIm = view.findViewById(com.dorrador.bigbang.ocr.person.R.id.invitation_code_image)
        icodeTv = view.findViewById(com.dorrador.bigbang.ocr.person.R.id.icode_tv)


        view.findViewById<View>(com.dorrador.bigbang.ocr.person.R.id.sync).setOnClickListener(this)
        view.findViewById<View>(com.dorrador.bigbang.ocr.person.R.id.account).setOnClickListener(this)
        view.findViewById<View>(com.dorrador.bigbang.ocr.person.R.id.center).setOnClickListener(this)
        view.findViewById<View>(com.dorrador.bigbang.ocr.person.R.id.nav_head_layout)
            .setOnClickListener(this)
        mIvIcon = view.findViewById(com.dorrador.bigbang.ocr.person.R.id.nav_head_icon)
        mTvNickName = view.findViewById(com.dorrador.bigbang.ocr.person.R.id.nav_title_name)

        //显示到底是登录还是请登录镇
        mTvLoginDsp = view.findViewById(com.dorrador.bigbang.ocr.person.R.id.login_dsp)
        mTvLoginDsp?.visibility = View.VISIBLE
        mLoginBtn = view.findViewById(com.dorrador.bigbang.ocr.person.R.id.nav_main_login_btn)
        mLoginBtn?.setOnClickListener(this)

        this.ivRedDot = view.findViewById(com.dorrador.bigbang.ocr.person.R.id.iv_red_dot)

        updateDotView = view.findViewById(com.dorrador.bigbang.ocr.person.R.id.update_dot)

        view.findViewById<View>(com.dorrador.bigbang.ocr.person.R.id.setting).setOnClickListener(this)
        view.findViewById<View>(com.dorrador.bigbang.ocr.person.R.id.user_feedback_fragment)
            .setOnClickListener(this)
        view.findViewById<View>(com.dorrador.bigbang.ocr.person.R.id.recommend_friend).setOnClickListener(this)
        view.findViewById<View>(com.dorrador.bigbang.ocr.person.R.id.theme_switch).setOnClickListener(this)
        view.findViewById<View>(com.dorrador.bigbang.ocr.person.R.id.invitation_code_layout).setOnClickListener(this)

        // 展示我的AI作画红点
        val shouldShowMyCynoDexRedDot = (MultiTargetHandler.sInstance.target as MMKV).decodeBool("should_show_my_ai_paint_red_dot", true)
        this.ivRedDot?.visibility = if (shouldShowMyCynoDexRedDot) View.VISIBLE else View.GONE
    }

    /**
     * The constructor argument 3 is passed through as is. Both APIs are fetched from
     * ServiceManager here, separately from the iLoginModuleApi field, and later read by
     * confirmLogout and the invitation-code confirm listener.
     */
    override fun initPresenter() {
        val presenter = PersonPresenter(3)
        presenter.loginApi = ServiceManager.get(ILoginModuleApi::class.java)
        presenter.personManager = ServiceManager.get(IPersonModuleManager::class.java)
        mPresenter = presenter
    }

    /**
     * Fills the header from the current login state. When logged in, it shows the name (masked if
     * it looks like a mobile number), the avatar and the invitation-code label, and sets the push
     * alias. When logged out, it restores the default avatar and the please-login prompt.
     */
    private fun refreshUserMsg() {
        val hasLogin = iLoginModuleApi?.hasLogin() ?: false
        if (hasLogin) {
            val member = iLoginModuleApi!!.userInfo
            // The invitation-code label is shown only when the user already has a code.
            if (!TextUtils.isEmpty(member.icode)) {
                icodeTv!!.visibility = View.VISIBLE
            } else {
                icodeTv!!.visibility = View.GONE
            }

            var userName = member.userName
            if (!TextUtils.isEmpty(userName)) {
                // The pattern matches exactly 11 digits starting with 1 and a second digit from 3
                // to 9. For example, 13900001111 keeps characters 0 to 2 and 7 to 10 and becomes
                // 139****1111. Any other non-empty name is shown unchanged.
                if (ValidationUtils.matchesPattern(
                        userName,
                        "^(1(3|4|5|6|7|8|9))\\d{9}$"
                    ) && (userName == member.userName || TextUtils.isEmpty(member.userName))
                ) {
                    // 手机号中间四位打码
                    userName = "${userName!!.substring(0, 3)}****${userName.substring(7, 11)}"
                } else {
                    userName = member.userName
                }
            }

            // An empty or null name is written through as is, leaving the nickname blank.
            mTvNickName!!.text = userName
            mTvLoginDsp!!.visibility = View.GONE
            if (mIvIcon != null && mContext != null) {
                // Loads the avatar as a circle. If the load fails, the logged-in default avatar is
                // used instead.
                Glide.with(mContext!!).load(member.avatar)
                    .transform(CircleCrop())
                    .error(com.dorrador.bigbang.ocr.person.R.drawable.ic_default_avatar_login).into(mIvIcon!!)
            }

            // Registers the device ID as the push alias each time the header refreshes while
            // logged in.
            MobPush.setAlias(DeviceUtils.getUniqueDeviceId())
        } else {
            icodeTv!!.visibility = View.GONE
            // With no context the avatar is cleared to null rather than set to the default
            // drawable.
            mIvIcon!!.setImageDrawable(
                if (mContext != null) {
                    ContextCompat.getDrawable(
                        mContext!!,
                        com.dorrador.bigbang.ocr.person.R.drawable.ic_default_avatar_un_login
                    )
                } else null
            )
            mTvNickName!!.setText(com.dorrador.bigbang.ocr.resource.R.string.please_login)
            mTvLoginDsp!!.visibility = View.VISIBLE
        }
    }

    /**
     * Does something only when the login API exists and the user is not logged in. It drops the
     * stored openid, shows the one-key loading dialog, and marks the login as started from the
     * home page.
     */
    fun login() {
        if (iLoginModuleApi != null && !iLoginModuleApi.hasLogin()) {
            MultiTargetHandler.sInstance.removeKey("openid")
            showOneKeyLoading()
            MultiTargetHandler.sInstance.putBoolean("is_from_home_page_verify", true)
        }
    }

    /**
     * Opens the login screen and passes whether third-party login options should be visible.
     * Without a context it does nothing.
     */
    fun otherLoginPage(thirdLogin: Boolean) {
        if (mContext != null) {
            Router.with(mContext!!)
                .host("Router")
                .path("login_activity")
                .putBoolean("visibility_third_login", thirdLogin)
                .forward()
        }
    }

    /**
     * Shows the dialog only if one exists, the activity is not finishing and the dialog is not
     * already visible. The show itself is posted to the UI thread.
     */
    fun showOneKeyLoading() {
        if (oneKeyLoadingDialog != null) {
            val isFinishing = activity?.isFinishing
            if (!isFinishing!! && !oneKeyLoadingDialog!!.isShowing) {
                ThreadUtils.runOnUiThread {
                    oneKeyLoadingDialog!!.show()
                }
            }
        }
    }

    /**
     * The logout dialog's confirm button. Logout goes through the presenter, which shows loading and receives the
     * result through LogoutCallback.
     */
    fun confirmLogout() {
        // The presenter's view shows loading first, and LogoutCallback receives the result of the
        // logout request.
        val presenter = mPresenter
        presenter.view.showLoading()
        presenter.loginApi.logout(LogoutCallback(presenter))
        // The logout event (code 1022) is posted on the default EventBus in the same call that
        // starts the logout, without waiting for the callback.
        CommonHelper.postEvent("loginout_success", 1022, EventBus.getDefault())
        VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_logout_define")
    }

    /**
     * Builds the confirm dialog on the first call. Later calls re-show it only if it is hidden, so
     * repeated taps while it is open do nothing. Each time the dialog actually appears, an
     * exposure is reported.
     */
    fun logout() {
        if (loginOutTipDialog == null) {
            loginOutTipDialog = DialogUtils.showSimpleDialog(mContext,
                getString(com.dorrador.bigbang.ocr.resource.R.string.person_login_out_tip),
                getString(
                    com.dorrador.bigbang.ocr.resource.R.string.person_login_out_confirm
                ),
                getString(
                    com.dorrador.bigbang.ocr.resource.R.string.person_login_out_cancel
                ),
                View.OnClickListener {
                    // Same path as the companion's onLogoutConfirmClick.
                    confirmLogout()
                }, View.OnClickListener {
                    VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_logout_cancel")
                })
            VCodeTracker.INSTANCE.reportRenamePopup("logout", false)
        } else {
            if (loginOutTipDialog!!.isShowing) {
            } else {
                loginOutTipDialog!!.show()
                VCodeTracker.INSTANCE.reportRenamePopup("logout", false)
            }
        }
    }

    @VCodeLess(eventId = "showThemeSettingDialog", moduleId = "dialog_exposure")
    fun showThemeSettingDialog() {
        // Without a host activity neither the dialog nor the permission checks can run.
        if(mContext == null){
            return
        }
        // The dialog and its listener are created once and then reused for every later opening.
        if (null == themeSettingDialog) {
            themeSettingDialog = ThemeSettingDialog(mContext!!)
            themeSettingDialog!!.listener = ThemeSettingDialog.ThemeSelectListener { theme: String ->
                currentTheme = theme
                vCodeSendDialogClickForTheme(theme)
                // Writes the fixed skin version 48 on every selection, including a switch back to
                // default.
                MultiTargetHandler.sInstance.putInt("current_skin_version", 48)
                if (theme == "default") {
                    // APP 皮肤回归默认
                    ThemeManager.getInstance().restoreDefaultTheme()
                } else {
                    // Non-default themes need both storage permissions to load. If either is
                    // missing, permission is requested and the load waits for
                    // onRequestPermissionsResult.
                    if (PermissionUtils.hasPermissions(mContext!!, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        ThemeManager.getInstance().loadTheme(theme, PlansListener(6))
                    } else {
                        requestPermissions(PermissionConstants.STORAGE_PERMISSIONS, REQUEST_CHECK_WRITE_PERMISSION_CODE)
                    }
                }
            }
        }
        if (!themeSettingDialog!!.isShowing) {
            themeSettingDialog!!.show()
        }
    }

    /**
     * Maps the chosen theme to a tracking label. An empty theme reports nothing, each of the three
     * skin files has its own label, and anything else, "default" included, falls to the basic
     * label.
     */
    private fun vCodeSendDialogClickForTheme(theme: String) {
        if (AppUtils2.isEmptySequence(theme)) {
            return
        }
        when (theme) {
            "theme1.skin" -> {
                VCodeTracker.INSTANCE.reportPopupButtonSimple("hermes_orange")
            }
            "theme2.skin" -> {
                VCodeTracker.INSTANCE.reportPopupButtonSimple("fbl_green")
            }
            "theme3.skin" -> {
                VCodeTracker.INSTANCE.reportPopupButtonSimple("vivo_blue")
            }
            else -> {
                VCodeTracker.INSTANCE.reportPopupButtonSimple("basic_color")
            }
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        // Drops any click that comes within 500 ms of the previous one, so a double tap cannot
        // open two screens or dialogs.
        if (ClickUtils2.isFastClick(500)) {
            return
        }
        if (id == com.dorrador.bigbang.ocr.person.R.id.nav_head_layout) {
            VCodeTracker.INSTANCE.reportToolBtn("home_head_icon")
            // Tapping the header only starts login. A logged-in user gets no action here.
            login()
        } else if (id == com.dorrador.bigbang.ocr.person.R.id.nav_main_login_btn) {
            VCodeTracker.INSTANCE.reportToolBtn("person_user_logout")
            // The bottom button opens the logout confirmation.
            logout()
        } else if (id == com.dorrador.bigbang.ocr.person.R.id.all_user_agreement_fragment) {
            VCodeTracker.INSTANCE.reportToolBtn("person_user_protocol")
            routerTo("person_host", "all_agreement_activity")
        } else if (id == com.dorrador.bigbang.ocr.person.R.id.user_feedback_fragment) {
            VCodeTracker.INSTANCE.reportToolBtn("person_user_feedback")
            routerTo("person_host", "feedback_activity")
        } else if(id == R.id.recommend_friend){
            // The recommend-friend action is left to whichever subscriber handles
            // RecommendFriendEvent.
            EventBus.getDefault().post(RecommendFriendEvent())
        } else if (id == com.dorrador.bigbang.ocr.person.R.id.theme_switch) {
            showThemeSettingDialog()
        } else if (id == com.dorrador.bigbang.ocr.person.R.id.setting) {
            routerTo("Router", "setting_activity")
        } else if (id == com.dorrador.bigbang.ocr.person.R.id.sync) {
            // Sync and account need a logged-in user. A logged-out user is sent to login instead
            // of the target screen.
            if (iLoginModuleApi != null && !iLoginModuleApi.hasLogin()) {
                login()
            } else {
                routerTo("Router", "sync_activity")
            }
        } else if (id == com.dorrador.bigbang.ocr.person.R.id.account) {
            if (iLoginModuleApi != null && !iLoginModuleApi.hasLogin()) {
                login()
            } else {
                routerTo("person_host", "account_activity")
            }
        } else if (id == com.dorrador.bigbang.ocr.person.R.id.center) {
            // MARK 我的AI作画
            MultiTargetHandler.sInstance.putBoolean("should_show_my_ai_paint_red_dot", false)
            // The dot is cleared both in storage and on screen before the login check, so it goes
            // away even if the user then has to log in.
            this.ivRedDot?.visibility = View.GONE
            // Lets other screens that show the same dot refresh it.
            EventBus.getDefault().post(RefreshThemeRedDotEvent())
            val loginApi = ServiceManager.get(ILoginModuleApi::class.java)
            if (null != loginApi && !loginApi.hasLogin()) {
                login()
            } else {
                if(mContext != null) {
                    ServiceManager.get(IPersonModuleApi::class.java)!!.toRewardPointCenter(mContext!!)
                }
            }
        } else if (id == com.dorrador.bigbang.ocr.person.R.id.invitation_code_layout) {
            // The logged-out path repeats login() inline, using a freshly fetched login API
            // instead of the field.
            val loginApi = ServiceManager.get(ILoginModuleApi::class.java)
            if (null != loginApi && !loginApi.hasLogin()) {
                MultiTargetHandler.sInstance.removeKey("openid")
                showOneKeyLoading()
                MultiTargetHandler.sInstance.putBoolean("is_from_home_page_verify", true)
            } else {
                // A logged-in user with no code gets the input dialog. A user who already has one
                // only sees a toast, since a code can be entered once.
                val icode = loginApi?.userInfo?.icode
                if (TextUtils.isEmpty(icode)) {
                    // 输入邀请码弹框
                    showInputInvitationCodeDlg()
                } else {
                    ToastUtils.showToastFormat(Toast.LENGTH_SHORT, getString(com.dorrador.bigbang.ocr.resource.R.string.invitation_code_has_inputed))
                }
            }
        }
    }

    /**
     * Refreshing on every resume keeps the header in step after returning from login, logout or
     * account screens.
     */
    override fun onResume() {
        super.onResume()
        refreshUserMsg()
    }

    /**
     * Finishes a theme load that was waiting on storage permission. It loads only if this request
     * code matches, a theme was picked, and both permissions are now granted. A denial leaves the
     * theme unchanged.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val theme = currentTheme
        if (requestCode == REQUEST_CHECK_WRITE_PERMISSION_CODE && theme != null && mContext != null
            && PermissionUtils.hasPermissions(mContext!!, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ThemeManager.getInstance().loadTheme(theme, PlansListener(6))
        }
    }

    /**
     * Navigates through the router with this fragment as the source.
     */
    private fun routerTo(host: String?, path: String?){
        Router.with(this)
            .host(host)
            .path(path)
            .navigate()
    }

    /**
     * 显示用户输入的邀请码弹框
     */
    private fun showInputInvitationCodeDlg() {
        // The RenameTextWatcher instance holds the dialog, its input, its confirm button and both
        // click listeners, so the dispatch, dismiss and keyboard helpers can reach them through
        // one object.
        val context: Context? = mContext
        val inputDialog = RenameTextWatcher()
        inputDialog.context = context
        val dialog = CustomDialog(context, com.dorrador.bigbang.ocr.common.ui.R.style.dialog_style_input_always_visible)
        dialog.setCanceledOnTouchOutside(true)
        inputDialog.dialog = dialog
        // Throws if the fragment has no host activity, because context is dereferenced with !!.
        val contentView = (context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(com.dorrador.bigbang.ocr.common.ui.R.layout.dialog_intput_edit, null, false)
        inputDialog.rootView = contentView
        dialog.addContentView(contentView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val titleView = contentView.findViewById<TextView>(com.dorrador.bigbang.ocr.common.ui.R.id.dialog_title)
        val messageView = contentView.findViewById<TextView>(com.dorrador.bigbang.ocr.common.ui.R.id.dialog_message)
        val filePathView = contentView.findViewById<TextView>(com.dorrador.bigbang.ocr.common.ui.R.id.tv_file_path)
        val inputView = contentView.findViewById<EditText>(com.dorrador.bigbang.ocr.common.ui.R.id.edit_rename)
        inputDialog.inputView = inputView
        val cancelView = contentView.findViewById<AppCompatTextView>(com.dorrador.bigbang.ocr.common.ui.R.id.edit_dialog_cancel)
        val confirmView = contentView.findViewById<AppCompatTextView>(com.dorrador.bigbang.ocr.common.ui.R.id.edit_dialog_conform)
        inputDialog.confirmButton = confirmView
        val folderTypeView = contentView.findViewById<TextView>(com.dorrador.bigbang.ocr.common.ui.R.id.tv_folder_type)
        // This second call wins, so tapping outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false)
        // The holder also watches the text, which is why it is given the confirm button above.
        inputView.addTextChangedListener(inputDialog)
        inputView.isFocusable = true
        inputView.isFocusableInTouchMode = true
        inputView.imeOptions = EditorInfo.IME_ACTION_GO
        // These filters are replaced after the dialog is shown by the length and no-space filters
        // set at the end of this method.
        inputView.filters = arrayOf<InputFilter>(LengthInputFilter(context, 0))
        // 延迟弹出软键盘
        val keyboardHandler = TaskMessageHandler(0)
        keyboardHandler.ref = WeakReference(inputDialog)
        titleView.text = getString(com.dorrador.bigbang.ocr.resource.R.string.input_invitation_code)
        messageView.visibility = View.GONE
        val cancelText = getString(com.dorrador.bigbang.ocr.resource.R.string.cancel)
        //取消按钮
        val cancelListener = View.OnClickListener {
            inputDialog.dialog?.cancel()
        }
        cancelView.text = cancelText
        inputDialog.firstClickListener = cancelListener
        val confirmText = getString(com.dorrador.bigbang.ocr.resource.R.string.person_login_out_confirm)
        val confirmListener = View.OnClickListener {
            // Strips leading and trailing characters up to and including the space code (spaces
            // and control characters) before the code is sent.
            val inviteCode = inputDialog.inputView.text.toString().trim { it <= ' ' }
            inputDialog.dialog?.cancel()
            val presenter = mPresenter
            val loginApi = presenter.loginApi
            // Submits only for a user with a non-empty uid, and checks the stored code again so a
            // code entered since the dialog opened is not overwritten.
            if (loginApi.userInfo != null && !TextUtils.isEmpty(loginApi.userInfo.uid)) {
                if (!TextUtils.isEmpty(loginApi.userInfo.icode)) {
                    ToastUtils.showToast(AppUtils2.app.getString(com.dorrador.bigbang.ocr.resource.R.string.invitation_code_has_inputed))
                } else {
                    // The request runs on the IO scheduler and its result is handled on the main
                    // thread. RequestObserver receives the presenter and the submitted code.
                    DocToolHolder.docTools.postInvitationCode(inviteCode, loginApi.userInfo.uid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(RequestObserver(presenter, inviteCode, 2))
                }
            }
        }
        confirmView.text = confirmText
        inputDialog.secondClickListener = confirmListener
        // Clicks are routed through the builder: 0 goes to firstClickListener (cancel) and 1 to
        // secondClickListener (confirm).
        cancelView.setOnClickListener(DispatchClickListener(inputDialog, 0))
        confirmView.setOnClickListener(DispatchClickListener(inputDialog, 1))
        dialog.setContentView(contentView)
        inputDialog.inputMethodManager = inputView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Dismissal is also routed through the holder.
        dialog.setOnDismissListener(DismissListener(inputDialog, 0))
        val message = Message.obtain()
        message.what = 1
        // Message 1 is delivered after 300 ms, which gives the dialog time to appear before the
        // keyboard is requested.
        keyboardHandler.sendMessageDelayed(message, 300L)
        val window: Window = dialog.window!!
        window.setWindowAnimations(com.dorrador.bigbang.ocr.common.ui.R.style.NullAnimationDialog)
        val metrics = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(metrics)
        val widthPixels = metrics.widthPixels
        val attributes: WindowManager.LayoutParams = window.attributes
        // The dialog takes 85% of the screen width. For example, 1080 px wide gives 918 px, and
        // the height wraps the content.
        attributes.width = (widthPixels * 0.85).toInt()
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
        // A transparent window background lets the layout's own background and corners show.
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.attributes = attributes
        // The field starts empty, so confirm begins disabled at 25% opacity until text is entered.
        if (inputView.text != null && !TextUtils.isEmpty(inputView.text.toString())) {
            confirmView.isEnabled = true
            confirmView.alpha = 1.0f
        } else {
            confirmView.isEnabled = false
            confirmView.alpha = 0.25f
        }
        dialog.show()
        inputView.setSingleLine()
        inputView.setHint(com.dorrador.bigbang.ocr.resource.R.string.input_invitation_code_hint)
        // Set after show and replacing the earlier filters: input becomes length-limited and
        // rejects spaces.
        inputView.filters = arrayOf(LengthInputFilter(inputView.context, 1), SpaceInputFilter())
    }

}
