/*
 * Base click listener for dialog buttons shown with an optional check box row. It reads the row's
 * tag as the checked state and hands it to onToggle.
 */
package app.tasks;

import android.view.View;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;

/**
 * 被点击尝试打钩项目
 */
public abstract class CheckedClickListener implements View.OnClickListener {
    /**
     * DialogUtils sets this when the check box row is shown. While it is null, clicks do nothing.
     * The reference is weak, so the listener does not keep the row alive.
     */
    public WeakReference viewRef;

    @Override
    public final void onClick(View v) {
        if (viewRef == null) {
            return;
        }

        //点击的时候，找到用于"被打钩"的父层布局，查看当前勾的选择状态，并回调
        LinearLayout linearLayout = (LinearLayout) viewRef.get();
        if (linearLayout != null) {
            Object tag = linearLayout.getTag();
            // A missing tag counts as unchecked; any non-null tag must be a Boolean.
            onToggle(v, tag != null && (Boolean) tag);
        }
    }

    public abstract void onToggle(View v, boolean toggle);
}
