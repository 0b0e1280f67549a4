/*
 * Holds two lookup tables keyed by the same integer menu item ids: one gives the string resource
 * for an item's title and the other gives the drawable resource for its icon. Callers look up each
 * id in both maps separately.
 */
package app.file.share.task

import com.dorrador.bigbang.ocr.file.R

/**
 * Map of menu item ids to title and icon resource IDs.
 */
object MenuResourceMap {

    /**
     * Key -1 is delete, and keys 0 to 14 follow it. Key 14 has a title here but no entry in
     * menuIcons, so an icon lookup for 14 returns null.
     */
    @JvmField
    val menuTitles = mapOf(
        -1 to R.string.delete,
        0 to R.string.new_folder,
        1 to R.string.pdf_import,
        2 to R.string.image_import,
        3 to R.string.doc_style,
        4 to R.string.doc_sort,
        5 to R.string.folder_rename,
        6 to R.string.move,
        7 to R.string.text_get,
        8 to R.string.table_get,
        9 to R.string.file_rename,
        10 to R.string.move_or_copy,
        11 to R.string.add_sign,
        12 to R.string.save_image,
        13 to R.string.current_add,
        14 to R.string.puzzle,
    )

    /**
     * Keys 5 and 9 share one drawable, and so do keys 6 and 10.
     */
    @JvmField
    val menuIcons = mapOf(
        -1 to R.drawable.svg_edit_delete,
        0 to R.drawable.more_new_folder,
        1 to R.drawable.more_import_pdf,
        2 to R.drawable.more_album_import,
        3 to R.drawable.more_style_type,
        4 to R.drawable.more_sort,
        5 to R.drawable.svg_ic_file_name_edit_brand,
        6 to R.drawable.svg_move,
        7 to R.drawable.more_text,
        8 to R.drawable.more_table,
        9 to R.drawable.svg_ic_file_name_edit_brand,
        10 to R.drawable.svg_move,
        11 to R.drawable.more_add_sign,
        12 to R.drawable.more_album,
        13 to R.drawable.adjust_add,
    )
}
