/*
 * Builds a guide dialog pinned to the top of the window over A4AdjustActivity from the
 * new_guide_printer_dialog layout. The guide view and the close button get
 * GuideDialogClickListener kinds 0 and 1. Kind 0 forwards to the public listener field, which must
 * be assigned before the guide is tapped. The window gets a transparent background and is sized to
 * the display width with wrap-content height.
 */
package app.dialog3;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.ClickDispatcher3;

/**
 * Printer guide dialog shown at the top of the screen.
 */
public final class GuideDialog extends Dialog {
    public final View guideView;
    public ClickDispatcher3 listener;

    public final View rootView;

    /**
     * Builds the printer guide dialog, full screen width at the top of the window.
     */
    public GuideDialog(A4AdjustActivity activity) {
        super(activity, R.style.dialog_style);

        // Inflated with a null parent, so the dialog size comes from the window attributes set
        // below.
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.new_guide_printer_dialog, null);
        setContentView(dialogView);
        this.rootView = findViewById(R.id.root);
        this.guideView = dialogView.findViewById(R.id.guide);
        this.guideView.setOnClickListener(new GuideDialogClickListener(this, 0));
        dialogView.findViewById(R.id.close).setOnClickListener(new GuideDialogClickListener(this, 1));
        // Back press and touches outside both close the dialog without passing through the click
        // listeners.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager windowManager = (WindowManager) activity.getSystemService("window");
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Width is the raw display width in pixels, e.g. 1080 on a 1080-pixel-wide screen. The -2
        // below is WRAP_CONTENT for the height.
        int screenWidth = metrics.widthPixels;
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = screenWidth;
        attributes.height = -2;
        attributes.gravity = Gravity.TOP;
        getWindow().setAttributes(attributes);
        window.setGravity(Gravity.TOP);
    }
}
