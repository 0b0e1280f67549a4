/*
 * Handles the confirm button of the invitation code dialog. It reads the entered code, closes the
 * dialog and, if the user may still enter a code, posts that code to the server. The request runs
 * on an io scheduler, and its result is handled on the main thread by a RequestObserver built from
 * the view model and the code.
 */
package com.dorrador.bigbang.ocr;

import android.text.TextUtils;
import android.view.View;

import app.docs.DocToolHolder;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;
import com.dorrador.bigbang.ocr.person.model.AppData;
import com.dorrador.bigbang.ocr.viewModel.MainViewModel;
import network.RequestObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class InvitationCodeClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final FolderEditDialog.Builder builder;

    public InvitationCodeClickListener(MainActivity mainActivity, FolderEditDialog.Builder builder) {
        this.activity = mainActivity;
        this.builder = builder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        VCodeTracker.INSTANCE.reportPopupButtonSimple("define");
        FolderEditDialog.Builder builder = this.builder;
        // The code is trimmed, so spaces around it do not count. An empty entry still goes on to
        // the checks below.
        String trim = builder.getEditView().getText().toString().trim();
        builder.cancelDialog();
        MainViewModel mainViewModel = this.activity.viewModel;
        AppData appData = mainViewModel.appData;
        // If there is no user id, nothing is sent and no message is shown, though the dialog has
        // already closed.
        if (appData == null || TextUtils.isEmpty(appData.getUid())) {
            return;
        }
        if (!TextUtils.isEmpty(mainViewModel.appData.getIcode())) {
            ToastUtils.showToast(AppUtils2.app.getString(com.dorrador.bigbang.ocr.resource.R.string.invitation_code_has_inputed));
        } else if (trim.equalsIgnoreCase(mainViewModel.appData.getInvitationCode())) {
            ToastUtils.showToast(AppUtils2.app.getString(com.dorrador.bigbang.ocr.resource.R.string.invitation_code_has_inputed_same));
        } else {
            DocToolHolder.docTools.postInvitationCode(trim, mainViewModel.appData.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestObserver(mainViewModel, trim, 3));
        }
    }
}
