/*
 * Observes a Boolean outcome on the invitation-code screen; when it is true, it posts a
 * FinishPageEvent and closes both login activity types and this fragment's host activity.
 */
package app.login.fragment.listener;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.session.ActivityStack;

import com.dorrador.bigbang.ocr.login.event.FinishPageEvent;
import com.dorrador.bigbang.ocr.login.ui.activity.LoginBindModuleMainActivity;
import com.dorrador.bigbang.ocr.login.ui.activity.LoginModuleMainActivity;
import com.dorrador.bigbang.ocr.login.ui.fragment.InvitationCodeFragment;

import org.greenrobot.eventbus.EventBus;

public final class InvitationCodeLoginObserver implements Observer {
    public final InvitationCodeFragment fragment;

    public InvitationCodeLoginObserver(InvitationCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object object) {
        Fragment fragment = this.fragment;
        // False does nothing; the value is unboxed here, so it must not be null.
        Boolean done = (Boolean) object;
        if (done) {
            EventBus.getDefault().post(new FinishPageEvent());
            // Both activity types are cleared from the stack before the host closes; getActivity
            // returns null once the fragment is detached.
            ActivityStack.getInstance().finishActivitiesOf(LoginModuleMainActivity.class);
            ActivityStack.getInstance().finishActivitiesOf(LoginBindModuleMainActivity.class);
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
