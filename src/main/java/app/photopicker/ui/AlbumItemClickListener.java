/*
 * Handles a tap on an album row. It stores this row's position in the adapter's B, refreshes the
 * row whose position B held before and then this row, and finally calls C.a with the position.
 */
package app.photopicker.ui;

import android.view.View;

import com.huantansheng.easyphotos.ui.adapter.AlbumItemsAdapter;

import album.EasyPhotosConfig;

public final class AlbumItemClickListener implements View.OnClickListener {
    public final AlbumItemsAdapter adapter;
    public final int position;

    public AlbumItemClickListener(AlbumItemsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int count = EasyPhotosConfig.count;
        AlbumItemsAdapter adapter = this.adapter;
        int previous = adapter.B;
        int position = this.position;
        adapter.B = position;
        // Tapping the row whose position B already holds notifies that same row twice.
        adapter.notifyItemChanged(previous);
        adapter.notifyItemChanged(position);
        adapter.C.a(position);
    }
}
