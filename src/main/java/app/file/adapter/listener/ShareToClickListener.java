/*
 * Handles a click in the share-to list by passing the chosen app's ResolveInfo to the adapter
 * listener's onAppSelected.
 */
package app.file.adapter.listener;

import android.content.pm.ResolveInfo;
import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.adapter.ShareToAdapter;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

public class ShareToClickListener implements View.OnClickListener {
    public final ShareToAdapter adapter;
    public final ResolveInfo info;

    public ShareToClickListener(ShareToAdapter adapter, ResolveInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        PluginAgent.onClick(v);
        // The listener must be non-null when the click arrives, because there is no null check
        // here.
        adapter.listener.onAppSelected(info);
    }
}
