/*
 * RxJava consumer run when the paper erasure save emits: it tells the activity the save is
 * complete and then closes the screen.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class PaperErasureDoneConsumer implements Consumer {
    public final PaperErasureActivity activity;

    public PaperErasureDoneConsumer(PaperErasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        PaperErasureActivity activity = this.activity;
        // The same completion and finish follow whether the Boolean is true or false.
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onSaveComplete();
        activity.finish();
    }
}
