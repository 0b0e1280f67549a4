/*
 * Builds and shows a centred tip dialog with agree and disagree buttons, a content text and a
 * tappable no-remind toggle. The Builder creates the SyncTipDialog and inflates dialog_sync_tip in
 * its constructor, so the text and listener setters can be called in any order before
 * createDialog. createDialog then attaches the click handlers and sizes the window. The toggle
 * flips the stored boolean under the key is_no_remind_sync and swaps the icon to match. The
 * disagree button always dismisses after running its listener, while the agree button leaves
 * dismissal to its listener.
 */
package com.dorrador.bigbang.ocr.file.views;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.settings.MultiTargetHandler;

import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.file.R;

public class SyncTipDialog extends Dialog {

    /**
     * Only this constructor turns on dismissal by an outside tap, and the Builder uses it, so
     * dialogs built through the Builder close when the user touches outside them.
     */
    public SyncTipDialog(@NonNull Context context) {
        super(context);
        setCanceledOnTouchOutside(true);
    }

    public SyncTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private SyncTipDialog dialog;
        private View convertView;

        private Button agreeBtn;
        private Button disagreeBtn;
        private TextView contentTipTv;
        private ImageView noRemindIv;
        private LinearLayout noRemindLayout;

        private View.OnClickListener agreeClickListener;
        private View.OnClickListener disagreeClickListener;

        /**
         * Creates the dialog and binds every view up front, which is why each setter below can
         * write straight into its view before createDialog is called.
         */
        public Builder(Context context) {
            this.context = context;
            dialog = new SyncTipDialog(context);
            convertView = LayoutInflater.from(context).inflate(R.layout.dialog_sync_tip, null);

            agreeBtn = convertView.findViewById(R.id.agree_btn);
            disagreeBtn = convertView.findViewById(R.id.disagree_btn);
            contentTipTv = convertView.findViewById(R.id.content_tip_tv);
            noRemindIv = convertView.findViewById(R.id.no_remind_iv);
            noRemindLayout = convertView.findViewById(R.id.no_remind_layout);

            dialog.setContentView(convertView);
        }

        public Dialog createDialog(Context context) {
            noRemindLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the flag through the MMKV instance with default false and writes the
                    // opposite. A stored false or missing key becomes true with the
                    // sync_remind_select icon, and a stored true becomes false with the
                    // sync_remind_select_no icon.
                    if (((MMKV) MultiTargetHandler.sInstance.target).decodeBool("is_no_remind_sync", false)) {
                        MultiTargetHandler.sInstance.putBoolean("is_no_remind_sync", false);
                        noRemindIv.setImageDrawable(context.getDrawable(R.drawable.sync_remind_select_no));
                    } else {
                        MultiTargetHandler.sInstance.putBoolean("is_no_remind_sync", true);
                        noRemindIv.setImageDrawable(context.getDrawable(R.drawable.sync_remind_select));
                    }
                }
            });

            agreeBtn.setOnClickListener(view -> dispatchAgreeClick(view));
            disagreeBtn.setOnClickListener(view -> dispatchDisagreeClick(view));

            Window window = dialog.getWindow();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager wm = window.getWindowManager();
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            int w = displayMetrics.widthPixels;
            WindowManager.LayoutParams params = window.getAttributes();
            // Dialog width is 80 percent of the default display width, truncated to an int; for a
            // 1080 px wide display that gives 864 px.
            params.width = (int) (w * 0.8);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            // The transparent window background leaves only the inflated layout's own background
            // visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setAttributes(params);
            return dialog;
        }

        /**
         * Only forwards the click, so the dialog stays open unless the listener closes it.
         */
        private void dispatchAgreeClick(View view) {
            if (agreeClickListener != null) {
                agreeClickListener.onClick(view);
            }
        }

        /**
         * The listener runs first and the dismiss follows, so the listener is called while the
         * dialog is still showing.
         */
        private void dispatchDisagreeClick(View view) {
            if (disagreeClickListener != null) {
                disagreeClickListener.onClick(view);
            }
            dialog.dismiss();
        }

        public void cancelDialog() {
            if (dialog != null) {
                dialog.cancel();
            }
        }

        public Builder setAgreeButton(@NonNull String text, View.OnClickListener onClickListener) {
            agreeBtn.setText(text);
            agreeClickListener = onClickListener;
            return this;
        }

        /**
         * Changes only the label; any listener set through setAgreeButton stays in place.
         */
        public Builder setConfirmText(String confirm) {
            agreeBtn.setText(confirm);
            return this;
        }

        public Builder setCancelText(String cancel) {
            disagreeBtn.setText(cancel);
            return this;
        }

        public Builder setDisagreeButton(@NonNull String text, View.OnClickListener onClickListener) {
            disagreeBtn.setText(text);
            disagreeClickListener = onClickListener;
            return this;
        }

        public Builder setContentText(String text) {
            contentTipTv.setText(text);
            return this;
        }

        /**
         * Expects a View visibility constant, such as View.GONE to hide the whole toggle row.
         */
        public Builder setNoRemindVisibility(@NonNull int isVisibility) {
            noRemindLayout.setVisibility(isVisibility);
            return this;
        }

        public static ImageView getNoRemindIv(Builder builder) {
            return builder.noRemindIv;
        }
    }
}
