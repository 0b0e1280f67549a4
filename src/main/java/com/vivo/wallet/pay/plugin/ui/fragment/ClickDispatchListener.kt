/*
 * Lets one listener class serve many screens: each creator passes the object to act on and an
 * integer code, and onClick picks the matching branch. Every branch casts target to the type that
 * branch expects without checking, so the code and the target's type must be paired correctly or
 * the click fails with a cast exception. Most branches forward to a static or member handler on
 * the target's class. A few act inline, such as toggling a guide checkbox, lazily creating a
 * dialog or dismissing a window. Codes outside 0–28 fall through to the user-settings back branch.
 */
package com.vivo.wallet.pay.plugin.ui.fragment

import android.view.View
import android.widget.EditText

import app.dialog2.BindWxDialog
import app.home.listener.OpenAppSettingsClickListener
import app.dialog2.SignInDialog
import app.bubble.BubbleTipWindow
import app.resource.ThemeManager
import app.settings.MultiTargetHandler
import app.tasks.OralCollectTipDialog
import app.tasks.RenameTextWatcher

import com.dorrador.bigbang.ocr.cynodex.ui.fragment.TopicListFragment
import com.dorrador.bigbang.ocr.cloud.CloudDialogTask
import com.dorrador.bigbang.ocr.cloud.CloudModule
import com.dorrador.bigbang.ocr.cloud.CloudSyncTask
import com.dorrador.bigbang.ocr.common.ui.R
import com.dorrador.bigbang.ocr.common.utils.StatusListener
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.bean.Sticker
import com.dorrador.bigbang.ocr.file.ui.adapter.CorrectionAdapter
import com.dorrador.bigbang.ocr.file.utils.ShareHandler
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog
import com.dorrador.bigbang.ocr.file.views.RecognitionShareFileDialog
import com.dorrador.bigbang.ocr.file.views.ShareFileDialog
import com.dorrador.bigbang.ocr.login.ui.activity.BindPhoneActivity
import com.dorrador.bigbang.ocr.login.ui.activity.ChangePhoneActivity
import com.dorrador.bigbang.ocr.login.ui.fragment.EmailCodeVerifyDialogFragment
import com.dorrador.bigbang.ocr.login.ui.fragment.EmailCodeVerifyFragment
import com.dorrador.bigbang.ocr.login.ui.fragment.EmailRegisterFragment
import com.dorrador.bigbang.ocr.login.ui.fragment.LoginMainFragment
import com.dorrador.bigbang.ocr.login.ui.fragment.LoginOtherFragment
import com.dorrador.bigbang.ocr.login.views.countryregionpicker.PickActivity
import com.dorrador.bigbang.ocr.main.ui.fragment.HomeFragment
import com.dorrador.bigbang.ocr.person.ui.adapter.FeedbackAdapter
import com.dorrador.bigbang.ocr.person.ui.fragment.MineFragment
import com.dorrador.bigbang.ocr.person.ui.fragment.TestDataFragment
import com.dorrador.bigbang.ocr.person.ui.fragment.UserSettingsFragment
import com.dorrador.bigbang.ocr.scan.ui.widget.CommonGuideView

import me.hgj.jetpackmvvm.ext.nav

/**
 * Routes a click to one of several handlers; [action] selects the handler and
 * [target] is the object it acts on.
 */
class ClickDispatchListener(private val target: Any?, private val action: Int) : View.OnClickListener {

