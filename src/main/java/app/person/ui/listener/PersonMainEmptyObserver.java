package app.person.ui.listener;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.person.ui.fragment.PersonMainFragment;

/**
 * One shared instance serves every registration, since the observer keeps no state.
 */
public final class PersonMainEmptyObserver implements Observer<Boolean> {
    public static final PersonMainEmptyObserver instance = new PersonMainEmptyObserver();

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Boolean value) {
        // The value is ignored; only the fragment's static field is read.
    }
}
