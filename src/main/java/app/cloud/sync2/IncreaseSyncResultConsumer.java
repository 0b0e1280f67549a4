/*
 * Handles the incremental sync response. Code 0 clears SyncSettings.checked, hands the returned
 * list to dealCloudData and then reports the task result through onResult. Any other code is
 * logged and forwarded to the listener's onProgress with the server's own code and description.
 */
package app.cloud.sync2;

import android.os.RemoteException;

import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;

import io.reactivex.functions.Consumer;

import h.s.a.a.k1.sync.SyncSettings;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class IncreaseSyncResultConsumer implements Consumer<RspMsg> {

    public final CloudDataSyncTask owner;

    public IncreaseSyncResultConsumer(CloudDataSyncTask owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(RspMsg rspMsg) throws RemoteException {
        CloudDataSyncTask owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // On success the flag is cleared before dealCloudData runs. onResult is called only after
        // the data has been processed, always with false as its second argument.
        if (rspMsg.code == 0) {
            SyncSettings syncSettings = SyncSettings.instance;
            SyncSettings.checked = false;
            // rspMsg.data is cast to a raw List without checking its element type. false and -1L
            // are fixed arguments on this incremental path.
            owner.dealCloudData(false, (List) rspMsg.data, -1L);

            SyncManager.SyncListener syncListener = owner.listener;
            if (syncListener != null) {
                syncListener.onResult(owner.taskType, false);
            }
        } else {
            AppUtils.logBuiltMessage(AppUtils.newBuilderWith("<increaseSync> error code = ")
                    .append(rspMsg.code).append(" message = "), rspMsg.desc, true, owner.tag);
            SyncManager.SyncListener syncListener2 = owner.listener;
            if (syncListener2 != null) {
                String str = rspMsg.desc;
                // A null desc makes this check throw before onProgress is reached.
                Intrinsics.checkNotNullExpressionValue(str, "it.desc");
                syncListener2.onProgress(rspMsg.code, str);
            }
        }
    }
}
