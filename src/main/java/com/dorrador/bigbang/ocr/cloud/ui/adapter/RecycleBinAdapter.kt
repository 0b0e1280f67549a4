/*
 * Binds recycle-bin entries to list rows, with each entry's ftype choosing the layout and cover
 * source (1 folder, 2 file with a scan count, 3 single image). Each row shows a name, the time
 * left before removal, the last-update date, a count, a type label and a selection checkbox. A
 * missing thumbnail is downloaded into a temp directory through the cloud API. ThumbnailListener
 * or CoverThumbnailListener then calls notifyItemChanged, and the rebind loads the saved file
 * through Glide. Selection lives in selectedFids: ItemClickListener changes it on taps, and
 * onBindViewHolder reads it to restore checkbox state on recycled holders.
 */
package com.dorrador.bigbang.ocr.cloud.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import app.resource.ThemeManager
import app.settings.MultiTargetHandler
import app.util3.CommonUtils2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.cloud.R
import com.dorrador.bigbang.ocr.cloud.bean.RecycleBinBean
import com.dorrador.bigbang.ocr.cloud.ui.activity.RecycleBinActivity
import com.dorrador.bigbang.ocr.cloud_api.ICloudApi
import com.dorrador.bigbang.ocr.common.ui.R as UiR
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.JsonUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.file.FileModule
import com.dorrador.bigbang.ocr.file.bean.FolderContent
import com.dorrador.bigbang.ocr.resource.R as DR
import com.xiaojinzi.component.impl.service.ServiceManager
import java.text.SimpleDateFormat
import java.util.Date

