package app.scan.crop;

import android.view.animation.Animation;

import app.storage.KeyValueStore;
import file.ui.dialog.GuideFilterDialog;

import java.util.Objects;

/**
 * 动画监听器，用于在动画结束后显示 AI 滤镜指引。
 *
 * 该类实现`Animation.AnimationListener`接口，在动画结束时根据一些条件判断是否展示指引对话框。
 * 它会检查新手指引标志位、面板的 applyAll 状态以及 AI 滤镜指引是否已显示过，满足条件时向列表视图投递显示任务。
 */
public class GuideAnimationListener implements Animation.AnimationListener {

    // 构造函数，接收色彩编辑面板的实例作为参数。
    public GuideAnimationListener(ColorEditPanel panel) {
        this.panel = panel;
    }

    // 动画启动时不做任何操作。
    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * 在动画播放完成后触发此方法，根据特定逻辑决定是否显示指引弹窗。
     *
     * @param animation 已完成的动画对象实例。
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // Both store flags default to false when unset, so the guide is eligible until one of them
        // is written as true.
        ColorEditPanel panel = this.panel;
        // Throws NullPointerException here if panel is null, before any store read.
        Objects.requireNonNull(panel);

        // 判断是否需要展示指引：新手指引标记、applyAll 状态以及 AI 滤镜指引是否已经展示过
        if (!KeyValueStore.instance.store.getBoolean("show_new_guide", false) && 
            !panel.applyAll && 
            !KeyValueStore.instance.store.getBoolean("show_first_time_ai_filter_guide", false)) {
            // If the dialog hasn't been created yet, create it using the panel context
            if (panel.dialog == null) {
                // Created once and reused. GuideShowRunnable calls the dialog without a null
                // check, so it must exist before the post.
                panel.dialog = new GuideFilterDialog(panel.activity);
            }
            // Post a task to the color list view that will handle UI updates related to showing the guide
            panel.colorList.post(new GuideShowRunnable(panel));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    public final ColorEditPanel panel;
}
