/*
 * Backs the scanned-document list with a RecyclerView adapter that shows each document's cover in
 * grid or list style. Outside select mode it adds a trailing "add" cell. It also shows a cloud
 * sync status icon, corner icons for text and table recognition results, and one-time tip popups.
 * Call setData first: it stores the ScanList, optionally resets the selection, and triggers the
 * rebind. The selection flags live in a BooleanArray held by `selection`, and selectedPositions
 * caches the checked indices in `selection.extra`. updateActionBar pushes the current selection
 * count to the activity's bars.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.cloud_api.ICloudApi
import com.dorrador.bigbang.ocr.common.ui.R
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.AttachStateListener
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.RotateTransformation
import com.dorrador.bigbang.ocr.file.R as FileR
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity
import com.dorrador.bigbang.ocr.file.ui.holder.DocListAddHolder
import com.dorrador.bigbang.ocr.file.ui.holder.DocListHolder
import com.dorrador.bigbang.ocr.resource.R as ResR
import com.xiaojinzi.component.impl.service.ServiceManager
import cover.CoverModel
import app.common.helpers.CompositeHelper
import app.model.ScanList
import app.resource.ThemeManager
import app.scanutil.CacheKeyProvider
import app.scanutil.ScanUtils
import app.settings.MultiTargetHandler
import app.download.PolygonPathIterator
import app.file.adapter.listener.PopupDismissListener
import app.tasks.ActionClickListener
import ui.tips.TipsPopupWindow
import ui.tips.TipsPositionTask

class ScanFileListAdapter(val listActivity: ScanFileListActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A value of 1 means select mode (see isInSelectMode). Any other value shows the add cell and
     * the recognition corner icons.
     */
    @JvmField var mode = 0
    /**
     * Rebound to whichever holder is bound at pressedPosition, so it keeps pointing at the view
     * currently on screen for that item.
     */
    @JvmField var touchedHolder: DocListHolder? = null
    @JvmField var lastPosition = -1
    /**
     * -1 means no item is pressed. While it is set in select mode, list-style binds attach an
     * attach-state listener to the item.
     */
    @JvmField var pressedPosition = -1
    /**
     * A private copy of the last ACTION_DOWN on a list-style item, taken because the framework
     * reuses MotionEvent objects after dispatch.
     */
    @JvmField var lastTouchEvent: MotionEvent? = null
    @JvmField var dragActivity: ScanFileListActivity? = null
    @JvmField var selectionActivity: ScanFileListActivity? = null
    @JvmField var bottomBarActivity: ScanFileListActivity? = null
    @JvmField var dataSource: ScanList? = null
    @JvmField var isGridStyle = true

    /**
     * Selection state of the items.
     */
    @JvmField val selection = PolygonPathIterator()

    /**
     * Cached from ICloudApi on each setData call, so changing the cloud setting shows up in the
     * sync icons only after the next setData.
     */
    @JvmField var cloudEnabled = false
    /**
     * Tips queued during binding. showFirstTip only ever displays the head of this list.
     */
    @JvmField val tipBalloons = ArrayList<TipsPopupWindow>()
    /**
     * Read from MMKV in init with a default of true, and set false once a tip is queued, so this
     * adapter queues at most one text tip and one table tip.
     */
    var showTextTip: Boolean
    var showTableTip: Boolean
    @JvmField var syncIconHidden = false
    val isInSelectMode: Boolean
        /**
         * @return true in select mode, false in edit mode
         */
        get() = mode == 1

    /**
     * get the actual selected positions
     */
    val selectedPositions: ArrayList<Int>
        get() {
            // With no selection array there is nothing selected. The empty list returned here is
            // not cached.
            val source = selection.bean as BooleanArray? ?: return ArrayList()
            @Suppress("UNCHECKED_CAST")
            var positions = selection.extra as ArrayList<Int>?
            if (positions == null) {
                // Built lazily in ascending order and cached in selection.extra until something
                // clears extra, as setData does on a reset. For example, [true, false, true] gives
                // [0, 2].
                positions = ArrayList()
                selection.extra = positions
                for (i in source.indices) {
                    if (source[i]) {
                        positions.add(i)
                    }
                }
            }
            return positions
        }

    /**
     * show first prompt
     */
    fun showFirstTip() {
        // Only the first queued tip is considered, and nothing happens if it is already visible.
        if (tipBalloons.isEmpty()) {
            return
        }
        val firstTip = tipBalloons[0]
        if (firstTip.isShowing) {
            return
        }
        firstTip.dismissListener = PopupDismissListener(this)
        // Posting to the anchor view defers positioning until that view's queued work runs, which
        // typically includes its layout.
        firstTip.anchor.post(TipsPositionTask(firstTip, 0))
    }

    /**
     * exchange selection state，For multiple selection mode.
     *
     * @param position  Position 1
     * @param position2 Position 2
     */
    fun swapSelection(position: Int, position2: Int) {
        // Ignores a missing array, negative or out-of-range positions, and a swap of a position
        // with itself. For example, swapSelection(0, 2) on [true, false, false] gives [false,
        // false, true].
        val source = selection.bean as BooleanArray?
        if (source == null || position < 0 || position2 < 0 || position == position2 || position >= source.size || position2 >= source.size) {
            return
        }
        // The first flag is read before it is overwritten so that both flags can be exchanged.
        val isSet = selection.isSet(position)
        selection.setFlag(position, selection.isSet(position2))
        selection.setFlag(position2, isSet)
    }

    /**
     * update selection bar
     */
    fun updateActionBar() {
        val activity = this.selectionActivity
        if (activity == null) {
            return
        }
        // selection.type is used as a selected count here: the else branch compares it against the
        // list size.
        if (selection.type == 0) {
            activity.updateSelectedNum()
            activity.setAllSelectText(true)
            // This reads the count from the activity's own adapter, so the bottom bar is enabled
            // only when that adapter has something selected.
            if (activity.adapter.selection.type > 0) {
                activity.setBottomEnabled(true)
            } else {
                activity.setBottomEnabled(false)
            }
            activity.updatePuzzleAndShareButtons()
        } else {
            activity.updateSelectedNum()
            activity.setBottomEnabled(true)
            // Passes true while not every item is selected. With 5 items, a count of 3 passes true
            // and a count of 5 passes false.
            activity.setAllSelectText(activity.adapter.selection.type < activity.scanFileList.size2())
            activity.updatePuzzleAndShareButtons()
        }
    }

    fun setData(data: ScanList, resetSelection: Boolean) {
        cloudEnabled = ServiceManager.get(ICloudApi::class.java).isCloudEnable()
        dataSource = data
        // A reset gives a fresh all-false array sized to the new data, a zero count, and no cached
        // positions.
        if (resetSelection) {
            val size = data.size2()
            selection.bean = BooleanArray(size)
            selection.type = 0
            selection.extra = null
        }
        // The list is told at once, with the data: a layout before a posted refresh (the next frame,
        // after the sync's notifyItemChanged) met the new data with the old positions and threw.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // The extra slot is the trailing add cell, which is hidden in select mode. With 3
        // documents outside select mode, the count is 4 and position 3 is the add cell.
        return (dataSource?.size2() ?: 0) + if (isInSelectMode) 0 else 1
    }

    // 1: add button, 2: list item, 3: grid item
    override fun getItemViewType(position: Int): Int {
        return if (isInSelectMode) {
            if (isGridStyle) {
                3
            } else {
                2
            }
        } else {
            // Outside select mode, a null or empty list makes every position the add cell.
            // Otherwise only the position equal to the size is the add cell.
            if (dataSource == null || dataSource?.size2() == 0 || position == dataSource?.size2()) {
                1
            } else {
                if (isGridStyle) {
                    3
                } else {
                    2
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val activity = listActivity
        if (holder is DocListHolder) {
            val picIndex = holder.picIndex
            if (picIndex != null) {
                picIndex.text = (position + 1).toString()
            }
            // Recycled holders may carry alpha or scale changes from earlier use, so these are
            // reset to full opacity and size before binding.
            holder.itemView.alpha = 1f
            holder.itemView.scaleX = 1f
            holder.itemView.scaleY = 1f
            // Throws if dataSource is null. Document cells are only produced when the data has at
            // least one item.
            val item = dataSource!!.getFirstFile(position)

            val syncIcon = holder.syncIcon
            // The icon is hidden unless cloud is enabled, the icon is not suppressed, localStatus
            // is not 1, and the API either is absent or reports isOnlyWifiSync() other than -1.
            if (syncIcon != null && cloudEnabled && !syncIconHidden) {
                if (item.localStatus != 1) {
                    val iCloudApi = ServiceManager.get(ICloudApi::class.java)
                    if (iCloudApi == null || iCloudApi.isOnlyWifiSync() != -1) {
                        syncIcon.visibility = View.VISIBLE
                        // Stops a spin left on a recycled view before the new status decides
                        // whether to restart it.
                        syncIcon.clearAnimation()
                        if (item.syncStatus == 2) {
                            syncIcon.setImageResource(R.drawable.ic_sync_success)
                            syncIcon.animate().rotation(0f)
                        } else if (item.syncStatus == 1 || item.syncStatus == 4) {
                            syncIcon.setImageResource(R.drawable.ic_sync_ing)
                            // Statuses 1 and 4 spin the icon endlessly around its centre, one turn
                            // per 1000 ms, with no easing.
                            val rotateAnimation = RotateAnimation(
                                0.0f,
                                360.0f,
                                Animation.RELATIVE_TO_SELF,
                                0.5f,
                                Animation.RELATIVE_TO_SELF,
                                0.5f
                            )
                            rotateAnimation.duration = 1000
                            rotateAnimation.fillAfter = true
                            rotateAnimation.repeatMode = Animation.RESTART
                            rotateAnimation.interpolator = LinearInterpolator()
                            rotateAnimation.repeatCount = -1
                            syncIcon.animation = rotateAnimation
                        } else if (item.syncStatus == 3) {
                            syncIcon.setImageResource(R.drawable.ic_waiting_upload)
                            syncIcon.animate().rotation(0f)
                        } else if (item.syncStatus == 0) {
                            syncIcon.setImageResource(R.drawable.ic_waiting_upload)
                            syncIcon.animate().rotation(0f)
                        }
                    } else {
                        syncIcon.visibility = View.GONE
                    }
                } else {
                    syncIcon.visibility = View.GONE
                }
            } else if (syncIcon != null) {
                syncIcon.visibility = View.GONE
            }

            val files = ScanUtils.getThumbPath(item)
            // An unreadable path containing "thumb" is fetched through the cloud API instead of
            // Glide, with this position handed to the callback helper.
            if (!AppUtils2.isUriAccessible(files) && files.contains("thumb")) {
                val iCloudApi = ServiceManager.get(ICloudApi::class.java)
                iCloudApi!!.getThumbnail(item, CompositeHelper(position, 6, this))
            } else {
                val detailCover = holder.detailCover
                if (isGridStyle) {
                    // The signature comes from the current cache key, so a key change forces Glide
                    // to reload instead of reusing an image cached under the old key. Grid covers
                    // skip the disk cache.
                    Glide.with(activity.applicationContext)
                        .load(if (BitmapUtils.isVscFile(files)) CoverModel(files) else files)
                        .signature(ObjectKey(CacheKeyProvider.cacheKey(MultiTargetHandler.sInstance)))
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(detailCover)
                } else {
                    val type = item.type
                    // Certificate items without an A4 image are stretched, except when orgCardType
                    // is 9, and rotated by their stored offset.
                    if (type == "certificate" && !item.isHaveA4Image) {
                        if (item.orgCardType != 9) {
                            detailCover.scaleType = ImageView.ScaleType.FIT_XY
                        }
                        // The current drawable serves as the placeholder and animation is off, so
                        // the old image stays on screen until the new one is ready.
                        Glide.with(activity.applicationContext)
                            .load(if (BitmapUtils.isVscFile(files)) CoverModel(files) else files)
                            .signature(ObjectKey(CacheKeyProvider.cacheKey(MultiTargetHandler.sInstance)))
                            .transform(RotateTransformation(item.showRotateAngleOffset.toFloat()))
                            .override(AppUtils2.dpToPx(160f), AppUtils2.dpToPx(230f))
                            .skipMemoryCache(false).dontAnimate()
                            .placeholder(detailCover.drawable).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(detailCover)
                    } else {
                        Glide.with(activity.applicationContext)
                            .load(if (BitmapUtils.isVscFile(files)) CoverModel(files) else files)
                            .signature(ObjectKey(CacheKeyProvider.cacheKey(MultiTargetHandler.sInstance)))
                            .override(AppUtils2.dpToPx(160f), AppUtils2.dpToPx(230f))
                            .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(detailCover)
                    }
                }
            }

            val drawable = ThemeManager.getInstance().getDrawable(R.drawable.checkbox_select_selector_on_pic)
            val checkBox = holder.checkBox
            checkBox.setButtonDrawable(drawable)
            checkBox.visibility = if (isInSelectMode) View.VISIBLE else View.GONE
            // The listener is cleared before isChecked is set below, so setting the state for this
            // position cannot fire a listener left over from an earlier binding.
            checkBox.setOnCheckedChangeListener(null)

            val detailItem = holder.detailItem
            if (isInSelectMode) {
                detailItem.setOnLongClickListener(null)
                checkBox.isChecked = selection.isSet(position)
                // The click listener gets 0 in select mode and 1 otherwise. In select mode the
                // long click is removed.
                detailItem.setOnClickListener(FileItemClickListener(this, position, holder, 0))
            } else {
                detailItem.setOnClickListener(FileItemClickListener(this, position, holder, 1))
            }

            val isTextEmpty = TextUtils.isEmpty(item.recognize)
            val isTableEmpty = TextUtils.isEmpty(item.excelResult)
            val cornerIcon2 = holder.cornerIcon2
            val cornerIcon = holder.cornerIcon
            // With both results, the text icon goes in the first corner and the table icon in the
            // second. Each click listener carries a matching tag.
            if (!isTextEmpty && !isTableEmpty) {
                cornerIcon.visibility = View.VISIBLE
                cornerIcon.setImageResource(FileR.drawable.list_item_recognize_icon)
                cornerIcon.setOnClickListener(AdapterClickListener(this, position, "recognize", 0))
                cornerIcon2.visibility = View.VISIBLE
                cornerIcon2.setImageResource(FileR.drawable.list_item_talbe_recognize_icon)
                cornerIcon2.setOnClickListener(AdapterClickListener(this, position, "table", 0))
            } else if (isTextEmpty && isTableEmpty) {
                // neither text recognition nor table recognition
                cornerIcon.visibility = View.GONE
                cornerIcon2.visibility = View.GONE
            } else { // only one exists
                // With only one result, its icon and tag take the first corner and the second
                // corner is hidden.
                val resIcon =
                    if (!isTextEmpty) FileR.drawable.list_item_recognize_icon else FileR.drawable.list_item_talbe_recognize_icon
                val tag = if (!isTextEmpty) "recognize" else "table"
                cornerIcon.visibility = View.VISIBLE
                cornerIcon.setImageResource(resIcon)
                cornerIcon.setOnClickListener(AdapterClickListener(this, position, tag, 0))
                cornerIcon2.visibility = View.GONE
            }
            // Select mode hides both corner icons whatever results the item has.
            if (isInSelectMode) {
                cornerIcon.visibility = View.GONE
                cornerIcon2.visibility = View.GONE
            }

            val items: ArrayList<TipsPopupWindow> = tipBalloons
            // Only one tip is queued per bind. An item with both results queues the text tip
            // first, and the table tip waits for a later bind.
            if (!isTextEmpty && showTextTip) {
                showTextTip = false
                items.add(
                    TipsPopupWindow(
                        activity,
                        cornerIcon,
                        activity.getString(ResR.string.file_list_text_recognition_icon_tips),
                        "file_list_text_recognition_icon_tips"
                    )
                )
                // A refresh runnable is posted 200 ms after the tip is queued.
                cornerIcon.postDelayed(ScanFileRefreshRunnable(this, 0), 200)
            } else if (!isTableEmpty && showTableTip) {
                showTableTip = false
                // the table icon sits in the first corner when there is no text result
                val iconTarget: ImageView = if (isTextEmpty) cornerIcon else cornerIcon2
                items.add(
                    TipsPopupWindow(
                        activity,
                        iconTarget,
                        activity.getString(ResR.string.file_list_table_recognition_icon_tips),
                        "file_list_table_recognition_icon_tips"
                    )
                )
                cornerIcon.postDelayed(ScanFileRefreshRunnable(this, 0), 200)
            }

            if (!isGridStyle) {
                // The listener only records the down event and returns false, so the click and
                // long-click handlers still receive the touch.
                detailItem.setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        lastTouchEvent = MotionEvent.obtain(event)
                    }
                    false
                }
                // Set LongClick，Start drag and drop action
                detailItem.setOnLongClickListener(ItemLongClickListener(this, position, holder))
                detailItem.isHapticFeedbackEnabled = false
                // Keeps touchedHolder in step when the pressed item's view is rebound.
                if (position == pressedPosition) {
                    touchedHolder = holder
                }
                // detect when the item is reattached to the RecyclerView
                if (isInSelectMode && dragActivity != null && pressedPosition != -1) {
                    holder.itemView.addOnAttachStateChangeListener(AttachStateListener(this, 2))
                }
            }
        } else if (holder is DocListAddHolder) {
            // Grid style shows the large icon and label, and list style shows the small pair.
            if (isGridStyle) {
                holder.addBigIcon.visibility = View.VISIBLE
                holder.addBigText.visibility = View.VISIBLE
                holder.addIcon.visibility = View.GONE
                holder.addText.visibility = View.GONE
            } else {
                holder.addBigIcon.visibility = View.GONE
                holder.addBigText.visibility = View.GONE
                holder.addIcon.visibility = View.VISIBLE
                holder.addText.visibility = View.VISIBLE
            }

            val addLayout = holder.addLayout
            if (isInSelectMode) {
                addLayout.visibility = View.GONE
                addLayout.setOnClickListener(null)
            } else {
                addLayout.visibility = View.VISIBLE
                // -1 is MATCH_PARENT, so in grid style the add cell fills its cell's height. In
                // list style it uses the dp_230 dimension.
                val height = if (isGridStyle) -1 else activity.resources.getDimensionPixelSize(R.dimen.dp_230)
                addLayout.layoutParams = FrameLayout.LayoutParams(-1, height)
                addLayout.setOnClickListener(ActionClickListener(this, 6))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 1 inflates the add cell, type 2 the list row, and any other type (3) the grid
        // page cell.
        if (viewType == 1) {
            val view =
                LayoutInflater.from(listActivity).inflate(FileR.layout.item_doc_list_add, parent, false)
            return DocListAddHolder(view)
        } else {
            if (viewType == 2) {
                val view = LayoutInflater.from(listActivity)
                    .inflate(FileR.layout.item_doc_list, parent, false)
                return DocListHolder(view)
            } else {
                val view = LayoutInflater.from(listActivity)
                    .inflate(FileR.layout.item_doc_page_list, parent, false)
                return DocListHolder(view);
            }
        }
    }

    init {
        // Both tip flags default to true, so each tip appears until its MMKV key stores false. The
        // same keys are passed to the TipsPopupWindow instances.
        showTextTip = (MultiTargetHandler.sInstance.target as MMKV).decodeBool(
            "file_list_text_recognition_icon_tips",
            true
        )
        showTableTip = (MultiTargetHandler.sInstance.target as MMKV).decodeBool(
            "file_list_table_recognition_icon_tips",
            true
        )
        MultiTargetHandler.sInstance.getBoolean("is_grid_style", false)
    }
}
