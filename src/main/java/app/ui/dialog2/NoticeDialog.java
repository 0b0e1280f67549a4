package app.ui.dialog2;

import android.content.Context;
import android.view.View;

import com.dorrador.bigbang.ocr.resource.R;

import app.util2.AppUtils;

/**
 * A confirmation notice: the message with confirm and cancel buttons, as the app's common dialog.
 * The callback runs when the user confirms; either button closes the dialog.
 */
public final class NoticeDialog {
    public interface Callback {
        void onConfirm();
    }

    private NoticeDialog() {
    }

    public static void show(Context context, String message, final Callback callback) {
        AppUtils.showCommonDialog(context, null, message, context.getString(R.string.confirm),
                context.getString(R.string.cancel), 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.onConfirm();
                        }
                    }
                }, null);
    }
}
