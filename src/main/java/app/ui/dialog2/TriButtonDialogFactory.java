package app.ui.dialog2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.util2.AppUtils;
import app.util2.AppUtils;
import app.resource.ThemeManager;
import com.dorrador.bigbang.ocr.common.ui.R;

public class TriButtonDialogFactory {
    /**
     * The title, the content and each of the three buttons appear only when their text is
     * non-empty. A null or empty string hides that view with GONE (8). The click listeners may be
     * null.
     */
    public static AlertDialog createTriButtonDialog(Context context, String str, String str2, String str3,
                                                    String str4, String str5,
                                                    @Nullable View.OnClickListener onFirstClickListener,
                                                    @Nullable View.OnClickListener onSecondClickListener,
                                                    @Nullable View.OnClickListener onThirdClickListener,
                                                    boolean z) {
        View viewInflate = LayoutInflater.from(context).inflate(R.layout.dialog_tri_button, null);
        TextView textView = (TextView) viewInflate.findViewById(R.id.title);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the title.
        if (!TextUtils.isEmpty(str)) {
            textView.setVisibility(0);
            textView.setText(str);
        } else {
            textView.setVisibility(8);
        }
        TextView textView2 = (TextView) viewInflate.findViewById(R.id.content);
        if (!TextUtils.isEmpty(str2)) {
            textView2.setVisibility(0);
            textView2.setText(str2);
        } else {
            textView2.setVisibility(8);
        }
        // This is created before any button is wired, because each button's click wrapper takes
        // the dialog. z is only passed through to AppUtils.
        AlertDialog alertDialogShowConfiguredDialog = AppUtils.showConfiguredDialog(new AlertDialog.Builder(context, R.style.dialog_style), z, viewInflate);
        TextView textView3 = (TextView) viewInflate.findViewById(R.id.first_btn);
        // The background is set even when the first button ends up hidden.
        textView3.setBackgroundDrawable(ThemeManager.getInstance().getDrawable(R.drawable.priamary_btn_bg));
        if (!TextUtils.isEmpty(str3)) {
            textView3.setVisibility(0);
            textView3.setText(str3);
            textView3.setTextColor(ThemeManager.getInstance().getColor(R.color.text_main_color));
            // A hidden button never gets a click listener, so its listener argument is simply
            // unused.
            textView3.setOnClickListener(new DismissAfterClickListener10(onFirstClickListener, alertDialogShowConfiguredDialog));
        } else {
            textView3.setVisibility(8);
        }
        TextView textView4 = (TextView) viewInflate.findViewById(R.id.second_btn);
        if (!TextUtils.isEmpty(str4)) {
            textView4.setVisibility(0);
            textView4.setText(str4);
            textView4.setOnClickListener(new DismissAfterClickListener12(onSecondClickListener, alertDialogShowConfiguredDialog));
        } else {
            textView4.setVisibility(8);
        }
        TextView textView5 = (TextView) viewInflate.findViewById(R.id.third_btn);
        if (!TextUtils.isEmpty(str5)) {
            textView5.setVisibility(0);
            textView5.setText(str5);
            textView5.setOnClickListener(new DismissAfterClickListener8(onThirdClickListener, alertDialogShowConfiguredDialog));
        } else {
            textView5.setVisibility(8);
        }
        // Applied last, after every view's visibility has been settled.
        AppUtils.setDialogWidth(context, alertDialogShowConfiguredDialog);
        return alertDialogShowConfiguredDialog;
    }
}
