/*
 * Shows a full-width dialog anchored to the bottom of the screen, with camera and photo buttons
 * and a cancel button. showSelectDialog inflates the layout and shows the dialog, then installs
 * the content. Each caller listener is wrapped in a DialogActionListener together with the dialog,
 * and cancel gets a DismissClickListener on the same dialog. The window's animation, transparent
 * background, width and gravity are set last, after show() has created the window.
 */
package app.tasks;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.resource.ThemeManager;
import com.dorrador.bigbang.ocr.common.ui.R;

public abstract class ImageSourceDialog {
    public static void showSelectDialog(Context context, View.OnClickListener onClickListener, View.OnClickListener onClickListener2) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_move_select, null);
        // Content and cancelable are set after show(), once the dialog has built its own layout.
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog_style).create();
        dialog.show();
        dialog.setCancelable(true);
        dialog.setContentView(inflate);
        inflate.findViewById(R.id.camera_btn).setOnClickListener(new DialogActionListener(onClickListener, dialog, 5));
        inflate.findViewById(R.id.photo_btn).setOnClickListener(new DialogActionListener(onClickListener2, dialog, 6));
        TextView textView = (TextView) inflate.findViewById(R.id.cancel_btn);
        // The cancel text colour comes from the current theme through ThemeManager rather than
        // from the layout.
        textView.setTextColor(ThemeManager.getInstance().getColor(R.color.Brand_function));
        textView.setOnClickListener(new DismissClickListener(dialog, 3));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AppTipDialog);
        // A transparent window background lets the inflated layout's own shape and corners show.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Stretch the dialog over the full screen width and pin it to the bottom
        WindowManager windowManager = (WindowManager) window.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Without a window manager the metrics are never filled, so widthPixels stays at its
        // default of 0.
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        }
        int i = displayMetrics.widthPixels;
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = i;
        window.setAttributes(attributes);
        // 80 is Gravity.BOTTOM, which places the dialog at the screen's lower edge.
        window.setGravity(80);
    }
}
