/*
 * Bottom sheet for sharing the app. onActivityCreated binds the views and lays eight share targets
 * into a four- or eight-column grid sized from the real screen. It also shows either the stored
 * invitation code or a login prompt, and posts a PendingUpdate to the main handler. Each target
 * cell gets a ShareClickListener built from the adapter, and showShareAppDialog lazily builds the
 * oral share dialog after hiding the loading dialog. All lateinit views and loadingDialog are
 * assigned only in onActivityCreated, so onClick, onEvent and showShareAppDialog need it to have
 * run first.
 */
package com.dorrador.bigbang.ocr.share.dialog

import android.app.Application
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import app.settings.MultiTargetHandler
import app.share3.ShareItemClickListener
import app.share3.ShareOption
import app.share3.ShareOralDialog
import app.ui2.LoadingDialogBuilder
import app.ui2.ShareClickListener
import app.ui2.TipDialog
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.ModuleApplication
import com.dorrador.bigbang.ocr.common.base.bean.LoginActionEventBus
import com.dorrador.bigbang.ocr.common.dialog.BaseBottomDialogFragment
import com.dorrador.bigbang.ocr.common.net.NetworkRepository
import com.dorrador.bigbang.ocr.common.ui.R
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.xiaojinzi.component.impl.service.ServiceManager
import dialog.DialogShowDispatcher
import app.update.PendingUpdate
import java.lang.ref.WeakReference
import events.InvitationUpdateEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import handler.MainHandler

/**
 * Bottom sheet showing share targets, a QR code and the invitation code. It listens on EventBus
 * from onActivityCreated until onDestroyView.
 */
class ShareAppDialog : BaseBottomDialogFragment(), View.OnClickListener {
    /**
     * Created on the first showShareAppDialog call and reused after that.
     */
    var shareDialog: ShareOralDialog? = null
    /** Takes share keys the sheet does not handle itself (the home page sets it). */
    var homeFragment: ShareItemClickListener? = null

    /**
     * Built at the end of onActivityCreated; showShareAppDialog dismisses it before showing the
     * share dialog.
     */
    lateinit var loadingDialog: TipDialog
    lateinit var shareRecyclerView: RecyclerView
    lateinit var qrCodeImage: ImageView
    lateinit var topView: View
    lateinit var closeButton: ImageView
    lateinit var loginToGetCodeText: TextView
    lateinit var invitationCodeText: TextView
    lateinit var copyCodeButton: ImageView
    /**
     * Set in onActivityCreated to eight options in a fixed order; the adapter renders the list as
     * given, so that order is the grid order.
     */
    lateinit var shareTargets: ArrayList<ShareOption>
    /**
     * The share contents PendingUpdate (kind 22) fills after the sheet is created, read by slot in
     * ShareClickListener.
     */
    val pendingItems = ArrayList<Any>()

    companion object {
        /**
         * 上报埋点事件
         *
         * @param eventName
         * String
         */
        @JvmStatic
        fun trackShareEvent(eventName: String) {
            VCodeTracker.instance.reportRecPopup(eventName)
        }

        /**
         * 分享渠道点击时上传数据
         *
         * @param type
         * String
         */
        @JvmStatic
        fun trackShareType(type: String) {
            // Maps a share key to its tracking event name; a key not listed here reports nothing.
            when (type) {
                "share_type_wechat" -> {
                    trackShareEvent("rec_wx")
                }

                "share_type_friens" -> {
                    trackShareEvent("rec_pyq")
                }

                "share_type_qq" -> {
                    trackShareEvent("rec_qq")
                }

                "share_type_email" -> {
                    trackShareEvent("mail")
                }

                "share_type_sms" -> {
                    trackShareEvent("sms")
                }

                "share_type_link" -> {
                    trackShareEvent("copy_link")
                }

                "share_type_album" -> {
                    trackShareEvent("save_album")
                }

                "share_type_more" -> {
                    trackShareEvent("rec_more")
                }
            }
        }
    }

    /**
     * Same value as getDialogHeight, both from calcFooterOffset with offset 0.
     */
    override val peekHeight: Int
        get() = AppUtils2.calcFooterOffset(0, ModuleApplication.getModuleApplication())

    /**
     * Any dismissal, from the close button or another caller, also cancels network calls tagged
     * share_app_request_tag.
     */
    override fun dismiss() {
        super.dismiss()
        NetworkRepository.getInstance()?.cancelCall("share_app_request_tag")
    }

