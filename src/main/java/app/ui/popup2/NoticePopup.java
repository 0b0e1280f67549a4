/*
 * A dismissible notice popup with an optional self-closing countdown. The popup registers itself
 * as its own dismiss listener, so every dismissal runs one cleanup path, whether it comes from the
 * know button, the countdown or outside code. That path records the dismissKey flag, stops the
 * countdown and then forwards to any listener a caller supplied.
 */
package app.ui.popup2;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.storage.KeyValueStore;

import com.dorrador.bigbang.ocr.scan.R;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

public class NoticePopup extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {
    public final View anchor;
    public final Context context;
    /**
     * Seconds left. closeTask decrements before testing for zero, so set this to a positive value
     * before the first post. For example, 3 shows 2, 1, 0 over three runs one second apart and
     * dismisses on the third.
     */
    public int countdown = 0;
    public final String dismissKey;
    public PopupWindow.OnDismissListener dismissListener;
    public final TextView knowButton;
    public final LinearLayout knowLayout;
    /**
     * Not set by this class; it must be assigned before closeTask is posted, because the task
     * reposts itself on it.
     */
    public Handler handler;
    public final Runnable closeTask = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            NoticePopup noticePopup = NoticePopup.this;
            int remaining = noticePopup.countdown - 1;
            noticePopup.countdown = remaining;
            noticePopup.timeText.setText(noticePopup.context.getString(R.string.time_to_close, Integer.valueOf(remaining)));
            // At zero the task stops rescheduling itself, dismissing only if the popup is still on
            // screen.
            if (NoticePopup.this.countdown == 0) {
                if (NoticePopup.this.isShowing()) {
                    NoticePopup.this.dismiss();
                    return;
                }
                return;
            }
            NoticePopup.this.handler.postDelayed(this, 1000L);
        }
    };
    public final TextView timeText;

    public NoticePopup(Context context, View anchor, String dismissKey) {
        this.context = context;
        this.anchor = anchor;
        this.dismissKey = dismissKey;
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_notice_layout, (ViewGroup) null);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_i_know);
        this.knowButton = textView;
        this.knowLayout = (LinearLayout) inflate.findViewById(R.id.i_know_layout);
        this.timeText = (TextView) inflate.findViewById(R.id.time_to_close);
        setContentView(inflate);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setOnClickListener(this);
        // Uses super because the override below only stores the caller's listener, keeping this
        // object as the one registered with the window.
        super.setOnDismissListener(this);
    }

    @Override // android.widget.PopupWindow
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        PluginAgent.onClick(view);
        if (isShowing()) {
            dismiss();
        }
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
        if (!TextUtils.isEmpty(this.dismissKey)) {
            // Writes false under dismissKey; a null or empty key skips the write.
            KeyValueStore.instance.store.putBoolean(this.dismissKey, false);
        }
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacks(this.closeTask);
        }
        PopupWindow.OnDismissListener onDismissListener = this.dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }
}
