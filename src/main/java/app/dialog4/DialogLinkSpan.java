/*
 * Makes part of the dialog text a clickable link, underlined and drawn in the Brand_function
 * color, and routes its clicks through listeners on a FileTaskDelegate. Mode 0 uses the output
 * listener and any other mode the prefix listener. In both cases the ExitConfirmDialog in the
 * delegate's target is dismissed only when the chosen listener exists, so with a null listener the
 * click does nothing and the dialog stays open.
 */
package app.dialog4;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dorrador.bigbang.ocr.MainActivityClickListener;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.ui.presenter.FileTaskDelegate;

public final class DialogLinkSpan extends ClickableSpan {
    public final int mode;
    public final FileTaskDelegate presenter;

    public DialogLinkSpan(FileTaskDelegate presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View widget) {
        switch (mode) {
            case 0: {
                FileTaskDelegate delegate = this.presenter;
                MainActivityClickListener listener = (MainActivityClickListener) delegate.output;
                if (listener != null) {
                    listener.onClick(widget);
                    ((ExitConfirmDialog) delegate.target).dismiss();
                }
                break;
            }
            default: {
                FileTaskDelegate delegate = this.presenter;
                MainActivityClickListener listener = (MainActivityClickListener) delegate.prefix;
                if (listener != null) {
                    listener.onClick(widget);
                    ((ExitConfirmDialog) delegate.target).dismiss();
                }
                break;
            }
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // Both branches are identical, so mode has no effect on appearance. super runs first so
        // that the color and underline set here replace the default link styling. The color is
        // resolved through the application context in AppUtils2.app on every update.
        switch (mode) {
            case 0: {
                super.updateDrawState(textPaint);
                int color = ContextCompat.getColor(AppUtils2.app, R.color.Brand_function);
                textPaint.setColor(color);
                textPaint.setUnderlineText(true);
                break;
            }
            default: {
                super.updateDrawState(textPaint);
                int color = ContextCompat.getColor(AppUtils2.app, R.color.Brand_function);
                textPaint.setColor(color);
                textPaint.setUnderlineText(true);
                break;
            }
        }
    }
}
