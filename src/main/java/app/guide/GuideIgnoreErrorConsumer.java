/*
 * Shared error consumer that casts the incoming error to Throwable and drops it, so a chain using
 * it neither logs nor acts on errors.
 */
package app.guide;

import com.dorrador.bigbang.ocr.activity.NewGuideActivity;

import io.reactivex.functions.Consumer;

public final class GuideIgnoreErrorConsumer implements Consumer {
    public static final GuideIgnoreErrorConsumer INSTANCE;

    static {
        GuideIgnoreErrorConsumer guideIgnoreErrorConsumer = new GuideIgnoreErrorConsumer();
        INSTANCE = guideIgnoreErrorConsumer;
    }

    @Override
    public final void accept(Object object) {
        Throwable throwable = (Throwable)object;
    }
}