    override fun getDialogHeight(application: Application): Int {
        return AppUtils2.calcFooterOffset(0, ModuleApplication.getModuleApplication())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated runs after onCreateView has returned the inflated layout, so view is
        // set here.
        val view = this.view!!
        topView = view.findViewById(R.id.rl_share_app_top_view)
        shareRecyclerView = view.findViewById(R.id.rv_share_target)
        qrCodeImage = view.findViewById(R.id.iv_share_qr_code)
        closeButton = view.findViewById(R.id.iv_share_app_cancle)
        loginToGetCodeText = view.findViewById(R.id.tv_login_to_get_invitation_code)
        invitationCodeText = view.findViewById(R.id.tv_invitation_code)
        copyCodeButton = view.findViewById(R.id.iv_copy_invitation_code)
        loginToGetCodeText.setOnClickListener(this)
        copyCodeButton.setOnClickListener(this)
        closeButton.setOnClickListener(this)
        val isTestChannel = AppUtils2.isTestChannel()
        val invitationLayout = view.findViewById<View>(R.id.invitation_layout)
        // The whole invitation block is hidden on test channels, though its views are still filled
        // in below.
        invitationLayout.visibility = if (isTestChannel) View.GONE else View.VISIBLE
        val clickView: View = closeButton
        val parentView = clickView.parent as View
        // Posted so the hit rect is read after layout; before layout the button's rect has no size
        // yet.
        parentView.post {
            // 扩大关闭按钮的点击区域
            val hitRect = Rect()
            clickView.getHitRect(hitRect)
            // Grows the touch area by 200 raw pixels on each side, not dp. A 48x48 button at
            // (100,100) becomes the rect -100,-100 to 348,348, and only touches that reach the
            // parent can use it.
            hitRect.left -= 200
            hitRect.top -= 200
            hitRect.right += 200
            hitRect.bottom += 200
            parentView.touchDelegate = TouchDelegate(hitRect, clickView)
        }
        EventBus.getDefault().register(this)
        // Cleared before the PendingUpdate is posted, so the list is filled from empty each time
        // the view is created.
        pendingItems.clear()
        val pendingUpdate2 = PendingUpdate(this, 22)
        val handler = MainHandler.getHandler()
        // Posted rather than run, so it executes after onActivityCreated has returned.
        handler.post(pendingUpdate2)
        val iLoginModuleService = ServiceManager.get(ILoginModuleApi::class.java)
        // Three outcomes. Not logged in shows only the login prompt; logged in with a stored code
        // shows the code and copy button; logged in without a code hides all three.
        if (iLoginModuleService != null && iLoginModuleService.hasLogin()) {
            // Reads invitation_code from the MMKV instance behind MultiTargetHandler; the cast
            // throws if that target is another type.
            val invitationCode = (MultiTargetHandler.sInstance.target as MMKV)
                .decodeString("invitation_code", "")
            if (!AppUtils2.isEmptySequence(invitationCode)) {
                invitationCodeText.text = invitationCode
                invitationCodeText.visibility = View.VISIBLE
                copyCodeButton.visibility = View.VISIBLE
                loginToGetCodeText.visibility = View.GONE
            } else {
                invitationCodeText.visibility = View.GONE
                copyCodeButton.visibility = View.GONE
                loginToGetCodeText.visibility = View.GONE
            }
        } else {
            invitationCodeText.visibility = View.GONE
            copyCodeButton.visibility = View.GONE
            loginToGetCodeText.visibility = View.VISIBLE
        }
        val realScreenWidth = AppUtils2.getScreenRealWidth()
        val realScreenHeight = AppUtils2.getScreenRealHeight()
        var sidePadding = 82
        var shareItemCount = 4
        // Screens that are wide, tall and near square get eight columns and 198dp side padding,
        // others four columns and 82dp. The limits are width over 1700, height over 2000 and a
        // difference under 500 px, so 1800x2200 gets eight and 1080x2340 gets four.
        if (realScreenWidth > 1700 && realScreenHeight > 2000 && realScreenHeight - realScreenWidth < 500) {
            sidePadding = 198
            shareItemCount = 8
        }
        val customGridLayoutManager =
            GridLayoutManager(
                activity,
                shareItemCount
            )
        shareRecyclerView.setLayoutManager(customGridLayoutManager)
        // Integer cell width: a 1080 px screen at density 3 gives (1080 - 246) / 4 = 208.
        val itemWidth =
            (realScreenWidth - AppUtils2.dpToPx(sidePadding.toFloat())) / shareItemCount
        val options = ArrayList<ShareOption>()
        val shareOption = ShareOption(

            AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.share_app_target_wechat),
            AppUtils2.app.getDrawable(R.drawable.ic_share_item_wechat),
            "share_type_wechat"
        )
        options.add(shareOption)
        val shareOption1 = ShareOption(
            AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.share_app_target_friends_post),
            AppUtils2.app.getDrawable(R.drawable.ic_share_item_friend),
            "share_type_friens"
        )
        options.add(shareOption1)
        val shareOption2 =
            ShareOption(
                AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.share_app_target_qq),
                AppUtils2.app.getDrawable(R.drawable.ic_share_item_qq),
                "share_type_qq"
            )
        options.add(shareOption2)
        val shareOption3 = ShareOption(
            AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.share_app_target_more),
            AppUtils2.app.getDrawable(R.drawable.ic_share_item_more),
            "share_type_more"
        )
        options.add(shareOption3)
        val shareOption4 = ShareOption(
            AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.share_app_target_album),
            AppUtils2.app.getDrawable(R.drawable.ic_share_item_album),
            "share_type_album"
        )
        options.add(shareOption4)
        val shareOption5 = ShareOption(
            AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.share_app_target_link),
            AppUtils2.app.getDrawable(R.drawable.ic_share_item_link),
            "share_type_link"
        )
        options.add(shareOption5)
        val shareOption6 = ShareOption(
            AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.share_app_target_email),
            AppUtils2.app.getDrawable(R.drawable.ic_share_item_email),
            "share_type_email"
        )
        options.add(shareOption6)
        val shareOption7 = ShareOption(
            AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.share_app_target_sms),
            AppUtils2.app.getDrawable(R.drawable.ic_share_item_sms),
            "share_type_sms"
        )
        options.add(shareOption7)
        shareTargets = options
        val spaceItemDecoration = SpaceItemDecoration()
        // Spacing is the width left after all cells, minus twice the dp_15 dimension;
        // SpaceItemDecoration spreads it across columns.
        spaceItemDecoration.spacing =
            ((realScreenWidth - itemWidth * shareItemCount) - this.resources.getDimensionPixelOffset(
                R.dimen.dp_15
            ) * 2)
        spaceItemDecoration.spanCount = shareItemCount
        shareRecyclerView.addItemDecoration(spaceItemDecoration)
        val shareTargetAdapter =
            ShareTargetAdapter(activity, shareTargets, itemWidth)
        shareRecyclerView.setAdapter(shareTargetAdapter)
        // This loading dialog can be cancelled by back or by touching outside it.
        val loadingDialogBuilder = LoadingDialogBuilder(requireContext())
        loadingDialogBuilder.cancelable = true
        loadingDialogBuilder.canceledOnTouchOutside = true
        loadingDialog = loadingDialogBuilder.build()
    }

    override fun onClick(view: View) {
        val viewId = view.id
        // Returns early when ClickUtils2.isFastClick reports the tap, keyed by the view id as a
        // string.
        if (ClickUtils2.isFastClick(viewId.toString())) {
            return
        }
        if (viewId == R.id.iv_share_app_cancle) {
            this.dismiss()
        } else if (viewId == R.id.tv_login_to_get_invitation_code) {
            val loginActionEventBus = LoginActionEventBus()
            // Only posts a LoginActionEventBus; the code views change later, when an
            // InvitationUpdateEvent reaches onEvent.
            EventBus.getDefault().post(loginActionEventBus)
        } else if (viewId == R.id.iv_copy_invitation_code) {
            // Copies the code as currently displayed, then reports copy_invcode.
            val text = invitationCodeText.text.toString()
            AppUtils2.copyToClipboard(
                requireContext(),
                text,
                AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.clip_success)
            )
            trackShareEvent("copy_invcode")
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        // Inflated against the container without attaching; the fragment attaches the returned
        // view.
        return layoutInflater.inflate(R.layout.dialog_share_app, viewGroup, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onActivityCreated, so a recreated view registers again
        // without a duplicate.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread because it touches views. Only a non-empty stored code changes the
     * UI; an empty one leaves the current views, including the login prompt, as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(invitationUpdateEvent: InvitationUpdateEvent) {
        val decodeString = (MultiTargetHandler.sInstance.target as MMKV)
            .decodeString("invitation_code", "")
        if (!AppUtils2.isEmptySequence(decodeString)) {
            invitationCodeText.text = decodeString
            invitationCodeText.visibility = View.VISIBLE
            copyCodeButton.visibility = View.VISIBLE
            loginToGetCodeText.visibility = View.GONE
        }
    }

    fun showShareAppDialog() {
        // Hides the loading dialog first; this throws if onActivityCreated has not yet built it.
        loadingDialog.dismiss()
        // Built once with position 0, an empty page array and a weak reference to the activity,
        // then reused; its own loading dialog is cancelable.
        if (shareDialog == null) {
            val fragmentActivity = requireActivity()
            val shareOralDialog = ShareOralDialog(fragmentActivity)
            shareOralDialog.currentPosition = 0
            shareOralDialog.pageViews = SparseArray()
            shareOralDialog.activityRef = WeakReference(fragmentActivity)
            shareOralDialog.setOnShowListener(
                DialogShowDispatcher(shareOralDialog, 2)
            )
            val loadingDialogBuilder = LoadingDialogBuilder(fragmentActivity)
            loadingDialogBuilder.cancelable = true
            shareOralDialog.loadingDialog = loadingDialogBuilder.build()
            shareDialog = shareOralDialog
        }
        // A dialog that is already showing is left as is.
        if (!shareDialog!!.isShowing) {
            shareDialog!!.show()
        }
    }

    /**
     * Holds the activity only weakly and uses it for inflation; itemWidth is passed to every
     * ViewHolder.
     */
    inner class ShareTargetAdapter(activity: FragmentActivity?, val shareTargets: ArrayList<ShareOption>?, val itemWidth: Int) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val activityWeakReference: WeakReference<FragmentActivity>

        /** The sheet this adapter belongs to; the click listener reads its share state. */
        val dialog: ShareAppDialog
            get() = this@ShareAppDialog

        init {
            this.activityWeakReference = WeakReference<FragmentActivity>(activity)
        }

        override fun getItemCount(): Int {
            // A null list yields no items.
            return if (shareTargets == null) 0 else shareTargets.size
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
            val shareOption =
                shareTargets!![i]
            if (shareOption != null) {
                // A new ShareClickListener built with this adapter and 2 is set on every bind. The
                // item's ShareOption is stored as the view tag for code that handles the clicked
                // view.
                viewHolder.itemView.setOnClickListener(ShareClickListener(this, 2))
                (viewHolder as ViewHolder).nameView.text = shareOption.title
                viewHolder.iconView.setImageDrawable(shareOption.icon)
                viewHolder.itemView.tag = shareOption
            }
        }

        override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            i: Int
        ): RecyclerView.ViewHolder {
            // Inflated with the parent but not attached, so the view gets RecyclerView layout
            // params that ViewHolder then resizes. With no parent, layoutParams would be null
            // there.
            val inflate = LayoutInflater.from(activityWeakReference.get())
                .inflate(
                    R.layout.share_app_target_item,
                    viewGroup,
                    false
                )
            return ViewHolder(inflate, itemWidth)
        }
    }

    class ViewHolder(view: View, itemWidth: Int) : RecyclerView.ViewHolder(view) {
        val iconView: ImageView
        val nameView: TextView

        init {
            iconView = this.itemView.findViewById(R.id.iv_pic)
            nameView = this.itemView.findViewById(R.id.tv_app_name)
            // Each cell is itemWidth wide and 30dp taller than it is wide: 208 px at density 3
            // gives 208 by 298.
            val layoutParams = view.layoutParams
            layoutParams.width = itemWidth
            layoutParams.height = itemWidth + AppUtils2.dpToPx(30f)
        }
    }

     inner class SpaceItemDecoration :
        RecyclerView.ItemDecoration() {
        var spanCount = 0
        var spacing = 0

        override fun getItemOffsets(
            rect: Rect,
            view: View,
            recyclerView: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = recyclerView.getChildAdapterPosition(view)
            // Column within the row, taken from the adapter position.
            val column = position % spanCount
            val totalSpacing = spacing
            // The left offset grows by a fixed step per column, using integer division; spanCount
            // must be above 1 because spanCount - 1 is a divisor. With spacing 160 and four
            // columns, 160/3 - 160/4 = 53 - 40 = 13, so the offsets are 0, 13, 26 and 39.
            val spacingLeft = (totalSpacing / (spanCount - 1) - totalSpacing / spanCount) * column
            rect.left = spacingLeft
            // Rows after the first get a 10dp top gap from the system density, rounded: 30.5
            // becomes 30 at density 3.
            if (recyclerView.getChildAdapterPosition(view) >= spanCount) {
                val metrics = Resources.getSystem().displayMetrics
                //依赖于屏幕密度dpi
                rect.top = (10.0f * metrics.density + 0.5f).toInt()
            } else {
                rect.top = 0
            }
        }
    }
}
