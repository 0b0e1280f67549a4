/*
 * Shows stored posters as a horizontally paged image list with a matching indicator row, in a
 * full-screen dialog pinned to the bottom. onCreate reads a JSON map of poster URL to creation
 * time from MMKV and builds PosterBean entries. It hands those entries to the image adapter and
 * their count to the indicator adapter and spacing decoration. Tapping share shows loadingDialog
 * and runs ShareTask on ThreadManager. activityRef must hold a live Activity before the dialog is
 * created, because onCreate dereferences it with !!.
 */
package app.share3

import app.settings.MultiTargetHandler
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.base.bean.PosterBean
import com.dorrador.bigbang.ocr.common.ui.R
import com.dorrador.bigbang.ocr.common.ui.widget.GridSpacingItemDecoration
import com.dorrador.bigbang.ocr.common.ui.widget.RvViewPageScaleChangeListener
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2
import com.dorrador.bigbang.ocr.login.ui.fragment.MultiCallbackAdapter
import com.dorrador.bigbang.ocr.share.adapter.ImageAdapter
import com.dorrador.bigbang.ocr.share.adapter.IndexAdapter
import app.common.TouchAreaExpander
import app.ui2.TipDialog
import app.thread.ThreadManager
import app.util3.CommonUtils2
import java.lang.ref.WeakReference

/**
 * 口算分享主对话框
 */
class ShareOralDialog(mContext: Context) : Dialog(mContext), View.OnClickListener {
    @JvmField var currentPosition = 0
    @JvmField
    var lastPageTime: Long = 0


    lateinit var cancelView: ImageView //取消（X）按钮
    lateinit var loadingDialog: TipDialog
    lateinit var shareView: View
    @JvmField
    var pageViews: SparseArray<Long>? = null
    lateinit var posters: ArrayList<PosterBean>
    @JvmField
    var activityRef: WeakReference<Activity>? = null

    lateinit var imageAdapter: ImageAdapter
    lateinit var indexAdapter: IndexAdapter

    lateinit var imageList: RecyclerView
    lateinit var indicatorList: RecyclerView

    lateinit var spacingDecoration: GridSpacingItemDecoration
    lateinit var snapHelper: PagerSnapHelper

    /**
     * Fast clicks are filtered per view, since the id string is the debounce key. So a quick tap
     * on share just after cancel still goes through.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (ClickUtils2.isFastClick(id.toString())) {
            return
        }
        if (id == R.id.iv_cancel) {
            dismiss()
        } else if (id == R.id.share) {
            // The loading dialog is shown on the UI thread before the background task starts, so
            // it is already visible while the task runs.
            loadingDialog.show()
            ThreadManager.execute(ShareTask(this, 0))
        }

    }

    /**
     * Views are looked up before any listener or adapter is attached, since the lateinit fields
     * throw if read while unset.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_share_oral)
        cancelView = findViewById(R.id.iv_cancel)
        cancelView.setOnClickListener(this)
        imageList = findViewById(R.id.image_list)
        indicatorList = findViewById(R.id.indicator_list)
        shareView = findViewById(R.id.share)
        shareView.setOnClickListener(this)
        // The cast throws if the close button's parent is not a View.
        val parent = cancelView.parent as View
        // The close button's tap area grows by 200 px on each side once the parent is laid out.
        parent.post(TouchAreaExpander(cancelView, 200, parent))

        //设置dialog样式
        window?.run {
            setBackgroundDrawableResource(android.R.color.transparent)
            // Throws if activityRef is unset or its Activity has been collected.
            val wm = (activityRef!!.get() as Activity).getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            val outMetrics = DisplayMetrics()
            // Without a WindowManager the metrics keep their zero defaults, so the window gets
            // width and height 0.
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

        // The stored value is a JSON object whose keys are poster URLs and whose values are
        // creation times.
        val configString = (MultiTargetHandler.sInstance.target as MMKV).decodeString("poster", "")
        posters = arrayListOf<PosterBean>()
        val config = Gson().fromJson(configString, JsonObject::class.java)
        // A null parse result leaves posters empty, so both lists show nothing.
        if (!TextUtils.isEmpty(configString) && config != null) {
            for (key in config.keySet()) {
                if (TextUtils.isEmpty(key)) {
                    continue
                }
                // A value that does not read as a Long falls back to the current time, so such a
                // poster is still kept.
                val createTime = try {
                    config[key].asLong
                } catch (e: Exception) {
                    System.currentTimeMillis()
                }
                val poster = PosterBean()
                poster.url = key
                poster.createTime = createTime
                // The local file name is the last non-empty path segment. For "a/b/c.png" it is
                // "c.png", and for "a/b/" it is "b".
                val fileName = key.split("/").dropLastWhile { it.isEmpty() }
                poster.localPath = CommonUtils2.getFileContentsManager().configDir + fileName[fileName.size - 1]
                // Entries whose creation time is zero or negative are dropped.
                if (createTime > 0) {
                    posters.add(poster)
                }
            }
        }
        spacingDecoration = GridSpacingItemDecoration(activityRef!!.get(), posters.size, AppUtils2.dpToPx(12.0f), true)
        imageAdapter = ImageAdapter().apply {
            dataList = posters
            context = activityRef!!.get()
        }
        var linearLayoutManager = LinearLayoutManager(activityRef!!.get()).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        imageList.layoutManager = linearLayoutManager
        imageList.adapter = imageAdapter
        imageList.addItemDecoration(spacingDecoration)
        // The snap helper makes each swipe settle on exactly one poster.
        snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(imageList)
        // The listener shares the same snap helper and gets this dialog, wrapped in
        // MultiCallbackAdapter, as its owner.
        val onScrollListener = RvViewPageScaleChangeListener().apply {
            lastPosition = -1
            snapHelper = this@ShareOralDialog.snapHelper
            owner = MultiCallbackAdapter(this@ShareOralDialog, 14)
        }
        imageList.addOnScrollListener(onScrollListener)

        // A new layout manager is needed because a LayoutManager cannot be attached to two
        // RecyclerViews at once.
        linearLayoutManager = LinearLayoutManager(activityRef!!.get()).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        indicatorList.layoutManager = linearLayoutManager
        // The indicator starts on the first item and has one entry per kept poster.
        indexAdapter = IndexAdapter().apply {
            selectedPosition = 0
            itemCount = posters.size
        }
        indicatorList.adapter = indexAdapter
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
