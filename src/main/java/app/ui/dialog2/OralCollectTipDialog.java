/*
 * A centered tip dialog that shows a drawable image and closes on its done button, a back press or
 * a tap outside. The constructor inflates the layout, routes the button to this class's onClick,
 * loads the image with Glide and sizes the window to the screen minus a fixed margin on each axis.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

public class OralCollectTipDialog extends Dialog implements View.OnClickListener {
    public final Context context;

    public OralCollectTipDialog(@NonNull Context context) {
        super(context, R.style.dialog_style);
        this.context = context;
        View viewInflate = LayoutInflater.from(context).inflate(R.layout.dialog_oral_collect_tip, null);
        setContentView(viewInflate);
        viewInflate.findViewById(R.id.done).setOnClickListener(this);
        ImageView imageView = (ImageView) viewInflate.findViewById(R.id.image);
        // The drawable id is passed as an Integer so Glide loads it as a resource, with the
        // request scoped through the image view.
        Glide.with(imageView).load(Integer.valueOf(R.drawable.oral_collect_im)).into(imageView);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Each axis subtracts its own dimension from the screen size: a 1080 by 2340 screen with
        // offsets of 168 and 300 gives a 912 by 2040 window.
        attributes.width = screenWidth - context.getResources().getDimensionPixelOffset(R.dimen.dp_56);
        attributes.height = screenHeight - context.getResources().getDimensionPixelOffset(R.dimen.dp_100);
        getWindow().setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        PluginAgent.onClick(view);
        // Only the done button is registered, and the id check keeps any other view from
        // dismissing.
        if (view.getId() == R.id.done) {
            dismiss();
        }
    }

    @Override // android.app.Dialog
    public void show() {
        super.show();
    }
}
