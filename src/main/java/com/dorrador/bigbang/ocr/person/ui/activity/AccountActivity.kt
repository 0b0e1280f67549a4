/*
 * Shows the signed-in user's account screen and routes its actions. The user record is read from
 * the login service on each onResume and after an account switch, and refreshAccountInfo turns it
 * into the masked account number, nickname, avatar, cloud-space usage and membership lines. Login
 * types saved in MMKV decide whether an email or a phone number is shown. Clicks go through one
 * onClick that branches on view id to open routed screens, request email codes, pick an avatar,
 * fetch pay plans or show one of the logout dialogs. EventBus registration in onCreate and
 * unregistration in onDestroy bound the event subscribers, and a picked photo returns through
 * onActivityResult, where it is downsampled and saved as a JPEG whose path goes to TaskRunnable.
 */
package com.dorrador.bigbang.ocr.person.ui.activity

import album.ImageEngineProvider
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.huantansheng.easyphotos.Builder.AlbumBuilder
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.makeramen.roundedimageview.RoundedImageView
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.cynodex_api.ICynoDexApi
import com.dorrador.bigbang.ocr.common.ModuleApplication
import com.dorrador.bigbang.ocr.common.R as CommonR
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity
import com.dorrador.bigbang.ocr.common.ui.R
import com.dorrador.bigbang.ocr.common.ui.views.TitleView
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import app.common.DateUtils2
import com.dorrador.bigbang.ocr.common.utils.SpanBuilder
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.ValidationUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import app.file.share.task.NoOpClickListener
import com.dorrador.bigbang.ocr.file.ui.presenter.TaskRunnable
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.login.bean.User
import com.dorrador.bigbang.ocr.person.R as PersonR
import com.dorrador.bigbang.ocr.person.manager.ExternalFilesDirHolder
import com.dorrador.bigbang.ocr.person.views.CropView
import com.dorrador.bigbang.ocr.resource.R as ResourceR
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager
import action.DialogAction
import org.greenrobot.eventbus.EventBus
import app.dao.OperationFlowDao
import app.dao.OralCorrectionService
import app.tasks.ClickDispatcher
import app.tasks.DialogUtils
import events.AccountSwitchEvent
import events.UserNameChangeEvent
import app.ui2.LoadingDialogBuilder
import app.ui2.TipDialog
import app.resource.ThemeManager
import app.settings.MultiTargetHandler
import cn.peldevo.commons.intent.CommonHelper
import payment.PayService
import album.EasyPhotosConfig
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.ArrayList
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered with the router under host "person_host" and path "account_activity", the same host
 * and path scheme this class uses to open other screens.
 */
@RouterAnno(desc = "账号页面", host = "person_host", path = "account_activity")
class AccountActivity : BaseActivity(), View.OnClickListener {

    private var nickNameView: TextView? = null
    private var accountNumberView: TextView? = null
    private var spaceView: TextView? = null
    @JvmField
    var avatarView: RoundedImageView? = null
    var cynoDexApi: ICynoDexApi? = null
    @JvmField
    var loginModuleApi: ILoginModuleApi? = null
    /**
     * Crop overlay that starts hidden in onCreate; while it is visible, a back press hides it
     * instead of leaving the activity.
     */
    @JvmField
    var cropView: CropView? = null
    /**
     * Filled from the user record when logout is tapped; a non-empty value selects the dialog that
     * warns about a task still in progress.
     */
    @JvmField
    var lastTaskId: String? = null
    @JvmField
    var prompt: String? = null
    private var lineThreeView: View? = null
    private var subscribeView: LinearLayout? = null
    private var accountEditView: TextView? = null
    private var updatePasswordRootView: ConstraintLayout? = null
    private var updateLineView: View? = null
    /**
     * Set once in onCreate when the MMKV key "Login_Type" holds "eMail"; it decides which account
     * text is shown and which account-removal path is taken.
     */
    private var isEmailLogin = false
    private var accountStatusRightView: TextView? = null
    private var rolesView: TextView? = null
    @JvmField
    var loadingDialog: TipDialog? = null
    /**
     * Built on the first plain logout tap and then reused; later taps show it again only when it
     * is not already showing.
     */
    private var logoutDialog: AlertDialog? = null
    /**
     * Shared by easyPhotos.start and onActivityResult, so only results from this album request are
     * handled.
     */
    private val requestCode = 0x17
    /**
     * Copied from the user record by refreshAccountInfo and -1 until the first refresh; onClick
     * uses it to send lifetime members (0) to the privilege screen and to block usage details for
     * non-members (-1).
     */
    private var userType = -1
    companion object {
        const val RESULT_NONE = 0

        /**
         * Asks the login service for an email verification code, handing the type and email to an
         * EMailLoginCallback; nothing is sent when the service is missing or no one is logged in.
         * Callers in this class pass type 2 for a password change and type 3 for account removal.
         */
        @JvmStatic
        fun sendEmailVerifyCode(email: String, type: Int) {
            val loginModuleApi = ServiceManager.get(ILoginModuleApi::class.java)
            if (loginModuleApi != null && loginModuleApi.hasLogin()) {
                loginModuleApi.getCodeWithEMailLogin(email, type, EMailLoginCallback(type, email))
            }
        }
    }

