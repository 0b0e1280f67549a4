/*
 * Combines the two responses of a sort-folder-info upload into one. The first response comes back
 * unchanged when both codes are 0, when the task calls the first code a folder conflict, or when
 * the second code is -9999. In every other case a new response is built with code -1 and the
 * task's server error tip.
 */
package app.cloud.sync2;

import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;
import com.dorrador.bigbang.ocr.cloud.task.DataUpTask;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.internal.Intrinsics;

public final class SortInfoResultMerger implements BiFunction {
    public final DataUpTask task;

    @Override
    public final Object apply(Object obj, Object obj2) {
        DataUpTask dataUploadTask = this.task;
        RspMsg rspMsg = (RspMsg) obj;
        RspMsg rspMsg2 = (RspMsg) obj2;
        Intrinsics.checkNotNullParameter(dataUploadTask, "this$0");
        Intrinsics.checkNotNullParameter(rspMsg, "resultBeanRspMsg");
        Intrinsics.checkNotNullParameter(rspMsg2, "resultBeanRspMsg2");
        AppUtils.appendAndLog(AppUtils.newBuilderWith("<uploadSortFolderInfo> source code = ").append(rspMsg.code).append(", source2 code = "), rspMsg2.code, true, dataUploadTask.getTag());
        int code = rspMsg.code;
        // For example, codes 0 and 5 with no conflict give a failure with code -1. Codes 7 and
        // -9999 return the first response unchanged, still with code 7.
        if ((code != 0 || rspMsg2.code != 0) && !dataUploadTask.isFolderConflictCode(code) && rspMsg2.code != -9999) {
            RspMsg<Object> failure = new RspMsg<>();
            failure.code = -1;
            // Only the second response's 429 code (2147483644) is kept and marks the server
            // threshold exceeded. The first response's code is never copied.
            if (rspMsg2.code == 2147483644) {
                dataUploadTask.markExceedThreshold();
                failure.code = rspMsg2.code;
            }
            // The failure always carries the task's generic tip, never either response's desc.
            failure.desc = dataUploadTask.serverErrorTip;
            return failure;
        }
        // The second response is dropped on success, so only the first one's content flows
        // downstream.
        return rspMsg;
    }

    public SortInfoResultMerger(DataUpTask dataUploadTask) {
        this.task = dataUploadTask;
    }
}
