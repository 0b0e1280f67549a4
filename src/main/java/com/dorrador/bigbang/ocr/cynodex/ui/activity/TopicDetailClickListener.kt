/*
 * Handles the clicks on the topic detail page through one View.OnClickListener, whose kind picks
 * the action: share, image download, avatar preview, the more-options popup, prohibit and delete
 * confirmations, the presenter calls behind them, posting to the community, and back. The steps
 * chain together: kind 3's popup installs kinds 4 and 5 on its rows, and their confirmation
 * dialogs install kinds 7 and 6, which hand the topic to TopicDetailPresenter. Kinds 0 to 5 pass a
 * 500 ms fast-click check first. Kinds 0, 1, 4, 5 and 8 report a VCodeTracker event.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.activity

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.dorrador.bigbang.ocr.cynodex.ui.fragment.PicImmersiveFragment
import com.dorrador.bigbang.ocr.cynodex.ui.present.TopicDetailPresenter
import com.dorrador.bigbang.ocr.common.R
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.ClickUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import app.file.ui.listener.NoOpClickListener
import com.dorrador.bigbang.ocr.share.dialog.ShareTopicDialog
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.login.bean.User
import com.dorrador.bigbang.ocr.resource.R as ResR
import api.PermissionConstants
import app.permission.PermissionUtils
import app.settings.MultiTargetHandler
import app.tasks.DialogUtils
import handler.MainHandler
import java.util.ArrayList

/**
 * kind is fixed at construction, and all state this listener reads or writes lives on the
 * activity.
 */
