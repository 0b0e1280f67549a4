/*
 * When the loading dialog is cancelled, passes two cancel messages to LogUtils.a and asks the
 * shared RecognitionClient to cancel requests tagged translation_tag. Only requests sent with that
 * exact tag are affected.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;

import app.network.task.RecognitionClient;

/**
 * 取消翻译操作
 */
public final class TranslationCancelListener implements LoadingDialog.Builder.CancelListener {
    public final TextRecognitionResultEditActivity activity;

    public TranslationCancelListener(TextRecognitionResultEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        LogUtils.a(true, "RecognitionResultEditForSingleActivity", "cancel translation");
        LogUtils.a(true, "RecognitionResultEditForSingleActivity", "cancel Translation Request");
        RecognitionClient.getInstance().cancelByTag("translation_tag");
    }
}
