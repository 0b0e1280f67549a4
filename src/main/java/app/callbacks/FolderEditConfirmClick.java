/*
 * Confirm handler that treats the dialog's text as an invite code. It takes the trimmed text and
 * closes the dialog. For a logged-in user it then either refuses the code with a toast or submits
 * it to the invite-code API. The request runs on the io scheduler, and its result arrives on the
 * main thread in InviteCodeObserver, which gets both the view model and the code.
 */
package app.callbacks;

import android.text.TextUtils;
import android.view.View;

import com.dorrador.bigbang.ocr.MainActivity;
import com.dorrador.bigbang.ocr.R;
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.activity.DrawerMvvmActivity;
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;
import com.dorrador.bigbang.ocr.person.model.AppData;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;
import com.dorrador.bigbang.ocr.viewModel.MainViewModel;

import app.api.ApiHolder;
import app.callbacks.remote.InviteCodeObserver;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.util2.AppUtils;
import app.report.EventReporter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FolderEditConfirmClick implements View.OnClickListener {
    public final MainActivity activity;
    public final FolderEditDialog.Builder builder;

    public FolderEditConfirmClick(MainActivity mainActivity, FolderEditDialog.Builder builder) {
        this.activity = mainActivity;
        this.builder = builder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        PluginAgent.onClick(view);
        EventReporter.instance.reportBtnDefault("define");
        String trim = this.builder.getEditView().getText().toString().trim();
        this.builder.cancelDialog();
        DrawerMvvmActivity drawerMvvmActivity = this.activity;
        MainViewModel mainViewModel = (MainViewModel) drawerMvvmActivity.viewModel;
        AppData appData = mainViewModel.appData;
        // With no app data or an empty uid, nothing happens after the dialog closes: no toast is
        // shown and no request is sent.
        if (appData != null && !TextUtils.isEmpty(appData.getUid())) {
            // A user who already has an icode cannot enter another one. This check comes first, so
            // it wins over the self-code check below.
            if (!TextUtils.isEmpty(mainViewModel.appData.getIcode())) {
                ToastUtils.show(AppUtils.application.getString(R.string.exist_has_invite_code));
            } else if (trim.equalsIgnoreCase(mainViewModel.appData.getInvitationCode())) {
                ToastUtils.show(AppUtils.application.getString(R.string.cannot_fill_self_invite_code));
            } else {
                ApiHolder apiHolder = ApiHolder.INSTANCE;
                // Subscribing on io keeps the network call off the main thread. Observing on
                // mainThread lets InviteCodeObserver touch the UI directly.
                ApiHolder.repository.getInviteCode(trim, mainViewModel.appData.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new InviteCodeObserver(mainViewModel, trim));
            }
        }
    }
}
