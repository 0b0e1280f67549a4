package dialog;

import android.content.Context;
import android.view.View;

import app.util2.AppUtils;

import com.dorrador.bigbang.ocr.resource.R;

/**
 * The pay view's two prompts, on the app's common dialog (AppUtils.showCommonDialog).
 */
public final class MainHandler {

    private MainHandler() {
    }

    /**
     * A notice that the payment failed, with one button that runs positive.
     */
    public static void showCommonDialog(Context context, View.OnClickListener positive, boolean cancelable) {
        AppUtils.showCommonDialog(context, null, context.getString(R.string.pay_fail),
                context.getString(R.string.i_know), null, 0, positive, null, cancelable);
    }

    /**
     * The auto-renewal agreement prompt (the Google wording when google is true); its confirm
     * button runs positive, which starts the payment.
     */
    public static void showPopupDialog(Context context, View.OnClickListener positive, boolean google) {
        AppUtils.showCommonDialog(context, context.getString(R.string.dialog_renewal_title),
                context.getString(google ? R.string.dialog_renewal_google_content : R.string.dialog_renewal_content),
                context.getString(R.string.dialog_renewal_sure), context.getString(R.string.cancel), 0,
                positive, null, true);
    }
}
