/*
 * Maps a label type to the string resource the file-manager sort dialog shows for it. It reads the
 * current choice from the MMKV store in MultiTargetHandler.sInstance.target on every call, so the
 * text follows later changes. Type 4 gives the sort field and direction, and type 3 gives the view
 * style.
 */
package app.dialog3

import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.resource.R
import app.settings.MultiTargetHandler

/**
 * 文件管理排序弹窗标签
 */
class FileSortLabel {
    // 3 视图样式，4 排序方式
    @JvmField
    val type: Int

    val enabled: Boolean

    fun getType(): Int = type

    constructor(targetId: Int) {
        enabled = true
        type = targetId
    }

    /**
     * Sets type to 0, so getLabelRes returns 0 for any label built this way.
     */
    constructor(targetId: Boolean) {
        type = 0
        enabled = targetId
    }

    /**
     * 返回当前排序方式或视图样式对应的文字资源，其他类型返回 0
     */
    fun getLabelRes(): Int {
        val temType: Int = type
        var typeRes: Int = 0
        if (temType == 4) {
            // With no stored keys this is create_time, descending, which gives sort_item_1. A
            // field outside the three names leaves typeRes at 0.
            val sortfield: String? = (MultiTargetHandler.sInstance.target as MMKV).decodeString("file_sort_type", "create_time")
            val isasc: Boolean = (MultiTargetHandler.sInstance.target as MMKV).decodeBool("file_sort_asc", false)
            if ("create_time" == sortfield && !isasc) {
                typeRes = R.string.sort_item_1
            } else if ("create_time" == sortfield && isasc) {
                typeRes = R.string.sort_item_2
            } else if ("modify_time" == sortfield && !isasc) {
                typeRes = R.string.sort_item_3
            } else if ("modify_time" == sortfield && isasc) {
                typeRes = R.string.sort_item_4
            } else if ("name" == sortfield && isasc) {
                typeRes = R.string.sort_item_5
            } else if ("name" == sortfield && !isasc) {
                typeRes = R.string.sort_item_6
            }
        } else if (temType == 3) {
            typeRes = if ((MultiTargetHandler.sInstance.target as MMKV)
                    .decodeBool("is_grid_style", false)
            ) {
                R.string.grid_style

            } else {
                R.string.list_style
            }
        }
        return typeRes
    }

}
