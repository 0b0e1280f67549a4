/*
 * Runnable behind the agree button of the second agreement notice. It reports the check-protocol
 * click and then accepts the agreement through the activity.
 */
package app.callbacks;

import com.dorrador.bigbang.ocr.MainActivity;

import app.report.EventReporter;

public final class ProtocolCheckRunnable implements Runnable {
    public final MainActivity activity;

    public ProtocolCheckRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EventReporter.instance.reportBtnDefault("dialog_usragr_second_note_check_protocol");
        activity.acceptAgreement();
    }
}
