/*
 * Binds the rows that SplitScanFileActivity shows, drawing each entry of files in the
 * item_file_line layout through a FolderHolder. A bind fills in the count, type label, cover or
 * thumbnail, date and name, in that order. It then colours the keyword inside the name and shows a
 * checked box only on the row whose id matches selectedFolder. The type string picks the row's
 * look: normal folders, Word/Excel/PPT/PDF documents, a combined office entry, or, for everything
 * else, a scanned document whose thumbnail Glide loads. Each row's click goes to an
 * OnClickDispatcher built with this adapter and the row's file.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import app.scan.file.business.ScanFileUtils as CardTypeHelper
import app.card.DeviceUtils2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.OnClickDispatcher
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import app.common.DateUtils2
import com.dorrador.bigbang.ocr.file.BusinessFileManager
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile
import com.dorrador.bigbang.ocr.file.ui.activity.SplitFinishAction
import com.dorrador.bigbang.ocr.file.ui.activity.SplitScanFileActivity
import com.dorrador.bigbang.ocr.file.ui.holder.FolderHolder
import com.dorrador.bigbang.ocr.common.ui.R as CommonUiR
import com.dorrador.bigbang.ocr.resource.R as ResR
import cover.CoverModel
import app.net.FolderBusiness
import app.resource.ThemeManager
import app.scanutil.CacheKeyProvider
import app.settings.MultiTargetHandler
import app.file.share.task.SyncIconHelper
import app.common2.AppUtils2 as ThumbPaths
import java.util.Locale

class SplitScanFileAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows to show; null and empty both give zero rows.
     */
    var files: ArrayList<ScanFolderFile>? = null
    /**
     * Text to colour inside names, matched without regard to case.
     */
    var keyword: String? = null
    /**
     * When true, scanned-document rows pass their sync icon to SyncIconHelper.updateSyncIcon.
     */
    var syncEnabled: Boolean = false
    @JvmField
    var selectedFolder: ScanFolderFile? = null
    var itemListener: SplitFinishAction? = null
    /**
     * Must be assigned before the first bind, because resources, strings and Glide requests use
     * it; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var activity: SplitScanFileActivity

    override fun getItemCount(): Int {
        // Together, the null check and isNotEmpty ensure files!! is only reached for a non-empty
        // list.
        return if (files != null && files?.isNotEmpty() == true) {
            files!!.size
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any holder that is not a FolderHolder is left untouched.
        if (holder !is FolderHolder) {
            return
        }
        // Positions that isValidIndex rejects are skipped before files!! is indexed.
        if (!AppUtils2.isValidIndex(position, files)) {
            return
        }
        val file = files!![position]
        val noChildTagHolder = holder as FolderHolder
        val pagesOfMessageTextView = noChildTagHolder.folderCount
        var fileCount = file.fileCount
        run countText@{
            // 获取完整的个数
            if (fileCount < 1) {
                val scanFileList: MutableList<ScanFile>? =
                    BusinessFileManager.pictureManager().queryScanFileByParentId(file.id)
                // This comparison is case-sensitive, unlike the type checks after it.
                if ("certificate" == file.type) {
                    fileCount = DeviceUtils2.countGroups(scanFileList)
                } else {
                    if (scanFileList == null) {
                        // A missing list counts as zero, so the text and drawable are still
                        // set for this row.
                        fileCount = 0
                    } else {
                        fileCount = scanFileList.size
                    }
                }
            }
            // Normal folders show text only, and any drawable left over from a recycled row is
            // removed.
            if ("normal".equals(file.type, ignoreCase = true)) {
                pagesOfMessageTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                // A zero count uses the plain items_num string. Otherwise the plural resource is
                // used; for example, 3 selects the plural form with 3 as its format argument.
                if (fileCount == 0) {
                    pagesOfMessageTextView.text = activity.resources.getString(ResR.string.items_num)
                } else {
                    pagesOfMessageTextView.text = activity.resources.getQuantityString(
                        ResR.plurals.items_num,
                        fileCount,
                        fileCount
                    )
                }
            } else {
                // Non-folder rows show a file icon in front of the bare number, such as 7.
                val scanCountDrawable = activity.getDrawable(
                    R.drawable.icon_home_file
                )
                pagesOfMessageTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    scanCountDrawable, null, null, null
                )
                pagesOfMessageTextView.text = fileCount.toString()
            }
        }
        // set the type of scan file
        val logoType = noChildTagHolder.folderType
        // The type label is optional in the layout; types not listed below hide it.
        if (logoType != null) {
            logoType.visibility = View.VISIBLE
            // doc_scan is matched case-sensitively and prefers the folder's own label, falling
            // back to the generic doc_scan string when the label is null or empty.
            if ("doc_scan".equals(file.type)) {
                if (file.label != null && !TextUtils.isEmpty(file.label)) {
                    logoType.text = file.label
                } else {
                    logoType.text = activity.getString(ResR.string.doc_scan)
                }
            } else if ("recognize".equals(file.type, ignoreCase = true)) {
                logoType.text = activity.getString(ResR.string.recognition_text)
            } else if ("table".equals(file.type, ignoreCase = true)) {
                logoType.text = activity.getString(ResR.string.recognition_excel)
            } else if ("certificate".equals(file.type, ignoreCase = true)) {
                val cardTypeName: String = CardTypeHelper.getCardTypeName(
                    activity,
                    file.cardType
                )
                // An empty card type name falls back to the generic card_scan string.
                logoType.text = if (TextUtils.isEmpty(cardTypeName)) {
                    activity.getString(ResR.string.card_scan)
                } else {
                    cardTypeName
                }
            } else if ("photo_repair_scan".equals(file.type, ignoreCase = true)) {
                logoType.text = activity.getString(ResR.string.photo_repair)
            } else if ("paper_erasure".equals(file.type, ignoreCase = true)) {
                logoType.text = activity.getString(ResR.string.paper_erasure)
            } else {
                logoType.visibility = View.GONE
            }
        }
        val drawable1: Drawable? =
            ThemeManager.getInstance()
                .getDrawable(CommonUiR.drawable.checkbox_select_selector_small)
        val checkBox: AppCompatCheckBox = noChildTagHolder.checkBox
        // The checkbox drawable is fetched from ThemeManager again on every bind.
        checkBox.setButtonDrawable(drawable1)
        val isNormalFolder = "normal".equals(file.type, ignoreCase = true)
        val textViewDate = noChildTagHolder.folderDate
        val topImageLayout = noChildTagHolder.topImageLayout
        val folderMenu = noChildTagHolder.folderMenu
        val syncIcon = noChildTagHolder.syncIcon
        val folderThumb = noChildTagHolder.folderCover
        val fileCover = noChildTagHolder.normalFolderCover
        // Each type branch below sets the visibility of the cover, thumbnail, count, date,
        // checkbox, menu and sync icon, so a recycled holder never keeps these from the previous
        // row.
        if (isNormalFolder) {
            fileCover.visibility = View.VISIBLE
            folderThumb.visibility = View.GONE
            // A localStatus of 1 selects the private folder icon; any other value uses the
            // ordinary folder logo.
            if (file.localStatus == 1) {
                fileCover.setImageDrawable(
                    ThemeManager.getInstance()
                        .getDrawable(CommonUiR.drawable.private_folder)
                )
            } else {
                fileCover.setImageDrawable(
                    ThemeManager.getInstance()
                        .getDrawable(R.drawable.folder_logo)
                )
            }
            pagesOfMessageTextView.visibility = View.VISIBLE
            textViewDate.visibility = View.GONE
            checkBox.visibility = View.GONE
            folderMenu.visibility = View.VISIBLE
            syncIcon.visibility = View.GONE
            // topImageLayout is optional in the layout, so it is null-checked before its
            // background is set.
            if (topImageLayout != null) {
                val drawable = ThemeManager.getInstance()
                    .getDrawable(R.drawable.bg_item_foldr_top_gray)
                topImageLayout.background = drawable
            }
        } else if ("word".equals(file.type, ignoreCase = true)) {
            fileCover.visibility = View.VISIBLE
            folderThumb.visibility = View.GONE
            pagesOfMessageTextView.visibility = View.GONE
            textViewDate.visibility = View.VISIBLE
            checkBox.visibility = View.VISIBLE
            fileCover.setImageDrawable(
                activity.resources.getDrawable(R.drawable.type_word)
            )
            folderMenu.visibility = View.GONE
            syncIcon.visibility = View.GONE

        } else if ("excel".equals(file.type, ignoreCase = true)) {
            fileCover.visibility = View.VISIBLE
            folderThumb.visibility = View.GONE
            pagesOfMessageTextView.visibility = View.GONE
            textViewDate.visibility = View.VISIBLE
            checkBox.visibility = View.VISIBLE
            fileCover.setImageDrawable(
                activity.resources.getDrawable(R.drawable.type_excel)
            )
            folderMenu.visibility = View.GONE
            syncIcon.visibility = View.GONE
        } else if ("ppt".equals(file.type, ignoreCase = true)) {
            fileCover.visibility = View.VISIBLE
            folderThumb.visibility = View.GONE
            pagesOfMessageTextView.visibility = View.GONE
            textViewDate.visibility = View.VISIBLE
            checkBox.visibility = View.VISIBLE
            fileCover.setImageDrawable(
                activity.resources.getDrawable(R.drawable.type_ppt)
            )
            folderMenu.visibility = View.GONE
            syncIcon.visibility = View.GONE
        } else if ("pdf".equals(file.type, ignoreCase = true)) {
            fileCover.visibility = View.VISIBLE
            folderThumb.visibility = View.GONE
            pagesOfMessageTextView.visibility = View.GONE
            textViewDate.visibility = View.VISIBLE
            checkBox.visibility = View.VISIBLE
            fileCover.setImageDrawable(
                activity.resources.getDrawable(R.drawable.type_pdf)
            )
            folderMenu.visibility = View.GONE
            syncIcon.visibility = View.GONE
        } else if ("type_transform_office".equals(file.type, ignoreCase = true)) {
            fileCover.visibility = View.VISIBLE
            pagesOfMessageTextView.visibility = View.GONE
            folderThumb.visibility = View.GONE
            textViewDate.visibility = View.GONE
            checkBox.visibility = View.GONE
            if (topImageLayout != null) {
                val drawable = ThemeManager.getInstance()
                    .getDrawable(R.drawable.bg_item_foldr_top_gray)
                topImageLayout.background = drawable
            }
            if (activity != null) {
                val d: Drawable = activity.resources.getDrawable(R.drawable.type_all_office_icon)
                if (d != null) {
                    val drawable = ThemeManager.getInstance()
                        .getDrawable(R.drawable.type_all_office_icon)
                    fileCover.setImageDrawable(drawable)
                }
            }
            folderMenu.visibility = View.GONE
            syncIcon.visibility = View.GONE
        } else {
            // Any other type is treated as a scanned document: its thumbnail is refreshed first
            // and then loaded into folderThumb.
            FolderBusiness.refreshFolderThumbnail(file)
            folderMenu.visibility = View.GONE
            fileCover.visibility = View.GONE
            folderThumb.visibility = View.VISIBLE
            pagesOfMessageTextView.visibility = View.VISIBLE
            textViewDate.visibility = View.VISIBLE
            checkBox.visibility = View.VISIBLE
            if (topImageLayout != null) {
                topImageLayout.background = null
            }
            if (syncEnabled) {
                SyncIconHelper.updateSyncIcon(file, syncIcon)
                syncIcon.visibility = View.GONE
            } else {
                syncIcon.visibility = View.GONE
            }

            // The !! throws if no thumbnail path comes back for this creation time and id.
            var thumbPath = ThumbPaths.getThumbFilePath(file.createTime, file.id)!!

            // For paths that isVscFile accepts, the thumbnail is loaded through CoverModel. The
            // load is skipped when the folder_cover tag already holds this path plus the formatted
            // glide_cache_key.
            if (BitmapUtils.isVscFile(thumbPath)) {
                val tag: Any? = folderThumb.getTag(R.id.folder_cover)

                // Reads glide_cache_key from MMKV, defaulting to the current time when none is
                // stored, and formats it into the tag suffix.
                val cacheSuffix = DateUtils2.millis2String(
                    (MultiTargetHandler.sInstance.target as MMKV).decodeLong(
                        "glide_cache_key",
                        System.currentTimeMillis()
                    )
                )
                val sameTag = tag is String &&
                        TextUtils.equals(
                            thumbPath + DateUtils2.millis2String(
                                (MultiTargetHandler.sInstance.target as MMKV).decodeLong(
                                    "glide_cache_key",
                                    System.currentTimeMillis()
                                )
                            ),
                            tag
                        )

                // The tag is cleared before the load starts and set to path plus suffix
                // afterwards, so a later bind with the same path and key skips the request.
                if (!sameTag) {
                    folderThumb.setTag(R.id.folder_cover, null)
                    // The ObjectKey signature from CacheKeyProvider becomes part of Glide's cache
                    // key, so a new key forces new memory and disk entries.
                    Glide.with(activity as Context).load(CoverModel(thumbPath))
                        .skipMemoryCache(false)
                        .signature(
                            ObjectKey(
                                CacheKeyProvider.getCacheKey(
                                    MultiTargetHandler.sInstance
                                )
                            )
                        )
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(folderThumb)
                    folderThumb.setTag(R.id.folder_cover, "$thumbPath$cacheSuffix")
                }
            } else {
                // Other thumbnails have no tag check and are requested on every bind.
                Glide.with(activity as Context).load(thumbPath)
                    .skipMemoryCache(false)
                    .signature(
                        ObjectKey(
                            CacheKeyProvider.getCacheKey(
                                MultiTargetHandler.sInstance
                            )
                        )
                    )
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(folderThumb)
            }
        }
        // The date text is set for every row, even where the date view is hidden.
        textViewDate.text = DateUtils2.millis2String(file.updateTime)
        // The search lowercases both strings with Locale.ROOT and colours the first match. For
        // example, the name Invoice March with keyword MAR gives startIndex 8 and a span over
        // 8..11. Without a match, the plain name is shown.
        if (!TextUtils.isEmpty(keyword)) {
            val morefunctLayout = noChildTagHolder.nameLayout
            val textViewFullText = noChildTagHolder.folderName
            val fullText = file.name
            val startIndex: Int =
                fullText.lowercase(Locale.ROOT).indexOf(
                    keyword!!.lowercase(
                        Locale.ROOT
                    ), 0, false
                )
            if (startIndex >= 0) {
                val spannableString = SpannableStringBuilder(fullText)
                val colorSpan = ForegroundColorSpan(
                    ThemeManager.getInstance().getColor(CommonUiR.color.Brand_function)
                )
                spannableString.setSpan(
                    colorSpan, startIndex,
                    startIndex + keyword!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                textViewFullText.text = spannableString
            } else {
                morefunctLayout.visibility = View.VISIBLE
                textViewFullText.text = file.name
            }
        } else {
            val morefunctLayout2 = noChildTagHolder.nameLayout
            morefunctLayout2.visibility = View.VISIBLE
            noChildTagHolder.folderName.text = file.name
        }
        // Only the selected folder's row shows its checkbox, checked, overriding the visibility
        // the type branches set. With no selection, or a selection with an empty id, every
        // checkbox is hidden and unchecked.
        if (selectedFolder != null
            && !TextUtils.isEmpty(selectedFolder!!.id)
        ) {
            val selected: Boolean = file.id.equals(selectedFolder!!.id)
            if (selected) {
                checkBox.visibility = View.VISIBLE
            } else {
                checkBox.visibility = View.GONE
            }
            checkBox.isChecked=selected
        } else {
            checkBox.isChecked=false
            checkBox.visibility = View.GONE
        }

        // A new listener is created on each bind, carrying this row's file.
        holder.itemView.setOnClickListener(OnClickDispatcher(this,file))
    }


    /**
     * Every holder created here is a FolderHolder for the item_file_line layout, so the holder
     * type check in onBindViewHolder passes for all of them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutId = R.layout.item_file_line
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return FolderHolder(view)
    }
}
