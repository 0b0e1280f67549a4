/*
 * Shows a full-width choice of three cloud types pinned to the bottom of the screen, and reports
 * the pick to a listener. Each show() reads the current type from CloudManager, checks the
 * matching radio button and installs the click handlers, so the buttons match the service every
 * time the dialog opens. The first two buttons report 0 and 1 and close the dialog at once. The
 * third reports -1 only after the user confirms in a second dialog.
 */
package app.cloud.typedialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.dorrador.bigbang.ocr.cloud.R;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.cloud.api.CloudManager;
import app.cloud.sync.listener.SyncTypeChoiceListener;
import app.util2.AppUtils;

public class CloudTypeDialog extends Dialog implements View.OnClickListener {
    public final Context context;
    public AppCompatRadioButton radioFirst, radioSecond, radioThird;

    /**
     * Has no methods of its own; the click handlers cast the listener to SyncTypeChoiceListener,
     * so any object assigned to listener must implement that interface too.
     */
    public interface TypeSelectListener {
    }

    /**
     * May stay null, in which case a choice only updates the buttons and closes the dialog.
     */
    public TypeSelectListener listener;

    public CloudTypeDialog(@NonNull Context context) {
        super(context, R.style.dialog_style);
        this.context = context;
        // Inflated without a parent, so the XML root's layout_ attributes are not applied; the
        // window parameters set below decide the size.
        View root = LayoutInflater.from(context).inflate(R.layout.select_type_dialog, null);
        setContentView(root);

        root.findViewById(R.id.cancel).setOnClickListener(this);
        radioFirst = root.findViewById(R.id.radio_0);
        radioSecond = root.findViewById(R.id.radio_1);
        radioThird = root.findViewById(R.id.radio_2);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.AppTipDialog);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        // Full screen width, height wraps the content
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Reads the default display's width in pixels and sets it as the window width, e.g. 1080
        // on a 1080x2340 screen.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = screenWidth;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        // Bottom gravity pins the full-width window to the lower edge of the screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    /**
     * Only the cancel view is wired to this handler; the radio buttons get their own handlers in
     * show().
     */
    @Override
    public void onClick(View v) {
        PluginAgent.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.cancel) {
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        // Maps the stored type to one checked button: -1 to the third, 0 to the first, and any
        // other value, such as 1 or 2, to the second. All three buttons are set explicitly so that
        // exactly one stays checked.
        int type = ServiceManager.get(CloudManager.class).getCloudType();
        if (type == -1) {
            radioThird.setChecked(true);
            radioSecond.setChecked(false);
            radioFirst.setChecked(false);
        } else if (type == 0) {
            radioFirst.setChecked(true);
            radioSecond.setChecked(false);
            radioThird.setChecked(false);
        } else {
            radioSecond.setChecked(true);
            radioFirst.setChecked(false);
            radioThird.setChecked(false);
        }
        // The handlers are set again on every show() and read the listener field at click time, so
        // a listener assigned after the dialog is built is still used.
        radioFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PluginAgent.onClick(view);
                radioFirst.setChecked(true);
                radioSecond.setChecked(false);
                radioThird.setChecked(false);
                if (listener != null) {
                    ((SyncTypeChoiceListener) listener).onTypeSelected(0);
                }
                dismiss();
            }
        });
        radioSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PluginAgent.onClick(view);
                radioSecond.setChecked(true);
                radioFirst.setChecked(false);
                radioThird.setChecked(false);
                if (listener != null) {
                    ((SyncTypeChoiceListener) listener).onTypeSelected(1);
                }
                dismiss();
            }
        });
        radioThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PluginAgent.onClick(view);
                radioThird.setChecked(true);
                radioFirst.setChecked(false);
                radioSecond.setChecked(false);
                // Ask for confirmation before turning cloud sync off
                AppUtils.showCommonDialog(context, context.getString(R.string.cloud_type_2), context.getString(R.string.cloud_close_dsp), context.getString(R.string.cloud_type_2), context.getString(R.string.dialog_cancel), 3, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PluginAgent.onClick(view);
                        if (listener != null) {
                            ((SyncTypeChoiceListener) listener).onTypeSelected(-1);
                        }
                        dismiss();
                    }
                }, null, false);

            }
        });
    }
}
