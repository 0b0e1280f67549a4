package app.scan.crop;

import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ui.callback.RvViewPageChangeListener;
import com.dorrador.bigbang.ocr.file.ui.controller.SignatureController;

import app.scan.file.business.ScanFileUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * A custom {@link RvViewPageChangeListener.PageChangeCallback} for handling changes in the signature page display and state.
 * It manages the visibility of views based on the current page and updates related data.
 */
public final class SignaturePageChangeListener implements RvViewPageChangeListener.PageChangeCallback {

    public final SignatureController controller;

    /**
     * 当页面被选中时调用
     *
     * @param view  选中的视图
     * @param i     选中页的位置
     */
    @Override
    public final void onPageSelected(View view, int i) {
        SignatureController controller = this.controller;
        Intrinsics.checkNotNullParameter(controller, "this$0");

        // 标记存在时只清除标记，跳过本次页面切换处理
        if (controller.skipPageChange) {
            // The flag is one-shot. Clearing it here means only the next selection event is
            // skipped, and later ones are handled again.
            controller.skipPageChange = false;
        } else {
            // Update the current index and notify the callback of the change
            int currentIndex = controller.currentIndex = controller.findCurrentIndex();
            // currentIndex is stored on the controller before the callback fires, so the callback
            // and the controller agree on the index.
            LogUtils.logWithTag(controller.tag, Intrinsics.stringPlus("RvViewPageChangeListener: onIndexChange called with mCurrentIndex = ", Integer.valueOf(currentIndex)));

            // 通知A4AdjustSignCallback索引已更改
            A4AdjustSignCallback callback = controller.signCallback;
            if (callback != null) {
                callback.onIndexChanged(controller.currentIndex);
            }

            // 如果编辑面板是可见状态，则将其隐藏并重新显示列表面板
            if (controller.signatureEditBinding.getRoot().getVisibility() == 0) {
                ScanFileUtils.hideViewAnimated(controller.signatureEditBinding.getRoot());
                // Visibility is forced to 8 (View.GONE) right after the animated hide. Later
                // visibility checks here and in SignatureVisibilityRunnable then see the panel as
                // not visible at once.
                controller.signatureEditBinding.getRoot().setVisibility(8);
                ScanFileUtils.animateViewVisibility(controller.signatureListBinding.getRoot(), true, true);
            }
        }
    }

    /**
     * 构造函数，初始化本类所持有的控制器引用
     */
    public SignaturePageChangeListener(SignatureController signatureController) {
        this.controller = signatureController;
    }
}
