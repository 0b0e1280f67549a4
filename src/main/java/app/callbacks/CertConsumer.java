/*
 * Handles the boolean result of a certificate request. On true it starts device-ID initialisation
 * with the stored oaid_cert_path. On false it only logs.
 */
package app.callbacks;

import com.dorrador.bigbang.ocr.App;
import com.dorrador.bigbang.ocr.MainActivity;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import app.device.ids.DeviceIdProvider;
import app.storage.KeyValueStore;

import io.reactivex.functions.Consumer;

public final class CertConsumer implements Consumer {
    public final MainActivity activity;

    public CertConsumer(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        Boolean granted = (Boolean) obj;
        if (granted) {
            // The provider is created lazily and kept on the activity, so later true results reuse
            // the same instance instead of building a new one.
            if (activity.oaidManager == null) {
                activity.oaidManager = new DeviceIdProvider(activity);
            }
            activity.oaidManager.startInit(App.instance, KeyValueStore.instance.getString("oaid_cert_path", ""));
        } else {
            LogUtils.e("getCert error  false ");
        }
    }
}
