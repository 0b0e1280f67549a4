/*
 * Shows the sign_in_dialog layout as a centred tip with the AppTipDialog animation, a transparent
 * window background and a width of 85 percent of the display; the tv_sign_know button closes it.
 */
package app.dialog2;

import android.view.Gravity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorrador.bigbang.ocr.person.R;

public final class SignInDialog extends Dialog {
    public SignInDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.sign_in_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(com.dorrador.bigbang.ocr.common.ui.R.style.AppTipDialog);
        }
        // For a 720-pixel-wide display, the width becomes (int)(720 * 0.85f) = 612 pixels.
        int widthPixels = getContext().getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams layoutParams = null;
        Window window2 = getWindow();
        if (window2 != null) {
            layoutParams = window2.getAttributes();
        }
        if (layoutParams != null) {
            layoutParams.width = (int) (((float) widthPixels) * 0.85f);
        }
        if (layoutParams != null) {
            layoutParams.gravity = Gravity.CENTER;
        }
        Window window3 = getWindow();
        if (window3 != null) {
            // The transparent window background leaves only the inflated layout visible.
            window3.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Window window4 = getWindow();
        if (window4 != null) {
            // Width and gravity were set on the fetched attributes; writing them back here is what
            // applies them to the window.
            window4.setAttributes(layoutParams);
        }
        TextView textView = (TextView) findViewById(R.id.tv_sign_know);
        if (textView != null) {
            // The "I know" button only closes the dialog.
            textView.setOnClickListener(view -> dismiss());
        }
    }
}
