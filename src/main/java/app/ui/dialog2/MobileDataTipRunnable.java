/*
 * A Runnable that, when run, builds a dialog through AppUtils.createCommonDialog from the
 * mobile_data_tip strings, with the scenes text placed into the content string. The continue
 * action gets the context and the listener, the cancel action only the listener.
 */
package app.ui.dialog2;

import android.content.Context;

import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.ui.R;

public final class MobileDataTipRunnable implements Runnable {

    public final Context context;
    /**
     * Used as the format argument of mobile_data_tip_content.
     */
    public final String scenes;
    public final MobileDataTipHelper.Listener listener;

    public MobileDataTipRunnable(Context context, String str, MobileDataTipHelper.Listener aVar) {
        this.context = context;
        this.scenes = str;
        this.listener = aVar;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Context context = this.context;
        String scenes = this.scenes;
        MobileDataTipHelper.Listener listener = this.listener;
        // Every string is resolved from the context when run() executes, not when the Runnable is
        // built.
        AppUtils.createCommonDialog(context, context.getString(R.string.mobile_data_tip_tittle),
                context.getString(R.string.mobile_data_tip_content, scenes), context.getString(R.string.dialog_continue),
                context.getString(R.string.dialog_cancel), context.getString(R.string.no_more_reminders), false, 0,
                new MobileDataContinueAction(context, listener), new MobileDataCancelAction(listener), false);
    }
}
