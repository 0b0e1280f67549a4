/*
 * Binds the single name "home_fragment" under host "main" to a factory that creates a
 * HomeFragment, registering it in onCreate and unregistering it in onDestroy.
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
public final class MainFragmentGenerated extends ModuleFragmentImpl {
    @Override
    public String getHost() {
        return "main";
    }

    @Override
    public HashSet<String> getFragmentNameSet() {
        // The set's one entry must match the name used in onCreate and onDestroy.
        HashSet<String> set = new HashSet<>();
        set.add("home_fragment");
        return set;
    }

    @Override
    public void onCreate(android.app.Application app) {
        super.onCreate(app);
        FragmentManager.register("home_fragment", new Function1<Bundle, com.dorrador.bigbang.ocr.main.ui.fragment.HomeFragment>() {
            @Override
            public com.dorrador.bigbang.ocr.main.ui.fragment.HomeFragment apply(Bundle bundle) {
                // A missing Bundle becomes an empty one, so the HomeFragment is always given
                // arguments, and each call returns a new instance.
                Bundle finalBundle = bundle == null ? new Bundle() : bundle;
                com.dorrador.bigbang.ocr.main.ui.fragment.HomeFragment fragment = new com.dorrador.bigbang.ocr.main.ui.fragment.HomeFragment();
                fragment.setArguments(finalBundle);
                return fragment;
            }
        });
    }

    @Override
    public void onDestroy() {
        // Removes the name registered in onCreate once superclass teardown is done.
        super.onDestroy();
        FragmentManager.unregister("home_fragment");
    }
}
