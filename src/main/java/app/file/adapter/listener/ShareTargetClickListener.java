/*
 * Handles a click on one share target by passing its ShareBean and list position to the adapter's
 * listener, which decides what sharing to do.
 */
package app.file.adapter.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.bean.ShareBean;
import com.dorrador.bigbang.ocr.file.ui.adapter.ShareTargetAdapter;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

public class ShareTargetClickListener implements View.OnClickListener {
    public final ShareTargetAdapter adapter;
    public final ShareBean bean;
    public final int position;

    public ShareTargetClickListener(ShareTargetAdapter adapter, ShareBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PluginAgent.onClick(v);
        // The listener is called without a null check, so it must be set before any click or this
        // throws NullPointerException.
        adapter.listener.onShareTargetClick(bean, position);
    }
}
