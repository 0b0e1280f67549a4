/*
 * Shared handler that returns true, marking every long press as consumed so the view does no
 * default long-press handling such as a context menu.
 */
package app.webview.ui;

import android.view.View;

/**
 * 拦截长按事件。
 * <p>
 * 功能：消费长按事件，不做其他处理。
 */
public final class LongClickBlocker implements View.OnLongClickListener {

    public static final LongClickBlocker INSTANCE = new LongClickBlocker();

    @Override
    public final boolean onLongClick(View v) {
        return true; // 消费长按事件
    }

}
