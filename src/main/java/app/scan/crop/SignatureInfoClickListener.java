/*
 * Click listener for a signature info entry. On a click it first notifies the controller's
 * A4AdjustSignCallback, if one is set, and then hands a SignatureReportTask for the clicked
 * SignatureInfo to ThreadUtils.execute. Both the controller and the info are fixed at
 * construction.
 */
package app.scan.crop;

import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.file.bean.SignatureInfo;
import com.dorrador.bigbang.ocr.file.ui.controller.SignatureController;

import kotlin.jvm.internal.Intrinsics;

/**
 * 一个实现`View.OnClickListener`的监听器类，用于处理特定视图的单击事件。
 */
public final class SignatureInfoClickListener implements View.OnClickListener {

    /**
     * 在发生单击时触发相应的操作。
     *
     * @param view 被点击的视图对象
     */
    @Override
    public final void onClick(View view) {
        SignatureController controller = this.controller;
        SignatureInfo signatureInfo = this.signatureInfo;
        // These checks throw at click time if either captured reference is null, before the
        // callback is reached.
        Intrinsics.checkNotNullParameter(controller, "this$0");
        Intrinsics.checkNotNullParameter(signatureInfo, "$signatureInfo");

        // 如果回调存在，则调用其onSignatureInfoClicked方法
        A4AdjustSignCallback callback = controller.signCallback;
        // A null callback is allowed; the report task is still submitted.
        if (callback != null) {
            callback.onSignatureInfoClicked();
        }

        // 使用工具类执行针对该签名信息的任务
        ThreadUtils.execute(new SignatureReportTask(signatureInfo));
    }

    /**
     * 构造函数，用于初始化必要的依赖关系。
     *
     * @param controller     触发事件后处理逻辑所依赖的主控类实例。
     * @param signatureInfo  需要处理的数据模型对象。
     */
    public SignatureInfoClickListener(SignatureController controller, SignatureInfo signatureInfo) {
        this.controller = controller;
        this.signatureInfo = signatureInfo;
    }

    public final SignatureController controller;

    public final SignatureInfo signatureInfo;
}
