/*
 * Builds a bottom-anchored share sheet with a grid of share targets, sized from the real screen
 * size, and reports which channel the user picks. onCreate inflates the layout and picks a 4- or
 * 8-column grid. It then computes each cell's width and the spare width handed to
 * SpaceItemDecoration, fills ShareTargetAdapter with four fixed targets and stretches the window
 * to the display. Each bound cell carries its ShareTarget as the view tag for ShareClickListener.
 * onShareTypeSelected turns a type string into a channel name, and reportShare sends it along with
 * fileId and source.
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
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrador.bigbang.ocr.common.net.NetworkRepository
import com.dorrador.bigbang.ocr.common.ui.R
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.resource.R.string
import app.common.TouchAreaExpander
import app.share3.ShareTarget
import app.topic.tasks.DispatchTask
import app.ui2.ShareClickListener
import handler.MainHandler
import java.io.File
import java.lang.ref.WeakReference

//拍照分享对话框

/**
 * Bottom-aligned share sheet showing a grid of four share targets. Each pick is reported through
 * onShareTypeSelected, tagged with this dialog's fileId and source.
 */
class SharePicDialog(mContext: Context) : Dialog(mContext), View.OnClickListener {

    var pageId: String? = null

    /**
     * Built in onCreate in display order (wechat, friends, qq, more); null before that.
     */
    var mShareTargets: ArrayList<ShareTarget>? = null
    /**
     * Set only by the three-argument constructor. onCreate reads it with !!, so a dialog made
     * through the one-argument constructor throws there.
     */
    @JvmField var activityRef: WeakReference<FragmentActivity>? = null

    var mCancelView: ImageView? = null
    var mTargetRecycler: RecyclerView? = null
    /**
     * Filled by DispatchTask (index 7) once the dialog is created; the share adapter ignores taps
     * while it is empty.
     */
    @JvmField
    var shareItems: ArrayList<Any>? = ArrayList()
    var topView: View? = null
    /**
     * fileId and source go into every share report, so set them before a channel is picked, or
     * they are reported as null.
     */
    var fileId: String? = null
    var source: String? = null

    /** For a page of an activity: the activity is held weakly, fileId and source tag the reports. */
    constructor(activity: FragmentActivity, fileId: String?, source: String?) : this(activity) {
        this.activityRef = WeakReference(activity)
        this.fileId = fileId
        this.source = source
    }

    /**
     * 上报分享事件
     */
    fun reportShare(channel: String?) {
        VCodeTracker.instance.reportRecProPopup(fileId, source, channel, "share")
    }

