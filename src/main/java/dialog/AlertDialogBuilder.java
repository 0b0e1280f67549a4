package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torviria.widget.components.progress.VProgressBar;

import holder.ValueHolder;

/**
 * Builds a vivo alert dialog (ResourceIds). params holds a DialogParams; flags records which parts
 * were given: 1 title, 0x10 message, 0x80000 custom view, 0x400000 positive button, 0x800000
 * negative button. A loading dialog gets an indicator with a text beside it as its custom view.
 */
public class AlertDialogBuilder {
    public final Context context;
    public final int theme;
    public int flags;
    public ValueHolder params;
    public LoadingContent loadingContent;
    public TextView messageView;
    public TextView loadingTextView;

    /**
     * A theme that is no style id (for example -2) takes the library's alert dialog style.
     */
    public AlertDialogBuilder(Context context, int theme) {
        this.context = context;
        this.theme = ((theme >>> 24) & 0xff) >= 1 && theme > 0 ? theme : com.torviria.widget.dialog.R.style.Vigour_VDialog_Alert;
        this.params = new ValueHolder(new DialogParams(context));
    }

    private DialogParams dialogParams() {
        return (DialogParams) params.value;
    }

    public AlertDialogBuilder setTitle(CharSequence title) {
        flags |= 1;
        dialogParams().title = title;
        return this;
    }

    public AlertDialogBuilder setMessage(CharSequence message) {
        flags |= 0x10;
        dialogParams().message = message;
        return this;
    }

    public AlertDialogBuilder setView(View view) {
        flags |= 0x80000;
        dialogParams().customView = view;
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        dialogParams().cancelable = cancelable;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        flags |= 0x400000;
        dialogParams().positiveText = text;
        dialogParams().positiveListener = listener;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        flags |= 0x800000;
        dialogParams().negativeText = text;
        dialogParams().negativeListener = listener;
        return this;
    }

    /**
     * Makes the content an indicator styled by progressStyle with message beside it.
     */
    public AlertDialogBuilder setProgressMessage(int progressStyle, CharSequence message) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        VProgressBar progressBar = new VProgressBar(context, null, 0, progressStyle);
        int size = Math.round(24 * context.getResources().getDisplayMetrics().density);
        row.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setText(message);
        text.setPaddingRelative(size / 2, 0, 0, 0);
        row.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loadingContent = new LoadingContent(row, progressBar, text);
        messageView = text;
        loadingTextView = text;
        return setView(row);
    }

    public AlertDialogBuilder setLoadingContent(int progressStyle, CharSequence message) {
        return setProgressMessage(progressStyle, message);
    }

    public ResourceIds create() {
        DialogParams p = dialogParams();
        ResourceIds dialog = new ResourceIds(context, theme);
        dialog.controller.title = p.title;
        dialog.controller.message = p.message;
        dialog.customView = p.customView;
        if (p.positiveText != null) {
            dialog.controller.setButton(-1, p.positiveText, p.positiveListener);
        }
        if (p.negativeText != null) {
            dialog.controller.setButton(-2, p.negativeText, p.negativeListener);
        }
        if (p.neutralText != null) {
            dialog.controller.setButton(-3, p.neutralText, p.neutralListener);
        }
        dialog.setCancelable(p.cancelable);
        return dialog;
    }
}
