/*
 * Builds one of two account-removal dialogs on a CustomDialog; which constructor runs decides the
 * layout and sets mode. The FragmentActivity constructor (mode 0) shows cancel and confirm
 * buttons, and a SlideToFinishListener on its seek bar controls the confirm button. The Context
 * constructor (mode 1) shows a single done button and text that is shortened for test channels.
 * onClick checks mode, dismisses the dialog and passes the click to callback. Callers set
 * callback, style the window through a prepareWindow method and then show the dialog it returns.
 */
package app.person.crop;

import app.tasks.CustomDialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ViewUtils;
import com.dorrador.bigbang.ocr.person.R;
import ui.callback.CancelAction;

/**
 * 账号注销 对话框
 */
public final class AccountRemoveDialog implements View.OnClickListener {
    public final Dialog dialog;
    /**
     * 0 for the confirmation layout, 1 for the done layout; set once per constructor and read by
     * onClick to pick which view ids it handles.
     */
    public final int mode;
    public final Context context;
    /**
     * Optional; it hears the confirming click only after the dialog is dismissed, and it is
     * skipped when null.
     */
    public View.OnClickListener callback;

    /**
     * Java overload resolution picks this constructor only when the argument's static type is
     * FragmentActivity; a FragmentActivity passed as a Context reaches the mode 1 constructor.
     */
    public AccountRemoveDialog(FragmentActivity ctx) {
        this.mode = 0;
        this.context = ctx;
        Dialog dialog = new CustomDialog(ctx);
        dialog.setCanceledOnTouchOutside(true);
        this.dialog = dialog;
        View layout = LayoutInflater.from(ctx).inflate(R.layout.dialog_account_remove, null);
        dialog.setContentView(layout);
        SeekBar seek = layout.findViewById(R.id.sb_progress);
        TextView slideTips = layout.findViewById(R.id.tv_slide_tips);
        View confirmBtn = layout.findViewById(R.id.positive);
        layout.findViewById(R.id.negative).setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        TextView view = layout.findViewById(R.id.title);
        ViewUtils.setTextWeight(70, new TextView[]{view});
        LinearLayout slideFinish = layout.findViewById(R.id.ll_slide_finish);
        LottieAnimationView animView = layout.findViewById(R.id.animation_view);
        TextView tvSlideFinish = layout.findViewById(R.id.tv_slide_finish);
        seek.setOnSeekBarChangeListener(new SlideToFinishListener(this, slideTips, confirmBtn, slideFinish, animView, tvSlideFinish));
    }

    @Override
    public final void onClick(View view) {
        // Both branches return early while ClickUtils2.isFastClick(500L) reports true, before any
        // dismiss or callback, so flagged repeat taps do nothing.
        switch (mode) {
            case 1:
                int viewId = view.getId();
                if (ClickUtils2.isFastClick(500L)) {
                    return;
                }
                // Mode 1 handles only the done view; any other id returns without dismissing.
                if (viewId == R.id.done) {
                    ((CustomDialog) this.dialog).dismiss();
                    View.OnClickListener callback = this.callback;
                    if (callback != null) {
                        callback.onClick(view);
                    }
                }
                return;
            default:
                int id = view.getId();
                if (ClickUtils2.isFastClick(500L)) {
                    return;
                }
                CustomDialog dialog = (CustomDialog) this.dialog;
                // Cancel only dismisses; confirm dismisses first and then passes the same view to
                // callback, which therefore sees the positive button's id.
                if (id == R.id.negative) {
                    dialog.dismiss();
                    return;
                } else if (id == R.id.positive) {
                    dialog.dismiss();
                    View.OnClickListener callback = this.callback;
                    if (callback != null) {
                        callback.onClick(view);
                    }
                    return;
                }
                return;
        }
    }

    public AccountRemoveDialog(Context ctx) {
        this.mode = 1;
        this.context = ctx;
        CustomDialog dialog = new CustomDialog(ctx);
        dialog.setCanceledOnTouchOutside(true);
        this.dialog = dialog;
        View layout = LayoutInflater.from(ctx).inflate(R.layout.dialog_remoce_account_success, null);
        ViewUtils.setTextWeight(70, new TextView[]{layout.findViewById(R.id.title), layout.findViewById(R.id.done)});
        dialog.setContentView(layout);
        // Cancelling by an outside touch or back press goes to CancelAction, not to the done
        // branch of onClick.
        dialog.setOnCancelListener(new CancelAction(this, 2));
        layout.findViewById(R.id.done).setOnClickListener(this);
        TextView tvContent = layout.findViewById(R.id.content);
        String content = ctx.getString(R.string.account_remove_success_content);
        // replace leaves the text unchanged when the localized resource lacks that exact phrase.
        if (AppUtils2.isTestChannel()) {
            boolean chinese = AppUtils2.isChineseLocale();
            if (chinese)
                // 中文 移除 “、云端数据”
                content = content.replace("、云端数据", "");
            else
                // 非中文 移除 “ and cloud data”
                content = content.replace(" and cloud data", "");
        }
        tvContent.setText(content);
    }

    /**
     * The cast needs context to be a FragmentActivity, which the mode 0 constructor guarantees; a
     * plain Context from the other constructor throws ClassCastException here.
     */
    public CustomDialog prepareWindow() {
        CustomDialog dialog = (CustomDialog) this.dialog;
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Object systemService = ((FragmentActivity) this.context).getSystemService(Context.WINDOW_SERVICE);
        WindowManager wm = (WindowManager) systemService;
        DisplayMetrics metrics = new DisplayMetrics();
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            display.getMetrics(metrics);
        }
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        return dialog;
    }

    /**
     * Same transparent, centered styling as prepareWindow, but it reads the window service without
     * a cast, so it works after either constructor.
     */
    public CustomDialog prepareWindowForContext() {
        CustomDialog dialog = (CustomDialog) this.dialog;
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Object systemService = this.context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager wm = (WindowManager) systemService;
        DisplayMetrics metrics = new DisplayMetrics();
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            display.getMetrics(metrics);
        }
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        return dialog;
    }
}
