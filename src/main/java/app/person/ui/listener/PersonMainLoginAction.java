/*
 * Router after-event action that finishes the activity hosting the person main fragment;
 * requireActivity throws IllegalStateException if the fragment is detached when it runs.
 */
package app.person.ui.listener;

import com.dorrador.bigbang.ocr.person.ui.fragment.PersonMainFragment;
import com.xiaojinzi.component.support.Action;

public final class PersonMainLoginAction implements Action {
    public PersonMainLoginAction(PersonMainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final PersonMainFragment fragment;

    @Override
    public final void run() {
        fragment.requireActivity().finish();
    }
}
