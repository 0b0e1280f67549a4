package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;

/**
 * 扫描文件列表切换选择模式的点击监听器实现类。
 * 该类负责处理用户点击切换选择模式按钮时的逻辑，
 * 根据当前是否处于编辑状态或云端同步服务是否忙碌，来决定进入或退出选择模式。
 */
public final class ScanFileListToggleListener implements View.OnClickListener {
    // 对ScanFileListActivity实例的引用，用于调用其方法和访问其状态。
    public final ScanFileListActivity activity;

    /**
     * 构造函数，用于初始化ScanFileListToggleListener实例。
     * @param scanfileListactivity ScanFileListActivity实例，作为事件处理的上下文。
     */
    public ScanFileListToggleListener(ScanFileListActivity scanfileListactivity) {
        // 将传入的ScanFileListActivity实例赋值给activity字段，用于后续调用。
        this.activity = scanfileListactivity;
    }

    /**
     * 点击事件的处理方法。
     * 当用户点击切换按钮时，根据条件决定是进入还是退出选择模式。
     * @param view 被点击的视图。
     */
    @Override
    public final void onClick(View view) {
        // 检查当前是否处于编辑状态或云端同步服务是否忙碌，以决定操作。
        if (this.activity.isEditing || this.activity.syncService.isBusy()) {
            // 如果处于编辑状态或同步服务忙碌，退出选择模式。
            this.activity.exitSelectMode(true);
        } else {
            // 如果非编辑状态且同步服务空闲，进入选择模式。
            this.activity.enterSelectMode(true);
        }
    }
}
