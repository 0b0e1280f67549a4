/*
 * Counts successful uploads. Each true adds one to the owner's success counter and reports the new
 * count and the total to the NetCallback. false changes nothing.
 */
package app.cloud.sync2;

import com.dorrador.bigbang.ocr.cloud.task.DataUpTask;
import com.dorrador.bigbang.ocr.common.net.NetCallback;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicInteger;

public final class UploadCountConsumer implements Consumer<Boolean> {

    public final DataUpTask owner;

    public UploadCountConsumer(DataUpTask owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Boolean ret) {
        DataUpTask owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullExpressionValue(ret, "ret");
        // The check above rejects null before unboxing. If getSuccessCount returns null, the value
        // is dropped and no progress is sent. With 4 of 10 done, a true reports onTaskUpload(5,
        // 10).
        if (ret) {
            AtomicInteger atomicInteger = owner.getSuccessCount();
            if (atomicInteger != null) {
                atomicInteger.addAndGet(1);
                NetCallback syncListener = owner.netCallback;
                if (syncListener != null) {
                    syncListener.onTaskUpload(atomicInteger.get(), owner.getTotalCount());
                }
            }
        }
    }
}
