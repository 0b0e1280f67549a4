/*
 * Handles the full-sync reply for a CloudDataSyncTask. On code 0 it tags every returned FileBean
 * with optype "add", sets the static SyncSettings.checked flag, hands the list and max_synctime to
 * dealCloudData, and reports onResult. Any other code is logged and passed to onProgress.
 */
package app.cloud.sync2;

import android.os.RemoteException;

import h.s.a.a.k1.sync.SyncSettings;
import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.cloud.bean.FileBean;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;

import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FullSyncResponseConsumer implements Consumer {
    public final CloudDataSyncTask this$0;

    public FullSyncResponseConsumer(CloudDataSyncTask cloudDataSyncTask) {
        this.this$0 = cloudDataSyncTask;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws RemoteException {
        CloudDataSyncTask cloudDataSyncTask = this.this$0;
        RspMsg rspMsg = (RspMsg) obj;
        Intrinsics.checkNotNullParameter(cloudDataSyncTask, "this$0");
        if (rspMsg.code == 0) {
            List<FileBean> list = (List) rspMsg.data;
            // A null data list skips the tagging, but dealCloudData is still called with that null
            // list.
            if (list != null) {
                for (FileBean fileBean : list) {
                    fileBean.optype = "add";
                }
            }
            SyncSettings syncSettings = SyncSettings.instance;
            SyncSettings.checked = true;
            // This runs after the loop, so dealCloudData receives the list with every entry
            // already set to "add".
            cloudDataSyncTask.dealCloudData(true, (List) rspMsg.data, rspMsg.max_synctime);
            BaseSyncTask.SyncListener syncListener = cloudDataSyncTask.listener;
            if (syncListener != null) {
                // false is passed as the second argument on every successful reply.
                syncListener.onResult(cloudDataSyncTask.syncType, false);
            }
            return;
        }
        AppUtils.logBuiltMessage(AppUtils.newBuilderWith("<fullSync> error code = ").append(rspMsg.code).append(" message = "), rspMsg.desc, true, cloudDataSyncTask.tag);
        BaseSyncTask.SyncListener syncListener2 = cloudDataSyncTask.listener;
        if (syncListener2 != null) {
            int i = rspMsg.code;
            String str = rspMsg.desc;
            Intrinsics.checkNotNullExpressionValue(str, "it.desc");
            syncListener2.onProgress(i, str);
        }
    }
}