class RecycleBinAdapter(private val activity: RecycleBinActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These units pick minute, hour or day wording for the remaining time: 60,000, 3,600,000 and
     * 86,400,000 ms.
     */
    private val minuteMillis = 60 * 1000 // 分钟毫秒数
    private val hourMillis = 60 * 60 * 1000 // 小时毫秒数
    private val dayMillis = 24 * 60 * 60 * 1000 // 天毫秒数

    /**
     * Ten days is 864,000,000 ms, which still fits in Int. The subtraction in onBindViewHolder
     * promotes it to Long against utime.
     */
    private val retentionMillis = 10 * 24 * 60 * 60 * 1000 // 保留时间,10天

    /**
     * Null and empty both give zero rows. Assigning this does not notify the RecyclerView by
     * itself.
     */
    var items: List<RecycleBinBean>? = null
    /**
     * View-type codes returned by getItemViewType; only folderType gets the folder layout.
     */
    private val folderType = 1
    private val fileType = 2
    var listener: (() -> Unit)? = null       // 动作回调分发
    /**
     * Fids of checked rows. ItemClickListener adds and removes entries, and onBindViewHolder reads
     * them, so a check survives holder recycling. Null turns toggling off.
     */
    var selectedFids: ArrayList<String>? = ArrayList()

    override fun getItemCount(): Int {
        // Null or empty items both count as zero, so no position is bound.
        return if (null == items || items!!.size == 0) 0 else items!!.size
    }

    /**
     * ftype 1 maps to the folder layout; 2, 3 and any other value use the file layout.
     */
    override fun getItemViewType(position: Int): Int {
        if (items == null) {
            return fileType
        }
        val ftype = items!![position].ftype
        return if (ftype == 1) folderType else fileType
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Skips binding for a holder of another class or a position outside items.
        if (holder is RecycleHolder && AppUtils2.isValidIndex(position, items)) {
            val itemBean = items!![position]
            val type = itemBean.ftype
            val normalCoverImage = holder.normalCoverImage
            var coverImage = holder.coverImage
            val backImage = holder.backImage
            // Folders get a fixed themed icon. Files get a downloaded cover keyed by cover_fid, or
            // a Word icon for sub_type 8. Single images get a thumbnail keyed by fid. Any other
            // ftype leaves the cover views as the recycled holder had them.
            when (type) {
                1 -> {
                    coverImage.visibility = View.GONE
                    normalCoverImage.visibility = View.VISIBLE
                    val folderDrawable =
                        ThemeManager.getInstance().getDrawable(UiR.drawable.folder_logo)
                    normalCoverImage.setImageDrawable(folderDrawable)
                }
                2 -> {
                    coverImage.visibility = View.VISIBLE
                    normalCoverImage.visibility = View.GONE
                    // The back image is made visible first and hidden again only for sub_type 8.
                    backImage?.visibility = View.VISIBLE
                    if (8 == itemBean.sub_type) {
                        backImage?.visibility = View.GONE
                        val drawable =
                            ThemeManager.getInstance().getDrawable(UiR.drawable.file_word_logo)
                        coverImage.setImageDrawable(drawable)
                    } else {

                        // The cover is cached at <temp dir>/<cover_fid>.jpg. The request sends the
                        // entry's fid and the remote name cover_fid plus "-ocr".
                        val coverFid = itemBean.cover_fid
                        val coverPath = getTempThumbnailPath(coverFid)
                        println("cover_path = $coverPath")
                        // When the cached file is missing, Glide's pending load is cleared and the
                        // image emptied, so the reused view shows no other row's cover. The
                        // download's end() then rebinds this position.
                        if (!AppUtils2.isUriAccessible(coverPath)) {
                            Glide.with(activity as Context).clear(coverImage)
                            coverImage.setImageDrawable(null)
                            ServiceManager.get(ICloudApi::class.java)
                                .getRecycleBinThumbnail(
                                    itemBean.fid,
                                    "${itemBean.cover_fid}-ocr",
                                    coverPath,
                                    CoverThumbnailListener(this@RecycleBinAdapter, position)
                                )
                        } else {
                            // The signature comes from the stored glide_cache_key, so changing
                            // that value forces a fresh decode. When no key is stored, the current
                            // time is used, which gives a new key on every bind. Disk caching is
                            // off, so a memory miss decodes from the temp file.
                            Glide.with(activity as Context).load(coverPath)
                                .skipMemoryCache(false)
                                .signature(ObjectKey((MultiTargetHandler.sInstance.target as MMKV).decodeLong(
                                    "glide_cache_key", System.currentTimeMillis())))
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(coverImage)
                        }
                    }
                }
                3 -> {
                    coverImage.visibility = View.VISIBLE
                    normalCoverImage.visibility = View.GONE
                    backImage?.visibility = View.GONE
                    val fid = itemBean.fid
                    val path = getTempThumbnailPath(fid)
                    println("path = $path")
                    if (!AppUtils2.isUriAccessible(path)) {
                        // The remote name defaults to fid + "-ocr". For sub_type 3 entries that
                        // are neither A4 joint cards nor card_type 20, it becomes fid + "-a4". The
                        // local file stays <fid>.jpg either way.
                        var fid = itemBean.fid + "-ocr"
                        if (3 == itemBean.sub_type) {
                            // 名片特殊处理
                            if (!ServiceManager.get(FileModule::class.java)
                                    .isA4CardJoint(itemBean.card_type) && itemBean.card_type != 20
                            ) {
                                fid = itemBean.fid + "-a4"     // 单面名片显示A4原图
                            }
                        }
                        // 下载缩略图
                        Glide.with(activity as Context).clear(coverImage)
                        coverImage.setImageDrawable(null)
                        // Unlike the cover branch, this passes only the remote name to
                        // getThumbnail, and ThumbnailListener rebinds the row on end().
                        ServiceManager.get(ICloudApi::class.java)
                            .getThumbnail(
                                fid,
                                path,
                                ThumbnailListener(this@RecycleBinAdapter, position)
                            )
                    } else {
                        Glide.with(activity as Context).load(path)
                            .skipMemoryCache(false)
                            .signature(ObjectKey((MultiTargetHandler.sInstance.target as MMKV).decodeLong(
                                "glide_cache_key", System.currentTimeMillis())))
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(coverImage)
                    }
                }
            }

            val typeName = itemBean.ftype
            val folderName = holder.nameView
            if (typeName == 3) {
                // 当为图文时，名字为空
                folderName.text = ""
            } else {
                folderName.text = itemBean.title
            }

            var expiredDays: String
            val utime = itemBean.utime
            val currentTime: Long = System.currentTimeMillis()
            // Remaining time is ten days minus the time since utime. For example, a utime 9 days 5
            // hours ago gives 19 hours, shown with the hour plural; 2.5 days left shows 2 days
            // because the division truncates. A negative value, past retention, falls into the
            // first branch and shows 1 minute.
            val expiredTime: Long = retentionMillis - (currentTime - utime)
            if (expiredTime < minuteMillis) { // 小于1分钟
                expiredDays =
                    activity.resources.getQuantityString(DR.plurals.date_minute, 1, 1)
            } else if (expiredTime in minuteMillis until hourMillis) { // 大于等于1分钟，小于1小时
                val expiredMinutes = (expiredTime / minuteMillis).toInt()
                expiredDays = activity.resources.getQuantityString(
                    DR.plurals.date_minute, expiredMinutes,
                    expiredMinutes
                )
            } else if (expiredTime in hourMillis until dayMillis) { // 大于等于1小时，小于1天
                val expiredHours = (expiredTime / hourMillis).toInt()
                expiredDays = activity.resources.getQuantityString(
                    DR.plurals.date_hour,
                    expiredHours, expiredHours
                )
            } else { // 天
                val expiredDaysCount = (expiredTime / (dayMillis)).toInt()
                expiredDays =
                    activity.resources.getQuantityString(DR.plurals.date_day, expiredDaysCount, expiredDaysCount)
            }
            holder.expiredView.text = expiredDays

            val date = itemBean.utime
            // A new formatter is built on each bind, using the default locale and time zone, with
            // utime read as epoch milliseconds.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
            val d = Date(date)
            val fdt = sdf.format(d)
            holder.dateView.text = fdt

            val countView = holder.countView

            // ftype 1 uses INVISIBLE to keep the count's space, while sub_type 8 files and single
            // images drop it with GONE. Any other ftype keeps the recycled holder's state.
            when (itemBean.ftype) {
                1 -> countView?.visibility = View.INVISIBLE
                2 -> {
                    if (8 == itemBean.sub_type) {
                    countView?.visibility = View.GONE
                } else {
                    val count = itemBean.scanfile_count
                    countView?.visibility = View.VISIBLE
                    countView?.text = count.toString()

                }
            }
                3 -> countView?.visibility = View.GONE
                else -> {}
            }

            val sizeView = holder.sizeView
            // Size stays hidden for ftypes 1 to 3, and single images still get the formatted size
            // text. Other ftypes leave visibility unchanged.
            when (itemBean.ftype) {
                1, 2 -> sizeView.visibility = View.GONE
                3 -> {
                    sizeView.visibility = View.GONE
                    sizeView.text = ToastUtils.formatFileSize(itemBean.size.toLong())
                }
            }

            val checkBox = holder.checkBox
            // Reset before selection is reapplied, because holders are reused and a recycled row
            // could otherwise keep another entry's check. The themed selector is set again on each
            // bind.
            checkBox.isChecked = false
            val checkDrawable = ThemeManager.getInstance().getDrawable(UiR.drawable.checkbox_select_selector3)
            checkBox.buttonDrawable = checkDrawable
            if (selectedFids?.contains(itemBean.fid) == true) {
                checkBox.isChecked = true
            }

            val typeView = holder.typeView
            if (typeView != null) {
                if (3 == itemBean.ftype) {
                    // 如果是单张图片，则文件类型设置不显示，但是需要占空位，使整个布局居中。
                    typeView.visibility = View.INVISIBLE
                } else {
                    typeView.visibility = View.VISIBLE
                    // Label by sub_type; unknown values hide the view with GONE, unlike ftype 3's
                    // INVISIBLE.
                    when (itemBean.sub_type) {
                        0 -> {
                            val content = itemBean.content
                            var label = ""
                            // content is Base64 (NO_WRAP) of a FolderContent JSON, except the
                            // literal "{}", which is parsed as-is. A null label becomes empty, and
                            // empty content skips parsing entirely.
                            if (!TextUtils.isEmpty(content)) {
                                val folderContent: FolderContent
                                if ("{}" != content) {
                                    val decodeContent = Base64.decode(
                                        content,
                                        Base64.NO_WRAP
                                    )
                                    val c = String(decodeContent)
                                    folderContent = JsonUtils.gson
                                        .fromJson(c, FolderContent::class.java)
                                } else {
                                    // 如果没有内容，则按无内容处理
                                    folderContent = JsonUtils.gson.fromJson(content, FolderContent::class.java)
                                }

                                label = if (null == folderContent.label) "" else folderContent.label

                            }
                            // An empty label shows doc_scan. Either ID-photo spelling, compared
                            // ignoring case, maps to the localized id_photo string; any other
                            // label is shown verbatim.
                            if (TextUtils.isEmpty(label)) {
                                typeView.text = activity.getString(DR.string.doc_scan)
                            } else if ("证件照".equals(label, ignoreCase = true)
                                    || "id_photo".equals(
                                    label,
                                    ignoreCase = true
                                )
                            ) {
                                typeView.text = activity.getString(DR.string.id_photo)
                            } else {
                                typeView.text = label
                            }
                        }
                        2 -> {
                            typeView.text = activity.getString(DR.string.recognition_text)
                        }
                        1 -> {
                            typeView.text = activity.getString(DR.string.recognition_excel)
                        }
                        3 -> {
                            // 根据名片类型，获取名片名称
                            val cardType = itemBean.card_type
                            // Falls back to card_scan when FileModule gives null or empty for this
                            // card_type.
                            var cardTypeName: String? = ServiceManager.get(FileModule::class.java)
                                .getCardTypeName(activity, cardType)
                            if (TextUtils.isEmpty(cardTypeName)) {
                                cardTypeName = activity.getString(DR.string.card_scan)
                            }
                            typeView.text = cardTypeName
                        }
                        4 -> {
                            typeView.text = activity.getString(DR.string.photo_repair)
                        }
                        7 -> {
                            typeView.text = activity.getString(DR.string.paper_erasure)
                        }
                        8 -> {
                            typeView.text = activity.getString(DR.string.word_label)
                        }
                        else -> {
                            typeView.visibility = View.GONE
                        }
                    }
                }
            }

            // A new listener on each bind ties the click to this row's current bean and holder.
            holder.itemView.setOnClickListener(ItemClickListener(this, itemBean, holder))
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Both layouts yield a RecycleHolder, so the holder check in onBindViewHolder passes for
        // either view type.
        if (viewType == folderType) {
            val folderView = layoutInflater.inflate(R.layout.item_recycle_bin_folder, parent, false)
            return RecycleHolder(folderView)
        }
        val fileView = layoutInflater.inflate(R.layout.item_recycle_bin, parent, false)
        return RecycleHolder(fileView)
    }


    /**
     * Looks up the row views once per holder. countView, backImage and typeView are nullable and
     * used only through safe calls or null checks.
     */
    class RecycleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val coverImage: ImageView = itemView.findViewById(R.id.folder_cover)
        val normalCoverImage: ImageView = itemView.findViewById(R.id.normal_folder_cover)
        val nameView: TextView = itemView.findViewById(R.id.folder_name)
        val dateView: TextView = itemView.findViewById(R.id.folder_date)
        val sizeView: TextView = itemView.findViewById(R.id.folder_size)
        val countView: TextView? = itemView.findViewById(R.id.folder_count)
        val checkBox: AppCompatCheckBox = itemView.findViewById(R.id.checkbox)
        val expiredView: TextView = itemView.findViewById(R.id.expired_date)
        val imageLayout: View = itemView.findViewById(R.id.image_layout)
        val backImage: ImageView? = itemView.findViewById(R.id.folder_back_img)
        val typeView: TextView? = itemView.findViewById(R.id.folder_type)
    }

    companion object {

        /**
         * 获取缩略图临时路径
         */
        @JvmStatic
        fun getTempThumbnailPath(fid: String): String {
            val tempRecyclebinDirPath = CommonUtils2.getFileContentsManager().tempRecyclebinDir
            // createDirectory runs on every lookup, before the path is built as <dir>/<fid>.jpg;
            // for example, fid abc gives <dir>/abc.jpg.
            AppUtils2.createDirectory(tempRecyclebinDirPath)
            return "$tempRecyclebinDirPath/$fid.jpg"
        }
    }

}
