/*
 * Routes from the fragment's activity to the login_activity path on the Router host. It attaches
 * PersonMainLoginAction as the after-event action, which finishes that activity.
 */
package app.person.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.person.ui.fragment.PersonMainFragment;
import com.xiaojinzi.component.impl.Router;

public final class PersonMainLoginListener implements View.OnClickListener {
    public PersonMainLoginListener(PersonMainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final PersonMainFragment fragment;

    @Override
    public final void onClick(View view) {
        Router.with(fragment.getActivity()).host("Router").path("login_activity")
                .afterEventAction(new PersonMainLoginAction(fragment)).navigate();
    }
}
