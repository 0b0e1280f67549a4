/*
 * Builds a two-button confirmation dialog around an inflated layout holding a message and two
 * buttons. Builder creates the dialog and inflates the layout in its constructor. Its setters fill
 * in the message, the button texts and the click listeners. create() wires the buttons, drops the
 * window background and sizes the window to 85% of the real screen width, then returns the dialog.
 * Either button cancels the dialog and then runs its listener if one was given.
 */
package com.dorrador.bigbang.ocr.file.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.R;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;

public class DeleteDialog extends Dialog {

    public DeleteDialog(Context context, int themeResId, int flags) {
        this(context, themeResId);
    }

    private DeleteDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        /**
         * Created in the Builder constructor, so setCanceledOnTouchOutside and setOnKeyListener
         * act on it directly and may be called before create().
         */
        private DeleteDialog mDialog;
        private View mLayout;
        private TextView mMessage;
        private TextView mCancel;
        private TextView mSure;
        /**
         * Both listeners are read at click time, so one set after create() still takes effect; a
         * null listener means the button only closes the dialog.
         */
        private View.OnClickListener mLeftClickListener;
        private View.OnClickListener mRightClickListener;

        public Builder(Context context) {
            this.mDialog = new DeleteDialog(context, R.style.Theme_AppCompat_Dialog, 0);
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.mLayout = mInflater.inflate(R.layout.dialog_delete_layout,null,false);
            //左右按钮和提示文字
            this.mMessage = mLayout.findViewById(R.id.delete_dialog_msg);
            this.mCancel = mLayout.findViewById(R.id.delete_dialog_cancel);
            this.mSure = mLayout.findViewById(R.id.delete_dialog_conform);

            mDialog.addContentView(mLayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        public Builder setCanceledOnTouchOutside(boolean cancel){
            this.mDialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener listener){
            this.mDialog.setOnKeyListener(listener);
            return this;
        }

        public Builder setMessage(@NonNull String message){
            this.mMessage.setText(message);
            return this;
        }

        public Builder setLeftButton(@NonNull String text, View.OnClickListener listener){
            this.mCancel.setText(text);
            this.mLeftClickListener = listener;
            return this;
        }

        public Builder setRightButton(@NonNull String text, View.OnClickListener listener){
            this.mSure.setText(text);
            this.mRightClickListener = listener;
            return this;
        }

        public DeleteDialog create(){

            // The lambdas defer to onSureClicked and onCancelClicked, which look up whichever
            // listener is current when the click happens.
            mSure.setOnClickListener(v -> onSureClicked(v));
            mCancel.setOnClickListener(v -> onCancelClicked(v));

            this.mDialog.setContentView(this.mLayout);
            // Clearing the window background leaves only the layout's own drawing visible around
            // the content.
            this.mDialog.getWindow().setBackgroundDrawable(null);

            Window window = this.mDialog.getWindow();

            WindowManager.LayoutParams mLayoutParams = window.getAttributes();
            // For example, a real screen width of 1080 px gives a window 918 px wide; the fraction
            // is truncated to int.
            mLayoutParams.width = (int)(AppUtils2.getScreenRealWidth()*0.85f);
            window.setAttributes(mLayoutParams);
            return this.mDialog;
        }

        public void cancelDialog(){
            if(mDialog!=null){
                mDialog.cancel();
            }
        }

        private  void onSureClicked(View v){
            // On both buttons the dialog is cancelled before the listener runs.
            mDialog.cancel();
            if (mRightClickListener != null) {
                mRightClickListener.onClick(v);
            }
        }

        private void onCancelClicked(View v){
            mDialog.cancel();
            if (mLeftClickListener != null) {
                mLeftClickListener.onClick(v);
            }
        }
    }
}
