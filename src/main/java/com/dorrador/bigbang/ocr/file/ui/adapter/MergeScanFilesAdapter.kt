/*
 * Renders a list of ScanFolderFile entries as rows for the merge screen, choosing each row's
 * label, cover and visible controls from the entry's type string. Assigning files reads the cloud
 * flag, stores the list and posts a full refresh through a lazily created Handler.
 * onBindViewHolder resets the recycled row, fills it in, loads thumbnails with Glide under a
 * signature from CacheKeyProvider, and attaches touch, long-click and attach-state listeners that
 * are handed this adapter. Those listeners share the adapter's mutable fields (lastTouchEvent,
 * selectedPosition, selectedHolder, dragCallback, attachListenerEnabled), and activity must be set
 * before the first bind.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import app.scanutil.CacheKeyProvider
import app.scan.file.business.ScanFileUtils as CardTypeHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.cloud_api.ICloudApi
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.AttachStateListener
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import app.common.DateUtils2
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile
import com.dorrador.bigbang.ocr.file.ui.activity.MergeScanFilesActivity
import com.dorrador.bigbang.ocr.file.ui.activity.MergeScanFilesAction
import com.dorrador.bigbang.ocr.file.ui.holder.FolderHolder
import com.xiaojinzi.component.impl.service.ServiceManager
import cover.CoverModel
import app.net.FolderBusiness
import app.settings.MultiTargetHandler
import app.file.share.task.SyncIconHelper
import app.resource.ThemeManager
import app.common2.AppUtils2 as ThumbPaths

class MergeScanFilesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Refreshed on every assignment of files; in the thumbnail branch of onBindViewHolder it
     * decides whether SyncIconHelper updates the row's sync icon.
     */
    var cloudEnabled = false

    /**
     * Compared with each bound position to capture selectedHolder; a value of -1 stops
     * onBindViewHolder from adding the attach-state listener.
     */
    var selectedPosition: Int = 0

    /**
     * Nullable; getItemCount reports 0 while it is null or empty, so no rows bind until a list is
     * assigned.
     */
    var files: List<ScanFolderFile>? = null
        set(value) {
            val cloudApi = ServiceManager.get(ICloudApi::class.java)
            // The !! throws if ServiceManager returns no ICloudApi, so the service must be
            // available before files is assigned.
            cloudEnabled = cloudApi!!.isCloudEnable
            field = value
            // Handler() binds to the Looper of the calling thread, so the first assignment has to
            // happen on a thread with a Looper, normally the main thread.
            if (null == handler) {
                handler = Handler()
            }
            // The refresh is posted rather than run inline, so it runs after the current message
            // finishes; every assignment posts its own refresh.
            handler?.post { this.notifyDataSetChanged() }
        }

    /**
     * Used for drawables, strings and as the Glide context; binding before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: MergeScanFilesActivity
    var handler: Handler? = null
    /**
     * Holds a copy made with MotionEvent.obtain of the latest touch on any row, overwritten on
     * each event.
     */
    var lastTouchEvent: MotionEvent? = null
    var dragCallback: MergeScanFilesAction? = null
    /**
     * Set to the holder bound at selectedPosition; it is not cleared when other positions bind.
     */
    var selectedHolder: FolderHolder? = null
    /**
     * Must be true, together with a non-null dragCallback and selectedPosition other than -1,
     * before a bind adds an AttachStateListener.
     */
    var attachListenerEnabled = false
    var lastPosition = 0

    /**
     * Every view type gets the same item_file_line layout and a FolderHolder; the type argument is
     * not read.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_file_line, parent, false)
        return FolderHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left untouched.
        if (holder is FolderHolder) {
            // Rows whose position fails the AppUtils2.isValidIndex check against files keep their
            // previous content.
            if (AppUtils2.isValidIndex(position, files)) {
                val ScanFolderFile = files!![position]

                // Holder views are recycled, so alpha, scale and background are reset to neutral
                // in case an earlier use changed them.
                holder.itemView.alpha = 1f
                holder.itemView.scaleX = 1f
                holder.itemView.scaleY = 1f
                holder.itemView.setBackgroundColor(Color.parseColor("#EFF0F2"))

                holder.folderCount.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    activity.getDrawable(R.drawable.icon_home_file), null, null, null
                )
                holder.folderCount.text = ScanFolderFile.fileCount.toString()

                // The label view may be absent from the holder; when present it is shown, then
                // hidden again only for types the chain below does not match.
                val folderType: TextView? = holder.folderType
                if (folderType != null) {
                    folderType.visibility = View.VISIBLE
                    folderType.setBackgroundColor(Color.parseColor("#EFF0F2"))
                    // Unlike the other types, "doc_scan" is matched case-sensitively; its custom
                    // label wins when non-empty, otherwise the doc_scan string is used.
                    if ("doc_scan" == ScanFolderFile.type) {
                        if (ScanFolderFile.getLabel() != null && !TextUtils.isEmpty(
                                ScanFolderFile.getLabel()
                            )
                        ) {
                            folderType.text = ScanFolderFile.getLabel()
                        } else {
                            folderType.text = activity.getString(com.dorrador.bigbang.ocr.resource.R.string.doc_scan)
                        }
                    } else if ("recognize".equals(ScanFolderFile.type, ignoreCase = true)) {
                        folderType.text = activity.getString(com.dorrador.bigbang.ocr.resource.R.string.recognition_text)
                    } else if ("table".equals(ScanFolderFile.type, ignoreCase = true)) {
                        folderType.text = activity.getString(com.dorrador.bigbang.ocr.resource.R.string.recognition_excel)
                    } else if ("certificate".equals(ScanFolderFile.type, ignoreCase = true)) {
                        // The card type name comes from ScanFileUtils; a null or empty name falls
                        // back to the generic card_scan string.
                        val text: String? = CardTypeHelper.getCardTypeName(
                            activity,
                            ScanFolderFile.getCardType()
                        )
                        if (TextUtils.isEmpty(text)) {
                            folderType.text = activity.getString(com.dorrador.bigbang.ocr.resource.R.string.card_scan)
                        } else {
                            folderType.text = text
                        }
                    } else if ("photo_repair_scan".equals(ScanFolderFile.type, ignoreCase = true)) {
                        folderType.text = activity.getString(com.dorrador.bigbang.ocr.resource.R.string.photo_repair)
                    } else if ("paper_erasure".equals(ScanFolderFile.type, ignoreCase = true)) {
                        folderType.text = activity.getString(com.dorrador.bigbang.ocr.resource.R.string.paper_erasure)
                    } else {
                        folderType.visibility = View.GONE
                    }
                }
                // "normal" entries are plain folders; the chain that follows picks normal, then
                // word, excel, ppt, pdf, type_transform_office, and sends every other type to the
                // thumbnail branch.
                val defaultBg = "normal".equals(ScanFolderFile.type, ignoreCase = true)
                val topLayout: View? = holder.topImageLayout
                val syncStatusIv: ImageView = holder.syncIcon
                val folderCoverIcon: ImageView = holder.folderCover
                val selectCheckBox: AppCompatCheckBox = holder.checkBox
                val folderDate: TextView = holder.folderDate
                val drgaImageView: ImageView = holder.folderMenu
                val defaultCover: ImageView = holder.normalFolderCover
                if (defaultBg) {
                    defaultCover.visibility = View.VISIBLE
                    folderCoverIcon.visibility = View.GONE
                    // A localStatus of 1 shows the private folder icon instead of the regular
                    // folder logo.
                    if (ScanFolderFile.localStatus == 1) {
                        defaultCover.setImageDrawable(
                            ThemeManager.getInstance()
                                .getDrawable(com.dorrador.bigbang.ocr.common.ui.R.drawable.private_folder)
                        )
                    } else {
                        defaultCover.setImageDrawable(
                            ThemeManager.getInstance().getDrawable(R.drawable.folder_logo)
                        )
                    }
                    // Plain folders show the file count and drag handle, and hide the date,
                    // checkbox and sync icon.
                    holder.folderCount.visibility = View.VISIBLE
                    folderDate.visibility = View.GONE
                    selectCheckBox.visibility = View.GONE
                    drgaImageView.visibility = View.VISIBLE
                    syncStatusIv.visibility = View.GONE
                    topLayout?.background = ThemeManager.getInstance().getDrawable(R.drawable.bg_item_foldr_top_gray)
                } else if ("word".equals(ScanFolderFile.getType(), ignoreCase = true)) {
                    defaultCover.visibility = View.VISIBLE
                    folderCoverIcon.visibility = View.GONE
                    holder.folderCount.visibility = View.GONE
                    folderDate.visibility = View.VISIBLE
                    selectCheckBox.visibility = View.VISIBLE
                    defaultCover.setImageDrawable(activity.getResources().getDrawable(R.drawable.type_word))
                    drgaImageView.visibility = View.GONE
                    syncStatusIv.visibility = View.GONE

                } else if ("excel".equals(ScanFolderFile.getType(), ignoreCase = true)) {
                    defaultCover.visibility = View.VISIBLE
                    folderCoverIcon.visibility = View.GONE
                    holder.folderCount.visibility = View.GONE
                    folderDate.visibility = View.VISIBLE
                    selectCheckBox.visibility = View.VISIBLE
                    defaultCover.setImageDrawable(activity.getResources().getDrawable(R.drawable.type_excel))
                    drgaImageView.visibility = View.GONE
                    syncStatusIv.visibility = View.GONE
                } else if ("ppt".equals(ScanFolderFile.getType(), ignoreCase = true)) {
                    defaultCover.visibility = View.VISIBLE
                    folderCoverIcon.visibility = View.GONE
                    holder.folderCount.visibility = View.GONE
                    folderDate.visibility = View.VISIBLE
                    selectCheckBox.visibility = View.VISIBLE
                    defaultCover.setImageDrawable(activity.getResources().getDrawable(R.drawable.type_ppt))
                    drgaImageView.visibility = View.GONE
                    syncStatusIv.visibility = View.GONE
                } else if ("pdf".equals(ScanFolderFile.getType(), ignoreCase = true)) {
                    defaultCover.visibility = View.VISIBLE
                    folderCoverIcon.visibility = View.GONE
                    holder.folderCount.visibility = View.GONE
                    folderDate.visibility = View.VISIBLE
                    selectCheckBox.visibility = View.VISIBLE
                    defaultCover.setImageDrawable(activity.getResources().getDrawable(R.drawable.type_pdf))
                    drgaImageView.visibility = View.GONE
                    syncStatusIv.visibility = View.GONE

                } else if ("type_transform_office".equals(
                        ScanFolderFile.getType(),
                        ignoreCase = true
                    )
                ) {
                    // Unlike the document types, this entry hides the date and checkbox too, and
                    // gets the gray top background.
                    defaultCover.visibility = View.VISIBLE
                    holder.folderCount.visibility = View.GONE
                    folderCoverIcon.visibility = View.GONE
                    folderDate.visibility = View.GONE
                    selectCheckBox.visibility = View.GONE
                    topLayout?.background = ThemeManager.getInstance()
                        .getDrawable(R.drawable.bg_item_foldr_top_gray)
                    // The presence check reads the drawable from the activity's resources, while
                    // the image actually set comes from ThemeManager.
                    if (activity.getResources()
                            .getDrawable(R.drawable.type_all_office_icon) != null
                    ) {
                        defaultCover.setImageDrawable(
                            ThemeManager.getInstance()
                                .getDrawable(R.drawable.type_all_office_icon)
                        )
                    }
                    drgaImageView.visibility = View.GONE
                    syncStatusIv.visibility = View.GONE
                } else {

                    // All remaining types (for example "recognize", "table" or "certificate") show
                    // a thumbnail cover; refreshFolderThumbnail runs before the thumbnail path is
                    // computed.
                    FolderBusiness.refreshFolderThumbnail(ScanFolderFile)
                    drgaImageView.visibility = View.VISIBLE
                    drgaImageView?.setImageDrawable(
                        activity.getResources().getDrawable(R.drawable.svg_drag_sequence)
                    )
                    defaultCover.visibility = View.GONE
                    folderCoverIcon.visibility = View.VISIBLE
                    holder.folderCount.visibility = View.VISIBLE
                    folderDate.visibility = View.VISIBLE
                    selectCheckBox.visibility = View.GONE
                    // Clears any gray top background left by an earlier binding of this recycled
                    // row.
                    topLayout?.background = null

                    // The sync icon's state is updated only when cloud is enabled, but its
                    // visibility ends up GONE in both cases.
                    if (cloudEnabled) {
                        SyncIconHelper.updateSyncIcon(ScanFolderFile, syncStatusIv)
                        syncStatusIv.visibility = View.GONE
                    } else {
                        syncStatusIv.visibility = View.GONE
                    }

                    // The path is derived from the entry's creation time and id; the !! throws if
                    // getThumbFilePath returns null.
                    val localThumbnail = ThumbPaths.getThumbFilePath(
                        ScanFolderFile.getCreateTime(),
                        ScanFolderFile.getId()
                    )!!
                    // Files passing isVscFile are wrapped in CoverModel and reloaded only when the
                    // view's tag changes; any other path is handed to Glide on every bind.
                    if (BitmapUtils.isVscFile(localThumbnail)) {
                        // Only reload the cover when its tag does not already match this thumbnail and cache key
                        val tag = folderCoverIcon.getTag(R.id.folder_cover)
                        val handler = MultiTargetHandler.sInstance
                        // If "glide_cache_key" is not stored, decodeLong returns the current time,
                        // so the formatted key can differ from one bind to the next and force a
                        // reload.
                        val key = DateUtils2.millis2String(
                            (handler.target as MMKV).decodeLong(
                                "glide_cache_key",
                                System.currentTimeMillis()
                            )
                        )
                        // The tag counts as a match only when it is a String equal to the
                        // thumbnail path followed by the formatted cache key, computed the same
                        // way as key.
                        val isSameImage = if (tag is String) {
                            val target = MultiTargetHandler.sInstance
                            val keyCache = DateUtils2.millis2String(
                                (target.target as MMKV).decodeLong(
                                    "glide_cache_key",
                                    System.currentTimeMillis()
                                )
                            )
                            val newTag = localThumbnail + keyCache
                            android.text.TextUtils.equals(newTag, tag)
                        } else {
                            false
                        }
                        if (!isSameImage) {
                            // The tag is cleared before the load starts and set afterwards, so a
                            // row only skips reloading once a request has been issued for the same
                            // path and key.
                            folderCoverIcon.setTag(R.id.folder_cover, null)
                            // The ObjectKey signature ties Glide's cached entries to the current
                            // cache key, so a new key makes Glide fetch the image again instead of
                            // reusing the old entry.
                            Glide.with(activity as Context)
                                .load(CoverModel(localThumbnail))
                                .skipMemoryCache(false)
                                .signature(ObjectKey(CacheKeyProvider.getCacheKey(MultiTargetHandler.sInstance)))
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .into(folderCoverIcon)
                            // Example: path "/t/a.vsc" with key "K" stores "/t/a.vscK"; binding
                            // the same entry again with an unchanged key finds the equal tag and
                            // issues no Glide request.
                            folderCoverIcon.setTag(R.id.folder_cover, localThumbnail + key)
                        }
                    } else {
                        // Without the tag check, this load is issued on every bind; the same
                        // signature still lets Glide serve it from cache.
                        Glide.with(activity as Context)
                            .load(localThumbnail)
                            .skipMemoryCache(false)
                            .signature(ObjectKey(CacheKeyProvider.getCacheKey(MultiTargetHandler.sInstance)))
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .into(folderCoverIcon)
                    }

                }

                // The date text is filled for every row, including rows where the date view was
                // hidden above.
                val updateTime = DateUtils2.millis2String(ScanFolderFile.getUpdateTime())
                folderDate.text = updateTime


                holder.nameLayout.visibility = View.VISIBLE

                holder.folderName.text = ScanFolderFile.getName()

                selectCheckBox.buttonDrawable = ThemeManager.getInstance()
                    .getDrawable(com.dorrador.bigbang.ocr.common.ui.R.drawable.checkbox_select_selector_on_pic)

                // Keep the latest touch event without consuming it
                holder.folderItem.setOnTouchListener { _, event ->
                    lastTouchEvent = MotionEvent.obtain(event)
                    false
                }

                // The long-click listener receives this adapter, the position captured at bind
                // time and the holder.
                holder.folderItem.setOnLongClickListener(
                    ItemLongClickListener(
                        this, position, holder
                    )
                )

                // Turns off the default vibration on long press for the row.
                holder.folderItem.isHapticFeedbackEnabled = false

                // The drag handle gets its own touch listener with the same adapter, position and
                // holder.
                holder.folderMenu.setOnTouchListener(
                    ItemTouchListener(this, position, holder)
                )
                if (position == selectedPosition) {
                    selectedHolder = holder
                }

                // Each bind that meets all three conditions adds an AttachStateListener (with
                // argument 1) to the row view; none are removed here.
                if (attachListenerEnabled && null != dragCallback && selectedPosition != -1) {
                    holder.itemView.addOnAttachStateChangeListener(AttachStateListener(this, 1))
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Returns 0 when files is null or empty, otherwise its size.
        return if (null == files || files!!.isEmpty()) 0 else files!!.size
    }

}
