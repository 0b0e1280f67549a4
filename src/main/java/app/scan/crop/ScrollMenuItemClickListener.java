/*
 * Adapter click listener that forwards the clicked position straight to
 * ColorEditPanel.onColorItemSelected, so a menu tap selects a colour item by index in the same way
 * as the guide tap in GuideShowRunnable.
 */
package app.scan.crop;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.adapter.ScrollMenuAdapter;

/**
 * 色彩编辑面板的滚动菜单项点击监听器。
 */
public final class ScrollMenuItemClickListener implements ScrollMenuAdapter.OnItemClickListener {
    /**
     * 当滚动菜单项被点击时调用。
     * 通过面板实例触发相应的颜色选中处理。
     */
    @Override
    public final void onItemClick(View view, int pos) {
        panel.onColorItemSelected(pos);
    }

    // 色彩编辑面板实例，用于处理菜单项点击事件
    public final ColorEditPanel panel;

    /**
     * 构造函数，传入色彩编辑面板实例。
     */
    public ScrollMenuItemClickListener(ColorEditPanel panel) {
        this.panel = panel;
    }
}
