package support.ocr.core.module.file.ui.adapter;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.DocPictureListActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.DocListAdapter;
import com.dorrador.bigbang.ocr.file.ui.holder.DocListHolder;

/**
 * A long press starts dragging the page; the activity's item touch callback reorders the pages and
 * saves the new order when the drag ends.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final DocListAdapter adapter;
    public final DocListHolder holder;
    public final int position;

    public ItemLongClickListener(DocListAdapter adapter, DocListHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        DocPictureListActivity activity = (DocPictureListActivity) adapter.activityCallback;
        if (activity == null || activity.itemTouchHelper == null) {
            return false;
        }
        activity.itemTouchHelper.startDrag(holder);
        return true;
    }
}
