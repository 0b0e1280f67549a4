/*
 * Builds two fixed lookup tables in the static initializer, once per class load. They turn an
 * integer menu action id into a string resource for its label and a drawable resource for its
 * icon. Ids run from -1 to 15. Both tables are LinkedHashMaps, so iteration follows the order in
 * which the pairs are listed. The icon table has no pair for id 14, so an icon lookup for that id
 * returns null.
 */
package com.dorrador.bigbang.ocr.file.utils;

import com.dorrador.bigbang.ocr.file.R;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class FileMenuMaps {

    /**
     * Declared as Object, so callers must cast it to a map from Integer id to Integer resource
     * before looking anything up. It holds 17 entries keyed -1 through 15.
     */
    public static final Object stringMenuMap;

    /**
     * Same shape as stringMenuMap but holds drawable ids. Ids 5 and 9 share one drawable, and so
     * do ids 6 and 10; the drawable for 6 and 10 comes from the common UI module's R class.
     */
    public static final Object iconMenuMap;

    static {
        Pair[] stringPairs = new Pair[] {
                new Pair<>(-1, R.string.delete),
                new Pair<>(0, R.string.new_folder),
                new Pair<>(1, R.string.pdf_import),
                new Pair<>(2, R.string.image_import),
                new Pair<>(3, R.string.doc_style),
                new Pair<>(4, R.string.doc_sort),
                new Pair<>(5, R.string.folder_rename),
                new Pair<>(6, R.string.move),
                new Pair<>(7, R.string.text_get),
                new Pair<>(8, R.string.table_get),
                new Pair<>(9, R.string.file_rename),
                new Pair<>(10, R.string.move_or_copy),
                new Pair<>(11, R.string.add_sign),
                new Pair<>(12, R.string.save_image),
                new Pair<>(13, R.string.current_add),
                new Pair<>(14, R.string.puzzle),
                new Pair<>(15, R.string.ai_erase_text)
        };
        // mapCapacity sizes the backing table from the expected entry count, so the 17 insertions
        // do not trigger a rehash.
        LinkedHashMap stringMap = new LinkedHashMap<>(MapsKt.mapCapacity(17));
        // Pairs go in array order. If a key were repeated, it would keep its first position but
        // take the later value.
        MapsKt.putAll(stringMap, stringPairs);
        stringMenuMap = stringMap;

        Pair[] iconPairs = new Pair[] {
                new Pair<>(-1, R.drawable.svg_edit_delete),
                new Pair<>(0, R.drawable.more_new_folder),
                new Pair<>(1, R.drawable.icon_file),
                new Pair<>(2, R.drawable.more_album_import),
                new Pair<>(3, R.drawable.more_style_type),
                new Pair<>(4, R.drawable.more_sort),
                new Pair<>(5, R.drawable.svg_ic_file_name_edit_brand),
                new Pair<>(6, com.dorrador.bigbang.ocr.common.ui.R.drawable.svg_move),
                new Pair<>(7, R.drawable.more_text),
                new Pair<>(8, R.drawable.more_table),
                new Pair<>(9, R.drawable.svg_ic_file_name_edit_brand),
                new Pair<>(10, com.dorrador.bigbang.ocr.common.ui.R.drawable.svg_move),
                new Pair<>(11, R.drawable.more_add_sign),
                new Pair<>(12, R.drawable.more_album),
                new Pair<>(13, R.drawable.adjust_add),
                new Pair<>(15, R.drawable.ic_ai_erase)
        };
        // Capacity is computed for 16 entries, which matches the 16 icon pairs listed above.
        LinkedHashMap iconMap = new LinkedHashMap<>(MapsKt.mapCapacity(16));
        MapsKt.putAll(iconMap, iconPairs);
        iconMenuMap = iconMap;
    }
}
