/*
 * Builds a dialog from one inflated layout holding a title, a content line and up to three text
 * buttons. Title and content are filled first, then the dialog is built around the view, and only
 * then are the buttons wired, since each button's click wrapper needs that dialog. The width is
 * applied last and the same dialog instance is returned to the caller.
 */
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
        // Inflated with no parent; the view is handed to AppUtils.showConfiguredDialog below.
        View viewInflate = LayoutInflater.from(context).inflate(R.layout.dialog_tri_button, null);
        TextView titleView = (TextView) viewInflate.findViewById(R.id.title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        TextView contentView = (TextView) viewInflate.findViewById(R.id.content);
        if (!TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        } else {
            contentView.setVisibility(View.GONE);
        }
        // This is created before any button is wired, because each button's click wrapper takes
        // the dialog. cancelable is only passed through to AppUtils.
        AlertDialog alertDialogShowConfiguredDialog = AppUtils.showConfiguredDialog(new AlertDialog.Builder(context, R.style.dialog_style), cancelable, viewInflate);
        TextView firstButton = (TextView) viewInflate.findViewById(R.id.first_btn);
        // The first button's background and text color come from ThemeManager, and the background
        // is set even when the button ends up hidden.
        firstButton.setBackgroundDrawable(ThemeManager.getInstance().getDrawable(R.drawable.priamary_btn_bg));
        if (!TextUtils.isEmpty(firstText)) {
            firstButton.setVisibility(View.VISIBLE);
            firstButton.setText(firstText);
            firstButton.setTextColor(ThemeManager.getInstance().getColor(R.color.text_main_color));
            // Each button's wrapper receives the caller's listener, possibly null, together with
            // the dialog built above.
            firstButton.setOnClickListener(new DismissAfterClickListener10(onFirstClickListener, alertDialogShowConfiguredDialog));
        } else {
            // A hidden button gets no click listener.
            firstButton.setVisibility(View.GONE);
        }
        TextView secondButton = (TextView) viewInflate.findViewById(R.id.second_btn);
        // The second and third buttons are not restyled here; only the first gets ThemeManager
        // colors.
        if (!TextUtils.isEmpty(secondText)) {
            secondButton.setVisibility(View.VISIBLE);
            secondButton.setText(secondText);
            secondButton.setOnClickListener(new DismissAfterClickListener12(onSecondClickListener, alertDialogShowConfiguredDialog));
        } else {
            secondButton.setVisibility(View.GONE);
        }
        TextView thirdButton = (TextView) viewInflate.findViewById(R.id.third_btn);
        if (!TextUtils.isEmpty(thirdText)) {
            thirdButton.setVisibility(View.VISIBLE);
            thirdButton.setText(thirdText);
            thirdButton.setOnClickListener(new DismissAfterClickListener8(onThirdClickListener, alertDialogShowConfiguredDialog));
        } else {
            thirdButton.setVisibility(View.GONE);
        }
        // The width is applied through AppUtils once all content is configured, and the dialog the
        // button wrappers hold is the one returned.
        AppUtils.setDialogWidth(context, alertDialogShowConfiguredDialog);
        return alertDialogShowConfiguredDialog;
    }
}
