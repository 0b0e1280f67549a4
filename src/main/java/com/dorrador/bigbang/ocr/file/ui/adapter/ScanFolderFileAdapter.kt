/*
 * Binds a list of ScanFolderFile entries into a RecyclerView as folders, office-conversion
 * entries, scanned-image files or grid cells, plus one or two trailing footer rows. setFiles
 * replaces the list and caches the cloud and grid settings. getItemCount and getItemViewType pick
 * rows and layouts from the list and the "is_grid_style" MMKV flag, and onBindViewHolder fills
 * each holder by item type. Selection is kept in two places, selectedFiles and each item's
 * isSelect flag: toggleSelect flips one item and reports the selection to classifyFragment, while
 * clearSelection resets both and leaves select mode. Binding reads mode, the highlight fields and
 * selectedFiles, so changes to them show only after a rebind or notify call.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.scan.file.business.ScanFileUtils as CardTypeHelper
import cover.CoverModel
import app.resource.ThemeManager
import app.scanutil.CacheKeyProvider
import app.settings.MultiTargetHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.cloud_api.ICloudApi
import com.dorrador.bigbang.ocr.common.GlideRequests
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import app.common.DateUtils2
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.common.ui.R as CommonUiR
import com.dorrador.bigbang.ocr.resource.R as ResourceR
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyCallback
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment
import com.dorrador.bigbang.ocr.file.ui.holder.BottomHolder
import com.dorrador.bigbang.ocr.file.ui.holder.FolderHolder
import com.xiaojinzi.component.impl.service.ServiceManager

open class ScanFolderFileAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The four view-type codes returned by getItemViewType and matched in onCreateViewHolder; any
     * other code, such as -1 for an empty list, falls through to the folder layout.
     */
    private val normalItemViewType = 0  //文件夹
    private val fileItemViewType = 1    //文件
    private val bottomItemViewType = 2  //底部
    private val gridViewType = 3      //网格列表 ui有变化
    /**
     * Must be assigned before setFiles runs, since setFiles clears and refills this list in place;
     * getItemCount, getItemViewType and clearSelection check isInitialized and treat an unset list
     * as empty.
     */
    lateinit var items: ArrayList<ScanFolderFile>

    lateinit var activity: androidx.fragment.app.FragmentActivity
    /**
     * Binding enters select mode only when this equals "selectMode", ignoring case; clearSelection
     * sets it to an empty string.
     */
    var mode: String? = null //如果传入是空就  长按 弹出 弹框 ，如果传入 选择 ，就不显示弹框

    /**
     * When true, getItemCount adds footer rows after the items: one in list style, two in grid
     * style.
     */
    var showBottomItem = false

    /**
     * Read only when binding non-folder items outside select mode; when false, that branch
     * attaches no long-click listener.
     */
    var longClickEnabled = false

    /**
     * Mirrors the items' isSelect flags: toggleSelect keeps both in step, while setSelectedFiles
     * swaps in the caller's list without touching the flags.
     */
    var selectedFiles: ArrayList<ScanFolderFile> = arrayListOf()
        private set

    var highlightEnabled = false//是否需要高亮

    /**
     * Compared with the bound position only when highlightEnabled is true and the adapter is not
     * in select mode; clearSelection sets -1, which matches no position.
     */
    var highlightPosition: Int = 0//需要高亮显示的位置

    /**
     * Refreshed from ICloudApi on every setFiles; together with onlyWifiSync it decides whether
     * image items show the sync icon and warning text.
     */
    private var cloudEnabled = false

    private var onlyWifiSync = 0

    /**
     * Cached from the "is_grid_style" preference in setFiles and used for checkbox drawables and
     * selection backgrounds; getItemCount, getItemViewType and the highlight background read the
     * preference directly instead.
     */
    var gridStyle = false

    var listener : FolderClassifyCallback? = null

    /**
     * Receives every selection callback from toggleSelect and setSelectedFiles; when null, the
     * selection still changes but nothing is notified.
     */
    var classifyFragment: FolderClassifyFragment? = null

    /**
     * setVisibilityIfChanged writes visibility only when it differs from the current value and
     * ignores a null view, so repeated binds of the same state skip redundant setVisibility calls.
     */
    companion object {
        // 在适配器中定义方法
        fun setVisibilityIfChanged(visibility: Int, view: View?) {
            view?.let {
                if (it.visibility != visibility) {
                    it.visibility = visibility
                }
            }
        }
    }

    enum class PageType {
        FolderDetail,
        RecentScanner,
        FolderClassify
    }

    //只针对 mode==selectMode 才会有的功能
    //取消 选中的状态 ，清除所有的选择框
    fun clearSelection() {
        // Clears both records of selection, the list and each item's flag, then tells the fragment
        // and rebinds every row so checkboxes, backgrounds and listeners return to normal mode.
        selectedFiles.clear()
        if (this::items.isInitialized) items.forEach { it.isSelect = false }

        when (val fragment = classifyFragment) {
            null -> {}
            else -> {
                fragment.unSelected()
            }
        }
        mode = ""
        highlightEnabled = false
        highlightPosition = -1
        notifyDataSetChanged()
    }

    //在 选中模式下  点击事件 toggleSelect 显示底部弹框并记录状态
    fun toggleSelect(file: ScanFolderFile, holder: FolderHolder) {
        // Office-conversion entries can never be selected; select-mode binding also disables their
        // rows.
        if ("type_transform_office" == file.type) {
            return
        }
        selectedFiles = selectedFiles ?: arrayListOf()
        // Flips the item's flag and keeps selectedFiles in step, adding or removing by equals; the
        // contains checks keep the list free of duplicates so its size stays a true count.
        val isSelect = file.isSelect
        if (isSelect) {//是选中状态的
            file.isSelect = false
            if (this.selectedFiles.contains(file)) {
                this.selectedFiles.remove(file)//移除
            }
        } else {//未选中 状态的
            file.isSelect = true
            if (!this.selectedFiles.contains(file)) {
                this.selectedFiles.add(file)
            }
        }
        // Only the touched holder's checkbox and background are updated, with no adapter notify,
        // so other rows keep their bound state.
        if(gridStyle){
            holder.checkBox.setButtonDrawable(ThemeManager.getInstance().getDrawable(CommonUiR.drawable.checkbox_select_selector_on_pic))
        }else{
            holder.checkBox.setButtonDrawable(ThemeManager.getInstance().getDrawable(CommonUiR.drawable.checkbox_select_selector_on_file))
        }
        holder.checkBox.isChecked = file.isSelect
        updateItemBackground(file.isSelect, holder)

        val listener = classifyFragment
        val selectedSize = selectedFiles.size
        if (listener == null) {
            return
        }
        if (selectedSize == 0) {//未选中的 状态
            listener.unSelected()
        } else if (items.size <= 1 || selectedFiles.size != 1) {//选中多个的状态
            listener.selectedMultiple(selectedFiles)
        } else {//选中单个的状态
            listener.selectedSingle(selectedFiles)
        }

        // Counts selectable items, skipping "normal" folders and office-conversion entries
        // (case-sensitive here, unlike binding), and calls allSelected in addition to the earlier
        // callback when all are selected; for example, 2 folders plus 3 files with 3 selected
        // gives allSize 3 equal to realSize 3.
        val realSize = selectedFiles.size
        var allSize = 0
        items.forEach {
            if ("type_transform_office" != it.type && "normal" != it.type) {
                allSize++
            }
        }
        if (allSize == realSize) {
            //检查 filtered 过的 数据是 全部选中了
            listener.allSelected(selectedFiles)
        }

    }

    /**
     * Grid style marks selection on rootLayout with the highlight drawable and clears it
     * otherwise; list style always sets folderItem's colour to either the selected or the primary
     * background colour.
     */
    fun updateItemBackground(isSelect: Boolean, holder: FolderHolder) {
        if(gridStyle) {
            if (isSelect) {
                holder.rootLayout.background =
                    ThemeManager.getInstance().getDrawable(R.drawable.bg_item_foldr_top_gray_highlight)
            } else {
                holder.rootLayout.background = null
            }
        }else {
            holder.folderItem.setBackgroundColor(
                ContextCompat.getColor(
                    AppUtils2.appContext,
                    if (isSelect) CommonUiR.color.selected_background else CommonUiR.color.Primary_background
                )
            )
        }
    }

    override fun getItemCount(): Int {
        // Example: 10 items with showBottomItem in grid style give 12 positions, where positions
        // 10 and 11 are footers; list style gives 11. An empty or unset list shows nothing, not
        // even the footer.
        if (!this::items.isInitialized || items.size == 0) {
            return 0
        } else if (showBottomItem) {
            val mmkv = MultiTargetHandler.sInstance.target as MMKV
            return if (mmkv.decodeBool("is_grid_style", false))
                items.size + 2
            else
                items.size + 1
        } else {
            return items.size
        }
    }

    /**
     * Ids are positions, so an id belongs to a place in the list rather than to a particular file.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // getItemCount returns 0 in exactly this case, so no position is bound with the -1 code.
        if (!this::items.isInitialized || items.size == 0) {
            return -1
        }
        if (showBottomItem) {   //最后一条特殊
            // With showBottomItem on, any position at or past items.size is a footer; because
            // items is non-empty here, such positions are always above 0.
            if (position > 0 && position >= items.size) {
                return bottomItemViewType
            }
        }
        return if (AppUtils2.isValidIndex(position, items)) {
            val file = items[position]
            // Grid style uses one layout for every item kind; list style sends folders and
            // office-conversion entries, matched ignoring case, to the folder layout and
            // everything else to the file layout.
            if ((MultiTargetHandler.sInstance.target as MMKV).decodeBool("is_grid_style", false)) {
                gridViewType
            } else {
                if (file == null) fileItemViewType
                else if ("normal".equals(file!!.type, ignoreCase = true) || "type_transform_office".equals(
                        file.type,
                        ignoreCase = true
                    )
                ) normalItemViewType
                else fileItemViewType
            }
        } else {
            fileItemViewType
        }
    }

    /**
     * Keeps the given list itself and reports by size alone: 0 gives unSelected, 1 gives
     * selectedSingle, more gives selectedMultiple; unlike toggleSelect it does not check
     * items.size, set isSelect flags, call allSelected or redraw rows.
     */
    fun setSelectedFiles(list: ArrayList<ScanFolderFile>) {
        selectedFiles = list
        val listener = classifyFragment
        val selectedSize = list.size
        if (listener == null) {
            return
        }
        if (selectedSize == 0) {//未选中的 状态
            listener.unSelected()
        } else if (list.size == 1) {//选中单个的状态
            listener.selectedSingle(list)
        } else {//选中多个的状态
            listener.selectedMultiple(list)
        }
    }

    fun setFiles(list: List<ScanFolderFile>) {
        // Cloud and grid settings are read only here, so a change to them appears after the next
        // setFiles; the list is cleared and refilled in place, then every row is rebound.
        cloudEnabled = ServiceManager.get(ICloudApi::class.java).isCloudEnable()
        onlyWifiSync = ServiceManager.get(ICloudApi::class.java).isOnlyWifiSync()
        gridStyle = (MultiTargetHandler.sInstance.target as MMKV).decodeBool("is_grid_style", false)
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FolderHolder) {
            if (AppUtils2.isValidIndex(position, items)) {
                val item = items[position]
                // Folders show a plural item count with no icon: folderCount 3 formats the
                // items_num plural with 3, while 0 uses the separate items_num string. Other
                // entries show fileCount beside the file icon.
                if ("normal".equals(item.type, ignoreCase = true)) {
                    holder.folderCount.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, null, null, null
                    )
                    holder.folderCount.text = if (item.folderCount == 0)
                        activity.resources.getString(ResourceR.string.items_num)
                    else
                        activity.resources.getQuantityString(
                            ResourceR.plurals.items_num,
                            item.folderCount,
                            item.folderCount
                        )
                } else {
                    holder.folderCount.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        activity.getDrawable(R.drawable.icon_home_file),
                        null,
                        null,
                        null
                    )
                    holder.folderCount.text = item.fileCount.toString()
                }
                // Only "doc_scan" is compared case-sensitively; its label replaces the default
                // text unless the label is empty or one of the two ID-photo labels, which map to
                // the id_photo string. Unknown types hide the badge.
                holder.folderType?.let {
                    it.visibility = View.VISIBLE
                    if ("doc_scan" == item.type) {
                        if (TextUtils.isEmpty(item.label)) {
                            it.text = activity.getString(ResourceR.string.doc_scan)
                        } else if (!"证件照".equals(
                                item.label,
                                ignoreCase = true
                            )
                            && !"id_photo".equals(item.label, ignoreCase = true)
                        ) {
                            it.text = item.label
                        } else {
                            it.text = activity.getString(ResourceR.string.id_photo)
                        }
                    } else if ("recognize".equals(item.type, ignoreCase = true)) {
                        it.text = activity.getString(ResourceR.string.recognition_text)
                    } else if ("table".equals(item.type, ignoreCase = true)) {
                        it.text = activity.getString(ResourceR.string.recognition_excel)
                    } else if ("certificate".equals(item.type, ignoreCase = true)) {
                        val label = CardTypeHelper.getCardTypeName(activity, item.cardType)
                        it.text =
                            if (TextUtils.isEmpty(label)) activity.getString(ResourceR.string.card_scan) else label
                    } else if ("photo_repair_scan".equals(item.type, ignoreCase = true)) {
                        it.text = activity.getString(ResourceR.string.photo_repair)
                    } else if ("paper_erasure".equals(item.type, ignoreCase = true)) {
                        it.text = activity.getString(ResourceR.string.paper_erasure)
                    } else if ("transform_word".equals(item.type, ignoreCase = true)) {
                        it.text = activity.getString(ResourceR.string.word)
                    } else if ("signature".equals(item.type, ignoreCase = true)) {
                        it.text = activity.getString(ResourceR.string.doc_scan)
                    } else {
                        it.visibility = View.GONE
                    }
                }
                // Reset on every bind because a recycled holder may still carry the multi-line
                // name setup applied to office-conversion entries below.
                holder.folderName.let {name->
                    name.maxLines = 1
                    name.ellipsize = TextUtils.TruncateAt.END
                }
                val isNormal = "normal".equals(item.type, ignoreCase = true)
                val folderMenu = holder.folderMenu
                val checkBox = holder.checkBox
                val folderDate = holder.folderDate
                val topImageLayout = holder.topImageLayout
                val syncIcon = holder.syncIcon
                val folderCount = holder.folderCount
                val folderCover = holder.folderCover
                val normalFolderCover = holder.normalFolderCover
                // Each type branch sets the visibility of the shared child views it uses, since
                // holders are reused across item types and a view left unset keeps the previous
                // item's state.
                if (isNormal) {//普通文件夹
                    //默认文件夹
                    normalFolderCover.visibility = View.VISIBLE
                    folderCover.visibility = View.GONE
                    //设置文件夹 背景
                    if (item.localStatus == 1) {
                        normalFolderCover.setImageDrawable(ThemeManager.getInstance().getDrawable(CommonUiR.drawable.private_folder))
                    } else {
                        normalFolderCover.setImageDrawable(ThemeManager.getInstance().getDrawable(R.drawable.folder_logo))
                    }
                    folderCount.visibility = View.VISIBLE
                    folderDate.visibility = View.GONE
                    checkBox.visibility = View.GONE
                    folderMenu.visibility = View.VISIBLE
                    syncIcon.visibility = View.GONE
                    if (topImageLayout != null) {
                        topImageLayout.background = ThemeManager.getInstance().getDrawable(R.drawable.bg_item_foldr_top_gray)
                    }
                } else if ("word".equals(item.type, ignoreCase = true)) {
                    normalFolderCover.visibility = View.VISIBLE
                    folderCover.visibility = View.GONE
                    folderCount.visibility = View.GONE
                    folderDate.visibility = View.VISIBLE
                    checkBox.visibility = View.VISIBLE
                    normalFolderCover.setImageDrawable(activity.resources.getDrawable(R.drawable.type_word))
                    folderMenu.visibility = View.GONE
                    syncIcon.visibility = View.GONE

                } else if ("excel".equals(item.type, ignoreCase = true)) {
                    normalFolderCover.visibility = View.VISIBLE
                    folderCover.visibility = View.GONE
                    folderCount.visibility = View.GONE
                    folderDate.visibility = View.VISIBLE
                    checkBox.visibility = View.VISIBLE
                    normalFolderCover.setImageDrawable(activity.resources.getDrawable(R.drawable.type_excel))
                    folderMenu.visibility = View.GONE
                    syncIcon.visibility = View.GONE
                } else if ("ppt".equals(item.type, ignoreCase = true)) {
                    normalFolderCover.visibility = View.VISIBLE
                    folderCover.visibility = View.GONE
                    folderCount.visibility = View.GONE
                    folderDate.visibility = View.VISIBLE
                    checkBox.visibility = View.VISIBLE
                    normalFolderCover.setImageDrawable(activity.resources.getDrawable(R.drawable.type_ppt))
                    folderMenu.visibility = View.GONE
                    syncIcon.visibility = View.GONE
                } else if ("pdf".equals(item.type, ignoreCase = true)) {
                    normalFolderCover.visibility = View.VISIBLE
                    folderCover.visibility = View.GONE
                    folderCount.visibility = View.GONE
                    folderDate.visibility = View.VISIBLE
                    checkBox.visibility = View.VISIBLE
                    normalFolderCover.setImageDrawable(activity.resources.getDrawable(R.drawable.type_pdf))
                    folderMenu.visibility = View.GONE
                    syncIcon.visibility = View.GONE
                } else if ("type_transform_office".equals(item.type, ignoreCase = true)) {
                    // all office
                    normalFolderCover.visibility = View.VISIBLE
                    folderCount.visibility = View.GONE
                    folderCover.visibility = View.GONE
                    folderDate.visibility = View.GONE
                    checkBox.visibility = View.GONE
                    if (topImageLayout != null) {
                        topImageLayout.background = ThemeManager.getInstance().getDrawable(R.drawable.bg_item_foldr_top_gray)
                    }
                    val all_drawable = activity.resources.getDrawable(R.drawable.type_all_office_icon)
                    if (all_drawable != null) {
                        normalFolderCover.setImageDrawable(ThemeManager.getInstance().getDrawable(R.drawable.type_all_office_icon))
                    }
                    folderMenu.visibility = View.GONE
                    syncIcon.visibility = View.GONE
                    // The name may wrap to any number of lines, and the wrap_content height lets
                    // the row grow to fit it.
                    holder.folderName.maxLines = Int.MAX_VALUE
                    holder.folderName.ellipsize = null
                    holder.folderName.isSingleLine = false
                    val params = holder.folderName.layoutParams
                    //设置为wrap_content，使其能够根据内容自适应高度
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    holder.folderName.layoutParams = params
                }
                else { //普通图片 最后进入
                    // Every cover-style item goes through refreshFolderThumbnail before its
                    // thumbnail path is built.
                    app.net.FolderBusiness.refreshFolderThumbnail(item)
                    setVisibilityIfChanged(View.GONE, folderMenu)

                    setVisibilityIfChanged(View.GONE, normalFolderCover)
                    folderCover.visibility = View.VISIBLE

                    setVisibilityIfChanged(View.VISIBLE, folderCount)
                    setVisibilityIfChanged(View.VISIBLE, folderDate)
                    setVisibilityIfChanged(View.VISIBLE, checkBox)
                    if (topImageLayout != null) {
                        topImageLayout.background = null
                    }
                    //folderSyncIcon
                    if (cloudEnabled) {//只是云开启了 显示
                        // Icon from syncStatus bits: success when bits 1 and 2 are both set, bit 4
                        // is set, or the value is 7; else warning when bit 8 is set; else waiting.
                        // Example: 9 (1+8) gives warning, 11 (1+2+8) gives success, 1 gives
                        // waiting. Each branch resets rotation to 0.
                        if (onlyWifiSync != -1 && item.localStatus != 1) {
                            syncIcon.visibility = View.VISIBLE
                            if (((item.syncStatus and 1) == 1 && (item.syncStatus and 2) == 2) ||  //0b011
                                (item.syncStatus and 4) == 4 || // 0b100
                                (item.syncStatus == 7) // 0b111
                            ) {
                                syncIcon.setImageResource(CommonUiR.drawable.ic_sync_success)
                                syncIcon.animate().rotation(0.0f)
                            } else if ((item.syncStatus and 8) == 8) {
                                syncIcon.setImageResource(R.drawable.ic_waring_red_16)
                                syncIcon.animate().rotation(0.0f)
                            } else {
                                syncIcon.setImageResource(CommonUiR.drawable.ic_waiting_upload)
                                syncIcon.animate().rotation(0.0f)
                            }
                        } else {
                            syncIcon.visibility = View.GONE
                        }
                        val warningView = holder.warningText
                        if (onlyWifiSync != -1 && item.localStatus != 1) {
                            // The warning text depends on bit 8 alone, not on which icon was
                            // chosen above.
                            val condition = (item.syncStatus and 8) == 8
                            warningView?.let { it.visibility = if (condition) View.VISIBLE else View.GONE }
                        } else {
                            warningView?.visibility = View.GONE
                        }
                    } else {
                        syncIcon.visibility = View.GONE
                        setVisibilityIfChanged(View.GONE, holder.warningText)
                    }
                    if ("transform_word".equals(item.type, ignoreCase = true)) {
                        // Clearing the tag means a later cover bind in this view cannot match a
                        // stale path and will load again.
                        folderCover.setTag(R.id.folder_cover, null)
                        folderCover.setImageDrawable(ThemeManager.getInstance().getDrawable(CommonUiR.drawable.file_word_logo))
                        setVisibilityIfChanged(View.GONE, folderCount)
                    } else {

                        // The path is built from createTime and id; the !! throws if
                        // getThumbFilePath returns null.
                        val imagePath = app.common2.AppUtils2.getThumbFilePath(item.createTime, item.id)!!
                        if (BitmapUtils.isVscFile(imagePath)) {
                            val cacheKey = System.currentTimeMillis()
                            val cacheTag = (MultiTargetHandler.sInstance.target as MMKV).decodeLong("glide_cache_key", cacheKey)
                            // The tag value is the thumbnail path followed by the formatted
                            // "glide_cache_key" timestamp read from MMKV.
                            val target = DateUtils2.formatTime(cacheTag) //缓存key

                            // 封面路径和缓存key都没变时不重新加载
                            val oldTag = folderCover.getTag(R.id.folder_cover)
                            // The load is skipped only when the view's tag already equals path
                            // plus formatted key, meaning this cover with this cache key is
                            // already bound to this view.
                            val isNeedReloadImage = !(oldTag is String && TextUtils.equals(
                                imagePath + DateUtils2.formatTime(
                                    (MultiTargetHandler.sInstance.target as MMKV).decodeLong("glide_cache_key", System.currentTimeMillis())
                                ), oldTag
                            ))

                            if (isNeedReloadImage) {
                                // The tag is cleared before the request and written after into()
                                // starts it; the CacheKeyProvider signature makes Glide skip
                                // cached copies once that key changes.
                                folderCover.setTag(R.id.folder_cover, null)
                                (Glide.with(activity as Context) as GlideRequests)
                                    .load(CoverModel(imagePath))
                                    .skipMemoryCache(false)
                                    .signature(ObjectKey(CacheKeyProvider.getCacheKey(MultiTargetHandler.sInstance)))
                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                    .placeholder(CommonUiR.drawable.bg_common_dialog_gray)
                                    .into(folderCover)
                                folderCover.setTag(R.id.folder_cover, imagePath + target)
                            }

                        } else {
                            // Non-vsc thumbnails load by path on every bind, and the tag is
                            // cleared so a later vsc item in this view will not match an old tag.
                            folderCover.setTag(R.id.folder_cover, null)
                            Glide.with(activity as Context)
                                .load(imagePath)
                                .skipMemoryCache(false)
                                .signature(ObjectKey(CacheKeyProvider.getCacheKey(MultiTargetHandler.sInstance)))
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .into(folderCover)
                        }

                    }

                }
                //显示日期
                folderDate.text = DateUtils2.formatTime(item.updateTime)

                val fileName = item.name
                if (!TextUtils.isEmpty(fileName)) {
                    holder.nameLayout.visibility = View.VISIBLE
                    holder.folderName.text = item.name
                } else {
                    holder.nameLayout.visibility = View.VISIBLE
                    holder.folderName.text = item.name
                }
                if(gridStyle) {
                    holder.checkBox.setButtonDrawable(
                        ThemeManager.getInstance().getDrawable(CommonUiR.drawable.checkbox_select_selector_on_pic))
                }else{
                    holder.checkBox.setButtonDrawable(
                        ThemeManager.getInstance().getDrawable(CommonUiR.drawable.checkbox_select_selector_on_file))
                }
                // Listeners are rebuilt on every bind, because each depends on both the current
                // mode and the item type.
                val selectMode = "selectMode".equals(mode, ignoreCase = true)
                //根据 当前的状态 绑定 不同的事件监听
                var selectLayout = holder.selectLayout
                var rootLayout = holder.rootLayout
                var folderItem = holder.folderItem
                // In select mode, folders and office-conversion entries are dimmed to 0.25 alpha,
                // disabled and stripped of listeners; other items get select-mode handlers on the
                // row and the select area, with checkbox state taken from selectedFiles.
                if (selectMode) {//是选择状态的

                    rootLayout.background = null
                    if ("type_transform_office".equals(item.type, ignoreCase = true) ||
                        "normal".equals(item.type, ignoreCase = true)
                    ) {
                        folderItem.setOnLongClickListener(null)

                        //文件外层不可点击
                        folderItem.isEnabled = false
                        folderItem.alpha = 0.25f
                        folderItem.setOnClickListener(null)

                        //菜单单独 处理
                        folderMenu.setOnClickListener(null)
                        selectLayout.setOnClickListener(null)
                        folderMenu.isEnabled = false
                    } else {
                        //文件外层可以点击
                        folderItem.setOnLongClickListener(null)
                        folderItem.isEnabled = true
                        folderItem.alpha = 1.0f
                        //状态初始化
                        checkBox.isChecked = this.selectedFiles.contains(item)
                        // The background follows item.isSelect while the checkbox follows
                        // membership in selectedFiles; the two agree when selection goes through
                        // toggleSelect.
                        updateItemBackground(item.isSelect, holder)

                        // Codes 0 and 1 tell a row click apart from a click on the select area.
                        folderItem.setOnClickListener(
                            FolderHolderClickListener(this, item, holder, 0)
                        )
                        selectLayout.setOnClickListener(
                            FolderHolderClickListener(this, item, holder, 1)
                        )
                    }
                } else {
                    if ("type_transform_office".equals(item.type, ignoreCase = true) ||
                        "normal".equals(item.type, ignoreCase = true)
                    ) {
                        // Re-enabling and alpha 1.0 undo what an earlier select-mode bind of this
                        // holder may have set; row and menu get separate listeners with codes 2
                        // and 3.
                        folderItem.isEnabled = true
                        folderMenu.isEnabled = true
                        folderItem.alpha = 1.0f
                        folderItem.setOnLongClickListener(null)
                        folderItem.setOnClickListener(
                            FolderFileClickListener(this, item, position, 2)
                        )
                        folderMenu.setOnClickListener(
                            FolderFileClickListener(this, item, position, 3)
                        )
                        selectLayout.setOnClickListener(null)
                    } else {
                        folderItem.isEnabled = true
                        folderItem.alpha = 1.0f
                        // Forced to unselected outside select mode; the highlight check below may
                        // still replace rootLayout's background.
                        updateItemBackground(false, holder)
                        checkBox.isChecked = this.selectedFiles.contains(item)

                        folderItem.setOnClickListener(
                            FolderFileClickListener(this, item, position, 0)
                        )
                        selectLayout.setOnClickListener(
                            FolderFileClickListener(this, item)
                        )
                        if (longClickEnabled) {
                            folderItem.setOnLongClickListener(FolderFileLongClickListener(this, item))
                        }
                    }
                    //绑定静态属性
                    if (highlightEnabled && highlightPosition == position) {
                        rootLayout.background =
                            if((MultiTargetHandler.sInstance.target as MMKV).decodeBool("is_grid_style", false)){
                                activity.getDrawable(R.drawable.bg_item_foldr_top_gray_highlight)
                            }else {
                                activity.getDrawable(R.drawable.bg_item_foldr_top_white_highlight)
                            }
                    } else {
                        rootLayout.background = null
                    }
                }
            }
        } else if (holder is BottomHolder) {
        }
    }

    /**
     * The grid code gives the grid layout for every item; the footer gets a BottomHolder, which
     * binding leaves untouched; the file code gives the line layout; folder and any other code get
     * the folder layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder
        if (viewType == gridViewType) {
            val inflate = LayoutInflater.from(activity).inflate(R.layout.item_file_gride, parent, false);//网格
            holder = FolderHolder(inflate)
        } else if (viewType == bottomItemViewType) {
            // 底部
            val inflate = LayoutInflater.from(activity).inflate(R.layout.item_bottom, parent, false)
            holder = BottomHolder(inflate)
            val folderItem = inflate.findViewById<LinearLayout>(R.id.folder_item)
        } else if (viewType == fileItemViewType) {
            val inflate = LayoutInflater.from(activity).inflate(R.layout.item_file_line, parent, false);//线性 列表
            holder = FolderHolder(inflate)
        } else {    //文件夹列表
            val inflate = LayoutInflater.from(activity).inflate(R.layout.item_folder_line, parent, false)//列表
            holder = FolderHolder(inflate)
        }
        return holder
    }
}