class TopicDetailClickListener(private val activity: TopicDetailActivity, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        val host = activity

        when (kind) {
            0 -> {
                // A click that isFastClick(500) rejects does nothing, not even the tracking
                // report.
                if (!ClickUtils.isFastClick(500)) {
                    val pageName = AppUtils.getStringRes(R.string.page_post_detail)
                    VCodeTracker.INSTANCE.reportPostBtn(
                        host.topicSource,
                        pageName,
                        "share",
                        host.moduleTag,
                        host.topic?.pid
                    )
                    // When offline, only a toast is shown and no dialog is created.
                    if (!AppUtils.isNetworkConnected()) {
                        ToastUtils.showToastFormat(
                            Toast.LENGTH_SHORT,
                            AppUtils.getStringRes(ResR.string.network_error)
                        )
                    } else {
                        // The background image loads on every click, even when the dialog is
                        // already showing. The !! requires shareBg to be set by now.
                        Glide.with(host).load(host.topic?.ret_image_url).into(host.shareBg!!)
                        // The dialog is created once and reused, and its dismiss listener is reset
                        // to the activity on every click.
                        if (host.shareDialog == null) {
                            host.shareDialog = ShareTopicDialog(host)
                        }
                        host.shareDialog?.dismissListener = host
                        // Only a dialog that is not yet showing gets shown, and only then does
                        // TopicDetailRunnable kind 1 make shareBg visible 100 ms later.
                        if (host.shareDialog?.isShowing == false) {
                            host.shareDialog?.show()
                            host.shareBg?.postDelayed(
                                TopicDetailRunnable(host, 1),
                                100
                            )
                        }
                        // Content is rebound on every click, even over a dialog that is already
                        // showing. The creator passed in is a User built from the topic's avatar
                        // and nickname.
                        if (host.topic != null) {
                            val creator = User()
                            creator.avatar = host.topic?.avatar
                            creator.nick = host.topic?.nickname
                            host.topic?.let { topic ->
                                host.shareDialog?.bindContent(
                                    topic.ret_image_url,
                                    topic.org_image_url,
                                    topic.module,
                                    topic.getScale(),
                                    topic.create_time.toLong(),
                                    creator
                                )
                            }
                        }
                    }
                }
            }
            1 -> {
                if (!ClickUtils.isFastClick(500)) {
                    val pageName = AppUtils.getStringRes(R.string.page_post_detail)
                    VCodeTracker.INSTANCE.reportPostBtn(
                        host.topicSource,
                        pageName,
                        "download",
                        host.moduleTag,
                        host.topic?.pid
                    )
                    // With a null topic, nothing happens after the report. Without both storage
                    // permissions, the click only asks for them and starts no download.
                    host.topic?.let { topic ->
                        if (!PermissionUtils.hasPermissions(
                                host,
                                "android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE"
                            )
                        ) {
                            host.requestPermissions(
                                PermissionConstants.STORAGE_PERMISSIONS,
                                host.defaultRequestCode
                            )
                        } else {
                            // The download runs as a task posted to the main handler
                            val presenter = host.presenter as TopicDetailPresenter
                            // Storing the task on the presenter keeps a reference to it after this
                            // click returns. The task gets the activity's currentPosition and the
                            // topic.
                            presenter.downloadTask = TopicImageSaveTask(host.currentPosition, topic, presenter)
                            val handler = MainHandler.get()
                            handler.post(presenter.downloadTask!!)
                        }
                    }
                }
            }
            2 -> {
                if (!ClickUtils.isFastClick(500)) {
                    // Because of the !!, the title view and its avatar view must exist here. The
                    // avatar view is passed to showFrom as the anchor.
                    val anchor = host.titleView?.getAvatarView()!!
                    // A null or empty avatar makes the click do nothing, so the list below always
                    // holds exactly one URL.
                    if (!TextUtils.isEmpty(host.topic?.avatar)) {
                        val items = ArrayList<String>()
                        host.topic?.avatar?.let { items.add(it) }
                        if (items.size > 0) {
                            // This is the same toggle as the banner preview: with no preview open,
                            // it shows one starting at index 0 with a TopicPreviewListener kind 6
                            // dismiss listener, otherwise the click dismisses it.
                            if (host.immersiveFragment == null) {
                                host.immersiveFragment = PicImmersiveFragment()
                                host.immersiveFragment?.updateItems(0, items)
                                host.immersiveFragment?.showFrom(
                                    host.supportFragmentManager,
                                    anchor
                                )
                                host.immersiveFragment?.dismissListener = TopicPreviewListener(host, 6)
                            } else {
                                host.immersiveFragment?.dismissAllowingStateLoss()
                            }
                        }
                    }
                }
            }
            3 -> {
                if (!ClickUtils.isFastClick(500)) {
                    // Without a popup there is no menu, and the click ends here.
                    if (host.popupWindow == null) {
                        return
                    }
                    val popup = host.popupWindow
                    val loc = IntArray(2)
                    v?.getLocationOnScreen(loc)

                    // The ban row shows only for an admin, unless the topic has status 3. An admin
                    // with a null topic still sees it, but an admin on a status 3 topic does not.
                    val showAdminBan = run {
                        if (host.isAdmin()) {
                            val topic = host.topic
                            topic == null || topic.status != 3
                        } else {
                            false
                        }
                    }
                    // Hiding the top row here is overridden by the owner check below, so an admin
                    // owner sees both rows and an admin non-owner sees only the ban row.
                    if (showAdminBan) {
                        popup?.setTopVisibility(View.GONE)
                        popup?.bottomContainer?.visibility = View.VISIBLE
                        popup?.bottomText?.text =
                            AppUtils.getStringRes(ResR.string.topic_detail_prohibit)
                        popup?.bottomContainer
                            ?.setOnClickListener(
                                TopicDetailClickListener(
                                    host,
                                    4
                                )
                            )
                    } else {
                        popup?.bottomContainer?.visibility = View.GONE
                    }

                    // This check runs after the ban block and sets the top row's final visibility.
                    // A user who is neither admin nor owner still gets the popup, with both rows
                    // hidden.
                    if (host.isOwner()) {
                        popup?.setTopVisibility(View.VISIBLE)
                        popup?.topText?.text =
                            host.getString(ResR.string.topic_detail_delete)
                        popup?.topContainer?.setOnClickListener(
                            TopicDetailClickListener(
                                host,
                                5
                            )
                        )
                    } else {
                        popup?.setTopVisibility(View.GONE)
                    }

                    // The popup opens below the button, shifted 88 dp to the left, and its bubble
                    // background is set after it is shown.
                    popup?.showAsDropDown(
                        v, -AppUtils.dpToPx(88f),
                        0, Gravity.BOTTOM
                    )
                    popup?.bubbleLayout?.setBackgroundResource(R.drawable.pop_bg_top_left)
                }
            }
            4 -> {
                if (!ClickUtils.isFastClick(500)) {
                    VCodeTracker.INSTANCE.reportRenamePopup("delete", false)
                    // Any showing tip dialog is closed before its reference is replaced, so it is
                    // not left on screen with nothing pointing to it.
                    host.tipDialog?.let { if (it.isShowing) it.dismiss() }
                    val title = ""
                    val message = host.getString(ResR.string.dialog_tip_ban_topic)
                    val cancel = host.getString(ResR.string.dialog_cancel)
                    val confirm = host.getString(ResR.string.dialog_to_confirm)
                    // Confirm runs kind 7 (prohibit). Cancel goes to NoOpClickListener.INSTANCE.
                    host.tipDialog = DialogUtils.buildDialog(
                        host,
                        title,
                        message,
                        confirm,
                        cancel,
                        null,
                        1,
                        TopicDetailClickListener(host, 7),
                        NoOpClickListener.INSTANCE,
                        true
                    )
                    host.tipDialog?.show()
                    // The popup is closed after the dialog opens, so only the dialog stays on
                    // screen.
                    host.popupWindow?.dismiss()
                }
            }
            5 -> {
                if (!ClickUtils.isFastClick(500)) {
                    VCodeTracker.INSTANCE.reportRenamePopup("delete", false)
                    host.tipDialog?.let { if (it.isShowing) it.dismiss() }
                    val title = ""
                    val message = host.getString(ResR.string.dialog_delete_post_tip)
                    val cancel = host.getString(ResR.string.dialog_cancel)
                    val confirm = host.getString(ResR.string.dialog_to_confirm)
                    // This matches kind 4, but the message asks about deletion and the confirm
                    // button runs kind 6.
                    host.tipDialog = DialogUtils.buildDialog(
                        host,
                        title,
                        message,
                        confirm,
                        cancel,
                        null,
                        1,
                        TopicDetailClickListener(host, 6),
                        NoOpClickListener.INSTANCE,
                        true
                    )
                    host.tipDialog?.show()
                    host.popupWindow?.dismiss()
                    // Unlike kind 4, deletion also reports a post button event, after the dialog
                    // is shown.
                    val pageName = AppUtils.getStringRes(R.string.page_post_detail)
                    VCodeTracker.INSTANCE.reportPostBtn(
                        host.topicSource,
                        pageName,
                        "delete",
                        host.moduleTag,
                        host.topic?.pid
                    )
                }
            }
            6 -> {
                // Kinds 6 and 7 are reached from the dialogs' confirm buttons and skip the
                // fast-click check. A null topic skips the presenter call.
                host.topic?.let { (host.presenter as TopicDetailPresenter).deleteTopic(it) }
            }
            7 -> {
                host.topic?.let { (host.presenter as TopicDetailPresenter).prohibitTopic(it) }
            }
            8 -> {
                // Posting to the community has no fast-click check, so every click reports and
                // then reaches releaseTopic.
                val pageName = AppUtils.getStringRes(R.string.page_post_detail)
                VCodeTracker.INSTANCE.reportPostBtn(
                    host.topicSource,
                    pageName,
                    "post_community",
                    host.moduleTag,
                    host.topic?.pid
                )

                // A null topic or a null presenter skips the call.
                host.topic?.let { (host.presenter as TopicDetailPresenter?)?.releaseTopic(it) }
            }
            else -> {
                // Any other kind goes back.
                host.onBackPressed()
            }

        }
    }
}