    /**
     * Applies a new login name from the event and ignores empty ones. Otherwise it updates the
     * cached user record, the shown account number and the "phone" entry in MultiTargetHandler,
     * then runs an AccountActivityTask with mode 2 after 300 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserNameChangeEvent) {
        val loginModuleApi = ServiceManager.get(ILoginModuleApi::class.java)
        val userInfo = loginModuleApi?.getUserInfo() ?: return
        val userName = event.newPhone
        if (TextUtils.isEmpty(userName)) {
            return
        }
        userInfo.userName = userName
        var mobile = userName
        // The pattern accepts exactly 11 digits starting with 1 and a second digit from 3 to 9, so
        // substring(7, 11) stays in range; for example 13812345678 is shown as 138****5678.
        if (!TextUtils.isEmpty(mobile) && mobile != null && ValidationUtils.matchesPattern(
                mobile, "^(1(3|4|5|6|7|8|9))\\d{9}\$")
        ) {
            val mobileStart = mobile.substring(0, 3) // 取前面的3位
            val mobileEnd =
                mobile.substring(7, 11) // 取后面的4位
            mobile = "$mobileStart****$mobileEnd"
        }
        accountNumberView?.text = mobile

        // The changed record is written back through the service before the delayed task runs.
        ServiceManager.get(ILoginModuleApi::class.java)!!.setUserInfo(userInfo)
        MultiTargetHandler.sInstance.putString("phone", userName)
        val runnable =
            AccountActivityTask(this, 2)
        // Handler() binds to the calling thread's looper, which is the main thread because the
        // subscriber uses ThreadMode.MAIN.
        val handler = Handler()
        handler.postDelayed(runnable, 300)

    }

    /**
     * On an account switch the login service is told to check the new account, and the screen is
     * then redrawn from whatever user record the service returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AccountSwitchEvent) {
        ServiceManager.get(ILoginModuleApi::class.java)?.checkLogin(
            event.account
        )
        refreshAccountInfo()
    }

    /**
     * Redraws the account rows from the login service's current user record. When there is no
     * service or no user it returns early and leaves the views as they were. Called from onResume
     * and after an account switch.
     */
    private fun refreshAccountInfo() {
        accountEditView?.setTextColor(
            ThemeManager.getInstance().getColor(R.color.Brand_function))
        val loginModuleApi = ServiceManager.get(ILoginModuleApi::class.java)
        val userInfo = loginModuleApi?.getUserInfo() ?: return
        // A negative used amount is clamped to 0 in the record itself, before formatting.
        if (userInfo.usedCloudSpace < 0) {
            userInfo.usedCloudSpace = 0
        }
        var isSpaceFull = false
        // Only non-members (userType -1) are flagged as full; a member whose used space reaches
        // the total keeps the normal color.
        if (userInfo.usedCloudSpace >= userInfo.totalUserCloudSpace && userInfo.userType == -1) {
            isSpaceFull = true
        }
        val usedSpace = ToastUtils.formatFileSize(userInfo.usedCloudSpace)
        val totalUserCloudSpace = userInfo.totalUserCloudSpace
        val textMyCloudSpace =
            "/" + ToastUtils.formatFileSize(totalUserCloudSpace)
        if (spaceView != null) {
            val color = if (isSpaceFull) {
                R.color.color_F36C6C
            } else {
                R.color.Quaternary_info
            }
            // The text is the used size followed by "/" and the total, each part at 12 dip with
            // its own color; only the used part turns red, and only when the space is flagged
            // full.
            val builder: SpanBuilder = SpanBuilder.create(spaceView!!)
            builder.append(usedSpace)
            builder.absoluteSize = 12
            builder.absoluteSizeDip = true
            builder.foregroundColor = ContextCompat.getColor(this, color)
            builder.append(textMyCloudSpace)
            builder.absoluteSize = 12
            builder.absoluteSizeDip = true
            builder.foregroundColor = ContextCompat.getColor(this, R.color.Quaternary_info)
            builder.apply()
        }

        // Phone-like user names and nicknames are masked the same way as in onEvent. An empty
        // nickname falls back to the no_nick string, and a nickname that is not a phone number is
        // shown unchanged.
        var userName = userInfo.userName
        var nick = userInfo.nick
        if (!TextUtils.isEmpty(userName) && userName != null && ValidationUtils.matchesPattern(
                userName, "^(1(3|4|5|6|7|8|9))\\d{9}\$")
        ) {
            val mobileStart =
                userInfo.userName.substring(0, 3) // 取前面的3位
            val mobileEnd =
                userInfo.userName.substring(7, 11) // 取后面的4位
            userName = "$mobileStart****$mobileEnd"
        }
        if (!TextUtils.isEmpty(nick) && nick != null && ValidationUtils.matchesPattern(
                nick, "^(1(3|4|5|6|7|8|9))\\d{9}\$")
        ) {
            val mobileStart =
                userInfo.nick.substring(0, 3) // 取前面的3位
            val mobileEnd =
                userInfo.nick.substring(7, 11) // 取后面的4位
            nick = "$mobileStart****$mobileEnd"
        } else if (TextUtils.isEmpty(nick)) {
            nick = getString(ResourceR.string.no_nick)
        }

        // 显示邮箱
        if (isEmailLogin) {
            // Email logins show the email, hide the phone edit entry and reveal the
            // change-password row with its divider. Other logins show the masked phone number, or
            // show the sign-in string with the edit entry hidden when there is no user name.
            accountNumberView?.text = userInfo.email
            accountEditView?.visibility = GONE
            updateLineView?.visibility = VISIBLE
            updatePasswordRootView?.visibility = VISIBLE
        } else {
            // 显示手机号
            if (TextUtils.isEmpty(userName)) {
                accountNumberView?.text = getString(ResourceR.string.google_account_sign_in)
                accountEditView?.visibility = GONE
            } else {
                accountNumberView?.text = userName
                accountEditView?.visibility = VISIBLE
            }
        }
        val mmkv = MultiTargetHandler.sInstance.target as MMKV
        val mmkvLoginType = mmkv.decodeString("last_login_type", "")

        // A last login type of "google" overrides the text chosen above: the edit entry is hidden,
        // and the email replaces the account text when one exists.
        if ("google" == mmkvLoginType) {
            accountEditView?.visibility = GONE
            if (!TextUtils.isEmpty(userInfo.email)) {
                accountNumberView?.text = userInfo.email
            }
        }

        // 昵称
        nickNameView?.text = nick

        // 头像
        avatarView?.let {
            Glide.with(this@AccountActivity)
                .load(userInfo.avatar)
                .into(it)
        }
        // Cached here so onClick can read the membership type without querying the service again.
        userType = userInfo.userType
        if (rolesView != null) {
            var rolesStr = ""
            when (userInfo.userType) {
                -1 -> rolesStr = getString(ResourceR.string.normal_roles)
                0 -> rolesStr = getString(ResourceR.string.life_roles)
                1 -> rolesStr = getString(ResourceR.string.month_renewal_roles)
                2 -> rolesStr = getString(ResourceR.string.year_renewal_roles)
                3 -> rolesStr = getString(ResourceR.string.month_roles)
                4 -> rolesStr = getString(ResourceR.string.year_roles)
                5 -> rolesStr = getString(ResourceR.string.three_day_roles)
            }
            rolesView?.text = rolesStr
        }
        // Non-members get a member_had_end_time message built from
        // DateUtils2.getDaysFromNow(endTime) when an end time exists, or else the normal role
        // label. Their action text is to_vip in the brand color.
        if (userInfo.userType == -1) {
            if (!TextUtils.isEmpty(userInfo.endTime)) {
                val s = getString(
                    ResourceR.string.member_had_end_time,
                    DateUtils2.getDaysFromNow(userInfo.endTime)
                )
                rolesView?.text = s
            } else {
                rolesView?.text = getString(ResourceR.string.normal_roles)
            }
            rolesView?.setTextColor(getColor(R.color.Quaternary_info))
            accountStatusRightView?.text = getString(ResourceR.string.to_vip)
            accountStatusRightView?.setTextColor(ThemeManager.getInstance().getColor(R.color.Brand_function))
        } else {
            // Lifetime members (0) and members with renewalStatus 1 get the privilege action, and
            // renewing members also see nextPayTime in the role text. Other members see their end
            // time and the to_menber action. Members get the muted color on the action and the
            // brand color on the role, the reverse of non-members.
            if (userInfo.userType == 0 || userInfo.renewalStatus == 1) {
                if (userInfo.userType == 0) {
                    rolesView?.text = getString(ResourceR.string.life_roles)
                } else {
                    val r = when (userInfo.userType) {
                        1 -> {
                            getString(ResourceR.string.month_member_roles)
                        }
                        2 -> {
                            getString(ResourceR.string.year_member_roles)
                        }
                        else -> {
                            getString(ResourceR.string.member_roles)
                        }
                    }
                     rolesView?.text = r + "(" + userInfo.nextPayTime + getString(ResourceR.string.member_renewal_time) + ")"
                }
                accountStatusRightView?.text = getString(ResourceR.string.to_privilege)
            } else {
                rolesView?.text = getString(ResourceR.string.member_roles) + "(" + getString(
                    ResourceR.string.member_end_time,
                    userInfo.endTime
                ) + ")"
                accountStatusRightView?.text = getString(ResourceR.string.to_menber)
            }
            accountStatusRightView?.setTextColor(getColor(R.color.Quaternary_info))
            rolesView?.setTextColor(ThemeManager.getInstance().getColor(R.color.Brand_function))
        }
        // 未开通续费的用户不显示用量明细
        if (mmkv.decodeInt("has_renewal", 0) != 1 && userInfo.userType != 1 && userInfo.userType != 2){
            subscribeView?.visibility = GONE
            lineThreeView?.visibility = GONE
        } else {
            subscribeView?.visibility = VISIBLE
            lineThreeView?.visibility = VISIBLE
        }
    }

