/*
 * Shows a centered tip dialog holding an image, closed by its done button, by back, or by a touch
 * outside. The constructor does all the setup: it inflates the layout, loads the drawable into the
 * ImageView through Glide, and sizes the window to the screen minus fixed margins. onClick
 * dismisses only when the clicked view is the done button.
 */
package app.tasks;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorrador.bigbang.ocr.common.ui.R;

public final class OralCollectTipDialog extends Dialog implements View.OnClickListener {
    public OralCollectTipDialog(Context context) {
        super(context, R.style.dialog_style);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_oral_collect_tip, null);
        setContentView(inflate);
        inflate.findViewById(R.id.done).setOnClickListener(this);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.image);
        // The drawable's resource id is passed as an Integer so Glide treats it as a resource
        // model and loads it asynchronously.
        Glide.with(imageView).load(Integer.valueOf(R.drawable.oral_collect_im)).into(imageView);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Size the dialog to the screen minus fixed margins
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // getDimensionPixelOffset truncates to whole pixels; for example, a 1080 px wide screen
        // with dp_56 resolving to 168 px gives a width of 912.
        attributes.width = widthPixels - context.getResources().getDimensionPixelOffset(R.dimen.dp_56);
        // Same rule for height: a 2340 px tall screen with dp_100 resolving to 300 px gives 2040.
        attributes.height = heightPixels - context.getResources().getDimensionPixelOffset(R.dimen.dp_100);
        getWindow().setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (view.getId() == R.id.done) {
            dismiss();
        }
    }
}