    /**
     * Maps a target type string to the channel name sent by reportShare, e.g. "share_type_wechat"
     * becomes "rec_wx". A type not listed reports nothing, and a repeated call reports again.
     */
    fun onShareTypeSelected(type: String) {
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

    /**
     * The window closes first, then any request tagged share_app_request_tag is cancelled. If
     * NetworkRepository.getInstance() returns null, nothing is cancelled.
     */
    override fun dismiss() {
        super.dismiss()
        NetworkRepository.getInstance()?.cancelCall("share_app_request_tag")
    }

    override fun onClick(v: View) {
        // Taps that isFastClick flags for this view's id are dropped. Only the cancel view acts;
        // every other id falls into the empty else.
        if (ClickUtils2.isFastClick(v.id.toString())) {
            return
        }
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
        setContentView(R.layout.dialog_share_pic)
        // Posted to MainHandler's handler, so DispatchTask runs as a later message rather than
        // inside this onCreate.
        MainHandler.getHandler().post(DispatchTask(this, 7))
        topView = findViewById(R.id.rl_share_app_top_view)
        mTargetRecycler = findViewById(R.id.rv_share_target)
        mCancelView = findViewById(R.id.iv_share_app_cancle)
        mCancelView?.setOnClickListener(this)

        // The close button's tap area grows by 200 px on each side once the parent is laid out.
        val parent = mCancelView?.parent as View
        parent.post(TouchAreaExpander(mCancelView!!, 200, parent))
        val screenWidth = AppUtils2.getScreenRealWidth()
        val screenHeight = AppUtils2.getScreenRealHeight()
        val layoutManager: GridLayoutManager
        var itemWidth = 0
        // Example: a 1800 x 2200 px screen passes all three tests (2200 - 1800 = 400 < 500) and
        // gets 8 columns; a 1080 x 2340 px screen fails the first test and gets 4.
        if (screenWidth > 1700 && screenHeight > 2000 && screenHeight - screenWidth < 500) {
            //pad
            layoutManager = GridLayoutManager(activityRef!!.get(), 8)
            itemWidth = 198
        } else {
            layoutManager = GridLayoutManager(activityRef!!.get(), 4)
            itemWidth = 120
        }
        mTargetRecycler?.layoutManager = layoutManager
        // spanCount here holds the width in px of one grid cell, not a column count: the screen
        // width minus itemWidth dp, split over the columns. At density 3 on a 1080 px screen with
        // 4 columns: (1080 - 360) / 4 = 180.
        val spanCount =
            (screenWidth - AppUtils2.dpToPx(itemWidth.toFloat())) / layoutManager.spanCount

        mShareTargets = arrayListOf<ShareTarget>().apply {
                add(
                    ShareTarget(
                        AppUtils2.getStringRes(string.share_app_target_wechat),
                        AppUtils2.app.getDrawable(R.drawable.ic_share_item_wechat),
                        "share_type_wechat"
                    )
                )
                add(
                    ShareTarget(
                        AppUtils2.getStringRes(string.share_app_target_friends),
                        AppUtils2.app.getDrawable(R.drawable.ic_share_item_friend),
                        "share_type_friens"
                    )
                )
                add(
                    ShareTarget(
                        AppUtils2.getStringRes(string.share_app_target_qq),
                        AppUtils2.app.getDrawable(R.drawable.ic_share_item_qq),
                        "share_type_qq"
                    )
                )
                add(
                    ShareTarget(
                        AppUtils2.getStringRes(string.share_app_target_more),
                        AppUtils2.app.getDrawable(R.drawable.ic_share_item_more),
                        "share_type_more"
                    )
                )
        }
        // Width left over after all cells and a dp_20 margin on each side. Continuing the example
        // with dp_20 at 60 px: 1080 - 180 * 4 - 120 = 240.
        val marginLeft =
            screenWidth - spanCount * layoutManager.spanCount - context.resources.getDimensionPixelOffset(
                R.dimen.dp_20
            ) * 2

        val item = SpaceItemDecoration(marginLeft, layoutManager.spanCount)
        mTargetRecycler?.addItemDecoration(item)


        // Cells get the per-cell width computed above, not itemWidth.
        val targetAdapter = ShareTargetAdapter(activityRef!!.get(), mShareTargets!!, spanCount)
        mTargetRecycler?.adapter = targetAdapter

        //设置dialog样式
        window?.run {
            setBackgroundDrawableResource(android.R.color.transparent)
            // The cast and !! throw if the activity has been collected. The window takes the
            // default display's full pixel size. If the WindowManager is null, outMetrics stays
            // all zeros and the window gets width and height 0.
            val wm = (activityRef!!.get() as Activity).getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            val outMetrics = DisplayMetrics()
            if (wm != null) {
                wm.defaultDisplay.getMetrics(outMetrics)
            }
            val width = outMetrics.widthPixels
            val height = outMetrics.heightPixels
            val p: WindowManager.LayoutParams = attributes
            p.width = width
            p.height = height
            attributes = p
            setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * Shifts each cell right by column * (spacing / (spanCount - 1) - spacing / spanCount), using
     * integer division. With spacing 240 and 4 columns the step is 80 - 60 = 20 px, so the columns
     * move 0, 20, 40 and 60 px. spanCount must be at least 2.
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
                // 10 dp at the system density, rounded to nearest by the + 0.5f before truncation;
                // only rows after the first get it.
                outRect.top = (10 * Resources.getSystem().getDisplayMetrics().density + 0.5f).toInt()
            } else {
                outRect.top = 0
            }
        }
    }

    /**
     * Forces each inflated cell to itemWidth px wide and 32 dp taller than wide. Either view field
     * is null if the item layout lacks its id.
     */
    class ViewHolder(itemView: View, itemWidth: Int) : RecyclerView.ViewHolder(itemView) {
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
     * getItemCount gives 0 for a null list, so onBindViewHolder, which dereferences targets with
     * !!, is then never called.
     */
    inner class ShareTargetAdapter(
        activity: FragmentActivity?,
        val targets: MutableList<ShareTarget>?,
        val itemWidth: Int
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        val activityRef: WeakReference<FragmentActivity> = WeakReference<FragmentActivity>(activity)

        /** The dialog this adapter belongs to; the click listener reads its share state. */
        val dialog: SharePicDialog
            get() = this@SharePicDialog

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
            val target = targets!![position]
            // A fresh ShareClickListener is attached on every bind, so a recycled view always
            // holds one tied to this adapter.
            viewHolder.itemView.setOnClickListener(ShareClickListener(this, 4))
            viewHolder.nameView!!.text = target.title
            viewHolder.iconView!!.setImageDrawable(target.icon)
            // The target travels as the view's tag, because the click listener is given only the
            // adapter.
            viewHolder.itemView.setTag(target)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return createHolder(parent)
        }
    }

    companion object {
        @JvmField
        val TAG: String = SharePicDialog::class.java.simpleName

        @JvmStatic
        fun getFileUri(path: String?): Uri {
            // The authority is the package name plus ".fileProvider". path must be non-null, and
            // FileProvider throws IllegalArgumentException for a file outside its configured
            // paths.
            return FileProvider.getUriForFile(
                AppUtils2.app,
                AppUtils2.app.getPackageName().toString() + ".fileProvider",
                File(path!!)
            )
        }
    }
}
