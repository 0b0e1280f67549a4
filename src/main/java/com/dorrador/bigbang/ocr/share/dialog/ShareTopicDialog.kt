/*
 * Builds a bottom-anchored share sheet that shows a card (title, one or two images, a QR code
 * view, the author's avatar, nickname and date) above a grid of share targets. onCreate looks up
 * the card and grid views and sizes the grid from the real screen size. It then fills
 * ShareTargetAdapter with four ShareEntry targets and stretches the window to the display.
 * bindContent must come after onCreate: it fills the card's text and avatar and posts sizing tasks
 * to the image views. The companion's trackShareType turns a type string into a channel name and
 * reports it without a file id or source.
 */
package com.dorrador.bigbang.ocr.share.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dorrador.bigbang.ocr.common.net.NetworkRepository
import com.dorrador.bigbang.ocr.common.ui.R
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2
import app.common.DateUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.login.bean.User
import com.dorrador.bigbang.ocr.resource.R as ResourceR
import app.common.TouchAreaExpander
import app.share3.DismissListener
import app.share3.ImageSizeTask
import app.share3.SetSizeTask
import app.share3.SetWidthRatioTask
import app.share3.ShareEntry
import app.ui2.ShareClickListener
import app.topic.tasks.DispatchTask
import handler.MainHandler
import java.lang.ref.WeakReference
import java.util.ArrayList

class ShareTopicDialog(activity: FragmentActivity) : Dialog(activity), View.OnClickListener {
    /**
     * Filled in onCreate with four entries in the order wechat, friends, qq, more; null before
     * that.
     */
    var targets: ArrayList<ShareEntry>? = null
    @JvmField
    val activityRef: WeakReference<FragmentActivity> = WeakReference(activity)
    var topView: View? = null
    /**
     * Assigned only in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var shareContent: LinearLayout
    var targetList: RecyclerView? = null
    var qrCodeView: ImageView? = null
    var cancelView: ImageView? = null
    @JvmField
    var firstImage: ImageView? = null
    @JvmField
    var secondImage: ImageView? = null
    var titleText: TextView? = null
    var spaceView: View? = null
    var avatarView: ImageView? = null
    var nickText: TextView? = null
    var timeText: TextView? = null
    @JvmField
    var imageContent: LinearLayout? = null
    @JvmField
    val pendingItems = ArrayList<Any>()
    /**
     * Notified from dismiss after the window has closed, once per dismiss call.
     */
    var dismissListener: DismissListener? = null
    /**
     * Order: the window closes, then the listener is told, then any request tagged
     * share_app_request_tag is cancelled. The cancel is skipped if NetworkRepository.getInstance()
     * is null.
     */
    override fun dismiss() {
        super.dismiss()
        val listener = this.dismissListener
        if (listener != null) {
            listener.onDismiss()
        }
        NetworkRepository.getInstance()
            ?.cancelCall("share_app_request_tag")
    }

