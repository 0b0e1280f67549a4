package com.dorrador.bigbang.ocr.share.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrador.bigbang.ocr.common.ui.R
import core.app.context.AppContext
import app.ocr.scanner.core.common.stats.Analytics
import core.module.main.base.common.request.RequestManager
import core.module.main.base.common.thread.handler.MainThreadHandler
import app.common.ClickThrottle
import core.module.main.base.common.util.DimenUtil
import core.module.main.base.common.util.ResUtil
import core.module.main.base.common.util.ScreenUtil
import core.module.main.base.common.util.ViewPostAction
import core.module.main.base.sharing.action.DialogShowAction
import core.module.main.base.sharing.action.ShareItemClickAction
import core.module.main.base.sharing.model.entity.ShareTargetInfo
import java.io.File
import java.lang.ref.WeakReference

/**
 * Bottom-aligned share sheet showing a grid of four share targets. Each pick is reported through
 * trackShareType, tagged with this dialog's contentId and contentType.
 */
class SharePicDialog(
    activity: FragmentActivity,
    var contentId: String?,
    var contentType: String?,
) : Dialog(activity), View.OnClickListener {
    var activityRef: WeakReference<FragmentActivity> = WeakReference(activity)
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: ShareTargetAdapter
    var shareTargets: MutableList<ShareTarget?>? = null
    lateinit var cancelView: ImageView

    var pendingType: String? = null

    var unusedShareList: MutableList<ShareTargetInfo?> = java.util.ArrayList<ShareTargetInfo?>()

    fun toUri(path: String): Uri? {
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(
                AppContext.appContext,
                AppContext.appContext.getPackageName() + ".fileProvider",
                File(path)
            )
        } else {
            return Uri.fromFile(File(path))
        }
    }

    fun reportShare(type: String) {
        Analytics.instance.onShareEvent(contentId, contentType, type, "share")
    }

    /**
     * Maps internal share keys to analytics names. A key not listed here reports nothing.
     */
    fun trackShareType(type: String) {
        when (type) {
            "share_type_wechat" -> {
                reportShare("rec_wx")
            }
            "share_type_sms" -> {
                reportShare("sms")
            }
            "share_type_friens" -> {
                reportShare("rec_pyq")
            }
            "share_type_qq" -> {
                reportShare("rec_qq")
            }
            "share_type_link" -> {
                reportShare("copy_link")
            }
            "share_type_album" -> {
                reportShare("save_album")
            }
            "share_type_email" -> {
                reportShare("mail")
            }
            "share_type_more" -> {
                reportShare("rec_more")
            }
            else -> {}
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Runs after the dialog is gone, so any request still pending under this tag is dropped.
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
        setContentView(R.layout.dialog_share_pic)
        MainThreadHandler.get().post(DialogShowAction(this))
        val topView = this.findViewById<View?>(R.id.rl_share_app_top_view)

        recyclerView = this.findViewById<RecyclerView>(R.id.rv_share_target)

        cancelView = this.findViewById<ImageView>(R.id.iv_share_app_cancle)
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
            // For example, 1800 × 2200 qualifies: both limits pass and the difference is 400.
            column = 8
            diff = 198
        }
        val layoutManager = GridLayoutManager(activityRef.get(), column)
        recyclerView.setLayoutManager(layoutManager)

        // Example at 1080 px wide and density 3 with four columns: 120 dp is 360 px, so each item
        // is (1080 - 360) / 4 = 180 px wide.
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
        shareTargets = items
        // This is the width left over after the items and two dp_20 side margins. With the numbers
        // above and dp_20 at 60 px, it is 1080 - 720 - 120 = 240.
        val spaceItem = screenWdith - (itemWdith * column) -
                (context.getResources().getDimensionPixelOffset(R.dimen.dp_20) * 2)
        recyclerView.addItemDecoration(
            this.SpaceItemDecoration(
                spaceItem,
                column
            )
        )
        adapter = ShareTargetAdapter(activityRef.get(), shareTargets, itemWdith)
        recyclerView.setAdapter(adapter)
        run {
            val window = getWindow()
            if (null != window) {
                window.setBackgroundDrawableResource(android.R.color.transparent)
                // The activity must still be reachable here, because a cleared reference throws.
                val windowManager: WindowManager? = activityRef.get()!!
                    .getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                val displayMetrics = DisplayMetrics()
                if (windowManager != null) {
                    windowManager.getDefaultDisplay().getMetrics(displayMetrics)
                }
                val width = displayMetrics.widthPixels
                val height = displayMetrics.heightPixels
                val lp = window.getAttributes()
                // The window takes the full size reported by the default display. Bottom gravity
                // then anchors the content.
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
            // With spacing 240 and four spans, each step is 240/3 - 240/4 = 20, so columns 0 to 3
            // shift right by 0, 20, 40 and 60 px. spanCount is 4 or 8 here, so spanCount - 1 is
            // never zero.
            outRect.left = ((spacing / (spanCount - 1)) - (spacing / spanCount)) * column
            if (parent.getChildAdapterPosition(view) >= spanCount) {
                // Every row after the first gets a 10 dp gap above it, rounded to whole pixels
                // using the system density.
                outRect.top = (10 * Resources.getSystem().getDisplayMetrics().density + 0.5f).toInt()
            } else {
                outRect.top = 0
            }
        }
    }

    class ViewHolder(itemView: View, itemWidth: Int) : RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView?

        val nameView: TextView?

        init {
            val layoutParams = itemView.getLayoutParams()
            layoutParams.width = itemWidth
            // The item is its computed width plus 32 dp tall. For example, 180 + 96 = 276 px at
            // density 3.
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
            return targets?.size ?: 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as ViewHolder
            // The list must be non-null here. When it is null, getItemCount returns 0 and no bind
            // happens.
            val target = targets!![position]
            if (target != null) {
                viewHolder.itemView.setOnClickListener(ShareItemClickAction(this))
                viewHolder.nameView!!.text = target.label
                viewHolder.iconView!!.setImageDrawable(target.icon)
                // The target travels as the view's tag, because the click action is given only the
                // adapter.
                viewHolder.itemView.setTag(target)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return createHolder(parent)
        }
    }

    companion object {
        val TAG: String = SharePicDialog::class.java.simpleName
    }
}
