/*
 * Shows recognized text in an editable field inside a dialog that fills the screen width and nine
 * tenths of its height, anchored to the bottom. The Builder inflates the layout and creates the
 * dialog up front. setData puts the first scan file's recognition result into the field.
 * createDialog applies the window animation, transparent background and size, and the caller then
 * shows the returned dialog.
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
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.List;

public class RecognizeResultDialog extends Dialog {

    public RecognizeResultDialog(Context context, int themeResId, int unused) {
        this(context, themeResId);
    }

    private RecognizeResultDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private Dialog dialog;

        private final EditText etResult;

        private List<ScanFile> mScanFiles;


        public Builder(Context context) {
            this.context = context;
            dialog = new RecognizeResultDialog(context, com.dorrador.bigbang.ocr.common.ui.R.style.dialog_style, 0);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_recognize_result, null);
            etResult = view.findViewById(R.id.et_result);
            dialog.setContentView(view);
        }


        /**
         * Shows only the first ScanFile's text, so the list must hold at least one item; an empty
         * list makes get(0) throw IndexOutOfBoundsException.
         */
        private void initRecycleView() {
            etResult.setText(mScanFiles.get(0).getRecognize());
        }

        public Dialog createDialog(Context context) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(com.dorrador.bigbang.ocr.common.ui.R.style.AppTipDialog);
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            // 获取屏幕的宽度
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();

            if (null != wm) {
                wm.getDefaultDisplay().getMetrics(dm);
            }

            int wedth = dm.widthPixels;
            int height = dm.heightPixels;
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = wedth;
            // Integer arithmetic: a display 2340 px tall gives 2340 * 9 / 10 = 2106 px.
            params.height = height * 9 / 10;
            dialog.getWindow().setAttributes(params);
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
            }
            return dialog;
        }

        /**
         * Fills the field right away, so it can be called before or after createDialog.
         */
        public Builder setData(List<ScanFile> data) {
            mScanFiles = data;
            initRecycleView();
            return this;
        }

    }
}
