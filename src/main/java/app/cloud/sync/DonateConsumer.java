/*
 * Acts on a donate reply only when its code is 0, its data is present and donateEveryDay is set.
 * It then reuses or creates the DonateDayDialog cached on CloudSyncService and records the current
 * time as the user's donate-everyday time, saving the user through LoginApi. Finally it posts a
 * task that shows the cached dialog 300 ms later on ThreadUtils.handler. The two branches differ
 * only in the donateFirstTime value they require and the runnable they post, so at most one of
 * them runs for any reply.
 */
package app.cloud.sync;

import android.app.Activity;

import app.login.api.LoginApi;
import app.cloud.typedialog.DonateDayDialog;
import com.dorrador.bigbang.ocr.cloud.bean.DonateBean;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.login.bean.User;
import com.xiaojinzi.component.impl.service.ServiceManager;

import io.reactivex.functions.Consumer;

/**
 * Handles the donate reply by showing the daily donate dialog cached on the service. A showing
 * dialog is kept; otherwise a new one is created for this activity.
 */
public final class DonateConsumer implements Consumer {
    public final Activity activity;
    public final User user;
    /**
     * Owner of cachedDialog, which this class writes and the posted show tasks read when they run.
     */
    public final CloudSyncService service;

    public DonateConsumer(CloudSyncService cloudSyncService, Activity activity, User user) {
        this.service = cloudSyncService;
        this.activity = activity;
        this.user = user;
    }

    @Override
    public final void accept(Object obj) {
        RspMsg rspMsg = (RspMsg) obj;
        if (rspMsg.code == 0 && rspMsg.data != null && ((DonateBean) rspMsg.data) != null) {
            if (((DonateBean) rspMsg.data).donateFirstTime && ((DonateBean) rspMsg.data).donateEveryDay) {
                // A dialog that is already showing is kept, so a repeated reply does not replace
                // the visible dialog.
                if (this.service.cachedDialog == null || !this.service.cachedDialog.isShowing()) {
                    this.service.cachedDialog = new DonateDayDialog(this.activity);
                }
                // Nothing is stamped or posted while the activity is finishing or the dialog is
                // already visible.
                if (!this.activity.isFinishing() && !this.service.cachedDialog.isShowing()) {
                    if (this.user != null) {
                        this.user.setDonateEverydayTime(System.currentTimeMillis());
                        LoginApi loginApi = ServiceManager.get(LoginApi.class);
                        loginApi.saveUser(this.user);
                    }
                    try {
                        // The runnable reads service.cachedDialog when it fires, so it shows
                        // whichever dialog is cached 300 ms later; a failure to post is printed
                        // and ignored.
                        ThreadUtils.handler.postDelayed(new ShowDialogRunnable(this.service), 300L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (!((DonateBean) rspMsg.data).donateFirstTime && ((DonateBean) rspMsg.data).donateEveryDay) {
                if (this.service.cachedDialog == null || !this.service.cachedDialog.isShowing()) {
                    this.service.cachedDialog = new DonateDayDialog(this.activity);
                }
                if (!this.activity.isFinishing() && !this.service.cachedDialog.isShowing()) {
                    if (this.user != null) {
                        this.user.setDonateEverydayTime(System.currentTimeMillis());
                        LoginApi loginApi = ServiceManager.get(LoginApi.class);
                        loginApi.saveUser(this.user);
                    }
                    try {
                        ThreadUtils.handler.postDelayed(new ShowDialogDelayedTask(this.service), 300L);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
    }
}
