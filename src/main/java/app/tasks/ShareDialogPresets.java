/*
 * Builds two bottom-anchored, full-width dialogs. One chooses between sharing the whole page or
 * the current one. The other is for copy results, with a caller title and camera and photo buttons
 * whose opacity reflects two flags. Action buttons run the caller's listener and close through
 * DialogActionListener; cancel buttons only close.
 */
package app.tasks;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;

public abstract class ShareDialogPresets {

    /**
     * Listeners may be null; modes 7 and 8 of DialogActionListener then just close the dialog.
     */
    public static void showShareSelectDialog(ScanFileListActivity activity, View.OnClickListener onWholeListener, View.OnClickListener onCurrentListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share_select_for_big_mode, null);
        // Content and cancelable are set after show(), once the dialog has built its own layout.
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.dialog_style).create();
        dialog.show();
        dialog.setCancelable(true);
        dialog.setContentView(view);
        view.findViewById(R.id.tv_share_whole_page).setOnClickListener(new DialogActionListener(onWholeListener, dialog, 7));
        view.findViewById(R.id.tv_share_current_page).setOnClickListener(new DialogActionListener(onCurrentListener, dialog, 8));
        // Cancel uses DismissClickListener, which only dismisses without calling any listener.
        view.findViewById(R.id.cancel_btn).setOnClickListener(new DismissClickListener(dialog, 4));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.AppTipDialog);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // Width comes from the default display's metrics; without a WindowManager those stay zero.
        WindowManager windowManager = (WindowManager) dialogWindow.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(dm);
        }
        int widthPixels = dm.widthPixels;
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = widthPixels;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    /**
     * Both buttons are wired whatever the flags; the flags only set opacity, so a dimmed button
     * still runs its listener and closes the dialog.
     */
    public static void showCopyResultDialog(boolean isCameraEnable, boolean isPhotoEnable, Context context, String title, View.OnClickListener onCameraListener, View.OnClickListener onPhotoListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_copy_result, null);
        // Content and cancelable are set after show(), once the dialog has built its own layout.
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog_style).create();
        dialog.show();
        dialog.setCancelable(true);
        dialog.setContentView(view);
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
        // The width is stored in lp here but only reaches the window at setAttributes below, after
        // the buttons and title are set up.
        lp.width = widthPixels;

        View cameraBtn = view.findViewById(R.id.camera_btn);
        // A true flag gives 25% opacity and false gives full opacity, e.g. isCameraEnable true
        // dims the camera button.
        cameraBtn.setAlpha(isCameraEnable ? 0.25f : 1.0f);
        cameraBtn.setOnClickListener(new DialogActionListener(onCameraListener, dialog, 9));
        View photoBtn = view.findViewById(R.id.photo_btn);
        photoBtn.setAlpha(isPhotoEnable ? 0.25f : 1.0f);
        photoBtn.setOnClickListener(new DialogActionListener(onPhotoListener, dialog, 10));
        view.findViewById(R.id.cancel_btn).setOnClickListener(new DismissClickListener(dialog, 6));
        TextView titleTv = (TextView) view.findViewById(R.id.title);
        titleTv.setText(title);

        dialogWindow.setAttributes(lp);
        // Gravity is set last, after the attributes, so the sheet sits at the bottom at full
        // width.
        dialogWindow.setGravity(Gravity.BOTTOM);
    }
}
