/*
 * RxJava error consumer for the picture restore on the color adjust screen; it only logs the
 * throwable, and the cast fails if it is not a Throwable.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;

import io.reactivex.functions.Consumer;

public class RestoreErrorConsumer implements Consumer {
    public RestoreErrorConsumer(ColorAdjustActivity colorAdjustActivity) {
    }

    @Override
    public void accept(Object throwable) throws Exception {
        LogUtils.error(true, "ColorAdjustActivity", "restoreModifyPictures exception!", (Throwable) throwable);
    }
}
