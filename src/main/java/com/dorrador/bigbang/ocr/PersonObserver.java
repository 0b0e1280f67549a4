/*
 * Passes LiveData values to static handlers of PersonMainFragment, with the behaviour chosen at
 * construction: type 0 ignores values, type 1 passes AppData, and any other type passes a Boolean.
 */
package com.dorrador.bigbang.ocr;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.person.model.AppData;
import com.dorrador.bigbang.ocr.person.ui.fragment.PersonMainFragment;

public final class PersonObserver implements Observer {
    public final int type;

    public PersonObserver(int i) {
        this.type = i;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object data) {
        switch (type) {
            case 0:
                return;
            case 1:
                PersonMainFragment.onAppDataChanged((AppData) data);
                return;
            default:
                PersonMainFragment.observeBoolean((Boolean) data);
                return;
        }
    }
}
