/*
 * Holds the views and listeners of a rename dialog and watches its text field. While the text is
 * blank or whitespace, the confirm button is disabled and faded; when the trimmed text passes 70
 * characters, a toast appears. context and confirmButton must be assigned before the first text
 * change. DispatchClickListener and DismissListener read the listener, input and keyboard fields.
 */
package app.tasks;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;


import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.resource.R;

public final class RenameTextWatcher implements TextWatcher {
    public Context context;
    public EditText inputView;
    public AppCompatTextView confirmButton;
    public CustomDialog dialog;
    public View.OnClickListener secondClickListener;
    public View.OnClickListener firstClickListener;
    public View rootView;
    public InputMethodManager inputMethodManager;

    @Override
    public final void afterTextChanged(Editable s) {
        //输入的时候
        if (!TextUtils.isEmpty(s) && s.toString().trim().length() > 70) {
            //大于70字符给提示
            String text = context.getString(R.string.rename_content_length);
            ToastUtils.showToastCharSequence(text == null ? "null" : text, 1);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace-only text counts as empty, so "   " still disables the button at 0.25 alpha.
        if (TextUtils.isEmpty(s.toString().trim())) {
            confirmButton.setEnabled(false);
            confirmButton.setAlpha(0.25f);
        } else {
            confirmButton.setEnabled(true);
            confirmButton.setAlpha(1f);
        }
    }
}
