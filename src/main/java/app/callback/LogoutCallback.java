/*
 * Reacts to the result of a logout request for a MainViewModel: both outcomes close the loading
 * dialog and post to loggedOutLiveData. Failure posts false and shows any message. Success posts
 * true after stopping cloud downloads and sync, then clears login data and refreshes the
 * unread-message count.
 */
package app.callback;

import com.dorrador.bigbang.ocr.cynodex_api.ICynoDexApi;
import com.dorrador.bigbang.ocr.cloud_api.ICloudApi;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi;
import com.dorrador.bigbang.ocr.resource.R;
import com.dorrador.bigbang.ocr.viewModel.MainViewModel;
import com.xiaojinzi.component.impl.service.ServiceManager;

public final class LogoutCallback implements ILoginModuleApi.ILogoutCallback {
    public final MainViewModel viewModel;

    public LogoutCallback(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }

    @Override
    public final void onFailure(int code, String message) {
        MainViewModel mainViewModel = this.viewModel;
        mainViewModel.getLoadingChange().getDismissDialog().postValue(Boolean.FALSE);
        mainViewModel.loggedOutLiveData.postValue(Boolean.FALSE);
        // A null or empty message shows no toast, so the failure is only visible through the
        // live-data update.
        if (!AppUtils2.isEmptySequence(message)) {
            ToastUtils.showToast(message);
        }
    }

    @Override
    public final void onSuccess() {
        MainViewModel mainViewModel = this.viewModel;
        mainViewModel.getLoadingChange().getDismissDialog().postValue(Boolean.FALSE);
        // Downloads and sync are cancelled before true is posted and the login data is cleared.
        ServiceManager.get(ICloudApi.class).cancelDownloadRequest();
        ServiceManager.get(ICloudApi.class).cancelSync();
        mainViewModel.loggedOutLiveData.postValue(Boolean.TRUE);
        mainViewModel.clearLoginData(AppUtils2.getStringRes(R.string.login_out_success));
        ServiceManager.get(ICynoDexApi.class).getMessageUnread();
    }
}
