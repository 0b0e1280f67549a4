/*
 * Builds bottom-sheet style dialogs from one layout, with a camera button, a photo button and a
 * cancel button. Each dialog is shown, given full screen width and pinned to the bottom. The two
 * action buttons run the caller's listener and then close; cancel only closes.
 */
package app.tasks;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;

public abstract class SelectDialogs {

    /**
     * Returns the already-shown dialog so the caller can keep or dismiss it. Either listener may
     * be null, since DialogActionListener's branches 11 and 12 skip a null listener and still
     * close.
     */
    public static AlertDialog createCameraPhotoDialog(Context context, View.OnClickListener onCameraListener, View.OnClickListener onPhotoListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_scanner_select, null);
        // Content and cancelable are set after show(), once the dialog has built its own layout.
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog_style).create();
        dialog.show();
        dialog.setCancelable(true);
        dialog.setContentView(view);
        view.findViewById(R.id.camera_btn).setOnClickListener(new DialogActionListener(onCameraListener, dialog, 11));
        view.findViewById(R.id.photo_btn).setOnClickListener(new DialogActionListener(onPhotoListener, dialog, 12));
        view.findViewById(R.id.cancel_btn).setOnClickListener(new DismissClickListener(dialog, 7));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.AppTipDialog);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // If no WindowManager is returned, the metrics stay at their zero defaults and the width
        // below would be 0.
        WindowManager m = (WindowManager) dialogWindow.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (m != null) {
            m.getDefaultDisplay().getMetrics(dm);
        }
        int widthPixels = dm.widthPixels;

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full display width, e.g. 1080 px, which together with bottom gravity makes the sheet
        // span the screen edge to edge.
        lp.width = widthPixels;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);

        return dialog;
    }

    /**
     * Same layout as createCameraPhotoDialog, but with the caller's texts at 16 dp and a
     * caller-set bottom padding on cancel. No dialog is returned, so the caller cannot dismiss it
     * from code.
     */
    public static void showTextSelectDialog(Context context, String cameraText, String photoText, int cancelBtnPadding, View.OnClickListener onCameraListener, View.OnClickListener onPhotoListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_scanner_select, null);
        // Content and cancelable are set after show(), once the dialog has built its own layout.
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog_style).create();
        dialog.show();
        dialog.setCancelable(true);
        dialog.setContentView(view);
        TextView cameraBtn = (TextView) view.findViewById(R.id.camera_btn);
        // Overrides the layout's text size with 16 dp, which scales with display density but not
        // with the user's font scale.
        cameraBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        cameraBtn.setText(cameraText);
        cameraBtn.setOnClickListener(new DialogActionListener(onCameraListener, dialog, 13));

        TextView photoBtn = (TextView) view.findViewById(R.id.photo_btn);
        photoBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        photoBtn.setText(photoText);
        photoBtn.setOnClickListener(new DialogActionListener(onPhotoListener, dialog, 14));
        TextView cancelBtn = (TextView) view.findViewById(R.id.cancel_btn);

        // The top padding is 14 dp converted to pixels, but cancelBtnPadding goes to setPadding as
        // is, so the caller must pass pixels; left and right padding are zeroed.
        cancelBtn.setPadding(0, AppUtils2.dpToPx(14.0f), 0, cancelBtnPadding);

        // Mode 8 of DismissClickListener, like every mode, only dismisses.
        cancelBtn.setOnClickListener(new DismissClickListener(dialog, 8));

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.AppTipDialog);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager m = (WindowManager) dialogWindow.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (m != null) {
            m.getDefaultDisplay().getMetrics(dm);
        }
        int widthPixels = dm.widthPixels;
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = widthPixels;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
    }
}