    /**
     * Acts only on a successful result for this screen's album request that carries exactly one
     * photo; any other count, or an image that cannot be decoded, is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (RESULT_OK == resultCode && requestCode == this.requestCode) {
            if (data != null) {
                val photos: ArrayList<Photo>? = data.getParcelableArrayListExtra<Photo>(
                    "keyOfEasyPhotosResult"
                )
                if (photos != null && photos.size == 1) {
                    val photo = photos.get(0)
                    val bitmap = getBitmapFromUri(this, photo.uri)
                    if (bitmap == null) return
                    val service = ServiceManager.get(OralCorrectionService::class.java)
                    // The external files path is resolved once and cached on
                    // ExternalFilesDirHolder for later calls.
                    if (ExternalFilesDirHolder.externalFilesPath == null) {
                        ExternalFilesDirHolder.externalFilesPath = ModuleApplication.getModuleApplication()
                            .getExternalFilesDir(null)!!.absolutePath
                    }
                    val myComicThumbPath = "${ExternalFilesDirHolder.externalFilesPath}/person/"
                    if (!CommonHelper.fileExists(myComicThumbPath)) {
                        File(myComicThumbPath).mkdirs()
                    }
                    // Every pick overwrites the same person/my_comic.jpg file. The bitmap is
                    // recycled right after saving, so only the path goes on to TaskRunnable with
                    // code 22 on the UI thread.
                    val path = "${myComicThumbPath}my_comic.jpg"
                    BitmapUtils.saveJpeg(bitmap, path, true)
                    BitmapUtils.recycleBitmap(bitmap)
                    runOnUiThread(
                        TaskRunnable(
                            this,
                            path,
                            22
                        )
                    )
                }
            }
        }
    }

    /**
     * Reads the URI twice, first for the image size only and then for pixels with a sample size
     * chosen from that size. The result is then round-tripped through an in-memory JPEG at quality
     * 100. Returns null when the size pass cannot read the image.
     */
    private fun getBitmapFromUri(activity: Activity, uri: Uri): Bitmap? {
        var inputStream = activity.contentResolver.openInputStream(uri)

        val options = BitmapFactory.Options()
        // 只获取图片尺寸，不解码、不分配像素数据，速度很快
        options.inJustDecodeBounds = true
        options.inDither = true
        // RGB_565 is kept in config and reused for the pixel decode; it uses two bytes per pixel
        // instead of four for ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565
        val config = options.inPreferredConfig
        BitmapFactory.decodeStream(inputStream, null, options)
        inputStream!!.close()

        // The actual width and height of the pictures being outputted. If the decode fails, its value is -1.
        val srcWidth = options.outWidth
        val srcHeight = options.outHeight

        if (srcWidth == -1 || srcHeight == -1) {
            return null
        }

        // Landscape images wider than 3000 px are divided by 3000 and portrait ones taller than
        // 4000 px by 4000, truncated. For example, 6500×4000 gives 2.16, so 2, while 3600×2000
        // gives 1. BitmapFactory rounds inSampleSize down to a power of two, so a ratio of 3
        // decodes as 2.
        var imageRatio = 1
        imageRatio = if (srcWidth > srcHeight && srcWidth.toFloat() > 3000.0f) {
            (srcWidth.toFloat() / 3000.0f).toInt()
        } else if (srcWidth < srcHeight && srcHeight.toFloat() > 4000.0f) {
            (srcHeight.toFloat() / 4000.0f).toInt()
        } else {
            1
        }

        if (imageRatio <= 0) {
            imageRatio = 1
        }

        val photoOption = BitmapFactory.Options()
        photoOption.inSampleSize = imageRatio
        photoOption.inDither = true
        photoOption.inPreferredConfig = config

        // The stream from the size pass has been read and closed, so the URI is opened again for
        // the pixel decode.
        inputStream = contentResolver.openInputStream(uri)
        val photoBitmap = BitmapFactory.decodeStream(inputStream, null, photoOption)
        inputStream!!.close()

        // 重新压缩为 JPEG 后再解码
        val outputStream = ByteArrayOutputStream()
        photoBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        // The final decode passes null options, so the returned bitmap uses the decoder's default
        // config rather than RGB_565.
        return BitmapFactory.decodeStream(ByteArrayInputStream(outputStream.toByteArray()), null, null)
    }

