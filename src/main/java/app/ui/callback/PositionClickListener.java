/*
 * Click handler that fixes an item position when it is built. On each click it first passes the
 * view to PluginAgent, then calls the callback with that position and the clicked view.
 */
package app.ui.callback;

import android.view.View;

import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

/*
 * 点击事件，通过回调传递 position
 */
public final class PositionClickListener implements View.OnClickListener {

    public final PositionClickCallback callback;
    public final int position;

    public interface PositionClickCallback {
        void onItemClick(int position, View view);
    }

    public PositionClickListener(PositionClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // PluginAgent sees the click before the callback runs; a null callback fails only when a
        // click happens.
        PluginAgent.onClick(v);
        callback.onItemClick(position, v);
    }

}
