/*
 * Handles the reply to the only-Wi-Fi sync setting: it logs the reply code and, only when the
 * value it was built with is -1, asks CloudManager to refresh its state, whatever the code was.
 */
package app.cloud.sync;

import app.cloud.api.CloudManager;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.xiaojinzi.component.impl.service.ServiceManager;

import io.reactivex.functions.Consumer;

public final class WifiSyncConsumer implements Consumer {
    public final int onlyWifi;

    public WifiSyncConsumer(int onlyWifi) {
        this.onlyWifi = onlyWifi;
    }

    @Override
    public final void accept(Object obj) {
        RspMsg rspMsg = (RspMsg) obj;
        LogUtils.b("setOnlyWifiSync " + rspMsg.code);
        if (this.onlyWifi == -1) {
            CloudManager cloudManager = ServiceManager.get(CloudManager.class);
            cloudManager.refreshState();
        }
    }
}
