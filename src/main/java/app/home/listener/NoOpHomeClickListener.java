/*
 * Stateless click listener that ignores clicks; reuse the static instance instead of creating new
 * ones.
 */
package app.home.listener;

import android.view.View;

/**
 * 空点击事件，不做操作
 */
public final class NoOpHomeClickListener implements View.OnClickListener {
    public static final NoOpHomeClickListener instance = new NoOpHomeClickListener();

    @Override
    public final void onClick(View view) {
    }
}
