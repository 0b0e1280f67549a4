/*
 * A dialog, anchored to the bottom of the screen, that shows a shared image with a grid of share
 * targets and reports which channel the user picks. onCreate inflates the layout, queues
 * DispatchTask on the main handler, and chooses 4 or 8 grid columns by screen size. It then builds
 * the channel list and adapter and stretches the window to the display size. Each grid cell gets a
 * ShareClickListener built from the adapter, while onShareTypeSelected turns a channel key into a
 * tracking report. Dismissing the dialog also cancels requests tagged share_app_request_tag.
 */
package com.dorrador.bigbang.ocr.share.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.net.Uri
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
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrador.bigbang.ocr.common.net.NetworkRepository
import com.dorrador.bigbang.ocr.common.ui.R
import com.dorrador.bigbang.ocr.common.ui.views.ShareImageView
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.resource.R.string
import app.common.TouchAreaExpander
import app.share3.ShareChannel
import app.topic.tasks.DispatchTask
import app.ui2.ShareClickListener
import handler.MainHandler
import java.io.File
import java.lang.ref.WeakReference

//app图修复分享对话框

class ShareAppPicRepairDialog(mContext: FragmentActivity, val taskId: String?, val source: String?) :
    Dialog(mContext), View.OnClickListener {

    /**
     * Holds the four channels built in onCreate; null until then.
     */
    var mShareTargets: ArrayList<ShareChannel>? = null
    /**
     * A weak reference does not keep the activity from being collected; once it has been
     * collected, get() returns null.
     */
    @JvmField val activityRef: WeakReference<FragmentActivity> = WeakReference(mContext)

    /** The repaired and the original photo shown in shareImageView, and whether they sit side by side; set by the caller. */
    @JvmField var repairedPath: String? = null
    @JvmField var resultPath: String? = null
    @JvmField var isLandscape = false
    @JvmField var shareImageView: ShareImageView? = null
    var mQrCodeView: ImageView? = null
    var mCancelView: ImageView? = null
    var mTargetRecycler: RecyclerView? = null
    /**
     * Filled by DispatchTask (index 6) once the dialog is created; the share adapter ignores taps
     * while it is empty.
     */
    @JvmField
    var shareItems: ArrayList<Any>? = ArrayList()
    var topView: View? = null
    /**
     * Assigned in onCreate; reading it before then throws.
     */
    lateinit var shareScroll: ScrollView

    /**
     * 上报分享事件
     */
    fun reportShare(channel: String?) {
        // Every report sends the dialog's taskId and source with the fixed value "rec_friend";
        // only the channel changes.
        VCodeTracker.instance.reportRecProPopup(taskId, source, channel, "rec_friend")
    }

    fun onShareTypeSelected(type: String) {
        // Maps a channel key to the name sent for tracking; an unknown key reports nothing. Keys
        // must match the third ShareChannel argument exactly, including share_type_friens. Only
        // wechat, friens, qq and more are among the channels built in onCreate.
        when (type) {
            //保存相册
            "share_type_album" -> {
                reportShare("save_album")
            }
            //短信
            "share_type_sms" -> {
                reportShare("sms")
            }
            //邮件
            "share_type_email" -> {
                reportShare("mail")
            }
            //朋友圈
            "share_type_friens" -> {
                reportShare("rec_pyq")
            }
            //微信
            "share_type_wechat" -> {
                reportShare("rec_wx")
            }
            //更多
            "share_type_more" -> {
                reportShare("rec_more")
            }
            //链接
            "share_type_link" -> {
                reportShare("copy_link")
            }
            //QQ
            "share_type_qq" -> {
                reportShare("rec_qq")
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Runs after super.dismiss, for every dismissal that goes through this override.
        NetworkRepository.getInstance()?.cancelCall("share_app_request_tag")
    }

    override fun onClick(v: View) {
        // The fast-click check is keyed by the view's id, and taps it rejects are dropped.
        if (ClickUtils2.isFastClick(v.id.toString())) {
            return
        }
        // Only the close button is handled; any other view routed here does nothing.
        when (v.id) {
            R.id.iv_share_app_cancle -> {
                dismiss()
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the findViewById calls below, which find nothing until the layout is
        // set.
        setContentView(R.layout.dialog_share_app_pic_repair)
        // post queues the task to run after onCreate returns, so the views looked up below are
        // already assigned when it runs.
        MainHandler.getHandler().post(DispatchTask(this, 6))
        topView = findViewById(R.id.rl_share_app_top_view)
        shareScroll = findViewById(R.id.share_view)
        mTargetRecycler = findViewById(R.id.rv_share_target)
        mQrCodeView = findViewById(R.id.iv_share_qr_code)
        mCancelView = findViewById(R.id.iv_share_app_cancle)
        mCancelView?.setOnClickListener(this)

        // The close button's tap area grows by 200 px on each side once the parent is laid out.
        val parent = mCancelView?.parent as View
        parent.post(TouchAreaExpander(mCancelView!!, 200, parent))

        //图片相关
        val imageContent: LinearLayout? = findViewById(R.id.image_content)
        shareImageView = findViewById(R.id.image_share)

        val screenWidth = AppUtils2.getScreenRealWidth()
        val screenHeight = AppUtils2.getScreenRealHeight()
        val layoutManager: GridLayoutManager
        var itemWidth = 0
        // The tablet branch needs a width over 1700, a height over 2000 and a height-width gap
        // under 500. For 1800 x 2200 the gap is 400, giving 8 columns of 198; 1080 x 2340 gives 4
        // columns of 120.
        if (screenWidth > 1700 && screenHeight > 2000 && screenHeight - screenWidth < 500) {
            //pad
            layoutManager = GridLayoutManager(activityRef.get(), 8)
            itemWidth = 198
        } else {
            layoutManager = GridLayoutManager(activityRef.get(), 4)
            itemWidth = 120
        }
        mTargetRecycler?.layoutManager = layoutManager
        // Despite its name, this is the pixel width of one cell, later passed to the adapter: the
        // screen width minus itemWidth in dp, divided by the column count. For a 1080 px screen, 4
        // columns and dpToPx(120) = 360, it is (1080 - 360) / 4 = 180.
        val spanCount =
            (screenWidth - AppUtils2.dpToPx(itemWidth.toFloat())) / layoutManager.spanCount

        mShareTargets = arrayListOf<ShareChannel>().apply {
            add(
                ShareChannel(
                    AppUtils2.getStringRes(string.share_app_target_wechat),
                    AppUtils2.app.getDrawable(R.drawable.ic_share_item_wechat),
                    "share_type_wechat"
                )
            )
            add(
                ShareChannel(
                    AppUtils2.getStringRes(string.share_app_target_friends),
                    AppUtils2.app.getDrawable(R.drawable.ic_share_item_friend),
                    "share_type_friens"
                )
            )
            add(
                ShareChannel(
                    AppUtils2.getStringRes(string.share_app_target_qq),
                    AppUtils2.app.getDrawable(R.drawable.ic_share_item_qq),
                    "share_type_qq"
                )
            )
            add(
                ShareChannel(
                    AppUtils2.getStringRes(string.share_app_target_more),
                    AppUtils2.app.getDrawable(R.drawable.ic_share_item_more),
                    "share_type_more"
                )
            )
        }
        // The width left over after the cells and 20 dp of padding on each side. Using the numbers
        // above with dp_20 = 60 px, it is 1080 - 180 * 4 - 120 = 240.
        val marginLeft =
            screenWidth - spanCount * layoutManager.spanCount - context.resources.getDimensionPixelOffset(
                R.dimen.dp_20
            ) * 2

        val item = SpaceItemDecoration(marginLeft, layoutManager.spanCount)
        mTargetRecycler?.addItemDecoration(item)


        // mShareTargets!! holds because the list was assigned just above.
        val targetAdapter = ShareTargetAdapter(activityRef.get(), mShareTargets!!, spanCount)
        mTargetRecycler?.adapter = targetAdapter

        //设置dialog样式
        window?.run {
            setBackgroundDrawableResource(android.R.color.transparent)
            val wm = (activityRef.get() as Activity).getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            val outMetrics = DisplayMetrics()
            if (wm != null) {
                wm.defaultDisplay.getMetrics(outMetrics)
            }
            val width = outMetrics.widthPixels
            val height = outMetrics.heightPixels
            // The window gets the display's pixel size and is pinned to the bottom; the attributes
            // must be assigned back for the new size to apply.
            val p: WindowManager.LayoutParams = attributes
            p.width = width
            p.height = height
            attributes = p
            setGravity(Gravity.BOTTOM)
        }
    }

    inner class SpaceItemDecoration(private val space: Int, private val spans: Int) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // For column c = position mod spans, the left offset is space/(spans-1)*c -
            // space/spans*c, using integer division. With space 240 and 4 spans this is 80c - 60c
            // = 20c, so the columns get 0, 20, 40 and 60 px.
            outRect.left = space / (spans - 1) * (parent.getChildAdapterPosition(view) % spans) -
                    space / spans * (parent.getChildAdapterPosition(view) % spans)
            // Items from the second row on get a 10 dp top gap, computed with the system density
            // and rounded to the nearest pixel; the first row gets none.
            if (parent.getChildAdapterPosition(view) >= spans) {
                outRect.top = ((Resources.getSystem().displayMetrics.density * 10 + 0.5f).toInt())
            } else {
                outRect.top = 0
            }
        }
    }

    inner class ShareTargetAdapter(
        activity: FragmentActivity?,
        private val items: List<ShareChannel>?,
        private val itemWidth: Int
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var activityRef = WeakReference<FragmentActivity>(activity)

        /** The dialog this adapter belongs to; the click listener reads its share state. */
        val dialog: ShareAppPicRepairDialog
            get() = this@ShareAppPicRepairDialog

        override fun getItemCount(): Int {
            // A null list counts as empty.
            return if (items == null) 0 else items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return createHolder(parent)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because createHolder is the only source of holders.
            val viewHolder: ViewHolder = holder as ShareAppPicRepairDialog.ViewHolder
            val item = items?.get(position)
            item?.let {
                // Every bind attaches a new ShareClickListener built from this adapter and 3, and
                // stores the ShareChannel as the view's tag.
                viewHolder.itemView.setOnClickListener(ShareClickListener(this, 3))
                viewHolder.appNameView.text = item.title
                viewHolder.thumbnail.setImageDrawable(item.icon)
                viewHolder.itemView.tag = item
            }
        }

        private fun createHolder(parent: ViewGroup): ViewHolder {
            val root: View =
                LayoutInflater.from(activityRef.get())
                    .inflate(R.layout.share_app_target_item, parent, false)
            // itemWidth is the pixel cell width computed in onCreate.
            return ViewHolder(root, itemWidth)
        }
    }

    class ViewHolder(itemView: View, itemWidth: Int) : RecyclerView.ViewHolder(
        itemView
    ) {
        val thumbnail: ImageView
        val appNameView: TextView

        init {
            // layoutParams is non-null here because createHolder inflates with the parent and
            // attachToRoot false. Each cell is itemWidth wide and 32 dp taller than that: for
            // width 180 and dpToPx(32) = 96, the height is 276.
            var params = itemView.layoutParams
            params.width = itemWidth
            params.height = AppUtils2.dpToPx(32f) + itemWidth
            thumbnail = itemView.findViewById(R.id.iv_pic)
            appNameView = itemView.findViewById(R.id.tv_app_name)
        }
    }

    companion object {
        @JvmField
        val TAG: String = ShareAppPicRepairDialog::class.java.simpleName

        @JvmStatic
        fun getFileUri(path: String?): Uri {
            return FileProvider.getUriForFile(
                AppUtils2.app,
                AppUtils2.app.getPackageName().toString() + ".fileProvider",
                File(path!!)
            )
        }
    }


}
