/*
 * Feeds the share dialog's item list to its grid, reading the list through the dialog on every
 * call so later changes appear on the next refresh. Every accessor tolerates a null list or an
 * out-of-range position.
 */
package app.share.dialog;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.vivo.hiboard.share.R;

import java.util.ArrayList;

import app.helpers.ScanFileHelper;

public final class ShareItemAdapter extends BaseAdapter {
    public final ShareDialog dialog;

    public ShareItemAdapter(ShareDialog shareDialog) {
        dialog = shareDialog;
    }

    @Override
    public final int getCount() {
        ArrayList items = dialog.items;
        return (items != null) ? items.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        ShareDialog shareDialog = dialog;
        ArrayList items = shareDialog.items;
        return (null == items || position < 0 || position >= items.size()) ? null :
                shareDialog.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        ShareDialog dialog = this.dialog;

        ArrayList arrayList = dialog.items;
        if (null == arrayList || position < 0 || position >= arrayList.size())
            return 0L;

        // Returns the target's own id (1, 2, 7 or 6 as the dialog builds them), so options can be
        // told apart by id. Out-of-range positions give 0.
        return ((ShareTarget)dialog.items.get(position)).id;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        ShareDialog shareDialog = this.dialog;

        ShareItemHolder holder;
        // Cells are recycled: a new cell is inflated and stores a fresh holder as its tag, while a
        // reused cell gets its holder back from the tag.
        if (null == view) {
            holder = new ShareItemHolder();

            view = shareDialog.inflater.inflate(
                    R.layout.share_sdk_share_item, viewGroup, false);
            holder.nameView = view.findViewById(R.id.app_name);
            holder.iconView = view.findViewById(R.id.app_icon);

            view.setTag(holder);
        } else {
            holder = (ShareItemHolder) view.getTag();
        }

        ArrayList arrayList = shareDialog.items;
        // For an out-of-range position the cell is returned unbound, keeping whatever it last
        // showed.
        if (null != arrayList && arrayList.size() > position && position >= 0) {
            ShareTarget target = (ShareTarget)shareDialog.items.get(position);
            ImageView imageView = holder.iconView;
            Drawable drawable = target.icon;

            // The icon is applied through the shared handler
            ScanFileHelper.getWorkerHandler().post(new DispatchRunnable(this, drawable, 0, imageView));
            holder.nameView.setText(target.label);
        }

        return view;
    }
}
