package app.ui.dialog2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.util2.AppUtils;
import app.resource.ThemeManager;
import com.dorrador.bigbang.ocr.common.ui.R;

public class TriButtonDialogFactory {
    /**
     * The title, the content and each of the three buttons appear only when their text is
     * non-empty. A null or empty string hides that view with GONE. The click listeners may be
     * null.
     */
    public static AlertDialog createTriButtonDialog(Context context, String title, String content, String firstText,
                                                    String secondText, String thirdText,
                                                    @Nullable View.OnClickListener onFirstClickListener,
                                                    @Nullable View.OnClickListener onSecondClickListener,
                                                    @Nullable View.OnClickListener onThirdClickListener,
                                                    boolean cancelable) {
        View viewInflate = LayoutInflater.from(context).inflate(R.layout.dialog_tri_button, null);
        TextView textView = (TextView) viewInflate.findViewById(R.id.title);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the title.
        if (!TextUtils.isEmpty(title)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(title);
        } else {
            textView.setVisibility(View.GONE);
        }
        TextView textView2 = (TextView) viewInflate.findViewById(R.id.content);
        if (!TextUtils.isEmpty(content)) {
            textView2.setVisibility(View.VISIBLE);
            textView2.setText(content);
        } else {
            textView2.setVisibility(View.GONE);
        }
        // This is created before any button is wired, because each button's click wrapper takes
        // the dialog. cancelable is only passed through to AppUtils.
        AlertDialog alertDialogShowConfiguredDialog = AppUtils.showConfiguredDialog(new AlertDialog.Builder(context, R.style.dialog_style), cancelable, viewInflate);
        TextView textView3 = (TextView) viewInflate.findViewById(R.id.first_btn);
        // The background is set even when the first button ends up hidden.
        textView3.setBackgroundDrawable(ThemeManager.getInstance().getDrawable(R.drawable.priamary_btn_bg));
        if (!TextUtils.isEmpty(firstText)) {
            textView3.setVisibility(View.VISIBLE);
            textView3.setText(firstText);
            textView3.setTextColor(ThemeManager.getInstance().getColor(R.color.text_main_color));
            // A hidden button never gets a click listener, so its listener argument is simply
            // unused.
            textView3.setOnClickListener(new DismissAfterClickListener10(onFirstClickListener, alertDialogShowConfiguredDialog));
        } else {
            textView3.setVisibility(View.GONE);
        }
        TextView textView4 = (TextView) viewInflate.findViewById(R.id.second_btn);
        if (!TextUtils.isEmpty(secondText)) {
            textView4.setVisibility(View.VISIBLE);
            textView4.setText(secondText);
            textView4.setOnClickListener(new DismissAfterClickListener12(onSecondClickListener, alertDialogShowConfiguredDialog));
        } else {
            textView4.setVisibility(View.GONE);
        }
        TextView textView5 = (TextView) viewInflate.findViewById(R.id.third_btn);
        if (!TextUtils.isEmpty(thirdText)) {
            textView5.setVisibility(View.VISIBLE);
            textView5.setText(thirdText);
            textView5.setOnClickListener(new DismissAfterClickListener8(onThirdClickListener, alertDialogShowConfiguredDialog));
        } else {
            textView5.setVisibility(View.GONE);
        }
        // Applied last, after every view's visibility has been settled.
        AppUtils.setDialogWidth(context, alertDialogShowConfiguredDialog);
        return alertDialogShowConfiguredDialog;
    }
}
