/*
 * Registers two fragment factories for host "person": "person_fragment" yields a
 * PersonMainFragment and "mine_fragment" a MineFragment. They are bound in onCreate after
 * superclass setup and unbound in onDestroy after superclass teardown, and getFragmentNameSet
 * reports the same two names, so all three lists must be kept in step.
 */
package com.xiaojinzi.component.impl.fragment;

import android.os.Bundle;

import androidx.annotation.Keep;

import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.anno.support.FragmentGeneratedAnno;
import com.xiaojinzi.component.support.Function1;

import java.util.HashSet;

@FragmentGeneratedAnno
@Keep
@ComponentGeneratedAnno
public final class PersonFragmentGenerated extends ModuleFragmentImpl {
    @Override
    public String getHost() {
        return "person";
    }

    @Override
    public HashSet<String> getFragmentNameSet() {
        // A new HashSet is created per call, so a caller changing it does not touch the names this
        // module registers.
        HashSet<String> set = new HashSet<>();
        set.add("person_fragment");
        set.add("mine_fragment");
        return set;
    }

    @Override
    public void onCreate(android.app.Application app) {
        super.onCreate(app);
        FragmentManager.register("person_fragment", new Function1<Bundle, com.dorrador.bigbang.ocr.person.ui.fragment.PersonMainFragment>() {
            @Override
            public com.dorrador.bigbang.ocr.person.ui.fragment.PersonMainFragment apply(Bundle bundle) {
                // Null input becomes an empty Bundle; a non-null Bundle is handed to setArguments
                // unchanged, and every call builds a new fragment.
                Bundle finalBundle = bundle == null ? new Bundle() : bundle;
                com.dorrador.bigbang.ocr.person.ui.fragment.PersonMainFragment fragment = new com.dorrador.bigbang.ocr.person.ui.fragment.PersonMainFragment();
                fragment.setArguments(finalBundle);
                return fragment;
            }
        });
        FragmentManager.register("mine_fragment", new Function1<Bundle, com.dorrador.bigbang.ocr.person.ui.fragment.MineFragment>() {
            @Override
            public com.dorrador.bigbang.ocr.person.ui.fragment.MineFragment apply(Bundle bundle) {
                Bundle finalBundle = bundle == null ? new Bundle() : bundle;
                com.dorrador.bigbang.ocr.person.ui.fragment.MineFragment fragment = new com.dorrador.bigbang.ocr.person.ui.fragment.MineFragment();
                fragment.setArguments(finalBundle);
                return fragment;
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistering happens only after the superclass onDestroy has returned.
        super.onDestroy();
        FragmentManager.unregister("person_fragment");
        FragmentManager.unregister("mine_fragment");
    }
}
