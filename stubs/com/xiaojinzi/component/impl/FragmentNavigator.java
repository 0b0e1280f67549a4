// Stand-in for the xiaojinzi Component router library (component-impl, not served here): creates the fragment registered under a name.
package com.xiaojinzi.component.impl;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.xiaojinzi.component.impl.fragment.FragmentManager;

public class FragmentNavigator {
    private final String fragmentFlag;
    private final Bundle bundle = new Bundle();

    FragmentNavigator(String fragmentFlag) {
        this.fragmentFlag = fragmentFlag;
    }

    /** A new fragment of the name, or null when none is registered. */
    public Fragment navigate() {
        return FragmentManager.get(fragmentFlag, bundle);
    }
}
