package billinglog;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;
import com.google.android.gms.internal.play_billing.zze;
import com.google.android.gms.internal.play_billing.zzlk;

/**
 * Sends billing log messages through the data transport. Once setup has failed (disabled), each
 * message is only noted in the log; a failed send is noted and never thrown.
 */
public class BillingEventLogger {
    public boolean disabled;
    public Transport<zzlk> transport;

    public void log(zzlk message) {
        if (this.disabled) {
            zze.zzl("BillingLogger", "Skipping logging since initialization failed.");
            return;
        }
        try {
            this.transport.send(Event.ofData(message));
        } catch (Throwable th) {
            zze.zzl("BillingLogger", "logging failed.");
        }
    }
}
