/*
 * Shows a bottom sheet with three sync-type radio buttons and a cancel button. The constructor
 * inflates the layout and sizes the window to full screen width, pinned to the bottom. show then
 * checks the button matching the current setting read from ICloudApi and attaches a
 * CloudTypeClickListener to each button, which does the selection, notifies listener and
 * dismisses. Only the cancel button is routed to onClick here.
 */
package app.donate;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.dorrador.bigbang.ocr.cloud.R;
import com.dorrador.bigbang.ocr.cloud_api.ICloudApi;
import com.xiaojinzi.component.impl.service.ServiceManager;

/**
 * 云同步下载-仅wifi
 */
public final class CloudTypeDialog extends Dialog implements View.OnClickListener {

    public final Context context;
    /**
     * 接受监听
     */
    public app.cloud.sync.listener.SyncTypeChoiceListener listener;
    public final AppCompatRadioButton radioFirst, radioSecond,radioThird;

    public CloudTypeDialog(Context context) {
        super(context, R.style.dialog_style);
        this.context = context;
        final View view = LayoutInflater.from(context).inflate(R.layout.select_type_dialog, null);
        setContentView(view);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        radioFirst = view.findViewById(R.id.radio_0);
        radioSecond = view.findViewById(R.id.radio_1);
        radioThird = view.findViewById(R.id.radio_2);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window win = getWindow();
        win.setWindowAnimations(R.style.AppTipDialog);
        win.setBackgroundDrawableResource(android.R.color.transparent);
        final DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        // The width comes from the default display's pixel width, so the dialog spans the whole
        // screen while the height wraps its content.
        manager.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = width;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        win.setGravity(Gravity.BOTTOM);
    }

    @Override
    public final void show() {
        super.show();
        // Maps the stored value to a button: -1 checks the third, 0 the first and any other value
        // the second, so a value of 1 shows the second button checked.
        int onlyWifiSync = ServiceManager.get(ICloudApi.class).isOnlyWifiSync();
        if (onlyWifiSync == -1) {
            radioThird.setChecked(true);
            radioSecond.setChecked(false);
            radioFirst.setChecked(false);
        } else if (onlyWifiSync == 0) {
            radioFirst.setChecked(true);
            radioSecond.setChecked(false);
            radioThird.setChecked(false);
        } else {
            radioSecond.setChecked(true);
            radioFirst.setChecked(false);
            radioThird.setChecked(false);
        }
        // Listeners are created again on every show, replacing those from an earlier show; actions
        // 0, 1 and 2 follow the button order.
        radioFirst.setOnClickListener(new CloudTypeClickListener(this,0));
        radioSecond.setOnClickListener(new CloudTypeClickListener(this,1));
        radioThird.setOnClickListener(new CloudTypeClickListener(this,2));
    }

    @Override
    public final void onClick(View v){
        // Only the cancel view is registered with this dialog, so any other id has no effect.
        if (v.getId() == R.id.cancel) {
            dismiss();
        }
    }

}
