/*
 * Sets the scan file list's refresh header title to the header_refresh_6 string, resolved through
 * the header's own context. The activity is reached through the cloud callback holder.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.common.ui.R;

public final class RefreshHeaderRunnable implements Runnable {

    public final ScanFileListCloudCallback holder;

    public RefreshHeaderRunnable(ScanFileListCloudCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.activity.refreshHeader.titleText.setText(
                holder.activity.refreshHeader.context.getString(R.string.header_refresh_6));
    }
}
