/*
 * A wrap-content popup inflated from pop_notice_layout; tapping its tv_i_know text dismisses it.
 * Every dismissal runs three steps in order: it stores false under a fixed preference key, drops
 * any pending closeRunnable on the handler if one was assigned, and then notifies the caller's
 * dismiss listener. setOnDismissListener is overridden to hold the caller's listener separately,
 * so the window stays registered as its own PopupWindow listener and those steps keep running.
 */
package app.scan;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.settings.PreferenceStore;

import com.dorrador.bigbang.ocr.scan.R;

import app.update.PendingUpdate;

public final class NoticePopupWindow extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {
    public PopupWindow.OnDismissListener dismissListener;
    public final View anchor;
    public final Context context;
    /**
     * No code in this class assigns the handler; onDismiss skips callback removal while it is
     * null.
     */
    public Handler handler;
    public final String firstShowKey;
    public final LinearLayout iKnowLayout;
    public int closeSeconds = 0;
    public final TextView timeToCloseView;
    /**
     * A PendingUpdate built with this window and code 10. onDismiss removes it from the handler,
     * so a pending post of it there is dropped when the popup closes.
     */
    public final PendingUpdate closeRunnable = new PendingUpdate(this, 10);

    public NoticePopupWindow(Context context, View pageAnchor) {
        this.context = context;
        this.anchor = pageAnchor;
        this.firstShowKey = "first_show_multi_a4_guide__tips";
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_notice_layout, null);
        TextView textViewKnow = contentView.findViewById(R.id.tv_i_know);
        this.iKnowLayout = contentView.findViewById(R.id.i_know_layout);
        this.timeToCloseView = contentView.findViewById(R.id.time_to_close);
        setContentView(contentView);
        // The popup sizes to its layout.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewKnow.setOnClickListener(this);
        // This calls super because this class's own override only stores the listener; registering
        // the window itself is what makes onDismiss run.
        super.setOnDismissListener(this);
    }

    @Override
    public void onClick(View v) {
        // The check means a tap on a window that is not showing does nothing.
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onDismiss() {
        String str = this.firstShowKey;
        if (!TextUtils.isEmpty(str)) {
            PreferenceStore.instance.putBoolean(str, false);
        }
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacks(this.closeRunnable);
        }
        // The caller's listener runs last, after the preference write and callback removal.
        PopupWindow.OnDismissListener onDismissListener = this.dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.dismissListener = listener;
    }
}
