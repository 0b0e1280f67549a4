/*
 * Builds a centered text-entry dialog with a title, an optional file-path line, one edit field and
 * two buttons. The nested Builder inflates the layout and configures the views. create() then
 * wires the buttons, the text watcher and the dismiss handling, schedules the soft keyboard to
 * open 300 ms later, and sizes the window. The confirm button is enabled only while the field
 * holds non-blank text. MainHandler keeps only a weak reference to the Builder, so a pending
 * keyboard message does not keep it in memory.
 */
package com.dorrador.bigbang.ocr.file.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrador.bigbang.ocr.file.R;

import java.lang.ref.WeakReference;

public class EditStyleDialog extends Dialog {

    /**
     * Private, so instances come only from Builder; a tap outside the dialog cancels it.
     */
    private EditStyleDialog(@NonNull Context context) {
        super(context);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Looks the field up through the dialog's own view tree, so before content is set the lookup
     * can return null and the call does nothing.
     */
    public void setDefaultContent(String defContent) {
        View edit = findViewById(R.id.edit_rename);
        if (edit != null) {
            EditText editText = (EditText)edit;
            editText.setText(defContent);
        }
    }

    public static class Builder {

        /**
         * The Message.what code MainHandler reacts to.
         */
        private static final int SHOW_INPUT_METHOD = 1;

        private TextView mTitle;

        private View mLayout;

        private EditText mEdit;

        private TextView mCancel;

        private TextView mConform;

        private EditStyleDialog mDialog;

        private View.OnClickListener mRightClickListener;

        private View.OnClickListener mLeftClickListener;

        /**
         * Created in the constructor with the no-argument Handler constructor, so it runs on the
         * looper of the thread that builds the Builder.
         */
        private MainHandler mHandler;

        private InputMethodManager inputMethodManager;

        private TextView tvFilePath;

        public Builder(Context context) {
            mDialog = new EditStyleDialog(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mLayout = inflater.inflate(R.layout.dialog_edit_layout, null, false);
            // The layout is attached here and again in create() through setContentView, which
            // replaces this content with the same view.
            mDialog.addContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mTitle = mLayout.findViewById(R.id.dialog_title);
            tvFilePath = mLayout.findViewById(R.id.tv_file_path);
            mEdit = mLayout.findViewById(R.id.edit_rename);
            mCancel = mLayout.findViewById(R.id.edit_dialog_cancel);
            mConform = mLayout.findViewById(R.id.edit_dialog_conform);
            // Focusable in touch mode lets requestFocus in MainHandler succeed without a prior
            // tap.
            mEdit.setFocusable(true);
            mEdit.setFocusableInTouchMode(true);
            mEdit.setImeOptions(EditorInfo.IME_ACTION_GO);
            mHandler = new MainHandler(this);
        }

        public void cancelDialog() {
            if (mDialog != null) {
                mDialog.cancel();
            }
        }

        public EditStyleDialog create() {
            // Each listener reads its field at click time, so a listener set after create() is
            // still the one called.
            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLeftClickListener.onClick(v);
                }
            });
            mConform.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRightClickListener.onClick(v);
                }
            });
            // Attached only here, so text set by setEditInfo before create() does not update the
            // confirm button's state.
            mEdit.addTextChangedListener(textListener);
            mDialog.setContentView(mLayout);
            // Kept in a field so that both the dismiss listener and MainHandler can reach it.
            inputMethodManager = (InputMethodManager) mEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Uses the edit field's window token to close the keyboard that MainHandler
                    // opened.
                    inputMethodManager.hideSoftInputFromWindow(mEdit.getWindowToken(), 0);
                }
            });
            // show the soft keyboard shortly after the dialog appears
            Message message = Message.obtain();
            message.what = SHOW_INPUT_METHOD;
            // The 300 ms delay gives the dialog time to appear before focus and the keyboard are
            // requested.
            mHandler.sendMessageDelayed(message, 300);
            Window window = mDialog.getWindow();
            DisplayMetrics dm = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            WindowManager.LayoutParams params = window.getAttributes();
            // The dialog takes 85% of the display width; on a 1080-pixel-wide screen, for example,
            // (int)(1080 * 0.85) gives 918 pixels.
            params.width = (int) (width * 0.85);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            // A transparent window background lets the layout's own background shape show through.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setAttributes(params);
            return mDialog;

        }

        public EditText getEditView() {
            return mEdit;
        }

        public Builder setEditInfo(String info) {
            mEdit.setText(info);
            // Selecting the whole text means the first keystroke replaces the default text.
            mEdit.selectAll();
            return this;
        }

        public Builder setLeftButton(@NonNull String text, View.OnClickListener listener) {
            mCancel.setText(text);
            this.mLeftClickListener = listener;
            return this;
        }

        public Builder setPlaceholder(String placeHolder) {
            mEdit.setHint(placeHolder);
            return this;
        }

        public Builder setRightButton(@NonNull String text, View.OnClickListener listener) {
            mConform.setText(text);
            this.mRightClickListener = listener;
            return this;
        }

        /**
         * visible is passed straight to setVisibility, so it should be View.VISIBLE, INVISIBLE or
         * GONE.
         */
        public Builder setShowFilePath(int visible, String filePath){
            tvFilePath.setVisibility(visible);
            tvFilePath.setText(filePath);
            return this;
        }

        public Builder setTitle(@NonNull String title) {
            mTitle.setText(title);
            return this;
        }

        TextWatcher textListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-blank test after trim: for example, "  " disables the button and dims it
                // to 25% alpha, while " a" enables it at full alpha.
                if (s != null) {
                    if (!TextUtils.isEmpty((s.toString().trim()))) {
                        mConform.setEnabled(true);
                        mConform.setAlpha(1);
                    } else {
                        mConform.setEnabled(false);
                        mConform.setAlpha(0.25f);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        public static class MainHandler extends Handler {
            private WeakReference<Builder> mReference;

            private MainHandler(Builder dialogBuilder) {
                this.mReference = new WeakReference<>(dialogBuilder);
            }

            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // A null result means the Builder has been garbage-collected, so there is nothing
                // left to focus.
                Builder dialogBuilder = mReference.get();
                if (dialogBuilder == null) {
                    return;
                }
                if (msg.what == SHOW_INPUT_METHOD) {
                    if (dialogBuilder.mEdit != null) {
                        dialogBuilder.mEdit.requestFocus();
                    }
                    // Stays null until create() has run; in that case focus is requested but no
                    // keyboard is shown.
                    if (dialogBuilder.inputMethodManager != null) {
                        dialogBuilder.inputMethodManager.showSoftInput(dialogBuilder.mEdit, 0);
                    }
                    // Drops any further queued keyboard messages, such as one left from a second
                    // call to create(), so the keyboard is shown once.
                    removeMessages(SHOW_INPUT_METHOD);
                }
            }
        }
    }
}
