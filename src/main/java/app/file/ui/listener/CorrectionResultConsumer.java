/*
 * RxJava consumer that ignores the emitted value and asks the correction activity to export its
 * photo on each emission.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.CorrectionActivity;

import io.reactivex.functions.Consumer;

public final class CorrectionResultConsumer implements Consumer {
    public final CorrectionActivity activity;

    public CorrectionResultConsumer(CorrectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object it) {
        CorrectionActivity activity = this.activity;
        activity.exportPhoto();
    }
}
