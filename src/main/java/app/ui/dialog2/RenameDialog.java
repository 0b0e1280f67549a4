/*
 * Builds a dialog for typing a new name into a single edit field. RenameDialogBuilder creates the
 * dialog, inflates its layout and registers itself as the field's text watcher. As that watcher,
 * it enables the confirm button only while the trimmed text is non-blank. A LengthInputFilter caps
 * the field at 70 characters and shows a toast when input is cut. On message 1, FocusHandler
 * focuses the field and asks the input method manager to show the keyboard, holding the builder
 * only weakly.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.dorrador.bigbang.ocr.common.ui.R;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

import java.lang.ref.WeakReference;

public class RenameDialog extends Dialog {

    /**
     * Outside-touch cancelling is switched on here, but RenameDialogBuilder turns it off again
     * right after constructing the dialog.
     */
    public RenameDialog(Context context, RenameDialogListener listener) {
        super(context, R.style.dialog_style_input_always_visible);

        setCanceledOnTouchOutside(true);
    }

    public static class LengthInputFilter implements InputFilter {
        public final int maxLength;
        public final Context context;

        public LengthInputFilter(Context context, int maxLength) {
            // Stores one less than the value passed in, so the builder's 71 becomes a limit of 70
            // characters.
            this.maxLength = maxLength - 1;
            this.context = context;
        }

        @Override
        public CharSequence filter(CharSequence charSequence, int start, int end, Spanned dest, int dstart, int dend) {
            // keep is the room left once the replaced span is removed; with 68 characters present,
            // nothing selected and 5 typed, keep is 70 minus 68, which is 2.
            int keep = maxLength - (dest.length() - (dend - dstart));
            // The toast fires whenever the insertion would be shortened, including when none of it
            // fits.
            if (keep < (end - start)) {
                String message = context.getString(R.string.rename_content_length, maxLength);
                ToastUtils.showLengthWarning(message);
            }
            // An empty result rejects the insertion, null accepts it unchanged, and a subsequence
            // keeps only the first keep characters, so the example above inserts 2 of the 5.
            if (keep <= 0) {
                return "";
            } else if (keep >= end - start) {
                return null;
            } else {
                return charSequence.subSequence(start, start + keep);
            }
        }
    }

    public static class RenameDialogBuilder implements TextWatcher {
        public Context context;
        public RenameDialog dialog;
        public View contentView;
        public TextView titleView;
        public TextView messageView;
        public EditText editText;
        public AppCompatTextView cancelButton;
        public AppCompatTextView confirmButton;
        public View.OnClickListener cancelListener;
        public View.OnClickListener confirmListener;
        public InputMethodManager inputMethodManager;
        public FocusHandler handler;

        public RenameDialogBuilder(Context context) {
            this.context = context;
            this.dialog = new RenameDialog(context, null);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the layout params passed to addContentView below
            // decide its width and height.
            contentView = inflater.inflate(R.layout.dialog_intput_edit, null, false);

            dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            titleView = contentView.findViewById(R.id.dialog_title);
            messageView = contentView.findViewById(R.id.dialog_message);
            TextView tvFilePath = contentView.findViewById(R.id.tv_file_path);
            editText = contentView.findViewById(R.id.edit_rename);
            cancelButton = contentView.findViewById(R.id.edit_dialog_cancel);
            confirmButton = contentView.findViewById(R.id.edit_dialog_conform);
            TextView tvFolderType = contentView.findViewById(R.id.tv_folder_type);

            dialog.setCanceledOnTouchOutside(false);
            editText.addTextChangedListener(this);
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.setImeOptions(EditorInfo.IME_ACTION_GO);
            editText.setFilters(new InputFilter[] {new LengthInputFilter(this.context, 71)});

            // Handler's implicit no-argument constructor binds to the calling thread's Looper, so
            // the builder must be created on a thread that has one.
            handler = new FocusHandler(this, null);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Whitespace-only text counts as empty, so the confirm button stays disabled and
            // dimmed to a quarter opacity.
            if (!TextUtils.isEmpty(s.toString().trim())) {
                confirmButton.setEnabled(true);
                confirmButton.setAlpha(1f);
            } else {
                confirmButton.setEnabled(false);
                confirmButton.setAlpha(0.25f);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s) && s.toString().trim().length() > 70) {
                ToastUtils.showToast(context.getString(R.string.rename_content_length));
            }
        }

        public static class FocusHandler extends Handler {
            /**
             * A weak reference lets the builder, and the views and context it holds, be collected
             * while messages are still queued.
             */
            public WeakReference<RenameDialogBuilder> builderRef;

            public FocusHandler(RenameDialogBuilder builder, RenameDialogListener listener) {
                builderRef = new WeakReference<>(builder);
            }

            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                RenameDialogBuilder builder = builderRef.get();
                if (builder == null) {
                    return;
                }
                // Only message code 1 is acted on, and only while the builder is still reachable;
                // other codes do nothing.
                if (msg.what == 1) {
                    if (builder.editText != null) {
                        builder.editText.requestFocus();
                    }
                    // The keyboard request is skipped while inputMethodManager is unset, though
                    // the field still gets focus.
                    if (builder.inputMethodManager != null) {
                        builder.inputMethodManager.showSoftInput(builder.editText, 0);
                    }
                    // Clears any further queued code-1 messages so one focus request is not
                    // repeated.
                    removeMessages(1);
                }
            }
        }
    }
}
