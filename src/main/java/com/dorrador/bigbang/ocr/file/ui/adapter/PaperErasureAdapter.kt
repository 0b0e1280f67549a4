/*
 * Shows scanned pages for paper erasure in a RecyclerView, with an optional add-page row at the
 * end. setFiles wraps each ScanFile in a ScanFileState of state 2 and keeps the add row if the old
 * list ended with one. getItemViewType maps state 1, or a null entry, to the add layout and every
 * other state to a page layout. Binding a page sets visibility, the mask and the retry tip from
 * the file's request code. It sizes the photo view from imageWidth and imageHeight, which the
 * first bound page measures after layout and later pages reuse. The image loads on an IO thread
 * and is delivered on the main thread to PaperErasureImageObserver, while the static helpers drive
 * the scan animator and the mask overlay.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter

import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.helpers.CompositeHelper
import app.settings.MultiTargetHandler
import app.share.dialog.ShareGridTouchListener
import app.resource.ThemeManager
import com.google.gson.Gson
import com.dorrador.bigbang.ocr.activity.AdapterClickListener
import com.dorrador.bigbang.ocr.common.utils.ViewUtils
import com.dorrador.bigbang.ocr.file.ModuleApplication
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActionHandler
import com.dorrador.bigbang.ocr.file.ui.holder.ColorAdjustAddHolder
import com.dorrador.bigbang.ocr.file.ui.view.PhotoViewWithDeleteBtn
import com.dorrador.bigbang.ocr.file.views.AdjustPhotoView
import com.github.chrisbanes.photoview.PhotoView
import com.dorrador.bigbang.ocr.file.views.CropImageView
import com.dorrador.bigbang.ocr.resource.R.string
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Hashtable
import java.util.Vector

/**
 * The context is used to inflate both row layouts in onCreateViewHolder.
 */
