/*
 * Places a dialog window at the bottom of the screen, full width and as tall as its content, with
 * an animation style the caller passes, such as one of the three constants. The edited attributes
 * take effect only through the final setAttributes call.
 */
package app.image.loader;

import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.vivo.hiboard.share.R;

/**
 * 底部弹窗dialog工具类。
 */
public class BottomDialogUtils {
    public static final int smallAnimation = R.style.share_sdk_BottomDialogSmallAnimation;
    public static final int middleAnimation = R.style.share_sdk_BottomDialogMiddleAnimation;
    public static final int largeAnimation = R.style.share_sdk_BottomDialogLargeAnimation;

    /**
     * 设置位于底部的dialog的位置和入场动画。
     */
    public static void setupBottomDialog(Window window, int animId) {
        // A null window is ignored without any change.
        if (window == null) {
            return;
        }

        //获取WindowManager.LayoutParams
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        //设置位置和尺寸
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        //设置动画
        window.setWindowAnimations(animId);

        //应用layoutParams
        window.setAttributes(layoutParams);
    }
}
