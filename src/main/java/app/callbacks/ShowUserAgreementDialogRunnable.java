/*
 * Builds and shows the second agreement notice after the first one is declined. It reports the
 * negative click and the notice's exposure, then fills the message and both button labels from
 * string resources. The buttons are wired so that agree leads through DelayedOpenClick to
 * ProtocolCheckRunnable, and disagree leads to ExitClickListener. The dialog window is then sized
 * and centred before the dialog is shown.
 */
package app.callbacks;

import android.view.Gravity;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.dorrador.bigbang.ocr.MainActivity;
import com.dorrador.bigbang.ocr.main.R;

import app.launch.dialog.DialogDismissClickListener;
import app.launch.dialog.ForwardAndDismissClickListener;
import app.launch.dialog.SecondPrivacyPolicyDialog;
import app.report.EventReporter;

public final class ShowUserAgreementDialogRunnable implements Runnable {
    public final MainActivity activity;

    public ShowUserAgreementDialogRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EventReporter.instance.reportBtnDefault("dialog_usragr_note_negative");
        EventReporter.instance.reportDialogExposure("usragr_second_note", false);
        // Each run creates a new builder and dialog. Nothing here stops a second notice from
        // appearing if the runnable runs twice.
        SecondPrivacyPolicyDialog.SecondPrivacyPolicyBuilder builder = new SecondPrivacyPolicyDialog.SecondPrivacyPolicyBuilder(activity);
        String message = activity.getString(2131886412);
        builder.contentTextView.setText(message);
        String positiveText = activity.getString(2131886245);
        DelayedOpenClick agreeClick = new DelayedOpenClick(activity);
        builder.agreeButton.setText(positiveText);
        // These are stored listeners. The buttons' own click handlers are the ForwardAndDismissClickListener
        // and DialogDismissClickListener wrappers set below.
        builder.agreeListener = agreeClick;
        String negativeText = activity.getString(2131886505);
        ExitClickListener exitClick = ExitClickListener.INSTANCE;
        builder.disagreeButton.setText(negativeText);
        builder.disagreeListener = exitClick;
        builder.agreeButton.setOnClickListener(new ForwardAndDismissClickListener(builder));
        builder.disagreeButton.setOnClickListener(new DialogDismissClickListener(builder));
        Window window = builder.dialog.getWindow();
        DisplayMetrics metrics = new DisplayMetrics();
        if (window != null) {
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = activity.getResources().getDimensionPixelSize(R.dimen.common_dialog_width);
        // A fixed dialog width, a height that fits the content, and the dialog centred.
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        // A transparent window background removes the default frame, so only the dialog's own
        // layout background shows.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(attributes);
        // The attributes are applied before show, so the dialog opens at the set width and
        // position.
        builder.dialog.show();
    }
}