    /**
     * The view is passed on only to branches whose handler takes it; dismiss and navigation
     * branches ignore it.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> (target as CashierOrderProcessFragment).handleNavigationClick(view)
            1 -> (target as CashierPayFragment).onClick(view)
            // cancel dialog
            2 -> (target as FolderEditDialog.Builder).cancelDialog()
            // Codes 3 and 4 both clear the shown-notice flag, reaching the CloudModule through a
            // sync task or through a dialog task's owner.
            3 -> CloudModule.setHasShowNoticeDialog(
                (target as CloudSyncTask).module, false
            )
            4 -> CloudModule.setHasShowNoticeDialog(
                (target as CloudDialogTask).owner as CloudModule, false
            )
            // record timestamp
            5 -> {
                // The current time is stored under the download_space_un_enough key in the shared
                // store.
                MultiTargetHandler.sInstance.putLong(
                    System.currentTimeMillis(), "download_space_un_enough"
                )
                (target as StatusListener?)?.onStart()
            }
            6 -> Sticker.onMenuClick(target as Sticker, view)
            // lazily create and show OralCollectTipDialog
            7 -> {
                val adapter = target as CorrectionAdapter
                // The dialog is created only on the first click and kept on the adapter, so later
                // clicks reuse the same instance.
                adapter.callback ?: run {
                    adapter.callback = OralCollectTipDialog(adapter.context)
                }
                // It is shown only when not already visible, so repeated clicks do not re-show it.
                adapter.callback?.let { dialog ->
                    if (!dialog.isShowing) dialog.show()
                }
            }
            // cancel rename dialog and report tracking
            8 -> {
                val sh = target as ShareHandler
                // The status is set to "0" before reporting and dismissing, so the handler records
                // the rename as cancelled.
                sh.statusCode = "0"
                VCodeTracker.INSTANCE.reportShareClick(
                    "dialog_rename_cancel", sh.shareKind, sh.pictureCount, sh.sourceType
                )
                sh.dismissFolderEditDialog()
            }
            // Codes 9 to 17 forward to static handlers that take the target and the clicked view.
            9 -> RecognitionShareFileDialog.Builder.dispatchEditFileNameClick(
                target as RecognitionShareFileDialog.Builder, view
            )
            10 -> ShareFileDialog.Builder.invokeViewClick(target as ShareFileDialog.Builder, view)
            11 -> BindPhoneActivity.onTitleBackClick(target as BindPhoneActivity, view)
            12 -> ChangePhoneActivity.onBackClicked(target as ChangePhoneActivity, view)
            13 -> EmailCodeVerifyDialogFragment.onOpenSettingsClick(target as EmailCodeVerifyDialogFragment, view)
            14 -> EmailCodeVerifyFragment.onOpenSettingsClick(target as EmailCodeVerifyFragment, view)
            15 -> EmailRegisterFragment.openSettingsFromDialog(target as EmailRegisterFragment, view)
            16 -> LoginMainFragment.onSettingsButtonClick(target as LoginMainFragment, view)
            17 -> LoginOtherFragment.onSettingsDialogConfirmed(target as LoginOtherFragment, view)
            // Here the target is the search EditText rather than a screen object.
            18 -> PickActivity.clearSearchText(target as EditText, view)
            // A new OpenAppSettingsClickListener is built on each click and forwards the view.
            19 -> OpenAppSettingsClickListener(target as HomeFragment).onClick(view)
            // toggle guideShow
            20 -> (target as CommonGuideView).run {
                // Flips the flag, reapplies the themed drawable, then checks the box to match the
                // new value, so box and flag stay in step.
                guideShow = !guideShow
                checkBox?.setButtonDrawable(
                    ThemeManager.getInstance().getDrawable(R.drawable.checkbox_select_selector_small)
                )
                checkBox?.isChecked = guideShow
            }
            21 -> (target as BindWxDialog).dismiss()
            22 -> (target as SignInDialog).dismiss()
            23 -> (target as BubbleTipWindow).dismiss()
            24 -> (target as FeedbackAdapter).let { adapter ->
                FeedbackAdapter.TYPE_PHOTO
                // Nothing happens when the adapter has no callback.
                adapter.callback?.onAction()
            }
            25 -> TopicListFragment.onEmptyViewClick(target as TopicListFragment, view)
            26 -> MineFragment.onInvitationCodeCancelClick(target as RenameTextWatcher, view)
            27 -> MineFragment.onLogoutConfirmClick(target as MineFragment, view)
            // Any code not listed above, including negative values, lands here, so target must be
            // a UserSettingsFragment.
            28 -> (target as TestDataFragment).nav().navigateUp()
            else -> (target as UserSettingsFragment).let { fragment ->
                VCodeTracker.INSTANCE.reportFileAction(-1, "user_settings_back", "", "")
                fragment.nav().navigateUp()
            }
        }
    }
}
