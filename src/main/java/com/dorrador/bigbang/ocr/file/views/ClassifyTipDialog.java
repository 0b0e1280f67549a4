/*
 * A centered tip dialog built through a nested Builder that inflates its layout and creates the
 * dialog up front, so each setter changes the live views directly. createDialog then wires the
 * click handlers, sizes the window to 80% of the screen width, and returns the dialog for the
 * caller to show. The confirm button only runs its listener, while cancel runs its listener and
 * then dismisses. A no-remind row toggles a boolean stored under is_no_remind_classify through
 * MultiTargetHandler, which is read back through its target as MMKV.
 */
package com.dorrador.bigbang.ocr.file.views;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.settings.MultiTargetHandler;

import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.file.R;

public class ClassifyTipDialog extends Dialog {

    public ClassifyTipDialog(@NonNull Context context) {
        super(context);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Unlike the one-argument constructor, this one leaves cancel-on-touch-outside at the dialog
     * default; the Builder uses the one-argument constructor.
     */
    public ClassifyTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private Context context;
        private View convertView;
        private Button goClassifyBtn, cancelBtn;
        private TextView contentTipTv;
        private TextView titleTv, contentTv;
        private ClassifyTipDialog dialog;
        private View.OnClickListener goClassifyClickListener, cancelClickListener;
        private ImageView noRemindIv;
        private LinearLayout noRemindLayout;

        public Builder(Context context) {
            this.context = context;
            dialog = new ClassifyTipDialog(context);
            convertView = LayoutInflater.from(context).inflate(R.layout.dialog_classify_tip, null);
            goClassifyBtn = convertView.findViewById(R.id.go_classify_btn);
            cancelBtn = convertView.findViewById(R.id.cancel_btn);
            contentTipTv = convertView.findViewById(R.id.content_tip_tv);
            noRemindIv = convertView.findViewById(R.id.no_remind_iv);
            noRemindLayout = convertView.findViewById(R.id.no_remind_layout);
            titleTv = convertView.findViewById(R.id.title_tip_tv);
            // This looks up the same id as contentTipTv, so setContentText and setContent write to
            // one text view.
            contentTv = convertView.findViewById(R.id.content_tip_tv);
            dialog.setContentView(convertView);
        }

        public Builder setTitleVisibility(@NonNull int titleVisibility) {
            this.titleTv.setVisibility(titleVisibility);
            return this;
        }

        public Builder setContentText(String content) {
            this.contentTipTv.setText(content);
            return this;
        }

        public Builder setConfirmText(String Confirm_msg) {
            this.goClassifyBtn.setText(Confirm_msg);
            return this;
        }

        public Builder setCancelText(String cancel_msg) {
            this.cancelBtn.setText(cancel_msg);
            return this;
        }

        public Builder setNoRemindVisibility(@NonNull int noRemindVisibility) {
            this.noRemindLayout.setVisibility(noRemindVisibility);
            return this;
        }

        /**
         * This also sets goClassifyBtn's text, as setConfirmText does, so whichever runs last
         * wins.
         */
        public Builder setGoClassifyButton(@NonNull String text, View.OnClickListener listener) {
            goClassifyBtn.setText(text);
            goClassifyClickListener = listener;
            return this;
        }

        public Builder setCancelButton(@NonNull String text, View.OnClickListener listener) {
            cancelBtn.setText(text);
            cancelClickListener = listener;
            return this;
        }

        public Builder setContent(@NonNull String tip_msg) {
            this.contentTv.setText(tip_msg);
            return this;
        }


        private void onGoClassifyClick(View view) {
            if (goClassifyClickListener != null) {
                goClassifyClickListener.onClick(view);
            }
        }

        private void onCancelClick(View view) {
            if (cancelClickListener != null) {
                cancelClickListener.onClick(view);
            }
            // Dismissal happens even when no cancel listener is set.
            dialog.dismiss();
        }

        /**
         * The context argument, not the builder's, supplies the icon drawables and tint color.
         */
        public Dialog createDialog(Context context) {
            noRemindLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the persisted "don't remind again" flag and its checkbox icon
                    boolean decodeBool = ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("is_no_remind_classify", false);
                    // The flag defaults to false, so the first tap stores true and shows the
                    // tinted selected icon, and the next tap stores false and clears the tint.
                    if (decodeBool) {
                        MultiTargetHandler.sInstance.putBoolean("is_no_remind_classify", false);
                        noRemindIv.setImageDrawable(context.getDrawable(R.drawable.sync_remind_select_no));
                        noRemindIv.setImageTintList(null);
                    } else {
                        MultiTargetHandler.sInstance.putBoolean("is_no_remind_classify", true);
                        noRemindIv.setImageDrawable(context.getDrawable(R.drawable.sync_remind_select));
                        noRemindIv.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, com.dorrador.bigbang.ocr.common.ui.R.color.Brand_function)));
                    }
                }
            });
            // The lambdas read the listener fields at click time, so listeners set after
            // createDialog still take effect.
            goClassifyBtn.setOnClickListener(v -> onGoClassifyClick(v));
            cancelBtn.setOnClickListener(v -> onCancelClick(v));
            Window window = dialog.getWindow();
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int widthPixels = metrics.widthPixels;
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Example: a 1080-pixel-wide screen gives an 864-pixel dialog.
            attributes.width = (int) (widthPixels * 0.8);
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.CENTER;
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setAttributes(attributes);
            return dialog;
        }

        public void cancelDialog() {
            if (dialog != null) {
                // cancel also runs any cancel listener registered on the dialog before dismissing
                // it.
                dialog.cancel();
            }
        }

        /**
         * These static helpers let outside code reach the icon and fire the same paths as the
         * buttons, including the dismiss in the cancel path.
         */
        public static ImageView getNoRemindIv(Builder tipDialogBuilder) {
            return tipDialogBuilder.noRemindIv;
        }

        public static void dispatchGoClassifyClick(Builder tipDialogBuilder, View view) {
            tipDialogBuilder.onGoClassifyClick(view);
        }

        public static void dispatchCancelClick(Builder tipDialogBuilder, View view) {
            tipDialogBuilder.onCancelClick(view);
        }

    }
}
