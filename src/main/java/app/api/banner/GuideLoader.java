/*
 * Fetches the user guide setting synchronously and emits its guide_type string, then completes. A
 * non-2xx reply, a null body, a null result or a null guide_type each emit the empty string, so
 * the subscriber gets exactly one value unless execute() throws IOException.
 */
package app.api.banner;

import com.dorrador.bigbang.ocr.algoLibs.model.bean.GuideBean;
import com.dorrador.bigbang.ocr.common.net.bean.RspMsg;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;

import retrofit2.Response;

public final class GuideLoader implements ObservableOnSubscribe {

    public final BannerRepository owner;

    public GuideLoader(BannerRepository bannerRepository) {
        this.owner = bannerRepository;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) throws IOException {
        Response<RspMsg<GuideBean>> response = owner.settingService.getUserGuide().execute();
        if (response.isSuccessful()) {
            RspMsg<GuideBean> msg = response.body();
            // msg.code is not checked, so a body with any code still yields its guide_type.
            String guideType = msg != null && msg.result != null ? msg.result.guide_type : null;
            if (guideType != null) {
                emitter.onNext(guideType);
            } else {
                emitter.onNext("");
            }
        } else {
            emitter.onNext("");
        }
        emitter.onComplete();
    }
}
