/*
 * On click, marks the scan file list's refresh header as refreshing and then calls j on the
 * refresh layout. The activity is reached through the refresh listener holder.
 */
package app.file.ui.listener;

import android.view.View;

public final class ScanFileListRefreshClickListener implements View.OnClickListener {
    public final ScanFileListRefreshListener holder;

    public ScanFileListRefreshClickListener(ScanFileListRefreshListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        holder.activity.refreshHeader.refreshing = true;
        holder.activity.refreshLayout.j();
    }
}
