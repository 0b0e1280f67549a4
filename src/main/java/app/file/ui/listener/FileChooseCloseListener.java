/*
 * Closes the file choose screen when the view this listener is attached to is clicked.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.FileChooseActivity;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

/**
 * FileChooseCloseListener 类，用于处理文件选择界面的关闭操作。
 * 实现 View.OnClickListener 接口，用作视图点击事件的监听器。
 */
public class FileChooseCloseListener implements View.OnClickListener {
    public final FileChooseActivity activity;

    /**
     * 构造函数，初始化监听器与文件选择界面的关联。
     *
     * @param fileChooseActivity FileChooseActivity 实例，关闭操作应作用于此界面。
     */
    public FileChooseCloseListener(FileChooseActivity fileChooseActivity) {
        this.activity = fileChooseActivity;
    }

    /**
     * 处理视图点击事件。当视图被点击时，触发关闭文件选择界面。
     *
     * @param v 被点击的视图。
     */
    @Override
    public void onClick(View v) {
        // PluginAgent receives the click before finish is called on the activity. The listener
        // keeps no state other than the activity.
        PluginAgent.onClick(v);
        this.activity.finish();
    }
}