    /**
     * 点击返回按钮逻辑
     */
    override fun onBackPressed() {
        // Back first closes a visible crop overlay and keeps the activity open; only a press while
        // it is hidden leaves the screen.
        if (cropView != null && cropView!!.visibility == VISIBLE) {
            cropView?.visibility = GONE
        } else {
            super.onBackPressed()
        }
    }


    /**
     * Dispatches on the clicked view id. The actions that need the network, account status and
     * device list, stop with a no-network toast when offline.
     */
    @SuppressLint("CheckResult")
    override fun onClick(p: View?) {
        val id = p?.id
        if (id == PersonR.id.my_account) {
            // The row acts only while the edit entry is visible, and refreshAccountInfo hides that
            // entry for email and Google logins and for users without a user name. Email logins
            // also never get this listener.
            if (accountEditView != null && accountEditView!!.visibility == VISIBLE){
                // 账号(手机号或者邮箱登录)
                VCodeTracker.INSTANCE.reportPageBtn("my_account")
                Router.with(this).host("Router").path("bind_phone_activity")
                    .navigate()
            }
        } else if (id == PersonR.id.nick_name) {
            Router.with(this@AccountActivity).host("person_host")
                .path("edit_user_activity").navigate()
        } else if (id == PersonR.id.cloud_points) { // 账户积分
            Router.with(this@AccountActivity).host("person_host")
                .path("reward_points_center_activity").navigate()
        } else if (id == PersonR.id.thumb_root) {
            // EasyPhotosConfig is global state, so it is set between building the album and
            // starting it: one photo, no camera, puzzle, clean, original or GIF options, tagged
            // "my_thumb". The result arrives in onActivityResult under requestCode.
            val easyPhotos = AlbumBuilder.createAlbum(
                this@AccountActivity,
                ImageEngineProvider.getInstance()
            )
            EasyPhotosConfig.count = 1
            EasyPhotosConfig.showCamera = false
            EasyPhotosConfig.showPuzzle = false
            EasyPhotosConfig.showClean = false
            EasyPhotosConfig.showOriginal = false
            EasyPhotosConfig.sourceTag = "my_thumb"
            EasyPhotosConfig.showGif = false
            easyPhotos.start(requestCode)
        } else if (id == PersonR.id.account_write_off) { // 注销账号
            // Email users get a type 3 verification code. Google users (by last_login_type) open
            // remove_account_activity. Others with a user name open the phone binding screen with
            // to_remove_account set, and anyone else gets no response.
            val loginModuleApi = ServiceManager.get(ILoginModuleApi::class.java)
            var nickName = loginModuleApi?.userInfo?.userName
            if (isEmailLogin) {
                val loginModuleApi = ServiceManager.get(ILoginModuleApi::class.java)
                loginModuleApi?.let {
                    val userInfo = loginModuleApi.getUserInfo()
                    userInfo?.let {
                        val email = userInfo.email
                        if (!email.isNullOrEmpty()) {
                            val email1 = userInfo.email
                            sendEmailVerifyCode(email1, 3)
                        }
                    }
                }
            } else  {
                val mmkv = MultiTargetHandler.sInstance.target as MMKV
                val mmkvLoginType = mmkv.decodeString("last_login_type", "")

                if ("google" == mmkvLoginType) {
                    Router.with(this).host("person_host")
                        .path("remove_account_activity").navigate()
                } else if (!TextUtils.isEmpty(nickName)) {
                    Router.with(this).host("Router")
                        .path("bind_phone_activity").putBoolean("to_remove_account", true).navigate()
                }
            }
        } else if (id == PersonR.id.update_password_root) { // 修改密码
            // Sends a type 2 code only when the user record has a non-empty email.
            val loginModuleApi = ServiceManager.get(ILoginModuleApi::class.java)
            val userInfo = loginModuleApi?.getUserInfo()
            val email = userInfo?.email
            if (!email.isNullOrEmpty()) {
                sendEmailVerifyCode(email, 2)
            }
        } else if (id == PersonR.id.account_edit) { // 账号(手机号或者邮箱登录)
            VCodeTracker.INSTANCE.reportPageBtn("my_account")
            // 跳转到绑定手机号界面
            Router.with(this).host("Router")
                .path("bind_phone_activity").navigate()
        } else if (id == PersonR.id.logout) { // 退出登录提醒
            // A non-empty lastTaskId shows the task-in-progress warning, whose confirm button uses
            // AccountClickListener mode 1. Otherwise, users with recorded operations outside the
            // test channel get the three-choice dialog, and everyone else gets the plain
            // confirmation with mode 2. Every simple dialog that is shown reports the logout
            // popup.
            val loginModuleApi = ServiceManager.get(ILoginModuleApi::class.java)
            val userInfo = loginModuleApi?.getUserInfo()
            lastTaskId = userInfo?.lastTaskId ?: ""
            prompt = loginModuleApi?.getUserInfo()?.prompt ?: ""
            if (lastTaskId != null && !TextUtils.isEmpty(lastTaskId)) { // 文字转换任务进行中
                val message = getString(ResourceR.string.person_word_task_logout)
                val negativeText = getString(ResourceR.string.person_login_out_cancel)
                val positiveText = getString(ResourceR.string.person_login_out_confirm)
                val clickListener = NoOpClickListener.INSTANCE
                DialogUtils.showSimpleDialog(
                    this,
                    message,
                    positiveText,
                    negativeText,
                    AccountClickListener(this, 1),
                    clickListener
                )
                VCodeTracker.INSTANCE.reportRenamePopup("logout", false)
            } else {
                // 检查用户是否有操作记录
                val loginModuleApi = ServiceManager.get(ILoginModuleApi::class.java)
                val userInfo: User? = loginModuleApi?.getUserInfo()
                val uid: String? = userInfo?.uid
                val operationDao = ServiceManager.get(OperationFlowDao::class.java)
                val operationFlowCount = operationDao?.queryUserOperationFlowCount(uid)
                // A null count, from a missing DAO or no result, is handled like zero.
                if (operationFlowCount != null && operationFlowCount > 0 && !AppUtils2.isTestChannel()) {
                    // 有操作记录时弹出确认框
                    showLogoutConfirmDialog()
                } else {
                    if (logoutDialog == null) {
                        val message = getString(ResourceR.string.person_login_out_tip)
                        val negativeText = getString(ResourceR.string.person_login_out_cancel)
                        val positiveText = getString(ResourceR.string.person_login_out_confirm)
                        val clickListener = NoOpClickListener.INSTANCE
                        logoutDialog = DialogUtils.showSimpleDialog(
                            this,
                            message,
                            positiveText,
                            negativeText,
                            AccountClickListener(this, 2),
                            clickListener
                        )
                        VCodeTracker.INSTANCE.reportRenamePopup("logout", false)
                    } else {
                        if (!logoutDialog!!.isShowing) {
                            logoutDialog!!.show()
                            VCodeTracker.INSTANCE.reportRenamePopup("logout", false)
                        }
                    }
                }
            }
        } else if (id == PersonR.id.account_status) {
            // Lifetime members go straight to privilege_activity. Other users see the loading
            // dialog while pay plans are fetched, with AccountActivityTask modes 0 and 1 passed as
            // the two callbacks of the plan query; nothing happens when no PayService is
            // registered.
            if (!AppUtils2.isNetworkConnected()) {
                ToastUtils.showToastById(ResourceR.string.sync_no_net_tip, 0)
                return
            }
            if (userType == 0) {
                Router.with(this).host("Router")
                    .path("privilege_activity").navigate()
                return
            }
            val service = ServiceManager.get(PayService::class.java)
            if (service != null) {
                if (loadingDialog != null && !loadingDialog!!.isShowing()) {
                    loadingDialog!!.show()
                }

                service.getPayPlans(
                    0,
                    AccountActivityTask(this, 0),
                    AccountActivityTask(this, 1)
                )
            }
        }  else if (id == PersonR.id.subscribe_name) { //查看用量明细
            // Non-members get a tip toast instead of the subscription screen.
            if (userType != -1) {
                Router.with(this).host("Router")
                    .path("subscribe_manage_activity").navigate()

            } else {
                ToastUtils.showToastById(ResourceR.string.subscribe_name_tip, 0)
            }
        } else if (id == PersonR.id.device_list) { //已登录设备
            if (!AppUtils2.isNetworkConnected()) {
                ToastUtils.showToastById(ResourceR.string.sync_no_net_tip, 0)
                return
            }
            Router.with(this).host("person_host")
                .path("device_list_activity").navigate()
        }
    }

