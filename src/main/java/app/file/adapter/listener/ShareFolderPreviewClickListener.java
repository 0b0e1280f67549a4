/*
 * Toggles the selection of one folder preview on each click and then reports the adapter's new
 * selected count. The current state comes from the adapter's selected array, and setItemSelected
 * makes the change.
 */
package app.file.adapter.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.adapter.ShareFolderPreviewAdapter;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

public class ShareFolderPreviewClickListener implements View.OnClickListener {
    public final ShareFolderPreviewAdapter adapter;
    public final int position;

    public ShareFolderPreviewClickListener(ShareFolderPreviewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PluginAgent.onClick(v);
        boolean[] selected = adapter.selected;
        // A position counts as selected only when the array exists, the index is inside it and the
        // entry is true. For example, position 3 with a three-element array reads as unselected,
        // so the click selects it.
        boolean b = selected != null && position >= 0 && position < selected.length && selected[position];
        if (b) {
            ShareFolderPreviewAdapter.setItemSelected(adapter, position, false);
        } else {
            ShareFolderPreviewAdapter.setItemSelected(adapter, position, true);
        }
        ShareFolderPreviewAdapter.SelectionListener listener = adapter.listener;
        if (listener != null) {
            // This runs after setItemSelected, so the count reported already includes this click.
            listener.updateItemSelectedCount(adapter.selectedCount);
        }
    }
}
