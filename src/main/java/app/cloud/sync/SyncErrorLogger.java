/*
 * Error consumer for the only-Wi-Fi sync setting request; one shared INSTANCE logs the throwable's
 * toString.
 */
package app.cloud.sync;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.functions.Consumer;

public final class SyncErrorLogger implements Consumer {
    public static final SyncErrorLogger INSTANCE = new SyncErrorLogger();

    @Override
    public final void accept(Object obj) {
        LogUtils.b("setOnlyWifiSync error " + ((Throwable) obj).toString());
    }
}
