/*
 * Text-entry Dialog that acts as the watcher for its own EditText. Each change enables or dims the
 * confirm button and cuts input past maxLength. After each change it shows toastText at the limit
 * and passes the text to textController. Its public fields are filled in from outside. inputEdit
 * and confirmButton must be assigned before text changes arrive. InputDialogClickListener reads
 * the callbacks and initialText from here.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.tasks.TaskMessageHandler;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.ui.controller.GraffitiActionCallback;

/**
 * Input dialog with controllable confirm button and limited max length.
 */
public final class InputDialog extends Dialog implements TextWatcher {
    public EditText inputEdit;
    public String initialText;
    public int maxLength;
    public TextView confirmButton;
    public String toastText;
    public InputCallback confirmCallback;
    public InputCallback cancelCallback;
    public TaskMessageHandler inputHelper;
    public InputMethodManager inputManager;
    public GraffitiActionCallback textController;

    public InputDialog(Context context) {
        super(context);
    }

    /**
     * Null or empty input disables the button and fades it to 25% alpha. Any non-empty text, even
     * spaces only, enables it at full alpha.
     */
    public void updateConfirmState(CharSequence input) {
        boolean enabled = input != null && !TextUtils.isEmpty(input.toString());
        TextView button = this.confirmButton;
        if (enabled) {
            button.setEnabled(true);
            button.setAlpha(1.0f);
            return;
        }
        button.setEnabled(false);
        button.setAlpha(0.25f);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateConfirmState(s);
        // A maxLength of 0 or less turns the limit off. With maxLength 10 and 12 characters
        // entered, the text is cut to the first 10, the cursor moves to the end, and the toast
        // shows if it is set.
        if (this.maxLength <= 0 || s.length() <= this.maxLength) {
            return;
        }
        String text = s.toString().substring(0, this.maxLength);
        this.inputEdit.setText(text);
        this.inputEdit.setSelection(this.maxLength);
        if (this.toastText != null) {
            ToastUtils.showToastCharSequence(this.toastText, 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Leading and trailing spaces are trimmed before the check, so "abc  " counts as 3.
        // Reaching the limit exactly also shows the toast.
        if (this.maxLength > 0 && !TextUtils.isEmpty(s) && s.toString().trim().length() >= this.maxLength && this.toastText != null) {
            ToastUtils.showToastCharSequence(this.toastText, 0);
        }
        if (this.textController != null) {
            this.textController.onResult(s.toString());
        }
    }
}
