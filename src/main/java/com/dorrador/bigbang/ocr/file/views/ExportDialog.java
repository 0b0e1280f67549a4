/*
 * Builds, shows and returns a bottom-anchored dialog with three tappable text options taken from
 * the dialog_export_picture layout. Each option runs its own optional listener and then dismisses
 * the dialog. The window size, position and animation are set after the dialog is shown.
 */
package com.dorrador.bigbang.ocr.file.views;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.dorrador.bigbang.ocr.common.ui.R;

public class ExportDialog {

    /**
     * All three listeners may be null, in which case tapping that option only dismisses the
     * dialog. The returned dialog is already showing.
     */
    public static AlertDialog showTipDialog(Context context, String content1, String content2, String content3, @Nullable View.OnClickListener listener1,@Nullable View.OnClickListener listener2,@Nullable View.OnClickListener listener3) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog_style);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_export_picture, null);
        TextView textView1 = view.findViewById(R.id.content_tv1);
        textView1.setText(content1);

        TextView textView2 = view.findViewById(R.id.content_tv2);
        textView2.setText(content2);

        TextView textView3 = view.findViewById(R.id.content_tv3);
        textView3.setText(content3);

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Runs after show() so the inflated view replaces the content the AlertDialog sets up when
        // it is first shown.
        alertDialog.setContentView(view);
        textView1.setOnClickListener(v -> onTip1Click(listener1, alertDialog, v));
        textView2.setOnClickListener(v -> onTip2Click(listener2, alertDialog, v));
        textView3.setOnClickListener(v -> onTip3Click(listener3, alertDialog, v));

        Window window = alertDialog.getWindow();
        window.setWindowAnimations(R.style.AppTipDialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        float screenWidth = 0.9f;
        // Width is 90% of the screen width; for example, 1080 px gives 972 px.
        wl.width = (int) (context.getResources().getDisplayMetrics().widthPixels * screenWidth);
        // With BOTTOM gravity set below, y lifts the dialog 40 px above the bottom edge.
        wl.y = 40;
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);
        return alertDialog;
    }

    /**
     * The listener runs while the dialog is still showing, and dismissal follows whether or not a
     * listener was given.
     */
    public static void onTip3Click(View.OnClickListener listener3, AlertDialog alertDialog, View v) {
        if (listener3 != null) {
            listener3.onClick(v);
        }
        alertDialog.dismiss();
    }

    public static void onTip2Click(View.OnClickListener listener2, AlertDialog alertDialog, View v) {
        if (listener2 != null) {
            listener2.onClick(v);
        }
        alertDialog.dismiss();
    }

    public static void onTip1Click(View.OnClickListener listener1, AlertDialog alertDialog, View v) {
        if (listener1 != null) {
            listener1.onClick(v);
        }
        alertDialog.dismiss();
    }
}
