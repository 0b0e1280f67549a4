package app.person.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.person.ui.fragment.PersonMainFragment;

/**
 * A shared no-op listener that holds no state, so any number of views can reuse this one instance.
 */
public final class PersonMainEmptyClickListener implements View.OnClickListener {
    public static final PersonMainEmptyClickListener instance = new PersonMainEmptyClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The click is ignored; only the fragment's static field is read.
    }
}
