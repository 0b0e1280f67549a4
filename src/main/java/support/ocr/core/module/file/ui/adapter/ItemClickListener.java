package support.ocr.core.module.file.ui.adapter;

import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.ClickUtils2;
import com.dorrador.bigbang.ocr.file.ui.activity.DocPictureListActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.DocListAdapter;
import com.dorrador.bigbang.ocr.file.ui.fragment.ScanFileImmersiveFragment;
import com.dorrador.bigbang.ocr.file.ui.holder.DocListHolder;

import java.util.ArrayList;

/**
 * Outside select mode: in the grid a tap opens that page in the pager view; in the pager view it
 * shows the pages full screen, starting at this one.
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
        DocPictureListActivity activity = (DocPictureListActivity) adapter.activityCallback;
        if (activity == null || activity.scanFiles == null || ClickUtils2.isFastClick(500L)) {
            return;
        }
        if (!activity.picMode) {
            activity.switchStyle(position);
            return;
        }
        ScanFileImmersiveFragment fragment = new ScanFileImmersiveFragment();
        fragment.updateItems(position, new ArrayList<>(activity.scanFiles));
        fragment.showFrom(activity.getSupportFragmentManager(), holder.detailCover);
    }
}
