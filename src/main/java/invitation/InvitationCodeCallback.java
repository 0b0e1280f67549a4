/*
 * Receives the login module's invitation-code reply for SharePresenter. It caches a non-empty code
 * under the "invitation_code" key the presenter reads. It then ends the loading state and, when a
 * view is attached and the call succeeded, opens the share dialog.
 */
package invitation;

import app.settings.MultiTargetHandler;
import app.share4.ShareDialogCallback;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi;
import com.dorrador.bigbang.ocr.login.bean.InvitationCodeBean;

public final class InvitationCodeCallback implements ILoginModuleApi.IGetInvitationCodeCallback {
    public final SharePresenter owner;

    public InvitationCodeCallback(SharePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int code, String message) {
        // On failure only the loading indicator is dismissed and nothing is cached, so the next
        // share attempt requests the code again.
        if (owner.data != null) {
            ((ShareDialogCallback) owner.data).hideLoading();
        }
    }

    @Override
    public void onSuccess(InvitationCodeBean invitationCodeBean) {
        // A null bean or an empty code skips caching but still opens the dialog below.
        if (invitationCodeBean != null && !AppUtils2.isEmptySequence(invitationCodeBean.getInvitation_code())) {
            MultiTargetHandler.sInstance.putString("invitation_code", invitationCodeBean.getInvitation_code());
        }
        if (owner.data != null) {
            ((ShareDialogCallback) owner.data).hideLoading();
            ((ShareDialogCallback) owner.data).showShareAppDialog();
        }
    }
}
