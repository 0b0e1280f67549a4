/*
 * Shared error consumer for the guide's Rx chains that writes the error's string form to the error
 * log.
 */
package app.guide;

import com.dorrador.bigbang.ocr.activity.NewGuideActivity;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.functions.Consumer;

public final class GuideErrorLogger implements Consumer {
    public static final GuideErrorLogger INSTANCE;

    static {
        GuideErrorLogger guideErrorLogger = new GuideErrorLogger();
        INSTANCE = guideErrorLogger;
    }

    @Override
    public final void accept(Object object) {
        // The argument must be a Throwable; a null one is logged as the text "null" by
        // String.valueOf.
        Throwable throwable = (Throwable)object;
        LogUtils.e(String.valueOf(throwable));
    }
}
