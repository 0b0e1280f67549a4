/*
 * Success handler for the remaining-times query started in PaintTaskDialog.show. It records
 * whether any times remain and writes the count into the dialog's notice text.
 */
package h.s.a.a.g1.i.dialog;

import com.dorrador.bigbang.ocr.cynodex.R;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class LeftTimesConsumer implements Consumer {
    public final PaintTaskDialog dialog;

    @Override
    public final void accept(Object o) {
        PaintTaskDialog dialog = this.dialog;
        Integer leftTimes = (Integer) o;
        Objects.requireNonNull(dialog);
        // A count of zero or less leaves both paint choices blocked behind a toast.
        dialog.hasTimesLeft = leftTimes.intValue() > 0;
        dialog.noticeView.setText(dialog.context.getString(R.string.left_times, leftTimes));
    }

    public LeftTimesConsumer(PaintTaskDialog dialog) {
        this.dialog = dialog;
    }
}
