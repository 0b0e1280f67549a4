/*
 * Shows a full-screen, bottom-anchored dialog that pages horizontally through posters listed in
 * the key-value store under "poster". A second horizontal list serves as a page indicator, and
 * there are buttons to close or share. onCreate parses the stored JSON object, whose keys are
 * poster URLs and values creation times, into PosterBean entries with a local file path. It then
 * builds the spacing decoration, image adapter and indicator adapter from that list, so parsing
 * must come first. Paging snaps one item at a time, and scroll changes reach a PosterScaleListener
 * bound to this dialog. Sharing shows a loading dialog and runs PosterShareTask through
 * LiteThreadManager.
 */
package app.share.dialog2

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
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
import app.common.ClickThrottle
import app.common.TouchAreaExpander
import app.util2.AppUtils
import app.storage.KeyValueStore
import app.thread.lite.LiteThreadManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dorrador.bigbang.ocr.common.base.bean.PosterBean
import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog
import com.dorrador.bigbang.ocr.common.ui.R
import com.dorrador.bigbang.ocr.common.ui.widget.GridSpacingItemDecoration
import com.dorrador.bigbang.ocr.common.ui.widget.RvViewPageScaleChangeListener
import com.dorrador.bigbang.ocr.share.adapter.ImageAdapter
import com.dorrador.bigbang.ocr.share.adapter.IndexAdapter
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent
import java.lang.ref.WeakReference

class ShareDialog2(activity: Activity) : Dialog(activity), View.OnClickListener {
    /**
     * Held weakly so the dialog does not keep the activity alive; onCreate asserts with !! that it
     * is still present.
     */
    @JvmField val activityRef = WeakReference(activity)
    lateinit var closeButton: ImageView
    lateinit var imageList: RecyclerView
    lateinit var indicatorList: RecyclerView
    lateinit var shareButton: View
    lateinit var imageAdapter: ImageAdapter
    lateinit var indexAdapter: IndexAdapter
    lateinit var spacingDecoration: RecyclerView.ItemDecoration
    lateinit var snapHelper: PagerSnapHelper
    lateinit var scaleListener: RvViewPageScaleChangeListener
    lateinit var posters: MutableList<PosterBean>
    /**
     * Starts at 0, the same value as DEFAULT_POSITION.
     */
    @JvmField var position: Int = 0
    lateinit var loadingDialog: LoadingDialog
    var showTime: Long = 0

    /**
     * Emptied, and showTime reset, by the show listener each time the dialog appears, so nothing
     * carries over between showings.
     */
    val timestamps = SparseArray<Long>()

    init {
        setOnShowListener(object : DialogInterface.OnShowListener {
            override fun onShow(dialog: DialogInterface) {
                timestamps.clear()
                showTime = System.currentTimeMillis()
            }
        })
        val builder = LoadingDialog.Builder(activity)
        builder.cancelable = true
        // Built once per dialog and reused for every share tap.
        loadingDialog = builder.build()
    }

    override fun onClick(v: View) {
        PluginAgent.onClick(v)
        val id = v.id
        // A tap that ClickThrottle reports as recent for this view id within the 1000 ms window is
        // dropped, so a quick double tap on share does not queue two tasks.
        if (ClickThrottle.isRecentRequest(1000L, id.toString())) {
            return
        }
        if (id == R.id.iv_cancel) {
            dismiss()
        } else if (id == R.id.share) {
            loadingDialog.show()
            // The loading dialog is visible before the task is queued; the task receives this
            // dialog instance.
            LiteThreadManager.getInstance().executeTask(PosterShareTask(this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_share_oral)
        closeButton = findViewById(R.id.iv_cancel)
        closeButton.setOnClickListener(this)
        imageList = findViewById(R.id.image_list)
        indicatorList = findViewById(R.id.indicator_list)
        shareButton = findViewById(R.id.share)
        // Next, the close button's touch target is widened by a TouchAreaExpander with 200, posted
        // to its parent so it runs later on the UI thread rather than during this setup.
        shareButton.setOnClickListener(this)
        (closeButton.parent as View).post(
            TouchAreaExpander(
                closeButton,
                200,
                closeButton.parent as View
            )
        )
        val window = window
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent)
            // Throws if the activity has already been collected; it is needed here to read the
            // display size.
            val activity = activityRef.get()!!
            val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            val dm = DisplayMetrics()
            windowManager?.defaultDisplay?.getMetrics(dm)
            val width = dm.widthPixels // 屏幕宽度
            val height = dm.heightPixels // 屏幕高度
            // The window takes the full display width and height and sits at the bottom, over a
            // transparent background.
            val params = window.attributes
            params.width = width
            params.height = height
            window.attributes = params
            window.setGravity(Gravity.BOTTOM)
        }
        // The stored value is a JSON object mapping each poster URL to its creation time.
        val s = KeyValueStore.getInstance()
            .getString("poster", "")
        posters = ArrayList()
        val jsonObject = Gson().fromJson(s, JsonObject::class.java)
        // The loop runs only when a stored string exists and parsed into an object.
        if (!TextUtils.isEmpty(s) && jsonObject != null) {
            // JsonObject keeps insertion order, so posters appear in the order their keys were
            // saved.
            for (key in jsonObject.keySet()) {
                if (TextUtils.isEmpty(key)) {
                    continue
                }
                val value = jsonObject[key]
                var valueLong: Long = 0
                try {
                    // A value asLong cannot read, such as text or JSON null, falls back to the
                    // current time, so that entry is still kept.
                    valueLong = value.asLong
                } catch (e: Exception) {
                    valueLong = System.currentTimeMillis()
                }
                val bean = PosterBean()
                bean.url = key
                bean.createTime = valueLong
                // The file name is the last segment after "/", with trailing empty pieces dropped.
                // For example, "a/b/p.png" gives "p.png" and "a/b/" gives "b".
                val splits = key.split("/".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                bean.localPath =
                    AppUtils.getServiceProvider().savePath + splits[splits.size - 1]
                // Only positive times are kept: a stored 0 or a negative value drops the entry.
                if (valueLong > 0) posters.add(bean)
            }
        }
        // Created after parsing because it takes the poster count; the 12 dp gap is converted to
        // pixels.
        spacingDecoration = GridSpacingItemDecoration(
            activityRef.get(), 1, posters.size,
            AppUtils.dpToPx(12f), true
        )
        imageAdapter = ImageAdapter(activityRef.get(), posters)
        val flm = LinearLayoutManager(activityRef.get())
        flm.orientation = LinearLayoutManager.HORIZONTAL
        imageList.layoutManager = flm
        imageList.adapter = imageAdapter
        imageList.addItemDecoration(spacingDecoration)
        // Snaps to one poster per fling, giving page-by-page scrolling.
        snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(imageList)
        // Uses the same snap helper and reports scroll changes to a PosterScaleListener that holds
        // this dialog.
        scaleListener = RvViewPageScaleChangeListener(
            snapHelper,
            PosterScaleListener(this@ShareDialog2)
        )
        imageList.addOnScrollListener(scaleListener)
        val flm1 = LinearLayoutManager(activityRef.get())
        flm1.orientation = LinearLayoutManager.HORIZONTAL
        indicatorList.layoutManager = flm1
        // Sized from the poster count at creation, so it matches the parsed list.
        indexAdapter = IndexAdapter(activityRef.get(), posters.size)
        indicatorList.adapter = indexAdapter
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
