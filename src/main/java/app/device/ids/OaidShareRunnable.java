/*
 * Carries a VAID and the SDK's supported and limited flags from DeviceIdProvider.onSupport, and
 * when run saves the VAID in KeyValueStore for sharing.
 */
package app.device.ids;

import android.text.TextUtils;

import app.storage.KeyValueStore;

public final class OaidShareRunnable implements Runnable {
    public final DeviceIdProvider owner;
    public final boolean limited;
    public final boolean supported;
    public final String vaid;

    public OaidShareRunnable(DeviceIdProvider deviceIdProvider, boolean supported, boolean limited, String vaid) {
        this.owner = deviceIdProvider;
        this.supported = supported;
        this.limited = limited;
        this.vaid = vaid;
    }

    @Override
    public final void run() {
        boolean supported = this.supported;
        String vaid = this.vaid;
        // 仅保存有效（非空且非全零）的标识
        if (supported && !TextUtils.isEmpty(vaid) && !TextUtils.equals(vaid, "00000000-0000-0000-0000-000000000000")) {
            // Only the supported flag and the VAID decide the write, and the write replaces any
            // earlier value under msa_oaid_for_share.
            KeyValueStore.instance.putString("msa_oaid_for_share", vaid);
        }
    }
}
