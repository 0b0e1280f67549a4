/*
 * Drives the launch screen's BannerView. checkLoginAndInvitation uses the login service and the
 * stored invitation code to decide whether to request a code before showing the loading state.
 * fetchPoster loads the poster configuration on the IO executor, then on the main thread copies it
 * into KeyValueStore and CloudConfigConstant and announces the change on EventBus. Both check view
 * for null before each call on it.
 */
package app.launch.presenter;

import android.os.Handler;
import android.os.Looper;

import com.dorrador.bigbang.ocr.algoLibs.model.bean.PosterBeans;
import com.dorrador.bigbang.ocr.cloud_api.bean.CloudConfigConstant;
import com.dorrador.bigbang.ocr.common.net.bean.RspMsg;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.login.bean.InvitationCodeBean;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.api.ApiHolder;
import app.api.banner.BannerRepository;
import app.api.banner.PosterLoader;
import app.bean.event.EventBusMessage;
import app.common.FileUtils;
import app.home.banner.view.BannerView;
import app.login.api.LoginApi;
import app.storage.KeyValueStore;
import mvp.presenter.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class LaunchPresenter extends BasePresenter<BannerView> {

    public LaunchPresenter() {
        new Handler(Looper.getMainLooper());
    }

    /**
     * The answer to LoginApi.getInvitationCode (LoginServiceImpl casts the callback to this): the code, or
     * null when the server refused; a failed request is answered like a refusal.
     */
    public abstract static class InvitationCallback implements LoginApi.InvitationCodeCallback {
        public abstract void onResult(InvitationCodeBean invitationCodeData);

        public void onError(int code, String message) {
            onResult(null);
        }
    }

    public void checkLoginAndInvitation() {
        // The service lookup can return null, which is handled like a logged-out user.
        LoginApi loginProvider = ServiceManager.get(LoginApi.class);
        if (loginProvider != null && loginProvider.isLoggedIn()){
            String invitationCode = KeyValueStore.instance.store.getString("invitation_code", "");
            // An empty stored value, the default when the key is absent, triggers a server
            // request.
            if (FileUtils.isEmpty(invitationCode)) {
                // No invitation code stored yet: request it for the logged-in account
                String mobile = KeyValueStore.instance.store.getString("phone", "");
                String openId = KeyValueStore.instance.store.getString("openid", "");
                KeyValueStore.instance.store.getString("uid", "");
                if (view != null) {
                    // The view is hidden while the request is pending and returns through
                    // showLoading in the callback.
                    view.hide();
                }
                loginProvider.getInvitationCode(mobile, openId, new InvitationCallback() {
                    @Override
                    public void onResult(InvitationCodeBean invitationCodeData) {
                        // Only a non-empty code is saved, so after a refusal or failure the next
                        // call asks the server again.
                        if (invitationCodeData != null) {
                            if (!FileUtils.isEmpty(invitationCodeData.getInvitation_code())) {
                                KeyValueStore.instance.store.putString("invitation_code", invitationCodeData.getInvitation_code());
                            }
                        }
                        if (view != null) {
                            // Runs for every outcome, so the launch flow moves on even without a
                            // code.
                            view.hideBanners();
                            view.showLoading();
                        }
                    }
                });
            } else {
                // A code is already stored, so the request is skipped.
                if (view != null) {
                    view.showLoading();
                }
            }
        } else {
            if (view != null) {
                view.showLoading();
            }
        }
    }

    public void fetchPoster(boolean banner) {
        // Offline, the method returns without touching poster_ready, so the last stored value
        // stays.
        if (!FileUtils.isNetworkAvailable()) {
            return;
        }
        BannerRepository repository = ApiHolder.repository;
        Observable observable = Observable.create(new PosterLoader(repository, banner));
        // The load runs on the shared IO executor and results come back on the main thread, where
        // the view may be touched.
        observable.subscribeOn(Schedulers.from(ThreadUtils.getIoExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Object response) {
                        RspMsg<PosterBeans> rsp = (RspMsg<PosterBeans>) response;
                        // A missing body or a nonzero code both mark the poster as not ready and
                        // save nothing else.
                        if (null == rsp || null == rsp.result) {
                            KeyValueStore.instance.store.putBoolean("poster_ready", false);
                        } else if (rsp.code != 0) {
                            KeyValueStore.instance.store.putBoolean("poster_ready", false);
                        } else {
                            // The config is written to storage and CloudConfigConstant before the
                            // event is posted, so subscribers read updated values.
                            KeyValueStore.instance.store.putBoolean("poster_ready", true);
                            KeyValueStore.instance.store.putString("poster", rsp.result.moments_poster_url);
                            KeyValueStore.instance.store.putString("customer_service_name", rsp.result.customer_service_name);
                            KeyValueStore.instance.store.putString("customer_service_val", rsp.result.customer_service_val);
                            KeyValueStore.instance.store.putString("invitation_code_text", rsp.result.invitation_code_text);
                            KeyValueStore.instance.store.putInt("check_update_switch", rsp.result.check_update_switch);
                            CloudConfigConstant.INSTANCE.setFirstLoginDonateSize(rsp.result.first_login_donate_size);
                            CloudConfigConstant.INSTANCE.setFirstLoginDonateUrl(rsp.result.first_login_donate_url);
                            CloudConfigConstant.INSTANCE.setEverydayLoginDonateSize(rsp.result.everyday_login_donate_size);
                            CloudConfigConstant.INSTANCE.setEverydayLoginDonateUrl(rsp.result.everyday_login_donate_url);
                            EventBus.getDefault().post(new EventBusMessage());
                            // When called with banner true, a successful load also hides the
                            // banners.
                            if (banner && view != null) {
                                view.hideBanners();
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
