/*
 * Forwards each click to PluginAgent, then posts a ShareTypeTask holding this listener and its
 * captured items to the heavy-work thread's handler, so the share work runs off the click thread.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

import android.view.View;

import app.thread.HeavyworkThreadHolder;

import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import java.util.ArrayList;

public class ShareItemClickListener2 implements View.OnClickListener {
    public final ArrayList items;
    public final ShareHandler shareManager;

    public ShareItemClickListener2(ShareHandler shareHandler, ArrayList arrayList) {
        this.shareManager = shareHandler;
        this.items = arrayList;
    }

    @Override
    public void onClick(View view) {
        PluginAgent.onClick(view);
        HeavyworkThreadHolder.getHandler().post(new ShareTypeTask(this, this.items));
    }
}
