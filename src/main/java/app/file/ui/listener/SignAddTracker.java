/*
 * Runnable run after a signature is added. For album or handwritten-scan sources it reports an
 * add-sign event with the signature count, and in every case it then calls the activity's
 * onSignAdded.
 */
package app.file.ui.listener;

import app.report.EventReporter;
import app.report.VcodePrefs;
import app.file.dao2.SignatureCache;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class SignAddTracker implements Runnable {
    public final ColorAdjustActivity activity;
    public final String source;

    @Override
    public final void run() {
        String signType;
        // Any other source, including null, skips the report and goes straight to onSignAdded.
        if ("album_import".equals(source)) {
            signType = "2";
        } else if ("scan_handwritten".equals(source)) {
            signType = "1";
        } else {
            activity.onSignAdded();
            return;
        }
        EventReporter reporter = EventReporter.instance;
        SignatureCache cache = SignatureCache.Companion2.getInstance();
        // The count is the stored signatures plus one: with 2 in the signature directory, sign_num
        // is "3". The list result is cast to ArrayList.
        int count = ((ArrayList) cache.listSignatures(cache.getSignatureDir())).size() + 1;
        Objects.requireNonNull(reporter);
        HashMap<String, String> map = new HashMap<>();
        String scanMode = VcodePrefs.getScanMode();
        map.put("page_id", VcodePrefs.getVcodeDialogPageId());
        map.put("sub_mode", scanMode);
        map.put("add_sign_type", signType);
        map.put("sign_num", String.valueOf(count));
        reporter.trackEvent("A553|8|1|3280", map);
        activity.onSignAdded();
    }

    public SignAddTracker(ColorAdjustActivity activity, String source) {
        this.activity = activity;
        this.source = source;
    }
}
