/*
 * Runnable that runs after a signature insert. When the inserted text is non-empty it posts
 * SignatureScrollToTopRunnable onto the signature list's RecyclerView; an empty string leaves the
 * list where it is.
 */
package app.scan.crop;

import com.dorrador.bigbang.ocr.file.ui.controller.SignatureController;

import kotlin.jvm.internal.Intrinsics;

/**
 * 一个实现了Runnable接口、在插入新签名后处理列表滚动的类。
 */
public final class SignatureInsertRunnable implements Runnable {

    /**
     * 新插入的信息非空时，让列表滚动到顶部。
     */
    @Override
    public final void run() {
        String newInsertedInfo = this.newInsertedInfo;
        SignatureController controller = this.controller;
        Intrinsics.checkNotNullParameter(newInsertedInfo, "$newInsertedInfo");
        Intrinsics.checkNotNullParameter(controller, "this$0");

        // 如果新插入的信息非空，则投递滚动到顶部的任务
        if ((newInsertedInfo.length() > 0 ? 1 : 0) != 0) {
            // Posting queues the scroll behind messages already waiting on the view's queue,
            // instead of scrolling inside this run call.
            controller.signatureListBinding.recyclerView.post(new SignatureScrollToTopRunnable(controller));
        }
    }

    // 持有新数据和控制器的引用
    public final String newInsertedInfo;
    public final SignatureController controller;

    /**
     * @param newInsertedInfo 新插入的信息字符串
     * @param controller      签名控制器实例，用于管理UI逻辑与事件响应
     */
    public SignatureInsertRunnable(String newInsertedInfo, SignatureController controller) {
        this.newInsertedInfo = newInsertedInfo;
        this.controller = controller;
    }
}
