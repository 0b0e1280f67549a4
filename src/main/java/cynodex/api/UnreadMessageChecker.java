/*
 * Emits one Boolean that tells whether the signed-in user has unread messages. A user who is not
 * logged in gets false without any network request. Otherwise a blocking request runs, and true is
 * emitted only when its count is positive. Failed or rejected responses also produce false rather
 * than an error, so subscribers always receive exactly one value followed by onComplete.
 */
package cynodex.api;

import com.dorrador.bigbang.ocr.cynodex.network.RspMsg;
import com.dorrador.bigbang.ocr.cynodex_api.bean.ResultBean;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.util2.AppUtils;
import app.login.api.LoginApi;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;

// check unread message
public final class UnreadMessageChecker implements ObservableOnSubscribe<Object> {
    /**
     * The class is stateless, so this one shared instance serves every subscription.
     */
    public static final UnreadMessageChecker instance = new UnreadMessageChecker();
    @Override
    public final void subscribe(ObservableEmitter<Object> emmit) throws IOException {
        Intrinsics.checkNotNullParameter(emmit, "emmit");
        // The login check comes first, so no request is sent for a user who is not logged in.
        if (!ServiceManager.get(LoginApi.class).isLoggedIn()) {
            LogUtils.log("getMessageUnread return because hasLogin is false");
            emmit.onNext(Boolean.FALSE);
        } else {
            Response<RspMsg<ResultBean>> execute =
                    CynoDexRepository.service.getUnreadMessage(AppUtils.getId(), System.currentTimeMillis() + "")
                            .execute();
            if (execute.isSuccessful() && execute.body() != null && (execute.body() != null && execute.body().code == 0)) {
                // A missing data object counts as no unread messages, and a count of 0 or less
                // gives false.
                boolean hasUnread = execute.body() != null && execute.body().data != null && execute.body().data.message_unread > 0;
                emmit.onNext(Boolean.valueOf(hasUnread));
            } else {
                // An HTTP failure, a null body or a non-zero code is reported as false rather than
                // through onError.
                emmit.onNext(Boolean.FALSE);
            }
        }
        emmit.onComplete();
    }
}
