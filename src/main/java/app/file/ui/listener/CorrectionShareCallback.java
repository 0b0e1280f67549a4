/*
 * Runs once an earlier step completes and turns the correction screen's share list into a single
 * PDF. The file name comes from the activity's exporter when one is set; otherwise null is passed.
 * A PdfGenerateCallback built from the presenter and the same list receives the outcome.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.utils.CompletionListener;
import app.file.share.task.PdfUtil;
import app.scan.task.PdfGenerateCallback;

import com.dorrador.bigbang.ocr.file.ui.activity.CorrectionActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 分享任务启动器，用于在执行分享操作之前生成PDF文件。
 */
public final class CorrectionShareCallback implements CompletionListener {
    // 对CorrectionActivity实例的引用，用于调用其成员函数和访问成员变量。
    public final CorrectionActivity activity;
    // 需要分享的文件列表。
    public final List shareList;

    /**
     * 构造函数，初始化CorrectionShareCallback实例。
     * @param correctionactivity CorrectionActivity实例，作为事件处理的上下文。
     * @param list 需要分享的文件列表。
     */
    public CorrectionShareCallback(CorrectionActivity correctionactivity, List list) {
        // 将传入的CorrectionActivity实例赋值给activity字段，用于后续调用。
        this.activity = correctionactivity;
        // 将传入的列表赋值给shareList字段，用于后续操作。
        this.shareList = list;
    }

    /**
     * 启动分享任务的方法，列表不为空时生成PDF。
     */
    @Override
    public final void onComplete() {
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        Intrinsics.checkNotNullParameter(this.shareList, "$shareList");
        // Nothing is generated without a presenter, because the result callback is built around
        // it. An empty share list also produces no PDF and no callback.
        if (this.activity.presenter != null) {
            String fileName = this.activity.exporter == null ? null : this.activity.exporter.getFileName();
            if (!this.shareList.isEmpty()) {
                PdfUtil.getInstance().createPdf(
                        this.shareList,
                        fileName,
                        new PdfGenerateCallback(this.activity.presenter, this.shareList),
                        "CorrectionActivity");
            }
        }
    }
}
