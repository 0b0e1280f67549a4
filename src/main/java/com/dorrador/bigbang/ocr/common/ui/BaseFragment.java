/*
 * Forwards four fragment visibility and lifecycle events (hidden change, pause, resume,
 * user-visible hint) to PluginAgent, each after the superclass handler has run, so subclasses
 * report these transitions without code of their own.
 */
package com.dorrador.bigbang.ocr.common.ui;

import androidx.fragment.app.Fragment;

import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

public class BaseFragment extends Fragment {

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        PluginAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        PluginAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        PluginAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        PluginAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
