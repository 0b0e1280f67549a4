package action;

import android.view.View;
import android.widget.Toast;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.resource.R;

/**
 * The action of a dialog button or sheet whose caller does the closing: kind 22 (the auto-renewal
 * pay sheet after paying, the account logout sheet's cancel) and 23 (the logout confirmation's
 * cancel) have nothing to do beyond that. Kind 26, run on the UI thread by the poster share, tells
 * the user WeChat is not installed.
 */
public final class DialogAction implements Runnable, View.OnClickListener {
    public final int kind;

    public DialogAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 26) {
            ToastUtils.showToastById(R.string.share_app_msg_not_install_wechat, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onClick(View v) {
    }
}
