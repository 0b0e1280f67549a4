package com.dorrador.bigbang.ocr.share.dialog

import android.app.Activity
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
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrador.bigbang.ocr.common.ui.R
import core.app.context.AppContext
import app.ocr.scanner.core.common.stats.Analytics
import core.module.main.base.common.request.RequestManager
import ext.scan.app.base.common.base.thread.HandlerHolder
import app.common.ClickThrottle
import core.module.main.base.common.util.DimenUtil
import core.module.main.base.common.util.ResUtil
import core.module.main.base.common.util.ScreenUtil
import core.module.main.base.common.util.ViewPostAction
import base.ocr.app.core.share.dialog.ShareDialogPostTask
import base.ocr.app.core.share.dialog.ShareTargetClickListener
import base.ocr.app.core.share.model.bean.ShareBean
import java.io.File
import java.lang.ref.WeakReference

/**
 * 分享App图片修复弹窗
 */
class ShareAppPicRepairDialog(
    activity: FragmentActivity,
    private var shareTitle: String?,
    private val shareSource: String?
) :
    Dialog(activity),
    View.OnClickListener {
    private var targetList: RecyclerView? = null
    private var activityRef = WeakReference<FragmentActivity>(activity)
    private var cancelButton: ImageView? = null
    private var qrCodeView: ImageView? = null
    private var topView: View? = null
    private var shareImage: ShareImageView? = null
    private var scrollView: ScrollView? = null
    private var targetAdapter: ShareTargetAdapter? = null
    private var targetItems: ArrayList<ShareBean?>? = ArrayList()
    private var shareTargets: List<ShareTargetItem>? = null
    private var shareText: String? = null
    var picReady = false
    private var shareImagePath: String? = null


    /**
     * 路径转uri
     */
    private fun getUriForPath(path: String): Uri {
        var sharedUri: Uri
        sharedUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                AppContext.context,
                AppContext.context.packageName + ".fileProvider",
                File(path)
            )
        } else {
            Uri.fromFile(File(path))
        }
        return sharedUri
    }


    private fun reportShareChannel(channel: String) {
        Analytics.instance.reportShare(shareTitle, shareSource, channel, "rec_friend")
    }

    /**
     * 分享类型选择
     * @param clickItem String
     */
    private fun onShareTypeSelected(clickItem: String) {
        // An unknown type leaves channel null, so nothing is reported.
        var channel: String? = null
        when (clickItem) {
            "share_type_wechat" -> {
                channel = "rec_wx"
            }

            "share_type_friens" -> {
                channel = "rec_pyq"
            }

            "share_type_qq" -> {
                channel = "rec_qq"
            }

            "share_type_sms" -> {
                channel = "sms"
            }

            "share_type_email" -> {
                channel = "mail"
            }

            "share_type_link" -> {
                channel = "copy_link"
            }

            "share_type_more" -> {
                channel = "rec_more"
            }

            "share_type_album" -> {
                channel = "save_album"
            }
        }
        // 上报分享渠道
        channel?.let { reportShareChannel(it) }
    }

    /**
     * Pending requests under "share_app_request_tag" are cancelled on every dismiss.
     */
    override fun dismiss() {
        super.dismiss()
        RequestManager.getInstance().cancel("share_app_request_tag")
    }

    override fun onClick(v: View) {
        val viewCode = v.id.toString()
        // Throttling is per view id: a second click on the same view within 1000 ms is ignored.
        if (ClickThrottle.isFastClick(1000, viewCode)) {
            return
        }
        if (v.id == R.id.iv_share_app_cancle) {
            this.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_share_app_pic_repair)
        // The posted task runs after onCreate returns, so the views looked up below already exist.
        HandlerHolder.getHandler().post(ShareDialogPostTask(this))
        topView = findViewById(R.id.rl_share_app_top_view)
        scrollView = findViewById(R.id.share_view)
        targetList = findViewById<RecyclerView>(R.id.rv_share_target)
        qrCodeView = findViewById(R.id.iv_share_qr_code)
        cancelButton = findViewById(R.id.iv_share_app_cancle)
        cancelButton?.setOnClickListener(this)
        cancelButton?.let { cancelButton ->
            val parentView = cancelButton.parent as View
            parentView.post(
                ViewPostAction(
                    cancelButton,
                    200,
                    parentView
                )
            )
        }
        val contentView: LinearLayout = findViewById(R.id.image_content)
        // 分享图片
        shareImage = findViewById<ShareImageView>(R.id.image_share)
        val screenWidth = ScreenUtil.getScreenWidth()
        val screenHeight = ScreenUtil.getScreenHeight()
        var spans = 4
        var offset = 120
        // Large, nearly square screens get 8 columns. For example, 1800x2200 differs by 400, which
        // is under 500.
        if (screenWidth > 1700 && screenHeight > 2000 &&
            screenHeight - screenWidth < 500
        ) {
            spans = 8
            offset = 198
        }
        val layoutManager = GridLayoutManager(activityRef.get(), spans)
        targetList?.setLayoutManager(layoutManager)
        // Example: width 1080, 4 spans, density 3 makes dp2px(120) = 360, so itemWidth = (1080 -
        // 360) / 4 = 180.
        val itemWidth = (screenWidth - DimenUtil.dp2px(offset.toFloat())) / spans
        val items = ArrayList<ShareTargetItem>()
        items.add(
            ShareTargetItem(
                ResUtil.getString(R.string.share_app_target_wechat),
                AppContext.context.getDrawable(R.drawable.ic_share_item_wechat),
                "share_type_wechat"
            )
        )
        items.add(
            ShareTargetItem(
                ResUtil.getString(R.string.share_app_target_friends),
                AppContext.context.getDrawable(R.drawable.ic_share_item_friend),
                "share_type_friens"
            )
        )
        items.add(
            ShareTargetItem(
                ResUtil.getString(R.string.share_app_target_qq),
                AppContext.context.getDrawable(R.drawable.ic_share_item_qq),
                "share_type_qq"
            )
        )

        items.add(
            ShareTargetItem(
                ResUtil.getString(R.string.share_app_target_more),
                AppContext.context.getDrawable(R.drawable.ic_share_item_more),
                "share_type_more"
            )
        )
        shareTargets = items
        // Width left after the items and two dp_20 margins. With the numbers above and dp_20 at 60
        // px: 1080 - 720 - 120 = 240.
        val itemSpace = screenWidth - itemWidth * spans - context.resources.getDimensionPixelOffset(
            R.dimen.dp_20
        ) * 2
        targetList?.addItemDecoration(SpaceItemDecoration(itemSpace, spans))
        targetAdapter = ShareTargetAdapter(activityRef.get(), shareTargets, itemWidth)
        targetList?.setAdapter(targetAdapter)
        // The window fills the display and sits at the bottom. The transparent background lets the
        // layout draw its own.
        val window: Window? = window
        if (null != window) {
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            val activity: Activity? = activityRef.get()
            val windowManager =
                activity?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            val dm = DisplayMetrics()
            windowManager?.defaultDisplay?.getMetrics(dm)
            val width = dm.widthPixels
            val height = dm.heightPixels
            val lp: WindowManager.LayoutParams = window.getAttributes()
            lp.width = width
            lp.height = height
            window.setAttributes(lp)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    inner class ShareTargetItem(
        val name: String, val icon: Drawable?,
        val type: String
    ) {
    }

    inner class SpaceItemDecoration(private val space: Int, private val spans: Int) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Spreads space so columns shift progressively, using integer division. With space 240
            // and 4 spans, the left offsets are 0, 20, 40 and 60. spans must be above 1, or this
            // divides by zero.
            outRect.left = space / (spans - 1) * (parent.getChildAdapterPosition(view) % spans) -
                    space / spans * (parent.getChildAdapterPosition(view) % spans)
            if (parent.getChildAdapterPosition(view) >= spans) {
                // Every row after the first gets a 10 dp top gap, rounded from system density.
                outRect.top = ((Resources.getSystem().displayMetrics.density * 10 + 0.5f).toInt())
            } else {
                outRect.top = 0
            }
        }
    }

    inner class ShareTargetAdapter(
        activity: FragmentActivity?,
        private val items: List<ShareTargetItem>?,
        private val itemWidth: Int
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var activityRef = WeakReference<FragmentActivity>(activity)
        override fun getItemCount(): Int {
            // A null list shows no items.
            return if (items == null) 0 else items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return createHolder(parent)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because createHolder is the only place holders are made.
            val viewHolder: ViewHolder = holder as ShareAppPicRepairDialog.ViewHolder
            val item = items?.get(position)
            item?.let {
                viewHolder.itemView.setOnClickListener(
                    ShareTargetClickListener(
                        this
                    )
                )
                viewHolder.appNameView.text = item.name
                viewHolder.thumbnail.setImageDrawable(item.icon)
                // The tag holds the item last bound, and it is replaced on each rebind.
                viewHolder.itemView.tag = item
            }
        }

        private fun createHolder(parent: ViewGroup): ViewHolder {
            val root: View =
                LayoutInflater.from(activityRef.get())
                    .inflate(R.layout.share_app_target_item, parent, false)
            return ViewHolder(root, itemWidth)
        }
    }

    class ViewHolder(itemView: View, itemWidth: Int) : RecyclerView.ViewHolder(
        itemView
    ) {
        val thumbnail: ImageView
        val appNameView: TextView

        init {
            // Not null, because inflate was given the parent. Height is itemWidth plus 32 dp.
            var params = itemView.layoutParams
            params.width = itemWidth
            params.height = DimenUtil.dp2px(32f) + itemWidth
            thumbnail = itemView.findViewById(R.id.iv_pic)
            appNameView = itemView.findViewById(R.id.tv_app_name)
        }
    }

    companion object {
        val G: String = ShareAppPicRepairDialog::class.java.simpleName
    }
}
