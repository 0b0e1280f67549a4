/*
 * Describes one entry of the more-operations menu by an int type and an enabled flag, which is
 * true unless the two-argument constructor sets it. getTitleRes picks the entry's label from
 * settings in the MMKV store: type 4 maps the file_sort_type and file_sort_asc pair to one of six
 * sort strings, type 3 picks grid or list style from is_grid_style, and every other type gives 0.
 */
package file.ui.dialog;

import app.settings.MultiTargetHandler;
import com.tencent.mmkv.MMKV;
import app.file.share.task.MenuResourceMap;
import com.dorrador.bigbang.ocr.file.R;

import kotlin.jvm.internal.Intrinsics;

public class SortOrderOption {

    public boolean enabled = true;
    public int type;

    public SortOrderOption(int type) {
        this.type = type;
    }

    public SortOrderOption(int type, boolean enabled) {
        this.type = type;
        this.enabled = enabled;
    }

    // 4 为排序方式，3 为列表/网格样式，其余无标题
    public int getTitleRes() {
        int type = this.type;
        // Stays 0 for other types and for a stored sort type that matches none of the six cases.
        int title = 0;
        if (type == 4) {
            MenuResourceMap instance = MenuResourceMap.INSTANCE;
            // Example: with nothing stored this reads create_time and asc false, giving
            // sort_item_1; name with asc true gives sort_item_5, and name with asc false gives
            // sort_item_6.
            String sortType = ((MMKV) MultiTargetHandler.sInstance.target).getString("file_sort_type", "create_time");
            boolean asc = ((MMKV) MultiTargetHandler.sInstance.target).getBoolean("file_sort_asc", false);
            if (Intrinsics.areEqual(sortType, "create_time") && !asc) {
                title = R.string.sort_item_1;
            } else if (Intrinsics.areEqual(sortType, "create_time") && asc) {
                title = R.string.sort_item_2;
            } else if (Intrinsics.areEqual(sortType, "modify_time") && !asc) {
                title = R.string.sort_item_3;
            } else if (Intrinsics.areEqual(sortType, "modify_time") && asc) {
                title = R.string.sort_item_4;
            } else if (Intrinsics.areEqual(sortType, "name") && asc) {
                title = R.string.sort_item_5;
            } else if (Intrinsics.areEqual(sortType, "name") && !asc) {
                title = R.string.sort_item_6;
            }
        } else if (type == 3) {
            // is_grid_style defaults to false, so list_style is shown until grid style is stored.
            title = ((MMKV) MultiTargetHandler.sInstance.target).getBoolean("is_grid_style", false)
                    ? R.string.grid_style : R.string.list_style;
        }
        return title;
    }
}
