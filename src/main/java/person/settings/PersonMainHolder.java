/*
 * Keeps one final PersonMainFragment reference, set once by the constructor and never replaced.
 */
package person.settings;

import com.dorrador.bigbang.ocr.person.ui.fragment.PersonMainFragment;

public final class PersonMainHolder {

    public final PersonMainFragment fragment;
    

    public PersonMainHolder(PersonMainFragment fragment) {
        this.fragment = fragment;
    }
}
