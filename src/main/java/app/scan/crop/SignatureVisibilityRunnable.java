/*
 * Runnable that switches the signature controller between its edit panel and its list panel,
 * depending on whether a signature is selected. A non-null ImageSignature shows the edit panel and
 * hides the list; null does the reverse. Each branch first checks the edit panel's current
 * visibility, so a run that would change nothing does nothing. Repeated runs with the same
 * signature therefore do not restart the animations.
 */
package app.scan.crop;

import com.dorrador.bigbang.ocr.file.bean.ImageSignature;
import com.dorrador.bigbang.ocr.file.ui.controller.SignatureController;

import app.scan.file.business.ScanFileUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * 一个实现了 `Runnable` 接口的类，用于在签名选中状态发生变化时切换显示的面板。
 */
public final class SignatureVisibilityRunnable implements Runnable {

    /**
     * 执行签名面板与列表面板之间的显示切换逻辑。
     */
    @Override
    public final void run() {
        ImageSignature signature = this.imageSignature;
        SignatureController controller = this.controller;
        Intrinsics.checkNotNullParameter(controller, "this$0");

        // 如果图片签名存在且编辑面板不可见，则显示编辑面板并隐藏列表面板
        if (signature != null && controller.signatureEditBinding.getRoot().getVisibility() != 0) {
            ScanFileUtils.animateViewVisibility(controller.signatureEditBinding.getRoot(), true, true);
            ScanFileUtils.hideViewAnimated(controller.signatureListBinding.getRoot());
        } 
        // 如果图片签名不存在并且编辑面板可见，则显示列表面板并将编辑面板隐藏
        else if (signature == null && controller.signatureEditBinding.getRoot().getVisibility() == 0) {
            ScanFileUtils.animateViewVisibility(controller.signatureListBinding.getRoot(), true, true);
            ScanFileUtils.hideViewAnimated(controller.signatureEditBinding.getRoot());
        }
    }

    // 用于存储传入的 `SignatureController` 和 `ImageSignature` 对象
    public final ImageSignature imageSignature;
    public final SignatureController controller;

    /**
     * 构造函数初始化必要参数。
     *
     * @param imageSignature 图像签名数据模型，用于判断当前状态是否包含签名。
     * @param controller     控制器实例，负责UI交互逻辑的处理。
     */
    public SignatureVisibilityRunnable(ImageSignature imageSignature, SignatureController controller) {
        this.imageSignature = imageSignature;
        this.controller = controller;
    }
}
