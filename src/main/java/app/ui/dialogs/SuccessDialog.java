/*
 * A one-button dialog. The Builder inflates the layout, sets the text weight of the title and the
 * done button, and listens for done. build() prepares the window and centers it. A done click
 * dismisses the dialog and then calls the optional clickListener.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorrador.bigbang.ocr.person.R;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import app.common.ClickThrottle;
import com.dorrador.bigbang.ocr.common.utils.ViewUtils;

public class SuccessDialog extends Dialog {

    public static class Builder implements View.OnClickListener {
        /**
         * Called after the dialog is dismissed on a done click; if null, done only closes the
         * dialog.
         */
        public View.OnClickListener clickListener;
        public final Context context;
        public final Dialog dialog;

        public Builder(Context context) {
            this.context = context;
            this.dialog = new SuccessDialog(context);
            View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_remoce_account_success, null);
            ViewUtils.setTextWeight(70, (TextView) inflate.findViewById(R.id.title), (TextView) inflate.findViewById(R.id.done));
            this.dialog.setContentView(inflate);
            inflate.findViewById(R.id.done).setOnClickListener(this);
        }

        public Dialog build() {
            Window window = this.dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(17170445);
            }
            WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            }
            if (window != null) {
                window.setGravity(Gravity.CENTER);
            }
            // Every call returns the same dialog made in the constructor.
            return this.dialog;
        }

        @Override
        public void onClick(View view) {
            PluginAgent.onClick(view);
            int id = view.getId();
            // A done click is ignored while ClickThrottle.isWithinInterval(500L) returns true;
            // clicks from any other id are never handled.
            if (!ClickThrottle.isWithinInterval(500L) && id == R.id.done) {
                this.dialog.dismiss();
                View.OnClickListener onClickListener = this.clickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
            }
        }
    }

    public SuccessDialog(Context context) {
        super(context);
        // Tapping outside also cancels the dialog, and in that case clickListener is not called.
        setCanceledOnTouchOutside(true);
    }
}
