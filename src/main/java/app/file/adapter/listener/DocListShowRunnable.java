/*
 * Runnable that asks the scan file list activity to show one document list item, passing the
 * holder, the position and true. The activity is reached by casting the adapter's drag listener.
 */
package app.file.adapter.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFileListAdapter.DocListRefresherRef;
import com.dorrador.bigbang.ocr.file.ui.holder.DocListHolder;

public final class DocListShowRunnable implements Runnable {

    public DocListShowRunnable(DocListRefresherRef listener, DocListHolder holder, int position) {
        this.listener = listener;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void run() {
        DocListRefresherRef listener = this.listener;
        DocListHolder holder = this.holder;
        // The adapter's drag listener must be the ScanFileListActivity, or the cast below throws
        // ClassCastException. A null drag listener fails with NullPointerException.
        int position = this.position;
        ((ScanFileListActivity) listener.adapter.dragListener).showDocListItem(holder, position, true);
    }

    public final DocListRefresherRef listener;
    public final DocListHolder holder;
    public final int position;
}
