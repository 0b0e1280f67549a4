/*
 * Submits an invitation code with the user id through settingService and emits one result before
 * completing. A 2xx reply with a body goes to AppUtils.emitResponseBody. A non-2xx reply or a null
 * body emits a new empty RspMsg, so the subscriber still receives a value.
 */
package app.api.banner;

import com.dorrador.bigbang.ocr.algoLibs.model.bean.InviteCodeBean;
import com.dorrador.bigbang.ocr.common.net.bean.RspMsg;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;

import retrofit2.Response;

import app.util2.AppUtils;

public final class InviteCodeLoader implements ObservableOnSubscribe {

    public final BannerRepository owner;
    public final String code;
    public final String uid;

    public InviteCodeLoader(BannerRepository bannerRepository, String code, String uid) {
        this.owner = bannerRepository;
        this.code = code;
        this.uid = uid;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) throws IOException {
        // execute() blocks the subscribing thread, and an IOException propagates out of subscribe.
        Response<RspMsg<InviteCodeBean>> response = owner.settingService.inputInvitationCode(code, uid).execute();
        if (response.isSuccessful() && response.body() != null) {
            AppUtils.emitResponseBody(response, emitter);
        } else {
            emitter.onNext(new RspMsg<>());
        }
        emitter.onComplete();
    }
}
