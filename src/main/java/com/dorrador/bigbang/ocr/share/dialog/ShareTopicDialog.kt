package com.dorrador.bigbang.ocr.share.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dorrador.bigbang.ocr.common.ui.R
import com.dorrador.bigbang.ocr.login.bean.User
import core.app.context.AppContext
import app.ocr.scanner.core.common.stats.Analytics
import core.module.main.base.common.request.RequestManager
import core.module.main.base.common.thread.handler.MainThreadHandler
import app.common.ClickThrottle
import core.module.main.base.common.util.DateUtil
import core.module.main.base.common.util.DimenUtil
import core.module.main.base.common.util.ResUtil
import core.module.main.base.common.util.ScreenUtil
import core.module.main.base.common.util.ViewPostAction
import core.module.main.base.sharing.action.TopicItemClickAction
import core.module.main.base.sharing.action.TopicShowAction
import core.module.main.base.sharing.model.entity.ShareTargetInfo
import java.lang.ref.WeakReference

/**
 * Share sheet for a topic card: a preview with one or two images, author and date, above a
 * four-target share grid. Picks are reported under "rec_friend" with no content id or type.
 */
class ShareTopicDialog(
    activity: FragmentActivity,
) : Dialog(activity), View.OnClickListener {
    var activityRef: WeakReference<FragmentActivity> = WeakReference(activity)
    lateinit var topView: View
    lateinit var shareLayout: LinearLayout
    lateinit var firstImage: ImageView
    lateinit var secondImage: ImageView
    lateinit var title: TextView
    lateinit var space: View
    lateinit var avatar: ImageView
    lateinit var nick: TextView
    lateinit var time: TextView
    lateinit var imageContent: LinearLayout

    lateinit var recyclerView: RecyclerView
    lateinit var qrcodeView: ImageView
    lateinit var adapter: ShareTargetAdapter
    var targets: MutableList<ShareTarget?>? = null
    lateinit var cancelView: ImageView
    var dismissListener: OnDismissListener? = null

    var unusedShareList: MutableList<ShareTargetInfo?> = java.util.ArrayList<ShareTargetInfo?>()

    /**
     * Unlike SharePicDialog, this sends null for content id and type.
     */
    fun reportFriendShare(type: String) {
        Analytics.instance.onShareEvent(null, null, type, "rec_friend")
    }

    /**
     * Same key mapping as SharePicDialog. An unknown key reports nothing.
     */
    fun trackShareType(type: String) {
        when (type) {
            "share_type_wechat" -> {
                reportFriendShare("rec_wx")
            }
            "share_type_sms" -> {
                reportFriendShare("sms")
            }
            "share_type_friens" -> {
                reportFriendShare("rec_pyq")
            }
            "share_type_qq" -> {
                reportFriendShare("rec_qq")
            }
            "share_type_link" -> {
                reportFriendShare("copy_link")
            }
            "share_type_album" -> {
                reportFriendShare("save_album")
            }
            "share_type_email" -> {
                reportFriendShare("mail")
            }
            "share_type_more" -> {
                reportFriendShare("rec_more")
            }
            else -> {}
        }
    }

    /**
     * Must be called after onCreate, since every lateinit view is assigned there. Otherwise it
     * throws UninitializedPropertyAccessException. ratio is height divided by width, applied to
     * each image.
     */
    fun bindContent(
        image1Path: String,
        image2Path: String,
        type1: Int,
        ratio: Float,
        time: Long,
        user: User
    ) {
        val innerPadding = DimenUtil.dpToPx(12f)
        // Example at 1080 px wide and density 3: innerPadding is 36, so mWidth = 1080 - 72 = 1008.
        val mWidth = ScreenUtil.getScreenWidth() - innerPadding * 2
        // type1 of 1 shows two images side by side. Any other value shows a single full-width
        // image and hides the second image and the spacer.
        if (type1 == 1) {
            title.text =
                ResUtil.getString(R.string.ai_paint) + "·" + ResUtil.getString(R.string.title_my_comic)

            firstImage.visibility = View.VISIBLE
            secondImage.visibility = View.VISIBLE
            space.visibility = View.VISIBLE

            // Two images share the width after padding and a 4 dp gap. With the numbers above,
            // (1008 - 72 - 12) / 2 = 462 px each; with ratio 1.5, each is 693 px tall.
            val picWidth = (mWidth - innerPadding * 2 - DimenUtil.dpToPx(4f)) / 2

            // The sizes are set inside post so they apply once the view has been attached.
            firstImage.post {
                firstImage.layoutParams.width = picWidth
                firstImage.layoutParams.height = (picWidth * ratio).toInt()
                // In the two-image layout, firstImage shows image2Path and secondImage shows
                // image1Path.
                Glide.with(activityRef.get()!!)
                    .load(image2Path)
                    .into(firstImage)
            }

            secondImage.post {
                secondImage.layoutParams.width = picWidth
                secondImage.layoutParams.height = (picWidth * ratio).toInt()
                Glide.with(activityRef.get()!!)
                    .load(image1Path)
                    .into(secondImage)
            }
            // The container height follows a single picture's height, so both images fit in one
            // row.
            imageContent.post {
                imageContent.layoutParams.width = mWidth
                imageContent.layoutParams.height = (picWidth * ratio).toInt()
            }
        } else {
            title.text =
                ResUtil.getString(R.string.ai_paint) + "·" + ResUtil.getString(R.string.title_ai_art_guide)
            firstImage.visibility = View.VISIBLE
            secondImage.visibility = View.GONE
            space.visibility = View.GONE

            firstImage.post {
                firstImage.layoutParams.width = mWidth
                // Single image: with mWidth 1008 and ratio 1.5, the image is 1512 px tall.
                firstImage.layoutParams.height = (mWidth * ratio).toInt()
                Glide.with(activityRef.get()!!)
                    .load(image1Path)
                    .into(firstImage)
            }
            imageContent.post {
                imageContent.layoutParams.width = mWidth
                imageContent.layoutParams.height = (mWidth * ratio).toInt()
            }
        }

        // Each Glide call needs the activity to still be reachable; a cleared reference throws.
        Glide.with(activityRef.get()!!)
            .load(user.avatar)
            .into(avatar)
        // the time is given in seconds
        this.time.text = DateUtil.formatTime(time * 1000, DateUtil.getDateFormat("yyyy-MM-dd"))
        nick.text = user.nick
    }

    override fun dismiss() {
        super.dismiss()
        // The listener fires after the window is dismissed and before tagged requests are
        // cancelled.
        dismissListener?.onDismiss()
        RequestManager.getInstance().cancel("share_app_request_tag")
    }

    override fun onClick(view: View) {
        val id = view.id
        // A second click on the same view id within 1000 ms is ignored.
        if (ClickThrottle.isFastClick(1000, id.toString())) {
            return
        }
        if (id == R.id.iv_share_app_cancle) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_share_topic_repair)
        MainThreadHandler.get().post(TopicShowAction(this))
        topView = this.findViewById<View>(R.id.rl_share_app_top_view)
        val shareView = this.findViewById<ScrollView?>(R.id.share_view)
        shareLayout = this.findViewById<LinearLayout>(R.id.share_ln)
        recyclerView = this.findViewById<RecyclerView>(R.id.rv_share_target)
        qrcodeView = this.findViewById<ImageView>(R.id.iv_share_qr_code)
        cancelView = this.findViewById<ImageView>(R.id.iv_share_app_cancle)

        firstImage = this.findViewById<ImageView>(R.id.image1)
        secondImage = this.findViewById<ImageView>(R.id.image2)
        title = this.findViewById<TextView>(R.id.module1)
        val time1 = this.findViewById<TextView?>(R.id.module2)
        space = this.findViewById<View>(R.id.space)
        val bg = this.findViewById<ImageView?>(R.id.bg)

        avatar = this.findViewById<ImageView>(R.id.avatar)
        nick = this.findViewById<TextView>(R.id.nick)
        time = this.findViewById<TextView>(R.id.time)
        imageContent = this.findViewById<LinearLayout>(R.id.image_content)

        cancelView.setOnClickListener(this)
        val controller = cancelView
        val parent = controller.parent as View
        parent.post(ViewPostAction(controller, 200, parent))
        var column = 4
        val screenWdith = ScreenUtil.getScreenWidth()
        val screenHeight = ScreenUtil.getScreenHeight()
        var diff = 120
        // wide, nearly square screens get eight columns
        if (screenWdith > 1700 && screenHeight > 2000 && screenHeight - screenWdith < 500) {
            column = 8
            diff = 198
        }
        val layoutManager = GridLayoutManager(activityRef.get(), column)
        recyclerView.setLayoutManager(layoutManager)

        // Example: 1080 px at density 3 with four columns gives (1080 - 360) / 4 = 180 px per
        // item.
        val itemWdith = (screenWdith - DimenUtil.dpToPxInt(diff)) / column

        val items: MutableList<ShareTarget?> = java.util.ArrayList<ShareTarget?>()
        items.add(
            ShareTarget(
                ResUtil.getString(R.string.share_app_target_wechat),
                AppContext.appContext.getDrawable(R.drawable.ic_share_item_wechat),
                "share_type_wechat"
            )
        )
        items.add(
            ShareTarget(
                ResUtil.getString(R.string.share_app_target_friends),
                AppContext.appContext.getDrawable(R.drawable.ic_share_item_friend),
                "share_type_friens"
            )
        )
        items.add(
            ShareTarget(
                ResUtil.getString(R.string.share_app_target_qq),
                AppContext.appContext.getDrawable(R.drawable.ic_share_item_qq),
                "share_type_qq"
            )
        )
        items.add(
            ShareTarget(
                ResUtil.getString(R.string.share_app_target_more),
                AppContext.appContext.getDrawable(R.drawable.ic_share_item_more),
                "share_type_more"
            )
        )
        targets = items
        // This is the width left after the items and two dp_20 margins. With dp_20 at 60 px, it is
        // 1080 - 720 - 120 = 240.
        val spaceItem = screenWdith - (itemWdith * column) -
                (context.getResources().getDimensionPixelOffset(R.dimen.dp_20) * 2)
        recyclerView.addItemDecoration(
            this.SpaceItemDecoration(
                spaceItem,
                column
            )
        )
        adapter = ShareTargetAdapter(activityRef.get(), targets, itemWdith)
        recyclerView.setAdapter(adapter)

        run {
            val window = getWindow()
            if (null != window) {
                window.setBackgroundDrawableResource(android.R.color.transparent)
                val windowManager: WindowManager? = activityRef.get()!!
                    .getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                val displayMetrics = DisplayMetrics()
                if (windowManager != null) {
                    windowManager.getDefaultDisplay().getMetrics(displayMetrics)
                }
                val width = displayMetrics.widthPixels
                val height = displayMetrics.heightPixels
                val lp = window.getAttributes()
                // The window takes the full default-display size and is anchored to the bottom.
                lp.width = width
                lp.height = height
                window.setAttributes(lp)
                window.setGravity(Gravity.BOTTOM)
            }
        }
    }

    inner class ShareTarget(label: String, icon: Drawable?, type: String) {
        var label: String = ""
        var icon: Drawable? = null
        var shareType: String = ""

        init {
            this.label = label
            this.icon = icon
            this.shareType = type
        }
    }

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
            // Each column shifts right by spacing/(spanCount-1) - spacing/spanCount. With 240 and
            // four spans, that is 20 px per column.
            outRect.left = ((spacing / (spanCount - 1)) - (spacing / spanCount)) * column
            if (parent.getChildAdapterPosition(view) >= spanCount) {
                // Rows after the first get a 10 dp top gap, computed with the system density.
                outRect.top = (10 * Resources.getSystem().getDisplayMetrics().density + 0.5f).toInt()
            } else {
                outRect.top = 0
            }
        }
    }

    class ViewHolder(itemView: View, itemWidth: Int) :
        RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView?
        val nameView: TextView?

        init {
            val layoutParams = itemView.getLayoutParams()
            layoutParams.width = itemWidth
            // Height is the item width plus 32 dp.
            layoutParams.height = itemWidth + DimenUtil.dpToPx(32f)
            iconView = itemView.findViewById<ImageView>(R.id.iv_pic)
            nameView = itemView.findViewById<TextView>(R.id.tv_app_name)
        }
    }

    inner class ShareTargetAdapter(
        activity: FragmentActivity?,
        val targets: MutableList<ShareTarget?>?,
        val itemWidth: Int
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        val activityRef: WeakReference<FragmentActivity> = WeakReference<FragmentActivity>(activity)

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
            // The list must be non-null here. A null list yields a count of 0, so no bind happens.
            val target = targets!![position]
            if (target != null) {
                viewHolder.itemView.setOnClickListener(TopicItemClickAction(this))
                viewHolder.nameView!!.text = target.label
                viewHolder.iconView!!.setImageDrawable(target.icon)
                // The click action gets only the adapter, so the target is passed along as the
                // view's tag.
                viewHolder.itemView.setTag(target)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return createHolder(parent)
        }
    }

    companion object {
        val TAG: String = ShareTopicDialog::class.java.simpleName
    }

    /**
     * Called from dismiss() on this dialog, separate from Dialog's own dismiss listener.
     */
    interface OnDismissListener {
        fun onDismiss()
    }
}