    override fun onClick(view: View) {
        // Taps that isFastDoubleClick flags for this view's id are dropped. Only the cancel view
        // closes the dialog; any other id returns with no effect.
        if (ClickUtils2.isFastDoubleClick(view.id.toString())) {
            return
        } else {
            val id: Int = view.id
            if (id != R.id.iv_share_app_cancle) {
                return
            } else {
                this.dismiss()
                return
            }
        }
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        this.setContentView(R.layout.dialog_share_topic_repair)
        // Posted with index 8 to MainHandler's handler, so DispatchTask runs as a later message,
        // not inside onCreate.
        MainHandler.getHandler().post(DispatchTask(this, 8))
        // Each cast throws if the layout lacks that id, because a null result cannot be cast to a
        // non-null type.
        this.topView = this.findViewById(R.id.rl_share_app_top_view) as View
        var shareView: ScrollView = this.findViewById(R.id.share_view) as ScrollView
        this.shareContent = this.findViewById(R.id.share_ln) as LinearLayout
        this.targetList = this.findViewById(R.id.rv_share_target) as RecyclerView
        this.qrCodeView = this.findViewById(R.id.iv_share_qr_code) as ImageView
        this.cancelView = this.findViewById(R.id.iv_share_app_cancle) as ImageView
        this.firstImage = this.findViewById(R.id.image1) as ImageView
        this.secondImage = this.findViewById(R.id.image2) as ImageView
        this.titleText = this.findViewById(R.id.module1) as TextView
        var module2: TextView = this.findViewById(R.id.module2) as TextView
        this.spaceView = this.findViewById(R.id.space) as View
        var bg: ImageView = this.findViewById(R.id.bg) as ImageView
        this.avatarView = this.findViewById(R.id.avatar) as ImageView
        this.nickText = this.findViewById(R.id.nick) as TextView
        this.timeText = this.findViewById(R.id.time) as TextView
        this.imageContent = this.findViewById(R.id.image_content) as LinearLayout
        val cancel: ImageView = this.cancelView!!
        cancel.setOnClickListener(this)
        val cancelParent = cancel.parent as View
        // The cancel button's touch area is widened by 200 px per side; the task is posted to the
        // parent rather than run here.
        cancelParent.post(TouchAreaExpander(cancel, 200, cancelParent))
        val screenWidth: Int = AppUtils2.getScreenRealWidth()
        val screenHeight: Int = AppUtils2.getScreenRealHeight()
        var dp: Int = 4
        var dp2: Int = 120
        // wide, nearly square screens get more columns and a larger margin
        if (screenWidth > 1700 && screenHeight > 2000 && screenHeight - screenWidth < 500) {
            dp = 8
            dp2 = 198
        }
        var layoutManager: GridLayoutManager = GridLayoutManager(this.activityRef.get(), dp)
        this.targetList!!.layoutManager = layoutManager
        // Width in px of one cell: screen width minus dp2 dp, split over dp columns. At density 3
        // on 1080 px with 4 columns: (1080 - 360) / 4 = 180.
        val targetSize: Int = (screenWidth - AppUtils2.dpToPx(dp2.toFloat())) / dp
        val targets: ArrayList<ShareEntry> = ArrayList()
        targets.add(
            (ShareEntry(
                AppUtils2.getStringRes(ResourceR.string.share_app_target_wechat),
                AppUtils2.app.getDrawable(R.drawable.ic_share_item_wechat),
                "share_type_wechat"
            ))
        )
        targets.add(
            (ShareEntry(
                AppUtils2.getStringRes(ResourceR.string.share_app_target_friends),
                AppUtils2.app.getDrawable(R.drawable.ic_share_item_friend),
                "share_type_friens"
            ))
        )
        targets.add(
            (ShareEntry(
                AppUtils2.getStringRes(ResourceR.string.share_app_target_qq),
                AppUtils2.app.getDrawable(R.drawable.ic_share_item_qq),
                "share_type_qq"
            ))
        )
        targets.add(
            (ShareEntry(
                AppUtils2.getStringRes(ResourceR.string.share_app_target_more),
                AppUtils2.app.getDrawable(R.drawable.ic_share_item_more),
                "share_type_more"
            ))
        )
        this.targets = targets
        // Width left after all cells and a dp_20 margin on both sides. With dp_20 at 60 px: 1080 -
        // 180 * 4 - 120 = 240, which SpaceItemDecoration spreads across the columns.
        val i = (screenWidth - targetSize * dp) - (this.context.resources.getDimensionPixelOffset(
            R.dimen.dp_20
        ) * 2)
        var targetDivider: SpaceItemDecoration = SpaceItemDecoration(i, dp)
        this.targetList!!.addItemDecoration(targetDivider)
        var targetAdapter: ShareTargetAdapter = ShareTargetAdapter(
            this.activityRef.get() as FragmentActivity,
            this.targets!!,
            targetSize
        )
        this.targetList!!.adapter = targetAdapter
        // The window takes the default display's pixel size with a transparent background. If the
        // WindowManager is null, the metrics stay zero and the window gets width and height 0.
        val window: Window? = this.getWindow()
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent)
            val wm: WindowManager? =
                this.activityRef.get()!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            var display: DisplayMetrics = DisplayMetrics()
            if (wm != null) wm.defaultDisplay.getMetrics(display)
            val displayWidth: Int = display.widthPixels
            val displayHeight: Int = display.heightPixels
            val windowAttr: WindowManager.LayoutParams = window.getAttributes()
            windowAttr.width = displayWidth
            windowAttr.height = displayHeight
            window.setAttributes(windowAttr)
            window.setGravity(80)
        }
    }

    /**
     * Every view is read with !!, so call this only after onCreate. width is the screen width less
     * 12 dp on each side, e.g. 1080 - 72 = 1008 at density 3. type 1 shows two images side by
     * side; any other type shows one. createTime is taken as seconds, multiplied by 1000 for Date,
     * and printed as yyyy-MM-dd.
     */
    fun bindContent(firstUrl: String, secondUrl: String, type: Int, firstScale: Float, createTime: Long, user: User) {
        val width: Int = AppUtils2.getScreenRealWidth() - (AppUtils2.dpToPx(12f) * 2)
        if (type == 1) {
            this.titleText!!.text =
                "${AppUtils2.getStringRes(ResourceR.string.ai_paint)}·${AppUtils2.getStringRes(ResourceR.string.title_my_comic)}"
            this.firstImage!!.visibility = View.VISIBLE
            this.secondImage!!.visibility = View.VISIBLE
            this.spaceView!!.visibility = View.VISIBLE
            // Each image gets half of what remains after another 12 dp on each side and a 4 dp
            // gap: (1008 - 72 - 12) / 2 = 462 px at density 3.
            val size: Int = (width - (AppUtils2.dpToPx(12f) * 2) - AppUtils2.dpToPx(4f)) / 2
            // firstImage's task receives secondUrl with index 0, and secondImage's receives
            // firstUrl with index 1. Posting queues each task on its view instead of running it
            // here.
            this.firstImage!!.post(ImageSizeTask(this, size, firstScale, secondUrl, 0))
            this.secondImage!!.post(ImageSizeTask(this, size, firstScale, firstUrl, 1))
            this.imageContent!!.post(SetSizeTask(this, width, size, firstScale))
        } else {
            this.titleText!!.text =
                "${AppUtils2.getStringRes(ResourceR.string.ai_paint)}·${AppUtils2.getStringRes(ResourceR.string.title_ai_art_guide)}"
            this.firstImage!!.visibility = View.VISIBLE
            this.secondImage!!.visibility = View.GONE
            this.spaceView!!.visibility = View.GONE
            // The single image spans the full width with index 2. The second image and the spacer
            // are GONE, so they take no layout space.
            this.firstImage!!.post(ImageSizeTask(this, width, firstScale, firstUrl, 2))
            this.imageContent!!.post(SetWidthRatioTask(this, width, firstScale))
        }
        // The cast throws if the activity has been collected; Glide is bound to that activity.
        Glide.with(this.activityRef.get() as FragmentActivity)
            .load(user.avatar)
            .into(this.avatarView!!)
        this.timeText!!.text =
            DateUtils2.getDateFormat("yyyy-MM-dd").format(java.util.Date(createTime * 1000))
        this.nickText!!.text = user.nick
    }

    /**
     * Offsets cell n by (n % spanCount) * (spacing / (spanCount - 1) - spacing / spanCount) in
     * integer px. With spacing 240 and 4 columns this is 20 px per column. Rows after the first
     * also get a 10 dp top gap, rounded to nearest. spanCount must be 2 or more.
     */
    inner class SpaceItemDecoration(var spacing: Int, var spanCount: Int) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val itemPosition =
                parent.getChildAdapterPosition(view)
            val column = itemPosition % spanCount
            outRect.left = ((spacing / (spanCount - 1)) - (spacing / spanCount)) * column
            if (parent.getChildAdapterPosition(view) >= spanCount) {
                outRect.top = (10 * Resources.getSystem().getDisplayMetrics().density + 0.5f).toInt()
            } else {
                outRect.top = 0
            }
        }
    }

    /**
     * Sets the cell to itemWidth px wide and 32 dp taller than wide before the views are looked
     * up. Either view field is null if its id is missing from the item layout.
     */
    class ViewHolder(itemView: View, itemWidth: Int) :
        RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView?
        val nameView: TextView?

        init {
            val layoutParams = itemView.getLayoutParams()
            layoutParams.width = itemWidth
            layoutParams.height = itemWidth + AppUtils2.dpToPx(32f)
            iconView = itemView.findViewById<ImageView>(R.id.iv_pic)
            nameView = itemView.findViewById<TextView>(R.id.tv_app_name)
        }
    }

    /**
     * Item count is 0 for a null list, so the !! in onBindViewHolder is reached only with a
     * non-null list.
     */
    inner class ShareTargetAdapter(
        activity: FragmentActivity?,
        val targets: MutableList<ShareEntry>?,
        val itemWidth: Int
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        val activityRef: WeakReference<FragmentActivity> = WeakReference<FragmentActivity>(activity)

        /** The dialog this adapter belongs to; the click listener reads its share state. */
        val dialog: ShareTopicDialog
            get() = this@ShareTopicDialog

        fun createHolder(parent: ViewGroup): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(activityRef.get()).inflate(
                    R.layout.share_app_target_item,
                    parent, false
                ), itemWidth
            )
        }

        override fun getItemCount(): Int {
           return  targets?.size ?: 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as ViewHolder
            val target = targets!![position]
            // Every bind attaches a new ShareClickListener tied to this adapter, replacing
            // whatever a recycled view held.
            viewHolder.itemView.setOnClickListener(ShareClickListener(this, 5))
            viewHolder.nameView!!.text = target.title
            viewHolder.iconView!!.setImageDrawable(target.icon)
            // The click listener gets only the adapter, so the target is passed along as the
            // view's tag.
            viewHolder.itemView.setTag(target)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return createHolder(parent)
        }
    }

    companion object {
        @JvmField
        val TAG: String = ShareTopicDialog::class.java.simpleName

        @JvmStatic
        fun trackShareType(type: String) {
            when (type) {
                "share_type_friens" -> trackFriendShare("rec_pyq")
                "share_type_wechat" -> trackFriendShare("rec_wx")
                "share_type_qq" -> trackFriendShare("rec_qq")
                "share_type_sms" -> trackFriendShare("sms")
                "share_type_email" -> trackFriendShare("mail")
                "share_type_link" -> trackFriendShare("copy_link")
                "share_type_album" -> trackFriendShare("save_album")
                "share_type_more" -> trackFriendShare("rec_more")
            }
        }

        @JvmStatic
        fun trackFriendShare(res: String) {
            VCodeTracker.instance.reportRecProPopup(null, null as String?, res, "rec_friend")
        }
    }
}
