/*
 * Bottom-anchored, full-width dialog for choosing list or grid display of files, kept as the
 * is_grid_style flag in MMKV. The constructor restores the stored choice on both radio groups; a
 * later pick saves the flag, reports it, asks the listener's fragment to refresh its view style
 * and closes the dialog.
 */
package file.ui.dialog;

import app.settings.MultiTargetHandler;
import com.tencent.mmkv.MMKV;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import app.report.EventReporter;
import file.ui.listener.FolderViewStyleListener;

/**
 *
 * @说明: 选择查看方式
 */
public class ViewStyleSelectDialog extends Dialog implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Must be a FolderViewStyleListener with a fragment, because onCheckedChanged casts to it; a
     * null listener is accepted here but fails at the first pick.
     */
    public ViewStyleSelectListener listener;
    /**
     * Index 0 is list and index 1 is grid, matching radioBtnIds position for position.
     */
    public int[] radioIds = {R.id.radio_1, R.id.radio_2};
    public int[] radioBtnIds = {R.id.radio_1_btn, R.id.radio_2_btn};
    public RadioGroup radioGroup;
    public RadioGroup radioBtnGroup;
    public final Context context;

    public ViewStyleSelectDialog(@NonNull Context context, ViewStyleSelectListener listener) {
        super(context, R.style.dialog_style);
        this.context = context;
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_style_select_layout, null);
        setContentView(view);
        radioGroup = view.findViewById(R.id.radio_group);
        radioBtnGroup = view.findViewById(R.id.radio_group_btn_bg);
        // The close view is looked up inside the radio group, so it must live there in the layout.
        radioGroup.findViewById(R.id.close).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setWindowAnimations(R.style.AppTipDialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();

        // Full screen width and content height, pinned to the bottom.
        layoutParams.width = screenWidth;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        // 默认false
        boolean isGridStyle = ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("is_grid_style", false);
        // A stored true checks the second entry in both groups; otherwise the first.
        if (isGridStyle) {
            radioGroup.check(radioIds[1]);
            radioBtnGroup.check(radioBtnIds[1]);
        } else {
            radioGroup.check(radioIds[0]);
            radioBtnGroup.check(radioBtnIds[0]);
        }
        // Attached after the stored style is checked, so only a user's choice reaches it.
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // PluginAgent receives the event first.
        PluginAgent.onCheckedChanged(this, group, checkedId);
        if (checkedId == R.id.radio_1) {
            ((MMKV) MultiTargetHandler.sInstance.target).encode("is_grid_style", false);
            // Mirrors the pick on the button group.
            radioBtnGroup.check(radioBtnIds[0]);
        } else if (checkedId == R.id.radio_2) {
            ((MMKV) MultiTargetHandler.sInstance.target).encode("is_grid_style", true);
            radioBtnGroup.check(radioBtnIds[1]);
        }
        FolderViewStyleListener styleListener = (FolderViewStyleListener) listener;
        // Read back from storage rather than from checkedId, so an unmatched id reports and
        // refreshes with the flag already stored.
        boolean isGridStyle = ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("is_grid_style", false);
        EventReporter.instance.reportFmBtn(isGridStyle ? "thumb" : "list");
        styleListener.fragment.refreshViewStyle();
        // Any check change closes the dialog.
        dismiss();
    }

    @Override
    public void onClick(View v) {
        PluginAgent.onClick(v);
        if (v.getId() == R.id.close) {
            // Closing through cancel() leaves the stored style unchanged.
            cancel();
        }
    }

    public interface ViewStyleSelectListener {
    }
}
