/*
 * Stateless listener whose onClick is empty; the single static instance can be reused wherever
 * such a listener is needed.
 */
package app.login.fragment.listener;

import android.view.View;

/**
 * 空点击事件，不做操作
 */
public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
