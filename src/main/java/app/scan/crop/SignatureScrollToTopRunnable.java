/*
 * Runnable that smoothly scrolls the controller's signature RecyclerView back to position 0.
 * SignatureInsertRunnable posts it onto that list after a non-empty insert.
 */
package app.scan.crop;

import com.dorrador.bigbang.ocr.file.ui.controller.SignatureController;

import kotlin.jvm.internal.Intrinsics;

/**
 * 使用Runnable接口实现，用于在签名列表中平滑滚动到顶部。
 */
public final class SignatureScrollToTopRunnable implements Runnable {

    /**
     * 使列表平滑滚动到第一个元素。
     */
    @Override
    public final void run() {
        SignatureController controller = this.controller;
        Intrinsics.checkNotNullParameter(controller, "this$0");
        
        // 列表平滑滚动至第一个位置
        controller.signatureListBinding.recyclerView.smoothScrollToPosition(0);
    }

    // 持有了外部传进来的控制器引用以便于后续操作UI或相关数据。
    public final SignatureController controller;

    /**
     * 构造函数中指定成员变量的初始化工作。
     */
    public SignatureScrollToTopRunnable(SignatureController controller) {
        this.controller = controller;
    }
}
