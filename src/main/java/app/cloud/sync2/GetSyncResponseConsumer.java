/*
 * Decides which sync to run from the get-sync reply. On code 0, the StatusBean status picks the
 * path: 1 starts a full sync through FullSyncSubscriber, and 2 starts an incremental fetch from
 * the task's syncTime through FetchFilesSinceTask. Each is subscribed on the io scheduler with its
 * own result and error consumers. Any other status is only logged, and a non-zero reply code is
 * logged and passed to the listener's onProgress.
 */
package app.cloud.sync2;

import com.dorrador.bigbang.ocr.cloud.bean.StatusBean;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import app.util2.AppUtils;
import app.cloud.request.CloudApi2;
import app.cloud.request.FetchFilesSinceTask;
import app.cloud.request.FullSyncSubscriber;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class GetSyncResponseConsumer implements Consumer {
    public final CloudDataSyncTask this$0;

    public GetSyncResponseConsumer(CloudDataSyncTask cloudDataSyncTask) {
        this.this$0 = cloudDataSyncTask;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        Observable observable;
        CloudDataSyncTask cloudDataSyncTask = this.this$0;
        RspMsg rspMsg = (RspMsg) obj;
        Intrinsics.checkNotNullParameter(cloudDataSyncTask, "this$0");
        if (rspMsg.code == 0) {
            // data is cast to StatusBean only after the code check, so a failed reply never
            // reaches this cast.
            int status = ((StatusBean) rspMsg.data).status;
            if (status == 1) {
                CloudApi2 companion = CloudApi2.instance;
                Observable create = Observable.create(FullSyncSubscriber.instance);
                Intrinsics.checkNotNullExpressionValue(create, "create { emmit ->\n      …it.onComplete()\n        }");
                create.subscribeOn(Schedulers.io()).subscribe(new FullSyncResponseConsumer(cloudDataSyncTask), new FullSyncErrorConsumer(cloudDataSyncTask));
            } else if (status != 2) {
                // Status values other than 1 and 2 end here without telling the listener, so no
                // sync runs and no progress is reported.
                LogUtils.c(true, cloudDataSyncTask.tag, "status value error");
            } else {
                CloudApi2 companion2 = CloudApi2.instance;
                // syncTime is read when the reply arrives, so the incremental fetch starts from
                // the value set on the task at that moment.
                long j = cloudDataSyncTask.syncTime;
                observable = Observable.create(new FetchFilesSinceTask(j));
                Intrinsics.checkNotNullExpressionValue(observable, "create { emmit ->\n      …it.onComplete()\n        }");
                observable.subscribeOn(Schedulers.io()).subscribe(new IncreaseSyncResultConsumer(cloudDataSyncTask), new IncreaseSyncErrorConsumer(cloudDataSyncTask));
            }
        } else {
            AppUtils.logBuiltMessage(AppUtils.newBuilderWith("<getSync> code = ").append(rspMsg.code).append(", desc = "), rspMsg.desc, true, cloudDataSyncTask.tag);
            BaseSyncTask.SyncListener syncListener = cloudDataSyncTask.listener;
            if (syncListener != null) {
                int i = rspMsg.code;
                String str = rspMsg.desc;
                Intrinsics.checkNotNullExpressionValue(str, "rspMsg.desc");
                syncListener.onProgress(i, str);
            }
        }
    }
}
