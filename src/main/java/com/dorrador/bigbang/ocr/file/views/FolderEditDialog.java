/*
 * A dialog for entering a folder or file name, assembled through the nested Builder. The Builder's
 * constructor inflates the layout at once, so the chained setters write straight into the views.
 * create() wires the buttons and makes the soft keyboard hide on dismiss. It also posts a delayed
 * message that MainHandler, holding the Builder weakly, turns into focus plus a keyboard request.
 * The TextWatcher enables the confirm button and clear icon only while the trimmed text is
 * non-blank, and MaxTextLengthFilter caps input length with a toast. Expected order is setters,
 * create(), then show(), with release() dropping listeners, the dialog and pending messages.
 */
package com.dorrador.bigbang.ocr.file.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.LoginFilter;
import android.text.Spanned;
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.utils.ViewUtils;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.utils.ScanFileUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class FolderEditDialog extends Dialog {
    /**
     * Passed to MaxTextLengthFilter, which subtracts one, so the edit field accepts at most 70
     * characters.
     */
    private final static int MAX_LENGTH = 71;

    public static class Builder implements TextWatcher {
        /**
         * Message code for the delayed focus-and-keyboard request posted in create().
         */
        private static final int SHOW_INPUT_METHOD = 1;

        /**
         * Static accessors through which MainHandler and the anonymous listeners in create() reach
         * this Builder's fields.
         */
        public static InputMethodManager getInputMethodManager(Builder builder) {
            return builder.inputMethodManager;
        }

        public static EditText getEditText(Builder builder) {
            return builder.mEdit;
        }

        public static View.OnClickListener getLeftClickListener(Builder builder) {
            return builder.mLeftClickListener;
        }

        public static View.OnClickListener getRightClickListener(Builder builder) {
            return builder.mRightClickListener;
        }

        private Context mContext;

        private FolderEditDialog mDialog;

        private View mLayout;

        private TextView mTitle;

        private TextView mMessage;

        private TextView tvFilePath;//文件当前路径

        private EditText mEdit;

        private AppCompatTextView mCancel;

        private AppCompatTextView mConform;
        private TextView mTvFolderType;
        private ImageView editClearView;

        /**
         * Set by setLeftButton and setRightButton; create()'s click handlers call them without a
         * null check, so each must be set before its button can be tapped.
         */
        private View.OnClickListener mLeftClickListener;

        private View.OnClickListener mRightClickListener;

        private InputMethodManager inputMethodManager;

        /**
         * Only written by setFolderTypeSelectVisibility, and only for one of its three known
         * labels; otherwise it keeps its previous value, initially null.
         */
        private String mFolderLabel;

        //设置弹出dialog 底部居中的高的开关
        private Boolean isBottmPosition = false;
        /**
         * Created in the constructor with Handler's no-argument form, so it binds to the
         * constructing thread's looper.
         */
        private MainHandler mHandler;


        /**
         * The dialog and views exist from here on, which lets the setters run before create().
         * addContentView uses -1 (MATCH_PARENT) width and -2 (WRAP_CONTENT) height.
         */
        public Builder(Context context) {
            mContext = context;
            mDialog = new FolderEditDialog(mContext);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mLayout = inflater.inflate(R.layout.folder_edit_style_dialog_layout, null, false);
            mDialog.addContentView(mLayout, new ViewGroup.LayoutParams(-1, -2));
            mTitle = mLayout.findViewById(R.id.dialog_title);
            mMessage = mLayout.findViewById(R.id.dialog_message);
            tvFilePath = mLayout.findViewById(R.id.tv_file_path);
            mEdit = mLayout.findViewById(R.id.edit_rename);
            mCancel = mLayout.findViewById(R.id.edit_dialog_cancel);
            mConform = mLayout.findViewById(R.id.edit_dialog_conform);
            mTvFolderType = mLayout.findViewById(R.id.tv_folder_type);
            editClearView = mLayout.findViewById(R.id.clear);
            // The clear icon starts hidden but keeps its space; onTextChanged reveals it once the
            // text is non-blank.
            editClearView.setVisibility(View.INVISIBLE);

            //初始大字体处理
            ViewUtils.setTextWeight(70, mTitle, mCancel, mConform);

            // Overrides the setCanceledOnTouchOutside(true) from the FolderEditDialog constructor,
            // so touches outside do not cancel.
            mDialog.setCanceledOnTouchOutside(false);
            mEdit.addTextChangedListener(this);
            mEdit.setFocusable(true);
            mEdit.setFocusableInTouchMode(true);
            mEdit.setImeOptions(EditorInfo.IME_ACTION_GO);
            // setFilters replaces any existing filters with the single length cap.
            mEdit.setFilters(new InputFilter[]{new MaxTextLengthFilter(mContext, MAX_LENGTH)});
            mHandler = new MainHandler(this);
        }

        public String getFolderLabel() {
            return mFolderLabel;
        }

        /**
         * The weak reference stops a pending delayed message from keeping the Builder and its
         * context reachable; if the Builder is already collected, the message is ignored.
         */
        public static class MainHandler extends Handler {
            private WeakReference<Builder> mReference;

            private MainHandler(Builder builder) {
                mReference = new WeakReference<>(builder);
            }

            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                Builder builder = mReference.get();
                if (builder == null) {
                    return;
                }
                if (msg.what == SHOW_INPUT_METHOD) {
                    View view = Builder.getEditText(builder);
                    if (view != null) {
                        view.requestFocus();
                    }
                    InputMethodManager manager = Builder.getInputMethodManager(builder);
                    if (manager != null) {
                        manager.showSoftInput(Builder.getEditText(builder), 0);
                    }
                    // Drops any other queued SHOW_INPUT_METHOD, so the keyboard is requested once
                    // even if several were posted.
                    removeMessages(SHOW_INPUT_METHOD);
                }
            }
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Trimming makes whitespace-only text count as empty, which disables confirm and dims
            // it to 25% alpha.
            if (!TextUtils.isEmpty(s.toString().trim())) {
                mConform.setEnabled(true);
                mConform.setAlpha(1.0f);
                editClearView.setVisibility(View.VISIBLE);
            } else {
                mConform.setEnabled(false);
                mConform.setAlpha(0.25f);
                editClearView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s) && s.toString().trim().length() > 70) {
                String reTip = mContext.getString(R.string.rename_content_length);
                ToastUtils.showToastCharSequence(reTip == null ? "null" : reTip, 1);
            }
        }



        //        公开方法
        public void cancelDialog() {
            // Cancelling dismisses the dialog, which triggers the dismiss listener from create()
            // and hides the keyboard.
            if (null != mDialog) {
                mDialog.cancel();
            }
        }

        /**
         * setBottomPosition must be called before this method, since isBottmPosition is read only
         * here. Text setters may come before or after, because they write to the views directly.
         */
        public FolderEditDialog create() {
            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The buttons do not dismiss the dialog themselves; closing is left to the
                    // supplied listener.
                    getLeftClickListener(Builder.this).onClick(v);
                }
            });
            mConform.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRightClickListener(Builder.this).onClick(v);
                }
            });

            editClearView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditText editTextView = getEditText(Builder.this);
                    editTextView.setText("");
                }
            });
            mDialog.setContentView(mLayout);
            // Assigned before the delayed message is posted, so MainHandler finds it when the
            // message arrives.
            inputMethodManager = (InputMethodManager) mEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // 在dialog关闭时 自动隐藏输入法
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    inputMethodManager.hideSoftInputFromWindow(Builder.getEditText(Builder.this).getWindowToken(), 0);
                }
            });
            // 延迟 显示输入法
            Message message = Message.obtain();
            message.what = SHOW_INPUT_METHOD;
            // create() is normally followed by show(); the 300 ms delay lets that happen before
            // focus and the keyboard are requested.
            mHandler.sendMessageDelayed(message, 300);

            Window dialogWindow = mDialog.getWindow();
            dialogWindow.setWindowAnimations(R.style.NullAnimationDialog);
            DisplayMetrics display = new DisplayMetrics();
            dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(display);
            int widthPixels = display.widthPixels;
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            // Centered mode uses 85% of the display width, e.g. 1080 px gives 918 px.
            params.width = (int) (widthPixels * 0.85);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL; //居中显示

            // Bottom mode replaces both the width and the centered gravity: full width, anchored
            // to the bottom.
            if (Boolean.TRUE.equals(isBottmPosition)) {
                params.width = (int) widthPixels;
                params.gravity = Gravity.BOTTOM; //底部显示
            }

            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.setAttributes(params);


            // Recomputes the confirm state from the current text. setText calls in the setters
            // already triggered onTextChanged, but this untrimmed check decides the final state at
            // creation.
            if (mEdit.getText() == null || TextUtils.isEmpty(mEdit.getText().toString())) {
                mConform.setEnabled(false);
                mConform.setAlpha(0.25f);
            } else {
                mConform.setEnabled(true);
                mConform.setAlpha(1.0f);
            }
            return mDialog;
        }

        public EditText getEditView() {
            return mEdit;
        }

        /**
         * After this, mDialog is null, so show() and cancelDialog() do nothing. The dismissal also
         * hides the keyboard, and pending keyboard messages are removed.
         */
        public void release() {
            if (null != mLeftClickListener) {
                mLeftClickListener = null;
            }
            if (null != mRightClickListener) {
                mRightClickListener = null;
            }
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
            mHandler.removeCallbacksAndMessages(null);
        }

        public Builder setBottomPosition() {
            isBottmPosition = true;
            return this;
        }

        /**
         * Queries existing folders by the default name with an empty folder id and lets
         * ScanFileUtils.uniqueName pick a name not in that list. Selecting all means typing
         * replaces the suggestion.
         */
        public Builder setDefaultFileNameInEdit() {
            String defaultName = mContext.getString(R.string.default_new_file_name);
            List<String> lastFileNameList = BusinessFileManager.folderManager().queryFoldersByName(defaultName, "");
            String uniqName = ScanFileUtils.uniqueName(defaultName, lastFileNameList);
            mEdit.setText(uniqName);
            mEdit.selectAll();
            return this;
        }

        /**
         * Same as the no-argument version, but the existing-name query is scoped by folderId.
         */
        public Builder setDefaultFileNameInEdit(String folderId) {
            String defaultName = mContext.getString(R.string.default_new_file_name);
            List<String> lastFileNameList = BusinessFileManager.folderManager().queryFoldersByName(defaultName, folderId);
            String uniqName = ScanFileUtils.uniqueName(defaultName, lastFileNameList);
            mEdit.setText(uniqName);
            mEdit.selectAll();
            return this;
        }

        public Builder setDefaultEditFileName(String name) {
            mEdit.setText(name);
            mEdit.selectAll();
            return this;
        }

        public Builder setEditInfo(String info) {
            mEdit.setText(info);
            mEdit.selectAll();
            return this;
        }

        //labelFolderType: label_folder_work/label_folder_study/label_folder_cards
        public Builder setFolderTypeSelectVisibility(int type, String labelFolderType) {
            // The label is only recorded when the view is VISIBLE and the label is one of the
            // three known strings; any other value leaves mFolderLabel unchanged.
            mTvFolderType.setVisibility(type);

            if (type == View.VISIBLE) {
                if ("label_folder_work".equals(labelFolderType)) {
                    mFolderLabel = "label_folder_work";

                } else if ("label_folder_study".equals(labelFolderType)) {
                    mFolderLabel = "label_folder_study";
                } else if ("label_folder_cards".equals(labelFolderType)) {
                    mFolderLabel = "label_folder_cards";
                }
            }
            return this;
        }

        public Builder setLeftButton(@NonNull String message, View.OnClickListener leftClickListener) {
            mCancel.setText(message);
            mLeftClickListener = leftClickListener;
            return this;
        }

        public Builder setMessage(@NonNull String message) {
            mMessage.setText(message);
            return this;
        }

        public Builder setMessageVisibility(@NonNull int visibility) {
            mMessage.setVisibility(visibility);
            return this;
        }

        public Builder setPlaceholder(String hint) {
            mEdit.setHint(hint);
            return this;
        }

        public Builder setRightButton(@NonNull String message, View.OnClickListener rightClickListener) {
            mConform.setText(message);
            mRightClickListener = rightClickListener;
            return this;
        }

        /**
         * EditText.setSelection throws IndexOutOfBoundsException if index exceeds the text length
         * actually kept, which the 70-character filter can shorten.
         */
        public Builder setSelectLocation(String uniqName, int index) {
            mEdit.setText(uniqName);
            mEdit.setSelection(index);
            return this;
        }

        public Builder setShowFilePath(int visibility, String path) {
            tvFilePath.setVisibility(visibility);
            tvFilePath.setText(path);
            return this;
        }


        public Builder setTitle(@NonNull String message) {
            mTitle.setText(message);
            return this;
        }

        public void show() {
            if (null != mDialog) {
                mDialog.show();
            }
        }
    }



    /**
     * Private so only Builder creates instances; the constructor's cancel-on-outside-touch is
     * later overridden by the Builder.
     */
    private FolderEditDialog(@NonNull Context context) {
        super(context, R.style.dialog_style_input_always_visible);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Looks the field up in this dialog's content and does nothing if it is not found.
     */
    public void setDefaultContent(String result) {
        View editText = findViewById(R.id.edit_rename);
        if (editText != null) {
            ((EditText) editText).setText(result);
        }
    }

    /**
     * 设置只允许输入字母数字
     */
    public static class CharactersFilter extends LoginFilter.UsernameFilterGeneric {

        /**
         * Leaves allowCharacters null, so isAllowed falls back to ASCII letters and digits.
         */
        public CharactersFilter() {
        }

        private String allowCharacters;

        /**
         * 允许的字符
         *
         * @param allowCharacters {@link #allowCharacters}
         */
        public CharactersFilter(@NonNull String allowCharacters) {
            this.allowCharacters = allowCharacters;
        }

        @Override
        public boolean isAllowed(char c) {
            // With a null or empty set, only 0-9, a-z and A-Z pass. Otherwise a character passes
            // only if it appears in the set; for example, "abc" allows 'a' but rejects '1'.
            if (TextUtils.isEmpty(allowCharacters)) {
                return (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
            }
            return allowCharacters.contains(String.valueOf(c));
        }
    }

    /**
     * 设置EditText最大输入字数
     */
    public static class MaxTextLengthFilter implements InputFilter {
        private final int mMaxLength;
        private final Context mContext;

        public MaxTextLengthFilter(Context context, int max) {
            // Stores one less than the given maximum, so MAX_LENGTH 71 becomes a limit of 70.
            mMaxLength = max - 1;
            mContext = context;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // keep is the room left once the replaced range is removed. Example: existing text of
            // 68 characters with nothing selected gives keep = 70 - 68 = 2; pasting 5 characters
            // makes resultLength 5.
            int keep = mMaxLength - (dest.length() - (dend - dstart));
            int resultLength = end - start;
            if (keep < resultLength) {
                // The toast fires whenever the input would be cut, including when there is no room
                // at all.
                ToastUtils.showToast(mContext.getString(R.string.rename_content_length, mMaxLength));
            }
            // Returning "" rejects the input and null accepts it unchanged; the final branch keeps
            // only the first keep characters, e.g. 2 of the 5 pasted.
            if (keep <= 0) {
                return "";
            } else if (keep >= resultLength) {
                // keep original
                return null;
            } else {
                // don't keep original
                return source.subSequence(start, start + keep);
            }

        }
    }
}
