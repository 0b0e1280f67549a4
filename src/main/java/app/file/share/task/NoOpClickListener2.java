/*
 * A click listener that only reports the click to PluginAgent; the ShareHandler passed to the
 * constructor is not kept.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

import android.view.View;

import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

public class NoOpClickListener2 implements View.OnClickListener {
    public NoOpClickListener2(ShareHandler shareHandler) {
    }

    @Override
    public void onClick(View view) {
        PluginAgent.onClick(view);
    }
}
