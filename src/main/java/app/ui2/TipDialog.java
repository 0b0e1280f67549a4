/*
 * Dialog that shows or hides a tip text view and records when it was shown. The view's tag holds
 * the base tip: show restores it as the text and updateProgress appends progress to it, while
 * showTip and its aliases overwrite the text directly.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrador.bigbang.ocr.common.ui.R;

public final class TipDialog extends Dialog {
    public static boolean autoShow = true;

    /**
     * Set after super.show() returns, in milliseconds since the epoch; zero until the first show.
     */
    public long shownAtMillis;

    public TipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public final void hideTip() {
        TextView tv = findViewById(R.id.tipTextView);
        if (tv != null && tv.getVisibility() == View.VISIBLE) {
            tv.setVisibility(View.GONE);
        }
    }

    public final void showTip(String s) {
        TextView tv = findViewById(R.id.tipTextView);
        if (tv != null) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(s);
        }
    }

    /** Other names callers give showTip. */
    public final void setMessage(String s) {
        showTip(s);
    }

    public final void setLoadingText(String s) {
        showTip(s);
    }

    /** Shows progress such as "3/10" after the tip the dialog was built with (kept as the view's tag). */
    public final void updateProgress(String progress) {
        TextView tv = findViewById(R.id.tipTextView);
        if (tv != null) {
            tv.setText(tv.getTag() != null ? tv.getTag() + " " + progress : progress);
        }
    }

    @Override
    public final void show() {
        super.show();
        shownAtMillis = System.currentTimeMillis();
        TextView tv = findViewById(R.id.tipTextView);
        // With no tag, text set by showTip before show stays as it is.
        if (tv != null && tv.getTag() != null) {
            tv.setText((String) tv.getTag());
        }
    }
}
