/*
 * Registers fragment factories for host "file" on module creation and removes them on destruction:
 * "folder_fragment" builds a FolderClassifyFragment and "file_main_fragment" a FileMainFragment.
 * The two names must stay identical across getFragmentNameSet, onCreate and onDestroy.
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
public final class FileFragmentGenerated extends ModuleFragmentImpl {
    @Override
    public String getHost() {
        return "file";
    }

    @Override
    public HashSet<String> getFragmentNameSet() {
        // Returns a freshly built set on each call, holding the same two names that onCreate
        // registers.
        HashSet<String> set = new HashSet<>();
        set.add("folder_fragment");
        set.add("file_main_fragment");
        return set;
    }

    @Override
    public void onCreate(android.app.Application app) {
        // Superclass setup runs before the factories are registered.
        super.onCreate(app);
        FragmentManager.register("folder_fragment", new Function1<Bundle, com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment>() {
            @Override
            public com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment apply(Bundle bundle) {
                // Null arguments are replaced by an empty Bundle so setArguments never receives
                // null; every call yields a new fragment instance.
                Bundle finalBundle = bundle == null ? new Bundle() : bundle;
                com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment fragment = new com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment();
                fragment.setArguments(finalBundle);
                return fragment;
            }
        });
        FragmentManager.register("file_main_fragment", new Function1<Bundle, com.dorrador.bigbang.ocr.file.ui.fragment.FileMainFragment>() {
            @Override
            public com.dorrador.bigbang.ocr.file.ui.fragment.FileMainFragment apply(Bundle bundle) {
                Bundle finalBundle = bundle == null ? new Bundle() : bundle;
                com.dorrador.bigbang.ocr.file.ui.fragment.FileMainFragment fragment = new com.dorrador.bigbang.ocr.file.ui.fragment.FileMainFragment();
                fragment.setArguments(finalBundle);
                return fragment;
            }
        });
    }

    @Override
    public void onDestroy() {
        // Superclass teardown runs first, then both names registered in onCreate are removed.
        super.onDestroy();
        FragmentManager.unregister("folder_fragment");
        FragmentManager.unregister("file_main_fragment");
    }
}
