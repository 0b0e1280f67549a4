package app.scan.crop;

import android.content.DialogInterface;
import android.view.View;

import app.common.DisplayUtils;
import app.storage.KeyValueStore;
import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

/**
 * GuideShowRunnable 是一个实现了 Runnable 接口的类。
 * 该类负责在颜色列表的第三项处显示指引对话框，并设置点击与关闭监听器。
 */
public class GuideShowRunnable implements Runnable{

    public final ColorEditPanel panel;

    /**
     * Constructs a new {@code GuideShowRunnable} instance that holds a reference to the specified color editing panel.
     * 
     * 构造函数用于初始化 GuideShowRunnable 的实例，并将其持有的颜色编辑面板传入其中。
     *
     * @param panel 颜色编辑面板实例，用于在 run 方法中进行相关操作。
     */
    public GuideShowRunnable(ColorEditPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        // 获取颜色列表的第三个子视图（作为目标区域）
        View view = this.panel.colorList.getLayoutManager().getChildAt(2);
        // getChildAt counts attached children, not adapter positions, so index 2 is the third
        // attached item. With fewer than three children no guide appears and the seen flag stays
        // unset.
        if (view == null) {
            return;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);// 获取目标区域在窗口中的坐标位置
        int x = location[0];// The item's x coordinate
        int y = location[1];// The item's y coordinate
        int screenHeight = DisplayUtils.getRealScreenHeight();//屏幕高度
        // The x position is shifted right by dp_8 in pixels.
        int width = x + this.panel.activity.getResources().getDimensionPixelSize(R.dimen.dp_8);//指示器位置修正
        // This is the distance from the item's bottom edge to the screen bottom. For example,
        // screen 2400, item top 1800 and item height 120 give 480.
        int height = screenHeight - y - view.getHeight();
        LogUtils.log(AppUtils.concatMixedFour("guide  ", width, " ", height));

        // 在目标区域位置弹出指引窗
        this.panel.dialog.showGuide(width, height, new View.OnClickListener() {
            /**
             * 点击指引时选中第三个颜色项。
             */
            @Override
            public void onClick(View view) {
                PluginAgent.onClick(view);
                // Index 2 matches the child the guide points at only when the first attached child
                // is position 0.
                GuideShowRunnable.this.panel.onColorItemSelected(2);
            }
        });

        // 设置弹窗的关闭回调，关闭后将AI滤镜指引已查看标志设置为 true
        this.panel.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            /**
             * 对话框关闭时调用。
             */
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The flag is set on any dismiss, tapped or not, which keeps
                // GuideAnimationListener from posting the guide again.
                KeyValueStore.instance.store.putBoolean("show_first_time_ai_filter_guide", true);
            }
        });
    }
}
