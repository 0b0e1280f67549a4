/*
 * Shows a bottom-sheet dialog with three sources (scan, album and file) and a close button, and
 * reports the choice to a NetCallback as onHomeAction with 0, 1 or 2. The constructor inflates the
 * layout, wires all four buttons to this dialog's onClick, and sets the window to full screen
 * width, wrapped height, a transparent background and bottom gravity. Choosing a source cancels
 * the dialog only after the callback has run.
 */
package app.dialog4;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.dorrador.bigbang.ocr.common.net.NetCallback;
import com.dorrador.bigbang.ocr.common.ui.R;

public final class SignaturePickerDialog extends Dialog implements View.OnClickListener {
    public final NetCallback callback;

    public SignaturePickerDialog(FragmentActivity context, NetCallback listener) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_signature_layout, null);
        setContentView(contentView);
        
        contentView.findViewById(R.id.close).setOnClickListener(this);
        contentView.findViewById(R.id.item_scan).setOnClickListener(this);
        contentView.findViewById(R.id.item_album).setOnClickListener(this);
        contentView.findViewById(R.id.item_file).setOnClickListener(this);
        
        // A touch outside the window cancels the dialog, just as the close button does.
        setCanceledOnTouchOutside(true);
        
        Window window = getWindow();
        window.setWindowAnimations(R.style.AppTipDialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // The width comes from the default display's metrics. On a screen 1080 pixels wide the
        // dialog is 1080 pixels wide, whatever width the theme gives dialogs.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        window.setGravity(Gravity.BOTTOM);

        this.callback = listener;
    }

    @Override
    public final void onClick(View v) {
        // With a null callback the three source items do nothing and the dialog stays open; only
        // close or an outside touch dismisses it.
        int id = v.getId();
        if (id == R.id.close) {
            this.cancel();
        } else if (id == R.id.item_scan) {
            if (this.callback != null) {
                this.callback.onHomeAction(0);
                this.cancel();
            }
        } else if (id == R.id.item_album) {
            if (this.callback != null) {
                this.callback.onHomeAction(1);
                this.cancel();
            }
        } else if (id == R.id.item_file) {
            if (this.callback != null) {
                this.callback.onHomeAction(2);
                this.cancel();
            }
        }
    }
}
