package app.device.ids;

import android.text.TextUtils;

import app.storage.KeyValueStore;

public final class OaidShareRunnable implements Runnable {
    public final DeviceIdProvider owner;
    public final boolean limited;
    public final boolean supported;
    public final String vaid;

    public OaidShareRunnable(DeviceIdProvider deviceIdProvider, boolean z, boolean z2, String str) {
        this.owner = deviceIdProvider;
        this.supported = z;
        this.limited = z2;
        this.vaid = str;
    }

    @Override
    public final void run() {
        // Nothing is written when supported is false or the id is empty, so a value stored earlier
        // under this key stays.
        boolean supported = this.supported;
        String vaid = this.vaid;
        // 仅保存有效（非空且非全零）的标识
        if (supported && !TextUtils.isEmpty(vaid) && !TextUtils.equals(vaid, "00000000-0000-0000-0000-000000000000")) {
            KeyValueStore.instance.putString("msa_oaid_for_share", vaid);
        }
    }
}
