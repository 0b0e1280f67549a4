/*
 * Static lookup from layout tag strings to layout resource ids, filled once when the class loads.
 * Each key is a layout path with "_0" appended, and each value is the matching R.layout id;
 * HashMap.get returns null for any tag not listed here.
 */
package app.binding;

import com.dorrador.bigbang.ocr.file.R;

import java.util.HashMap;

public abstract class LayoutIdMapper {

  public static final HashMap INTEGER_TAG_LAYOUT;

  static {
    // Capacity 8 with the default load factor of 0.75 gives a resize threshold of 6, so the
    // seventh put below grows the table.
    INTEGER_TAG_LAYOUT = new HashMap(8);
    INTEGER_TAG_LAYOUT.put("layout/activity_id_photo_0", R.layout.activity_id_photo);
    INTEGER_TAG_LAYOUT.put("layout/include_id_photo_background_bottom_bar_view_0", R.layout.include_id_photo_background_bottom_bar_view);
    INTEGER_TAG_LAYOUT.put("layout/include_id_photo_specification_bottom_bar_view_0", R.layout.include_id_photo_specification_bottom_bar_view);
    INTEGER_TAG_LAYOUT.put("layout/include_insert_text_bottom_color_view_0", R.layout.include_insert_text_bottom_color_view);
    INTEGER_TAG_LAYOUT.put("layout/include_signature_bottom_bar_view_0", R.layout.include_signature_bottom_bar_view);
    INTEGER_TAG_LAYOUT.put("layout/include_signature_bottom_color_view_0", R.layout.include_signature_bottom_color_view);
    INTEGER_TAG_LAYOUT.put("layout/item_signature_0", R.layout.item_signature);
    INTEGER_TAG_LAYOUT.put("layout/item_signature_image_0", R.layout.item_signature_image);
  }

}