    /**
     * Views and listeners are wired here, but no user data is loaded; onResume runs after this and
     * calls refreshAccountInfo once the view fields are set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils2.setLightStatusBar(this)
        setContentView(PersonR.layout.account_activity)
        // Paired with unregister in onDestroy; the three @Subscribe methods receive events only
        // while registered.
        EventBus.getDefault().register(this)
        val titleView = findViewById<TitleView>(PersonR.id.title_view)
        titleView.setTitleText(getString(ResourceR.string.account))
        titleView.setLeftIconClickListener(AccountClickListener(this, 0))
        val mmkv = MultiTargetHandler.sInstance.target as MMKV
        val mmkvLoginType = mmkv.decodeString("Login_Type", "")

        // Must be decided before listeners are attached, because email logins never get a click
        // listener on my_account.
        if ("eMail" == mmkvLoginType) {
            isEmailLogin = true
        }

        // One non-cancelable loading dialog is built up front and reused by the pay-plan request
        // and the avatar error handler.
        val dialogBuilder = LoadingDialogBuilder(this)
        dialogBuilder.canceledOnTouchOutside = false
        dialogBuilder.cancelable = false
        loadingDialog = dialogBuilder.build()

        cropView = findViewById(PersonR.id.crop_view)
        cropView?.visibility = GONE
        cropView?.setOnCropController(AvatarAndPermissionCallbacks(this))
        // 如果是邮箱登录不能编辑手机号
        if (!isEmailLogin) {
            findViewById<View>(PersonR.id.my_account).setOnClickListener(this)
        }
        findViewById<View>(PersonR.id.nick_name).setOnClickListener(this)
        findViewById<View>(PersonR.id.wx_bind).setOnClickListener(this)
        findViewById<View>(PersonR.id.cloud_points).setOnClickListener(this)
        findViewById<View>(PersonR.id.thumb_root).setOnClickListener(this)
        accountEditView = findViewById(PersonR.id.account_edit)
        findViewById<View>(PersonR.id.account_edit).setOnClickListener(this)
        findViewById<View>(PersonR.id.account_write_off).setOnClickListener(this)
        findViewById<View>(PersonR.id.logout).setOnClickListener(this)
        // 查看用量明细
        findViewById<View>(PersonR.id.subscribe_name).setOnClickListener(this)
        // 已登录设备
        findViewById<View>(PersonR.id.device_list).setOnClickListener(this)
        // 账号状态
        val viewId = findViewById<View>(PersonR.id.account_status)
        // The account_status view may be missing from the layout, so its listener is attached only
        // when the view is found.
        if (viewId != null) {
            viewId.setOnClickListener(this)
        }
        rolesView = findViewById<TextView>(PersonR.id.roles_tv)
        accountStatusRightView = findViewById<TextView>(PersonR.id.account_status_right_tv)
        val pointText = findViewById<TextView>(PersonR.id.get_point)
        pointText?.setTextColor(
            ThemeManager.getInstance().getColor(R.color.Brand_function))
        accountNumberView = findViewById(PersonR.id.account_number)
        nickNameView = findViewById(PersonR.id.nick_name_tv)
        val exBindText = findViewById<TextView>(PersonR.id.ex_bind_tv)
        spaceView = findViewById(PersonR.id.space_tv)
        avatarView = findViewById(PersonR.id.thumb)
        cynoDexApi = ServiceManager.get(ICynoDexApi::class.java)
        loginModuleApi = ServiceManager.get(ILoginModuleApi::class.java)
        updateLineView = findViewById<View>(PersonR.id.line_update)
        updatePasswordRootView = findViewById<ConstraintLayout>(PersonR.id.update_password_root)
        updatePasswordRootView?.setOnClickListener(this)
        subscribeView = findViewById<LinearLayout>(PersonR.id.subscribe_name)
        lineThreeView = findViewById<View>(PersonR.id.line_3)
        // Test-channel builds hide the whole cloud space row.
        if (AppUtils2.isTestChannel()) {
            val cloudSpace = findViewById<ConstraintLayout>(PersonR.id.cloud_space)
            cloudSpace.visibility = GONE
        }
    }

    /**
     * Builds the three-choice logout dialog from dialog_common_three_alert. The positive button
     * uses AccountOptionClickListener mode 0, the negative mode 1 and cancel a DialogAction(22),
     * each wrapped in a ClickDispatcher with the dialog and codes 2, 3 and 4. A button or text
     * view whose string is empty is hidden.
     */
    fun showLogoutConfirmDialog() {
        val title = getString(ResourceR.string.person_login_out_warn)
        val content = getString(ResourceR.string.person_login_out_tip1)
        val negativeStr = getString(ResourceR.string.person_login_out_force)
        val positiveStr = getString(ResourceR.string.person_login_out_cloud)
        val cancelStr = getString(ResourceR.string.person_login_out_cancel)
        val cloudClickListener =
            AccountOptionClickListener(this, 0)
        val forcedClickListener =
            AccountOptionClickListener(this, 1)
        val cancelClickListener = DialogAction(22)
        val mView = LayoutInflater.from(this).inflate(R.layout.dialog_common_three_alert, null)
        val titleView = mView.findViewById<TextView>(R.id.title)
        if (!TextUtils.isEmpty(title)) {
            titleView.visibility = VISIBLE
            titleView.text = title
        } else {
            titleView.visibility = GONE
        }
        val contentView = mView.findViewById<TextView>(R.id.content)
        if (!TextUtils.isEmpty(content)) {
            // Content longer than 13 characters is left aligned, and shorter text is centered.
            if(content.length > 13) contentView.gravity = Gravity.LEFT else contentView.gravity = Gravity.CENTER
            contentView.visibility = VISIBLE
            contentView.text = content
        } else {
            contentView.visibility = GONE
        }
        val dialog = CommonHelper.showDialog(AlertDialog.Builder(this, R.style.dialog_style), true, mView)
        val btnPositive = mView.findViewById<TextView>(R.id.positive)
        val btnNegative = mView.findViewById<TextView>(R.id.negative)
        val btnCancel = mView.findViewById<TextView>(R.id.cancel)
        if (!TextUtils.isEmpty(positiveStr)) {
            btnPositive.visibility = VISIBLE
            btnPositive.background = ThemeManager.getInstance().getDrawable(R.drawable.priamary_btn_bg)
            btnPositive.setTextColor(ThemeManager.getInstance().getColor(R.color.text_main_color))
            btnPositive.text = positiveStr
            btnPositive.setOnClickListener(ClickDispatcher(cloudClickListener, dialog, 2))
        } else {
            btnPositive.visibility = GONE
        }

        if (!TextUtils.isEmpty(negativeStr)) {
            btnNegative.visibility = VISIBLE
            btnNegative.text = negativeStr
            btnNegative.setOnClickListener(ClickDispatcher(forcedClickListener, dialog, 3))
        } else {
            btnNegative.visibility = GONE
        }

        if (!TextUtils.isEmpty(cancelStr)) {
            btnCancel.visibility = VISIBLE
            btnCancel.text = cancelStr
            btnCancel.setOnClickListener(ClickDispatcher(cancelClickListener, dialog, 4))
        } else {
            btnCancel.visibility = GONE
        }
        // The dialog is placed at the bottom of the screen and widened to the display width before
        // it is shown.
        val window = dialog.window
        window!!.setGravity(Gravity.BOTTOM)
        val d = window.windowManager.defaultDisplay // 获取屏幕宽、高用

        val p = dialog.window!!.attributes // 获取对话框当前的参数值
        p.width = d.width // 宽度与屏幕宽度一致
        dialog.window!!.attributes = p // 设置生效
        dialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Finishes the screen when a posted String event equals "login_out"; other strings are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogout(str: String) {
        if("login_out" == str) finish()
    }

    /**
     * Refreshing here, rather than only once in onCreate, redraws the rows after returning from
     * any screen opened by this one.
     */
    override fun onResume() {
        super.onResume()
        VCodeTracker.INSTANCE.reportPageEnter(AppUtils2.getStringRes(CommonR.string.vcode_page_account))
        refreshAccountInfo()
    }

    /**
     * Setters let outside code replace the divider views that refreshAccountInfo and the layout
     * toggle.
     */
    fun setLine_3(view: View?) {
        lineThreeView = view
    }

    fun setMUpdateView(view: View?) {
        updateLineView = view
    }
}
