package support.ocr.core.module.file.ui.adapter;

import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.ClickUtils;
import com.dorrador.bigbang.ocr.file.ui.activity.DocPictureListActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.DocListAdapter;
import com.dorrador.bigbang.ocr.file.ui.holder.DocListHolder;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;
import com.xiaojinzi.component.impl.Router;

/**
 * A page tap outside select mode: in the grid it opens the pager at that page; in the pager it
 * opens the page detail screen at that page.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final DocListAdapter adapter;
    public final int position;
    public final DocListHolder holder;

    public ItemClickListener(DocListAdapter adapter, int position, DocListHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        PluginAgent.onClick(view);
        if (ClickUtils.isFastClick()) {
            return;
        }
        DocPictureListActivity activity = (DocPictureListActivity) adapter.activityCallback;
        if (!activity.picMode) {
            activity.switchStyle(position);
            return;
        }
        Router.with(activity)
                .host("file")
                .path("picture_detail_activity")
                .putParcelableArrayList("path_data_list", activity.scanFiles)
                .putSerializable("folder", activity.folder)
                .putInt("current_position", position)
                .putString("page_id", activity.pageVcodeName)
                .forward();
        activity.needRefresh = true;
    }
}
