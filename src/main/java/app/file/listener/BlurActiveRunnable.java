/*
 * Runs the page script function blurActive() in the table item's WebView and discards any result.
 * WebView script calls must be made on the UI thread.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.TableRecognitionItem;

public final class BlurActiveRunnable implements Runnable {
    public final TableRecognitionItem item;

    public BlurActiveRunnable(TableRecognitionItem tableRecognitionItem) {
        this.item = tableRecognitionItem;
    }

    public final void run() {
        this.item.webView.evaluateJavascript("javascript:blurActive()", null);
    }
}
