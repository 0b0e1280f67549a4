/*
 * Fetches the paint permission config with a blocking request and emits the body's data field. A
 * failed call or a null body becomes an error carrying the HTTP reason phrase, and onComplete
 * follows either path.
 */
package cynodex.api;

import com.dorrador.bigbang.ocr.cynodex.network.RspMsg;
import com.dorrador.bigbang.ocr.cynodex_api.bean.PermissionConfigBean;

import app.util2.AppUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;

public final class PermissionConfigFetcher implements ObservableOnSubscribe<Object> {
    /**
     * The class is stateless, so this one shared instance can serve every subscription.
     */
    public static final PermissionConfigFetcher instance = new PermissionConfigFetcher();
    @Override
    public final void subscribe(ObservableEmitter<Object> emmit) throws IOException {
        Intrinsics.checkNotNullParameter(emmit, "emmit");
        Response<RspMsg<PermissionConfigBean>> execute =
                CynoDexRepository.service.getPaintPermissionsConfig(AppUtils.getId(), System.currentTimeMillis() + "").execute();
        if (!execute.isSuccessful() || execute.body() == null) {
            emmit.onError(new Throwable(execute.message()));
        } else {
            // The body code is not inspected, so any successful HTTP response with a body reaches
            // onNext.
            emmit.onNext(execute.body().data);
        }
        emmit.onComplete();
    }
}
