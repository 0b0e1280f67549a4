/*
 * Registers three fragment factories for host "cynodex" when the module is created and removes
 * them when it is destroyed. The same three names appear in getFragmentNameSet, in onCreate and in
 * onDestroy, so adding or renaming a fragment means editing all three places. Each registered
 * factory builds a fresh fragment per call and gives it a non-null argument Bundle.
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
public final class CynodexFragmentGenerated extends ModuleFragmentImpl {
    @Override
    public String getHost() {
        return "cynodex";
    }

    @Override
    public HashSet<String> getFragmentNameSet() {
        // A new set is built on each call, so every caller gets its own copy of the three names.
        HashSet<String> set = new HashSet<>();
        set.add("ai_paint_list_fragment");
        set.add("ai_paint_fragment");
        set.add("my_paint_fragment");
        return set;
    }

    @Override
    public void onCreate(android.app.Application app) {
        // The superclass hook runs before any registration here; each name is then bound to its
        // factory through FragmentManager.register.
        super.onCreate(app);
        FragmentManager.register("ai_paint_list_fragment", new Function1<Bundle, com.dorrador.bigbang.ocr.cynodex.ui.fragment.TopicListFragment>() {
            @Override
            public com.dorrador.bigbang.ocr.cynodex.ui.fragment.TopicListFragment apply(Bundle bundle) {
                // A null argument becomes an empty Bundle, so the fragment always receives
                // arguments; a caller's Bundle is passed on as is.
                Bundle finalBundle = bundle == null ? new Bundle() : bundle;
                com.dorrador.bigbang.ocr.cynodex.ui.fragment.TopicListFragment fragment = new com.dorrador.bigbang.ocr.cynodex.ui.fragment.TopicListFragment();
                fragment.setArguments(finalBundle);
                return fragment;
            }
        });
        FragmentManager.register("ai_paint_fragment", new Function1<Bundle, com.dorrador.bigbang.ocr.cynodex.ui.fragment.TopicFragment>() {
            @Override
            public com.dorrador.bigbang.ocr.cynodex.ui.fragment.TopicFragment apply(Bundle bundle) {
                Bundle finalBundle = bundle == null ? new Bundle() : bundle;
                com.dorrador.bigbang.ocr.cynodex.ui.fragment.TopicFragment fragment = new com.dorrador.bigbang.ocr.cynodex.ui.fragment.TopicFragment();
                fragment.setArguments(finalBundle);
                return fragment;
            }
        });
        FragmentManager.register("my_paint_fragment", new Function1<Bundle, com.dorrador.bigbang.ocr.cynodex.ui.fragment.MyPaintFragment>() {
            @Override
            public com.dorrador.bigbang.ocr.cynodex.ui.fragment.MyPaintFragment apply(Bundle bundle) {
                Bundle finalBundle = bundle == null ? new Bundle() : bundle;
                com.dorrador.bigbang.ocr.cynodex.ui.fragment.MyPaintFragment fragment = new com.dorrador.bigbang.ocr.cynodex.ui.fragment.MyPaintFragment();
                fragment.setArguments(finalBundle);
                return fragment;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters exactly the three names bound in onCreate, after the superclass teardown has
        // run.
        FragmentManager.unregister("ai_paint_list_fragment");
        FragmentManager.unregister("ai_paint_fragment");
        FragmentManager.unregister("my_paint_fragment");
    }
}
