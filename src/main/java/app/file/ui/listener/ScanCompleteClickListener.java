package app.file.ui.listener;

import android.view.View;

/**
 * 扫描完成页面的视图点击监听器类。
 * 该类实现了 View.OnClickListener 接口，用于处理视图的点击事件。
 * 通过静态实例共享同一个监听器。
 */
public final class ScanCompleteClickListener implements View.OnClickListener {
    // 静态共享实例。
    public static final ScanCompleteClickListener INSTANCE = new ScanCompleteClickListener();

    /**
     * One shared INSTANCE. Clicks do nothing, so the listener only makes a view clickable.
     */
    public ScanCompleteClickListener() {
    }

    /**
     * 处理视图的点击事件。
     * @param view 被点击的视图。
     */
    @Override
    public final void onClick(View view) {
        // 点击时不执行任何操作。
    }
}
