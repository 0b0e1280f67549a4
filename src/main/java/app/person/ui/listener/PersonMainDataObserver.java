/*
 * LiveData observer whose onChanged ignores every value; one static instance is reused wherever it
 * is registered.
 */
package app.person.ui.listener;

import androidx.lifecycle.Observer;

public final class PersonMainDataObserver implements Observer {
    public static final PersonMainDataObserver instance = new PersonMainDataObserver();

    @Override
    public final void onChanged(Object obj) {
    }
}
