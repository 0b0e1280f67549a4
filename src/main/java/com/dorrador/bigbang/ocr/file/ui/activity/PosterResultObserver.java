/*
 * RxJava observer that serves two flows, chosen by mode. In mode 0 the target is an
 * OldPicResultActivity: items are ignored, and onComplete may record a new-file flag in the
 * settings store and then routes to the main activity with OldPicResultTask as the after-action.
 * In any other mode the target is a SharePresenter, and each RspMsg item sets poster_ready, copies
 * the poster config into the settings store and CloudConfigConstant, posts events, and may open
 * the share-friend dialog. Errors and subscriptions are ignored in both modes.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.algoLibs.model.bean.PosterBeans;
import com.dorrador.bigbang.ocr.cloud_api.bean.CloudConfigConstant;
import com.dorrador.bigbang.ocr.common.base.bean.AgreeMessageEvent;
import com.dorrador.bigbang.ocr.common.net.bean.RspMsg;
import com.xiaojinzi.component.impl.Router;

import org.greenrobot.eventbus.EventBus;
import events.PosterConfigEvent;
import invitation.SharePresenter;
import app.log2.Logger;
import settings.SettingsStore;
import app.share4.ShareDialogCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class PosterResultObserver implements Observer {
    /**
     * Selects the flow; the target's runtime type must match the flow, or the casts below throw.
     */
    public final int mode;
    // In mode 0 this flag marks a newly added file instead.
    public final boolean showShareDialog;
    public final Object target;

    public PosterResultObserver(Object obj, int i, boolean z) {
        this.mode = i;
        this.target = obj;
        this.showShareDialog = z;
    }

    private final void ignoreComplete() {
    }

    private final void ignoreError(Throwable th) {
    }

    private final void ignoreOtherError(Throwable th) {
    }

    private final void ignoreSubscribe(Disposable disposable) {
    }

    private final void ignoreOtherSubscribe(Disposable disposable) {
    }

    @Override
    public final void onComplete() {
        switch (this.mode) {
            case 0:
                if (this.showShareDialog) {
                    // This flow only ever sets the flag to true; it never clears it.
                    SettingsStore.instance.putBoolean("add_new_file", true);
                }
                OldPicResultActivity oldPicResultActivity = (OldPicResultActivity) this.target;
                // Opens the main_activity route on the Router host with an added intent flag, and
                // runs OldPicResultTask in mode 3 as the after-action.
                Router.with(oldPicResultActivity).host("Router").path("main_activity").addIntentFlags(67108864).afterAction(new OldPicResultTask(oldPicResultActivity, 3)).forward();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void onNext(Object obj) {
        switch (this.mode) {
            case 0:
                Boolean value = (Boolean) obj;
                return;
            default:
                RspMsg rspMsg = (RspMsg) obj;
                // A missing response or result marks the poster as not ready, and the poster
                // fields stored earlier are kept.
                if (rspMsg == null || rspMsg.result == null) {
                    SettingsStore.instance.putBoolean("poster_ready", false);
                    return;
                }
                int code = rspMsg.code;
                // Only code 0 counts as success; any other code is handled the same way as a
                // missing result.
                if (code != 0) {
                    SettingsStore.instance.putBoolean("poster_ready", false);
                    return;
                }
                // On success each field below overwrites its stored value.
                SettingsStore.instance.putBoolean("poster_ready", true);
                SettingsStore.instance.putString("poster", ((PosterBeans) rspMsg.result).moments_poster_url);
                SettingsStore.instance.putString("customer_service_name", ((PosterBeans) rspMsg.result).customer_service_name);
                SettingsStore.instance.putString("customer_service_val", ((PosterBeans) rspMsg.result).customer_service_val);
                SettingsStore.instance.putString("invitation_code_text", ((PosterBeans) rspMsg.result).invitation_code_text);
                SettingsStore.instance.putInt("check_update_switch", ((PosterBeans) rspMsg.result).check_update_switch);
                SettingsStore.instance.putInt("agreement_update_flag", ((PosterBeans) rspMsg.result).agreement_update_flag);
                SettingsStore.instance.putString("table_recg_switch", ((PosterBeans) rspMsg.result).table_recg_switch);
                SettingsStore.instance.putString("key_upload_storage_limit", ((PosterBeans) rspMsg.result).upload_storage_limit);
                // The login-donation values go to the CloudConfigConstant singleton instead of the
                // settings store.
                CloudConfigConstant cloudConfigConstant = CloudConfigConstant.INSTANCE;
                cloudConfigConstant.setFirstLoginDonateSize(((PosterBeans) rspMsg.result).first_login_donate_size);
                cloudConfigConstant.setFirstLoginDonateUrl(((PosterBeans) rspMsg.result).first_login_donate_url);
                cloudConfigConstant.setEverydayLoginDonateSize(((PosterBeans) rspMsg.result).everyday_login_donate_size);
                cloudConfigConstant.setEverydayLoginDonateUrl(((PosterBeans) rspMsg.result).everyday_login_donate_url);
                // Posted only after every value above has been written, so a subscriber that reads
                // them afterwards gets the new config.
                EventBus.getDefault().post(new PosterConfigEvent());
                Logger.logInfoArgs("onNext agreement_update_flag" + ((PosterBeans) rspMsg.result).agreement_update_flag);
                int agreementUpdateFlag = ((PosterBeans) rspMsg.result).agreement_update_flag;
                // The agreement event fires only for a positive flag that differs from the stored
                // location_agreement_update_flag, which defaults to 0. For example, server flag 3
                // with a stored 2 posts AgreeMessageEvent(true), a stored 3 does not, and flag 0
                // never does. This observer does not write the stored flag.
                if (agreementUpdateFlag > 0 && agreementUpdateFlag != ((MMKV) SettingsStore.instance.mmkv).decodeInt("location_agreement_update_flag", 0)) {
                    EventBus.getDefault().post(new AgreeMessageEvent(true));
                }
                Logger.logInfoArgs("onNext location_agreement_update_flag" + ((MMKV) SettingsStore.instance.mmkv).decodeInt("location_agreement_update_flag", 1));
                // Reached only on success, so a failed or empty response never opens the
                // share-friend dialog.
                if (this.showShareDialog) {
                    ((ShareDialogCallback) ((SharePresenter) this.target).data).showShareFriendDialog();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }
}
