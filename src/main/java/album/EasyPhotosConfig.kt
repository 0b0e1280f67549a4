package album

import app.home.listener.PhotoSettingHolder
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.huantansheng.easyphotos.setting.Setting

/**
 * The album picker's options (EasyPhotos' Setting, as the app names it): static, set by a caller
 * before it opens the album, read by the album while it lists, picks and returns photos. Several
 * callers name one option differently; those names read and write the same value.
 */
object EasyPhotosConfig {
    /** How many photos may be picked: the album's own count (Setting.count), which it checks the picks against. */
    @JvmStatic
    var count: Int
        get() = Setting.count
        set(value) {
            Setting.count = value
        }

    /** The count as the album checks the pre-picked photos against it. */
    @JvmField
    var selectCount = 1

    var maxCount: Int
        get() = count
        set(value) {
            count = value
            selectCount = value
        }

    @JvmField
    var showCamera = false

    @JvmField
    var showVideo = false

    var showGif: Boolean
        get() = allowGif
        set(value) {
            allowGif = value
        }

    /** Whether gif images are listed. */
    @JvmField
    var allowGif = false

    /** Only images are queried, not other media files. */
    @JvmField
    var imagesOnly = false

    /** Photos already picked, shown as picked when the album opens. */
    @JvmField
    val defaultSelected = ArrayList<Photo>()

    val selectedPhotos: ArrayList<Photo>
        get() = defaultSelected

    /** Whether the photos go back in their original quality. */
    @JvmField
    var keepOriginal = false

    /** The original-quality flag each listed photo starts with. */
    @JvmField
    var markIndex = false

    var selectedOriginal: Boolean
        get() = keepOriginal
        set(value) {
            keepOriginal = value
            markIndex = value
        }

    /** Mime types the album lists; empty lists every type. */
    @JvmField
    val mimeFilter = ArrayList<String>()

    /** Whether the album closes once the photos are picked. */
    @JvmField
    var finishAfterSelect = true

    /** Who opened the album (for example "CynoDex"). */
    @JvmField
    var source: String? = null

    var appTag: String?
        get() = source
        set(value) {
            source = value
        }

    var sourceTag: String?
        get() = source
        set(value) {
            source = value
        }

    var folderName: String?
        get() = source
        set(value) {
            source = value
        }

    /** The album was opened to import pictures: the finish report is then "import_pic_finish". */
    @JvmField
    var importPic = false

    /** Told of the picked photos when the album returns them (the home screen's AI-erase import). */
    @JvmField
    var callback: PhotoSettingHolder? = null

    var firstPhotoPath: String? = null
    var customFilter: Any? = null
    var selectMode = 0
    var showPreview = true
    var enablePreview: Boolean
        get() = showPreview
        set(value) {
            showPreview = value
        }
    var showPuzzle = false
    var showPuzzleMenu: Boolean
        get() = showPuzzle
        set(value) {
            showPuzzle = value
        }
    var showClean = false
    var showCleanMenu: Boolean
        get() = showClean
        set(value) {
            showClean = value
        }
    var cleanMenu: Boolean
        get() = showClean
        set(value) {
            showClean = value
        }
    var showOriginal = false
    var showOriginalMenu: Boolean
        get() = showOriginal
        set(value) {
            showOriginal = value
        }
    var showOriginalCheckbox: Boolean
        get() = showOriginal
        set(value) {
            showOriginal = value
        }
    var originalMenuUsable = false
    var originalMenuHint: String? = null
    var showEdit = false
    var enableCrop = false
    var showCompress = false
    var showFilter = false
    var showSelected = false
    var autoDismiss = false

    /** The camera cell sits after the photos rather than before them. */
    @JvmStatic
    fun isCameraAtEnd(): Boolean = false

    /** Only videos are listed: video is shown and every mime type asked for is a video one. */
    @JvmStatic
    fun onlyVideo(): Boolean = showVideo && mimeFilter.isNotEmpty() && mimeFilter.all { it.startsWith("video") }

    @JvmStatic
    fun matchesMime(mimeType: String?): Boolean = mimeType != null && mimeFilter.any { it.equals(mimeType, ignoreCase = true) }
}