class PaperErasureAdapter(@JvmField val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var actionListener: PaperErasureActionHandler? = null
    @JvmField
    val animatorCache: ArrayMap<Int, View>
    @JvmField
    var cropListener: PaperErasureActionHandler? = null
    @JvmField
    var eraseListener: PaperErasureActionHandler? = null
    @JvmField
    val holderTags: Hashtable<String, ValueAnimator>
    /**
     * Height in pixels of the first measured page photo view. Together with imageWidth it sizes
     * every page, and 0 means nothing has been measured yet.
     */
    @JvmField
    var imageHeight = 0
    @JvmField
    var imageWidth = 0
    /**
     * One entry per row. An entry with state 1 is the add row, and a page entry also carries its
     * ScanFile.
     */
    @JvmField
    var items: ArrayList<ScanFileState?>? = null
    @JvmField
    var retryListener: PaperErasureActionHandler? = null
    @JvmField
    var rotateListener: PaperErasureActionHandler? = null
    /**
     * Only animators in this list are stopped by cancelAllAnimations.
     */
    @JvmField
    var runningAnimators: Vector<ValueAnimator?>?
    @JvmField
    var scanAnimator: ValueAnimator? = null
    @JvmField
    var scaleListener: OnPhotoScaleListener? = null
    /**
     * Read on each bind to show or hide a page's delete button, so a change shows only on rows
     * bound afterwards.
     */
    @JvmField
    var showDeleteButton = false
    @JvmField
    var tagMap: HashMap<Int, Int>? = null
    /** File ids whose first zoom-in was already reported. */
    @JvmField
    var enlargeReported: HashMap<String, Boolean>? = HashMap()
    /** The extras sent with that report (shot_mode). */
    @JvmField
    var trackExtras: HashMap<String, String>? = null

    /** Told when a page's photo view has its image or changes its scale. */
    interface OnPhotoScaleListener {
        /**
         * Called from bindHolderContent's scale-change listener with the row position the holder
         * was bound at.
         */
        fun onPhotoScaled(position: Int, photoView: PhotoView?)
    }

    init {
        Gson()
        animatorCache = ArrayMap()
        MultiTargetHandler.sInstance.getBoolean("check_document", true)
        runningAnimators = Vector()
        holderTags = Hashtable()
    }

    /**
     * Only animators that are still running are touched. cancel() still delivers this last cancel
     * and end callback, and the listeners are removed afterwards so the animator reports nothing
     * more if it is reused.
     */
    fun cancelAllAnimations() {
        runningAnimators?.forEach { anim ->
            if (anim != null && anim.isRunning) {
                anim.cancel()
                anim.removeAllUpdateListeners()
                anim.removeAllListeners()
            }
        }
    }

    override fun getItemCount(): Int {
        val arrayList = items
        return arrayList?.size ?: 0
    }

    /**
     * Returns 1 for the add row or a null entry and 2 for a page row. onCreateViewHolder and
     * onBindViewHolder branch on these two values.
     */
    override fun getItemViewType(position: Int): Int {
        val arrayList = items
        if (arrayList != null && arrayList[position] != null) {
            if (arrayList[position]!!.state != 1) {
                return 2
            }
            return 1
        }
        return 1
    }

    /**
     * The add row is detected only by the last entry having state 1. items must already be set.
     */
    fun hasAddButton(): Boolean {
        val arrayList = items!!
        return arrayList.isNotEmpty() && arrayList[arrayList.size - 1]!!.state == 1
    }

    fun bindHolderContent(
        holder: PaperErasureHolder,
        scanFile: ScanFile,
        position: Int
    ) {
        val tempAngle = scanFile.getTempAngle()
        val angle = scanFile.getAngle()
        // This is the number of quarter turns. For example, 270 / 90 = 3 is odd, so the view takes
        // imageHeight as its width, while 180 / 90 = 2 keeps the original width and height.
        val i = tempAngle / 90
        // A quarter-turn rotation swaps the displayed width and height
        if (i % 2 == 0) {
            val layoutParams = holder.photoView?.getLayoutParams()
            if (layoutParams != null) {
                layoutParams.width = imageWidth
            }
            if (layoutParams != null) {
                layoutParams.height = imageHeight
            }
            val photoView = holder.photoView
            photoView?.setLayoutParams(layoutParams)
        } else {
            val layoutParams2 = holder.photoView?.getLayoutParams()
            if (layoutParams2 != null) {
                layoutParams2.width = imageHeight
            }
            if (layoutParams2 != null) {
                layoutParams2.height = imageWidth
            }
            val photoView2 = holder.photoView
            photoView2?.setLayoutParams(layoutParams2)
        }
        // The label offers the opposite of the current mode: hide while the original is shown,
        // show otherwise.
        if (scanFile.isShowOriginPhoto()) {
            holder.changeOrgText?.setText(string.hide_origin_photo)
        } else {
            holder.changeOrgText?.setText(string.show_origin_photo)
        }
        // The image is read off the main thread, and the observer gets this position and holder so
        // it can apply the result on the main thread.
        Observable.create(ScanFileEmitter(0, scanFile))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PaperErasureImageObserver(position, scanFile, holder, this))
        val photoView3 = holder.photoView
        if (photoView3 != null) {
            // Each bind replaces the view's scale listener, so only the position from the latest
            // bind is reported.
            photoView3.setOnScaleChangeListener { _, _, _ -> scaleListener?.onPhotoScaled(position, photoView3) }
        }
    }

    /**
     * A null list leaves the rows unchanged. Otherwise every row is rebuilt and the whole list is
     * redrawn.
     */
    fun setFiles(list: MutableList<ScanFile>?) {
        if (list != null) {
            if (items == null) {
                items = ArrayList(20)
            }
            // This must be read before clear(), because afterwards the old last entry is gone.
            val hasAddButton = hasAddButton()
            val arrayList = items
            arrayList?.clear()
            val it = list.iterator()
            while (true) {
                if (!it.hasNext()) {
                    break
                }

                val scanFilePhoto = it.next()
                val scanFileState = items
                if (scanFileState != null) {
                    val scanFileState2 = ScanFileState(0)
                    scanFileState2.state = 2
                    scanFileState2.scanFile = scanFilePhoto
                    scanFileState.add(scanFileState2)
                }
            }
            // The add row goes back at the end so it follows the new pages.
            if (hasAddButton && items != null) {
                items?.add(ScanFileState())
            }
            notifyDataSetChanged()
        }
    }

    /**
     * The work is posted to the content view's queue, so it runs on the main thread after pending
     * layout. The scanning image view may be null if v is null.
     */
    fun bindPreview(
        v: View?,
        path: String?,
        width: Int,
        flag: Boolean
    ) {
        var view: ImageView? = null
        var imageView = v?.findViewById<PhotoViewWithDeleteBtn>(R.id.iv_content)
        if (v != null) {
            view = v.findViewById(R.id.iv_scanning)
        }
        imageView?.post(
            PaperErasureRunnable( imageView, this, path, width,view
                ,flag
            )
        )
    }

    /**
     * Every view is looked up by id and may be null. photoView, deleteButton and changeOrgText
     * come from the photo container, so they are null when the container is missing.
     */
    class PaperErasureHolder : RecyclerView.ViewHolder {

        @JvmField
        val deleteButton: ImageView?
        @JvmField
        val cropView: CropImageView?
        @JvmField
        val changeOrgText: TextView?
        @JvmField
        val photoContainer: PhotoViewWithDeleteBtn?
        @JvmField
        val photoView: AdjustPhotoView?
        @JvmField
        val scanningView: ImageView?

        constructor(itemView: View) : super(itemView) {
            val rl_content = itemView.findViewById<RelativeLayout>(R.id.rl_content)
            cropView = itemView.findViewById(R.id.iv_photoview)
            photoContainer = itemView.findViewById(R.id.iv_content)
            photoView = photoContainer?.photoView
            deleteButton = photoContainer?.deleteBtn
            changeOrgText = photoContainer?.changeOrgView
            scanningView = itemView.findViewById(R.id.iv_scanning)
        }

    }

    companion object {
        @JvmStatic
        fun stopScanAnimation(view: View) {
            val findViewById = view.findViewById<ImageView>(R.id.iv_scanning)
            if (findViewById != null) {
                var scanAnimator = findViewById.getTag()
                if (scanAnimator != null && scanAnimator is ValueAnimator) {
                    val valueAnimator = scanAnimator as ValueAnimator?
                    if (valueAnimator!!.isRunning()) {
                        valueAnimator.cancel()
                        valueAnimator.removeAllUpdateListeners()
                        valueAnimator.removeAllListeners()
                    }
                }
            }
        }

        @JvmStatic
        fun applyAnimationSpeed(stringBuilder: ValueAnimator?) {
            try {
                var duration = ValueAnimator::class.java.getMethod(
                    "setDurationScale",
                    java.lang.Float.TYPE
                )
                duration.invoke(stringBuilder, 1)
            } catch (e: Exception) {
                stringBuilder?.duration = 1200L
            }
        }

        @JvmStatic
        fun setMaskState(
            v: PhotoViewWithDeleteBtn?,
            state: Boolean,
            backgroundRes: Int
        ) {
            if (state) {
                var imageView = v?.maskView
                if (imageView != null) {
                    imageView.setVisibility(View.GONE)
                }
                var imageView1 = v?.maskView
                if (imageView1 != null) {
                    imageView1.setOnTouchListener(null)
                }
            } else {
                var imageView2 = v?.maskView
                if (imageView2 != null) {
                    imageView2.setBackgroundResource(backgroundRes)
                }
                var imageView3 = v?.maskView
                if (imageView3 != null) {
                    imageView3.setVisibility(View.VISIBLE)
                }
                var imageView4 = v?.maskView
                if (imageView4 != null) {
                    imageView4.setOnTouchListener(ShareGridTouchListener(1))
                }
            }
        }
    }

    /**
     * viewType 1 gets the add row layout, and any other value gets the page layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var context = context
        if (viewType == 1) {
            var inflate = LayoutInflater.from(context)
                .inflate(R.layout.item_color_adjust_add, parent, false)
            return ColorAdjustAddHolder(inflate)
        }
        var inflate2 = LayoutInflater.from(context)
            .inflate(R.layout.item_paper_erasure, parent, false)
        return PaperErasureHolder(inflate2)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Add rows only get a click listener, and there is no position to pass.
        if (holder.itemViewType == 1) {
            (holder as ColorAdjustAddHolder).addLayout.setOnClickListener(
                PaperErasureClickListener(this)
            )
        } else {
            val paperErasureHolder = holder as PaperErasureHolder
            paperErasureHolder.scanningView?.setBackground(
                ThemeManager.getInstance().getDrawable(R.drawable.ic_scanning)
            )
            val scanFileState = items!![position]!!
            var scanFile = scanFileState.scanFile!!

            var tempAngle = scanFile.getTempAngle()
            var angle = scanFile.getAngle()

            var cropView = paperErasureHolder.cropView
            // The crop view takes the saved angle, not tempAngle, but it is hidden just below.
            cropView?.setRotation(angle.toFloat())

            // 4 and 0 are View.INVISIBLE and View.VISIBLE, so a bound page always shows the photo
            // view rather than the crop view.
            ViewUtils.setVisibility(4, cropView)
            ViewUtils.setVisibility(0, paperErasureHolder.photoView)
            paperErasureHolder.photoContainer?.setChangeOrgVisible(true)
            if (this.showDeleteButton) {
                ViewUtils.setVisibility(0, paperErasureHolder.deleteButton)
            } else {
                ViewUtils.setVisibility(4, paperErasureHolder.deleteButton)
            }
            // When the size is still 0, binding waits for layout. The size measured then is kept
            // for every later page.
            if (imageWidth != 0) {
                bindHolderContent(paperErasureHolder, scanFile, position)
            } else {
                paperErasureHolder.photoView?.post {
                    // The page size is read after layout, then the row is bound with it.
                    imageWidth = paperErasureHolder.photoView.width
                    imageHeight = paperErasureHolder.photoView.height
                    bindHolderContent(paperErasureHolder, scanFile, position)
                }
            }
            // The position captured here is the one from this bind, so it goes stale if rows move
            // without a rebind.
            paperErasureHolder.deleteButton?.setOnClickListener(
                AdapterClickListener(position, 3, this)
            )
            paperErasureHolder.changeOrgText?.setAlpha(1.0f)
            paperErasureHolder.changeOrgText?.setOnClickListener(
                PaperErasureClickListener(position, this)
            )
            // Request 0 or 99 shows a transparent mask with a touch listener. Request 1 hides the
            // mask. Any other code counts as failed.
            if (scanFile.getRequest() == 0 || scanFile.getRequest() == 99) {
                setMaskState(paperErasureHolder.photoContainer, false, R.color.transparent)
                paperErasureHolder.photoContainer?.setEnabled(true)
                paperErasureHolder.photoContainer?.setRetryViewVisible(false)
            } else {
                if (scanFile.getRequest() == 1) {
                    setMaskState(paperErasureHolder.photoContainer, true, R.color.transparent)
                    paperErasureHolder.photoContainer?.setEnabled(true)
                    paperErasureHolder.photoContainer?.setRetryViewVisible(false)
                } else {
                    // A failed page gets the tinted mask and a retry view whose tip and click
                    // handler are set below.
                    setMaskState(paperErasureHolder.photoContainer, false, R.color.edit_page_mask_color)
                    paperErasureHolder.photoContainer?.setRetryViewVisible(true)
                    // The file's own message is shown unless it is empty or contains timeout,
                    // java.lang or Time-out. For example, java.lang.NullPointerException falls
                    // back to the generic server error tip.
                    var errorMsg = if (!TextUtils.isEmpty(scanFile.getErrorMsg()) && !scanFile.getErrorMsg()!!
                            .contains("timeout") && !scanFile.getErrorMsg()!!.contains("java.lang") && !scanFile.getErrorMsg()!!
                            .contains("Time-out")
                    ) {
                        scanFile.getErrorMsg()
                    } else {
                        ModuleApplication.getApplication().getString(string.sync_server_error_tip)
                    }
                    paperErasureHolder.photoContainer?.setErrorTip(errorMsg!!)
                    // Retry clicks go through CompositeHelper with this position and action code
                    // 5.
                    paperErasureHolder.photoContainer?.setOnRetryClickListener(
                        CompositeHelper(
                            position,
                            5,
                            this
                        )
                    )
                }
            }

            // A new attach listener is added on every bind of this item view, each holding the
            // position from that bind.
            holder.itemView.addOnAttachStateChangeListener(
                PaperErasureAttachListener(
                    position,
                    this
                )
            )
        }
    }
}
