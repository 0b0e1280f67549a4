/*
 * A click listener that passes the clicked view and a fixed position to a ViewClickCallback, after
 * reporting the click to PluginAgent.
 */
package ui.click;

import android.view.View;

import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

/**
 * 点击时把被点的控件连同位置交给回调
 */

public final class PositionClickListener implements View.OnClickListener {
    public final ViewClickCallback listener;
    /**
     * Fixed at construction, so each item position needs its own listener.
     */
    public final int position;

    public PositionClickListener(ViewClickCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // PluginAgent sees the click before the callback runs.
        com.dorrador.bigbang.ocr.vcodeless.PluginAgent.onClick(view);
        listener.onItemClick(this.position, view);
    }

    /**
     * <p>
     * 处理点击操作
     * </p>
     */
    public interface ViewClickCallback {

        /**
         * 处理点击操作
         */
        void onItemClick(int position, View view);
    }
}
