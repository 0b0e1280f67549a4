/*
 * Runs one of three deferred actions on the color adjust screen, chosen by type and driven by
 * index. Type 0 shows a non-cancelable three-button error dialog whose message is pluralized by
 * index. Type 1 selects the color item at index, unless that item needs a paid check first. Any
 * other type sets the toolbar's visibility from index and the screen's mode. The dialog buttons
 * call back into this runnable through ColorAdjustClickListener3 instances of types 0 to 2.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.file.bean.ColorItemBean;

import app.tasks.ClickDispatcher;
import app.tasks.MobileDataTipHelper;
import app.resource.ThemeManager;

public final class ColorAdjustRunnable2 implements Runnable {
    public final int type;

    public final ColorAdjustActivity activity;

    /**
     * Used as a count in type 0, as a position in colorList in type 1, and as a visibility switch
     * in every other type.
     */
    public final int index;

    public ColorAdjustRunnable2(ColorAdjustActivity activity, int index, int type) {
        this.type = type;
        this.activity = activity;
        this.index = index;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (type) {
            case 0:
                // Filter error dialog with retry, skip and cancel buttons
                ColorAdjustActivity activity = this.activity;
                int i = this.index;
                // index is both the quantity that picks the plural form and the number formatted
                // into the message.
                String quantityString = activity.getResources().getQuantityString(R.plurals.filter_error, i, Integer.valueOf(i));
                String string = activity.getString(R.string.re_try);
                String string2 = activity.getString(R.string.jump);
                String string3 = activity.getString(R.string.cancel);
                // Types 0, 1 and 2 are bound, in button order, to the retry, jump and cancel
                // labels below.
                ColorAdjustClickListener3 colorAdjustClickListener3 = new ColorAdjustClickListener3(this, 0);
                ColorAdjustClickListener3 colorAdjustClickListener32 = new ColorAdjustClickListener3(this, 1);
                ColorAdjustClickListener3 colorAdjustClickListener33 = new ColorAdjustClickListener3(this, 2);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.dialog_style);
                View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_tri_button, null);
                TextView textView = (TextView) inflate.findViewById(R.id.title);
                if (!TextUtils.isEmpty("")) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("");
                } else {
                    textView.setVisibility(View.GONE);
                }
                TextView textView2 = (TextView) inflate.findViewById(R.id.content);
                if (!TextUtils.isEmpty(quantityString)) {
                    textView2.setVisibility(View.VISIBLE);
                    textView2.setText(quantityString);
                } else {
                    textView2.setVisibility(View.GONE);
                }
                // show() must come before the buttons are wired, because each ClickDispatcher is
                // given the shown dialog instance. setCancelable(false) keeps back presses and
                // outside taps from closing it, so the user has to pick a button.
                AlertDialog showDialog = builder.setView(inflate).setCancelable(false).show();
                TextView textView3 = (TextView) inflate.findViewById(R.id.first_btn);
                // Only the first button gets the themed primary background and the main text
                // color; the other two keep the layout's styling.
                textView3.setBackgroundDrawable(ThemeManager.getInstance().getDrawable(R.drawable.priamary_btn_bg));
                // Each button is hidden, rather than left blank, when its label resolves to an
                // empty string.
                if (!TextUtils.isEmpty(string)) {
                    textView3.setVisibility(View.VISIBLE);
                    textView3.setText(string);
                    textView3.setTextColor(ThemeManager.getInstance().getColor(R.color.text_main_color));
                    textView3.setOnClickListener(new ClickDispatcher(colorAdjustClickListener3, showDialog, 9));
                } else {
                    textView3.setVisibility(View.GONE);
                }
                TextView textView4 = (TextView) inflate.findViewById(R.id.second_btn);
                if (!TextUtils.isEmpty(string2)) {
                    textView4.setVisibility(View.VISIBLE);
                    textView4.setText(string2);
                    textView4.setOnClickListener(new ClickDispatcher(colorAdjustClickListener32, showDialog, 10));
                } else {
                    textView4.setVisibility(View.GONE);
                }
                TextView textView5 = (TextView) inflate.findViewById(R.id.third_btn);
                if (!TextUtils.isEmpty(string3)) {
                    textView5.setVisibility(View.VISIBLE);
                    textView5.setText(string3);
                    textView5.setOnClickListener(new ClickDispatcher(colorAdjustClickListener33, showDialog, 11));
                } else {
                    textView5.setVisibility(View.GONE);
                }
                // The width is set after show(), once the dialog has a window to size.
                MobileDataTipHelper.setDialogWidth(activity, showDialog);
                return;
            case 1:
                ColorAdjustActivity colorAdjustActivity = this.activity;
                int i2 = this.index;
                // When isPaid is false, a colorList item whose color is 6 goes through
                // runWithServiceCallback with ActivityActionRunnable type 4 as its callback
                // instead of being selected here. An index outside colorList throws.
                if (((ColorItemBean) colorAdjustActivity.colorList.get(i2)).getColor() == 6 && !colorAdjustActivity.isPaid) {
                    app.scan.file.business.ScanFileUtils.runWithServiceCallback(colorAdjustActivity, 9, new ActivityActionRunnable(this, 4));
                    return;
                }
                ColorAdjustActivity.onColorItemSelected(colorAdjustActivity, i2);
                return;
            default:
                ColorAdjustActivity colorAdjustActivity2 = this.activity;
                int index = this.index;
                // The toolbar is shown only for index 0, and only on a screen that is neither from
                // the scan file list nor a single photo edit. For example, index 2 hides it
                // whatever the mode.
                if (index == 0) {
                    if (colorAdjustActivity2.isFromScanFileList() || colorAdjustActivity2.isSinglePhotoEdit()) {
                        colorAdjustActivity2.toolbar.setVisibility(View.GONE);
                        return;
                    } else {
                        // index is 0 on this path, so this passes View.VISIBLE.
                        colorAdjustActivity2.toolbar.setVisibility(index);
                        return;
                    }
                }
                colorAdjustActivity2.toolbar.setVisibility(View.GONE);
                return;
        }
    }
}
