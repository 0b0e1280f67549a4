/*
 * Runnable that writes the recognise-again page counter into the controller's index text view. The
 * total is captured when the runnable is built, while the current position is read from the
 * controller when it runs.
 */
package app.scan.crop;

import android.widget.TextView;

import com.dorrador.bigbang.ocr.file.ui.controller.RecognizeAgainController;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * 用于处理“再次识别”页面的进度更新操作。
 */
public final class RecognizeAgainProgressUpdater implements Runnable {

    public final RecognizeAgainController controller;
    public final int total;

    /**
     * 以 " 当前/总数 " 的格式更新进度文本。
     */
    @Override
    public final void run() {
        RecognizeAgainController controller = this.controller;
        int total = this.total;
        Intrinsics.checkNotNullParameter(controller, "this$0");

        // 更新文本框显示进度信息
        TextView indexView = controller.getIndexText();
        // Without a text view there is nothing to update, so the runnable returns without effect.
        if (indexView != null) {
            Locale locale = Locale.US;
            // getCurrentPosition is zero-based, hence the +1: position 0 of 5 shows " 1/5 ", with
            // a space on each side. Locale.US keeps the digits ASCII whatever the device locale
            // is.
            String text = String.format(locale, " %d/%d ", Arrays.copyOf(new Object[]{controller.getCurrentPosition() + 1, Integer.valueOf(total)}, 2));
            Intrinsics.checkNotNullExpressionValue(text, "format(locale, format, *args)");
            indexView.setText(text);
        }
    }

    /**
     * 构建进度更新器的时候需要提供必要的状态值。
     */
    public RecognizeAgainProgressUpdater(RecognizeAgainController controller, int total) {
        this.controller = controller;
        this.total = total;
    }
}
