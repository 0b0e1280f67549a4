package transformers;

import com.google.android.datatransport.Transformer;
import com.google.android.gms.internal.play_billing.zzlk;

/** Turns a billing log message into its protobuf bytes for the transport. */
public class BillingEventTransformer implements Transformer<zzlk, byte[]> {
    @Override
    public byte[] apply(zzlk message) {
        return message.zzh();
    }
}
