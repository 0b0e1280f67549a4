/*
 * Shared stateless RxJava consumer that logs a fixed line under the color adjust tag for each item
 * it receives.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.functions.Consumer;

public final class ColorAdjustLogConsumer implements Consumer {
    public static final ColorAdjustLogConsumer INSTANCE = new ColorAdjustLogConsumer();

    public ColorAdjustLogConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        // The emitted value is not logged, only the fixed "next" message.
        LogUtils.log(true, "ColorAdjustActivity", "next");
    }

}
