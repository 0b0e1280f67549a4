/*
 * Stateless handler whose onClick does nothing, so the single INSTANCE can be shared by any number
 * of views.
 */
package app.webview.ui;

import android.view.View;

/**
 * 空点击器。
 * <p>
 * 功能：用于绑定空操作点击。
 */
public final class EmptyClickListener implements View.OnClickListener {

    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View v) {
        // no-op
    }

}
