/*
 * A bottom-anchored guide dialog that plays an animated GIF and offers two buttons, a sample scan
 * and a normal scan, each reported to a ScanChoiceListener. The constructor builds the whole
 * window: it inflates the layout, starts the GIF load, clips the content to rounded corners,
 * blocks back-key and outside-tap cancellation, and sets the width to the screen width minus a
 * fixed margin. The caller must assign listener before a button can be tapped.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.common.FileUtils;
import com.bumptech.glide.Glide;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

public class NewUserGuideDialog extends Dialog implements View.OnClickListener {
    public final Context context;
    /**
     * Never set inside this class; a tap while it is still null throws NullPointerException in
     * onClick.
     */
    public ScanChoiceListener listener;

    public interface ScanChoiceListener {
        void onNormalScan();

        void onSampleScan();
    }

    public NewUserGuideDialog(@NonNull Context context) {
        super(context, R.style.dialog_style);
        this.context = context;
        // Inflated with no parent, so the root's layout parameters are not applied; the window
        // size is set on the window instead.
        View viewInflate = LayoutInflater.from(context).inflate(R.layout.dialog_new_user_guide, null);
        setContentView(viewInflate);
        viewInflate.findViewById(R.id.scan_sample).setOnClickListener(this);
        viewInflate.findViewById(R.id.scan_normal).setOnClickListener(this);
        // The GIF is read from the app's assets and decoded as an animation by Glide.
        Glide.with(getContext())
                .asGif()
                .load("file:///android_asset/sample_scan.gif")
                .into((ImageView) viewInflate.findViewById(R.id.gif));
        // setOutlineSpotShadowColor exists only from API 28 (P), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            viewInflate.setOutlineSpotShadowColor(FileUtils.getColor(R.color.transparent));
        }
        viewInflate.setClipToOutline(true);
        // Together with setClipToOutline, this clips the content to the provider's rounded
        // rectangle.
        viewInflate.setOutlineProvider(new RoundedOutlineProvider(this));
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getWindow();
        window.setWindowAnimations(R.style.AppTipDialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int i = displayMetrics.widthPixels;
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // For example, a 1080-pixel-wide screen and a 144-pixel offset give a window width of 936.
        attributes.width = i - context.getResources().getDimensionPixelOffset(R.dimen.dp_48);
        getWindow().setAttributes(attributes);
        // 80 equals Gravity.BOTTOM, so the dialog sits at the bottom edge of the screen.
        window.setGravity(80);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        PluginAgent.onClick(view);
        // A sample scan dismisses the dialog after notifying the listener; a normal scan only
        // notifies and leaves the dialog open.
        if (view.getId() == R.id.scan_sample) {
            this.listener.onSampleScan();
            dismiss();
        } else if (view.getId() == R.id.scan_normal) {
            this.listener.onNormalScan();
        }
    }

    @Override // android.app.Dialog
    public void show() {
        super.show();
    }
}
