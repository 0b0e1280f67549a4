package app.file.ui.listener;

import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;

import app.api.banner.RecognitionNetUtils;

/**
 * 当加载对话框的取消按钮被点击时，该方法将被调用。
 * 它负责取消服务器请求，并记录相关日志。
 */
public final class RecognitionCancelListener3 implements LoadingDialog.Builder.CancelListener {
    // Activity实例的引用，用于访问Activity的属性和方法。
    public final TextRecognitionResultEditActivity activity;

    /**
     * 构造函数，初始化Activity的引用。
     * @param activity 当前Activity的实例。
     */
    public RecognitionCancelListener3(TextRecognitionResultEditActivity activity) {
        // Only the activity is held. onCancel sets isCancelServerRequest before cancelling, and
        // reads recognizeTag when the user cancels.
        this.activity = activity;
    }

    /**
     * 当加载对话框的取消按钮被点击时，该方法将被调用。
     * 它取消正在进行的网络请求，并记录相关日志。
     */
    @Override
    public final void onCancel() {
        // 标记识别过程已被取消。
        this.activity.isCancelServerRequest = true;
        // 记录取消请求的日志。
        LogUtils.a(true, "RecognitionResultEditForSingleActivity", "cancel Server Request");
        // 使用RecognitionNetUtils取消与当前请求相关的网络请求。
        RecognitionNetUtils.getInstance().cancelRequests(this.activity.recognizeTag);
    }
}
