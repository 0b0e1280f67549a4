/*
 * RxJava completion action for restoring modified pictures on the color adjust screen. In order,
 * it logs completion, hides loading, calls onRestoreDone, and finishes the activity.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;

import io.reactivex.functions.Action;

public class RestoreCompleteAction implements Action {
    public final ColorAdjustActivity activity;

    public RestoreCompleteAction(ColorAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() throws Exception {
        LogUtils.info(true, "ColorAdjustActivity", "restoreModifyPictures complete!");

        this.activity.dismissLoading();
        this.activity.onRestoreDone();
        this.activity.finish();
    }
}
