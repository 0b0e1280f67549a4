/*
 * Submits an invitation code typed into the rename dialog. It trims the text, closes the dialog,
 * then checks the user held by the fragment's presenter. Without a user or uid nothing more
 * happens, and a user who already has an invite code gets a toast. Otherwise the code and uid go
 * to the server on the IO scheduler, and the result arrives on the main thread at an
 * InvitationCodeObserver holding the presenter and code.
 */
package app.person.ui.listener;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.dorrador.bigbang.ocr.person.R;
import com.dorrador.bigbang.ocr.person.ui.fragment.MineFragment;

import app.api.ApiHolder;
import app.util2.AppUtils;
import app.ui.dialog2.RenameDialog.RenameDialogBuilder;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.login2.InvitationCodeObserver;
import app.login2.UserPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class MineInviteCodeListener implements View.OnClickListener {
    public MineInviteCodeListener(RenameDialogBuilder builder, MineFragment fragment) {
        super();
        this.builder = builder;
        this.fragment = fragment;
    }

    public final RenameDialogBuilder builder;
    public final MineFragment fragment;

    @Override
    public final void onClick(View view) {
        // The text is read before the dialog is cancelled, and trimming turns " AB12 " into
        // "AB12".
        String code = builder.editText.getText().toString().trim();
        Dialog dialog = builder.dialog;
        if (dialog != null) {
            dialog.cancel();
        }
        // This cast requires the fragment's presenter to be a UserPresenter; any other type throws
        // ClassCastException.
        UserPresenter presenter = (UserPresenter) fragment.presenter;
        if (presenter.getUser() != null && !TextUtils.isEmpty(presenter.getUser().getUid())) {
            if (!TextUtils.isEmpty(presenter.getUser().getIcode())) {
                ToastUtils.showShort(AppUtils.context.getString(R.string.invitation_code_has_inputed));
            } else {
                ApiHolder.service.bindInvitationCode(code, presenter.getUser().getUid()).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new InvitationCodeObserver(presenter, code));
            }
        }
    }
}
