/*
 * An RxJava observer whose mode, fixed at construction, picks one of four jobs for each value
 * received. Mode 0 takes an OkHttp Request and enqueues it on HttpProcessor's shared client with a
 * TaskHandler of kind 3. Mode 1 shows a ScanFile in a SimplePhotoView, loading byte arrays through
 * Glide. Mode 2 handles an invitation-code reply for a PersonPresenter, and any higher mode
 * handles one for a MainViewModel. In both, the payload code is stored when the reply code is 0.
 * Errors are ignored in modes 0 and 1 and shown as a failed-input toast otherwise.
 */
package network;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.dorrador.bigbang.ocr.algoLibs.model.bean.InviteCodeBean;
import com.dorrador.bigbang.ocr.common.net.bean.RspMsg;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.ImageLoadTarget;
import com.dorrador.bigbang.ocr.file.views.SimplePhotoView;
import com.dorrador.bigbang.ocr.person.model.AppData;
import com.dorrador.bigbang.ocr.person.viewmodel.PersonPresenter;
import com.dorrador.bigbang.ocr.resource.R;
import com.dorrador.bigbang.ocr.viewModel.MainViewModel;

import app.folder.TaskHandler;
import app.log2.Logger;
import app.scanutil.CacheKeyProvider;
import app.settings.MultiTargetHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.Request;

public final class RequestObserver implements Observer {
    /**
     * In mode 1 this is the ScanFile. In modes 2 and up it is the invitation code string, cast to
     * String when stored.
     */
    public final Object payload;
    /**
     * The SimplePhotoView, PersonPresenter or MainViewModel that the result is applied to, cast
     * according to mode.
     */
    public final Object target;
    public final int mode;

    public RequestObserver(Object target, Object payload, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Shorthand for mode 1, with the photo view as target and the file as payload.
     */
    public RequestObserver(ScanFile scanFile, SimplePhotoView simplePhotoView) {
        this.mode = 1;
        this.payload = scanFile;
        this.target = simplePhotoView;
    }

    @Override // io.reactivex.Observer
    public final void onComplete() {
    }

    @Override // io.reactivex.Observer
    public final void onError(Throwable th) {
        // Modes 0 and 1 drop errors without logging or a toast.
        if (mode == 0 || mode == 1) {
            return;
        }
        if (mode != 2) {
            Logger.logErrorArgs("postInvitationCode " + th.getMessage());
            ToastUtils.showToast(AppUtils2.app.getString(R.string.invitation_code_input_failed));
        } else {
            Logger.logErrorArgs("postInvitationCode " + th.getMessage());
            ToastUtils.showToast(AppUtils2.app.getString(R.string.invitation_code_input_failed));
        }
    }

    @Override // io.reactivex.Observer
    public final void onNext(Object obj) {
        MainViewModel mainViewModel;
        Object payload;
        Object target;
        if (mode == 0) {
            Request request = (Request) obj;
            // HttpProcessor.client must already be set. The response is handled by a TaskHandler
            // of kind 3 built around this observer and the request.
            HttpProcessor.client.newCall(request).enqueue(new TaskHandler(this, request, 3));
            return;
        }
        if (mode == 1) {
            ScanFile scanFile = (ScanFile) this.payload;
            // The bytes handed on take priority over everything else. Without them only the stored
            // rotation is applied to the view.
            if (obj instanceof byte[]) {
                byte[] tempByte = (byte[]) obj;
                target = this.target;
                // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the image loads at full size. The
                // ObjectKey signature joins the cache key, so a changed key from CacheKeyProvider
                // forces a fresh load instead of a cached drawable.
                Glide.with((SimplePhotoView) target).asDrawable().override(Integer.MIN_VALUE, Integer.MIN_VALUE).load(tempByte).signature(new ObjectKey(CacheKeyProvider.getKey(MultiTargetHandler.sInstance))).into(new ImageLoadTarget(this, 1));
                return;
            }
            ((SimplePhotoView) this.target).setDrawableRotate(scanFile.getRotateAngle());
            return;
        }
        if (mode == 2) {
            // Code 0 is success, 50005 gets the not-exist toast, and any other code gets the
            // generic failure toast.
            int code = ((RspMsg) obj).code;
            if (code == 0) {
                ToastUtils.showToast(AppUtils2.app.getString(R.string.invitation_code_input_success));
                ((PersonPresenter) this.target).loginApi.getUserInfo().setIcode((String) this.payload);
                return;
            } else if (code == 50005) {
                ToastUtils.showToast(AppUtils2.app.getString(R.string.invitation_code_not_exist));
                return;
            } else {
                ToastUtils.showToast(AppUtils2.app.getString(R.string.invitation_code_input_failed));
                return;
            }
        }
        // Any mode above 2 ends up here, with a MainViewModel target.
        RspMsg rspMsg = (RspMsg) obj;
        int code = rspMsg.code;
        if (code == 0) {
            InviteCodeBean inviteCodeBean = (InviteCodeBean) rspMsg.result;
            // With no pop-up URL a success toast is shown. Otherwise the URL goes to
            // donateLiveData and no toast appears.
            if (TextUtils.isEmpty(inviteCodeBean.pop_up_url)) {
                mainViewModel = (MainViewModel) this.target;
                ToastUtils.showToast(AppUtils2.app.getString(R.string.invitation_code_input_success));
            } else {
                mainViewModel = (MainViewModel) this.target;
                mainViewModel.donateLiveData.setValue(inviteCodeBean.pop_up_url);
            }
            // Both branches then store the code, send it through loginModuleApi.invite and re-post
            // appData. LiveData.setValue must run on the main thread, so values must reach this
            // observer there.
            AppData appData = mainViewModel.appData;
            payload = this.payload;
            appData.setIcode((String) payload);
            mainViewModel.loginModuleApi.invite((String) payload);
            mainViewModel.appDataLiveData.setValue(mainViewModel.appData);
        }
        else if (code == 50005) {
            ToastUtils.showToast(AppUtils2.app.getString(R.string.invitation_code_not_exist));
            return;
        } else {
            ToastUtils.showToast(AppUtils2.app.getString(R.string.invitation_code_input_failed));
            return;
        }
    }

    @Override // io.reactivex.Observer
    public final void onSubscribe(Disposable disposable) {
    }
}
