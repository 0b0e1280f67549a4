/*
 * Forwards each click to PluginAgent, then posts a FlagEvent carrying false on the default
 * EventBus.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

import android.view.View;

import app.bean.event.FlagEvent;

import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

public class CloseEventClickListener implements View.OnClickListener {
    public CloseEventClickListener(ShareHandler shareHandler) {
    }

    @Override
    public void onClick(View view) {
        PluginAgent.onClick(view);
        // Only subscribers on the default EventBus see this event, and they receive it after
        // PluginAgent has handled the click.
        org.greenrobot.eventbus.EventBus.getDefault().post(new FlagEvent(false));
    }
}
