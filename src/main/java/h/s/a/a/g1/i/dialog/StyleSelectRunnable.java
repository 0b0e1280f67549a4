/*
 * Deferred final step of a style choice. It passes the Style to the dialog's styleCallback and
 * then dismisses the dialog, in that order. It reaches the dialog through the
 * PaintStyleDialogCallback captured by StyleClickListener.
 */
package h.s.a.a.g1.i.dialog;

import com.dorrador.bigbang.ocr.cynodex_api.bean.Style;

public final class StyleSelectRunnable implements Runnable {
    public final PaintStyleDialogCallback callback;
    public final Style style;

    @Override
    public final void run() {
        PaintStyleDialogCallback callback = this.callback;
        Style style = this.style;
        callback.dialog.styleCallback.onStyleSelected(style);
        callback.dialog.dismiss();
    }

    public StyleSelectRunnable(PaintStyleDialogCallback callback, Style style) {
        this.callback = callback;
        this.style = style;
    }
}
