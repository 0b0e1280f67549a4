/*
 * Action that finishes the activity hosting the login main fragment when run. If the fragment is
 * detached and has no activity, it does nothing.
 */
package app.login.fragment.listener;

import android.app.Activity;

import com.dorrador.bigbang.ocr.login.ui.fragment.LoginMainFragment;
import com.xiaojinzi.component.support.Action;

public final class FinishActivityAction implements Action {

    public final LoginMainFragment fragment;

    public FinishActivityAction(LoginMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
