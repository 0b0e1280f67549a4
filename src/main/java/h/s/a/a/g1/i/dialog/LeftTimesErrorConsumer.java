/*
 * Error handler for the remaining-times query. Any failure counts as no times left: hasTimesLeft
 * becomes false and the notice shows 0, and the Throwable is not used.
 */
package h.s.a.a.g1.i.dialog;

import com.dorrador.bigbang.ocr.cynodex.R;

import io.reactivex.functions.Consumer;

public final class LeftTimesErrorConsumer implements Consumer {
    public final PaintTaskDialog dialog;

    @Override
    public final void accept(Object o) {
        PaintTaskDialog dialog = this.dialog;
        Throwable throwable = (Throwable) o;
        dialog.hasTimesLeft = false;
        dialog.noticeView.setText(dialog.context.getString(R.string.left_times, 0));
    }

    public LeftTimesErrorConsumer(PaintTaskDialog dialog) {
        this.dialog = dialog;
    }
}
